/*
 * Hosts the Wi-Fi detection scan in a WifiSafeFragment and shows the end screen when a result
 * message arrives. initData reads the EXTRA_LAUNCHER flag, reports the open to the inherited end
 * presenter, reuses or adds the fragment, and builds a WifiSpeedPresenter over it. Back presses
 * consult that presenter while a scan runs. finish also starts MainActivity unless the activity
 * was opened with EXTRA_LAUNCHER false.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

public class WifiSafeActivity extends BaseEndActivity {
    private WifiSpeedPresenter presenter;
    /**
     * Defaults to true, so an intent from createIntent, which carries no extra, also leads to
     * MainActivity on finish. start(context, false), as called from the connection screen, turns
     * that off.
     */
    private boolean launchedFromLauncher = true;

    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    public static void start(Context context, boolean flag) {
        Intent starter = new Intent(context, WifiSafeActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("EXTRA_LAUNCHER", flag);
        context.startActivity(starter);
    }

    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, WifiSafeActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // endPresenter and featureSettings are inherited from BaseEndActivity and are not assigned
        // in this class.
        initDependencies(false);
        Intent intent = getIntent();
        if (intent != null) {
            launchedFromLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
        }
        // The same 12289 is also passed to loadEndViewModel in showMessage.
        endPresenter.onOpen(12289);
        WifiSafeFragment wifiSafeFragment = (WifiSafeFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

        if (wifiSafeFragment == null) {
            wifiSafeFragment = WifiSafeFragment.newInstance();
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), wifiSafeFragment, R.id.common_content_layout);
        }
        WifiScanRepositoryImpl repository = new WifiScanRepositoryImpl(this);
        // Kept only for the isRunning check in onBackPressed; this class makes no setPresenter
        // call on the fragment.
        presenter = new WifiSpeedPresenter(repository, wifiSafeFragment, ThreadUtil.a());
    }

    public void setLayoutBackground(int colorRes) {
        mLayout.setBackgroundResource(colorRes);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_wifi_status_bar_color;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wifi_more_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wifi_more_menu) {
            showMorePopup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Runs before super.finish, so MainActivity is started while this activity still exists.
        // For example, start(ctx, true) or createIntent leads back to MainActivity, but start(ctx,
        // false) does not.
        if (launchedFromLauncher) {
            MainActivity.start(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissExitDialog();
    }

    @Override
    public void onBackPressed() {
        // While a scan runs, Back opens the exit dialog instead of closing. onDestroy dismisses
        // that dialog so it does not outlive the window.
        if (presenter.isRunning()) {
            showExitScanDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showMorePopup() {
        // As in the connection screen, the click reads featureSettings again and stores the
        // opposite of the current value.
        PopupHelper.showWifiAutoScanMenu(this, R.layout.common_no_toolbar_fragment_activity, featureSettings.isWifiAutoScan(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean autoScanOn = featureSettings.isWifiAutoScan();
                featureSettings.setWifiAutoScan(!autoScanOn);
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // The end text is the wifi_speed_current_speed string with message appended directly. For
        // example, the message "3.2 MB/s" gives that label followed by "3.2 MB/s", with no
        // separator added here.
        showEndView(endPresenter.loadEndViewModel(getString(R.string.wifi_security),
                R.mipmap.wifi_icon_big, getString(R.string.wifi_speed_current_speed) + message, 12289));
    }
}
