/*
 * Shows a window that closes itself on any touch or when a broadcast with its finish action
 * arrives. onCreate may hide the system UI, attaches the touch listener to the decor view and
 * registers the receiver before calling super.onCreate. onDestroy unregisters that receiver, and
 * both inner classes end the activity through finish.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.screenlocklibrary.util.ScreenUtils;

import security.antivirus.power.boost.master.clean.base.BaseActivity;

public class DismissActivity extends BaseActivity {

    /**
     * Kept so that onDestroy can unregister the same instance; it stays null only if onCreate
     * never got as far as registration.
     */
    private FinishReceiver receiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate because Android requires window features to be requested
        // before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        if (ScreenUtils.shouldHideSystemUi(this)) {
            hideSystemUi();
        }
        window.getDecorView().setOnTouchListener(new TouchFinishListener());

        IntentFilter filter = new IntentFilter();
        filter.addAction("security.antivirus.power.boost.master.cleanACTION_FINISH");
        receiver = new FinishReceiver();
        registerReceiver(receiver, filter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("security.antivirus.power.boost.master.cleanACTION_FINISH".equals(intent.getAction())) {
                // Skips a second finish when a touch has already closed the activity.
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    private class TouchFinishListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            finish();
            // Returning true consumes the event, so the first touch both finishes the activity and
            // stops further dispatch.
            return true;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }
}
