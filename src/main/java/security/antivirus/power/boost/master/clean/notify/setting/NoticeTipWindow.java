/*
 * Shows a single tip overlay above other windows through the WindowManager, optionally with a
 * custom title, and removes it on any touch or back press. One process-wide instance tracks
 * whether the overlay is attached, so repeated show calls add nothing while it is visible and hide
 * does nothing when no tip is shown. Each show inflates a fresh view, and hide drops it.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.applocker.view.AppLockLayout;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;

public class NoticeTipWindow implements View.OnTouchListener, AppLockLayout.OnClickBackListener {
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static NoticeTipWindow instance;
    private Context appContext;
    private LayoutInflater inflater;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private AppLockLayout tipView;
    private TextView titleView;
    private boolean shown;

    private NoticeTipWindow(Context context) {
        // Keeps only the application context, so the singleton does not hold on to whichever
        // activity first asked for it.
        this.appContext = context.getApplicationContext();
        this.inflater = LayoutInflater.from(appContext);
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = OverlayUtils.createDimmedOverlayParams();
    }

    public static NoticeTipWindow getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeTipWindow.class) {
                if (instance == null) {
                    instance = new NoticeTipWindow(context);
                }
            }
        }

        return instance;
    }

    private void createView() {
        // Inflated with no parent, so the overlay's size and placement come from layoutParams
        // alone.
        tipView = (AppLockLayout) inflater.inflate(R.layout.notify_tip_view, null);
        titleView = (TextView) tipView.findViewById(R.id.notify_tip_title_txt);
        tipView.setOnTouchListener(this);
        tipView.setOnClickBackListener(this);
    }

    private void createViewWithTitle(int resId) {
        tipView = (AppLockLayout) inflater.inflate(R.layout.notify_tip_view, null);
        titleView = (TextView) tipView.findViewById(R.id.notify_tip_title_txt);
        titleView.setText(resId);
        tipView.setOnTouchListener(this);
        tipView.setOnClickBackListener(this);
    }

    public void show() {
        // When OverlayUtils reports false, returns without showing anything or changing state.
        if (!OverlayUtils.requestOverlayPermission(appContext)) {
            return;
        }

        // While a tip is shown, further calls do nothing, so at most one tip view is attached.
        if (!shown) {
            createView();

            if (tipView != null) {
                windowManager.addView(tipView, layoutParams);
                shown = true;
            }
        }
    }

    public void showWithTitle(int resId) {
        if (!OverlayUtils.requestOverlayPermission(appContext)) {
            return;
        }

        // A new title is ignored while a tip is already up; call hide first to change it.
        if (!shown) {
            createViewWithTitle(resId);

            if (tipView != null) {
                windowManager.addView(tipView, layoutParams);
                shown = true;
            }
        }
    }

    public void hide() {
        // Both checks make repeated or early hide calls do nothing, instead of asking
        // WindowManager to remove a view it does not hold.
        if (shown && tipView != null) {
            windowManager.removeView(tipView);
            tipView = null;
            shown = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hide();
        // Returns false so the touch is not consumed here; the tip has already been removed by
        // this point.
        return false;
    }

    @Override
    public void onClickBack() {
        hide();
    }
}
