/*
 * Hosts the Wi-Fi connection status screen in a toolbar-less fragment container. initData reuses
 * or adds a WifiConnectionFragment, builds a WifiSafePresenter over a WifiScanRepositoryImpl,
 * hands it to the fragment, then paints the root layout. A FeatureSettingsImpl kept in a field
 * backs the overflow menu, whose one item opens a popup that flips the Wi-Fi auto-scan setting.
 * The menu shows in the toolbar that the fragment installs as the support action bar.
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
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

public class WifiConnectionActivity extends BaseActivity {
    /**
     * Created in initData and used only by the auto-scan popup, to read and toggle the stored
     * setting.
     */
    private FeatureSettingsImpl presenter;
    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, WifiConnectionActivity.class);
        // Starting an activity from a non-Activity context, such as a service or the application
        // context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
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
        presenter = new FeatureSettingsImpl(this);
        // After a configuration change the fragment manager restores the fragment, so an existing
        // one is reused instead of stacking a second copy in the same container.
        WifiConnectionFragment wifiConnectionFragment = (WifiConnectionFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

        if (wifiConnectionFragment == null) {
            wifiConnectionFragment = WifiConnectionFragment.newInstance();
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), wifiConnectionFragment, R.id.common_content_layout);
        }
        WifiScanRepositoryImpl repository = new WifiScanRepositoryImpl(this);
        // A new presenter is built on every initData and attached whether the fragment is new or
        // restored, because the fragment's presenter field is a plain field that is not saved with
        // it.
        WifiSafePresenter wifiSafePresenter = new WifiSafePresenter(repository, wifiConnectionFragment, ThreadUtil.a());
        wifiConnectionFragment.setPresenter(wifiSafePresenter);

        setBackgroundRes(R.drawable.common_bg_color);
    }

    private void setBackgroundRes(int resId) {
        mLayout.setBackgroundResource(resId);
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
            showMoreDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void showMoreDialog() {
        // Passes the current auto-scan state for the popup to show. The click handler reads the
        // setting again instead of using that captured value, so it toggles whatever is stored at
        // click time.
        PopupHelper.showWifiAutoScanMenu(this, R.layout.common_no_toolbar_fragment_activity, presenter.isWifiAutoScan(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean autoScanOn = presenter.isWifiAutoScan();
                presenter.setWifiAutoScan(!autoScanOn);
            }
        });
    }
}
