/*
 * Opens a screen for one WifiResultInfo, shows it in a WifiWrongFragment and connects that
 * fragment to a presenter. start packs the model into the intent under "EXTRA_MODEL", and initData
 * reads it back under the same key. initData then reuses the fragment already in the container or
 * adds a new one, and builds a presenter whose constructor registers itself on the fragment.
 * Without a model the activity finishes at once.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiResultInfo;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class WifiResultActivity extends BaseActivity {

    public static void start(Context context, WifiResultInfo model) {
        Intent intent = new Intent(context, WifiResultActivity.class);
        // The key must match the one read in initData, and the model travels as a Serializable
        // extra.
        intent.putExtra("EXTRA_MODEL", model);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.common_wifi_risk_linear_end_color;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_result_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // 取获取的数据
        Intent intent = getIntent();
        WifiResultInfo model = null;
        if (intent != null) {
            model = (WifiResultInfo) intent.getSerializableExtra("EXTRA_MODEL");
        }
        if (model != null) {
            // After recreation the fragment manager restores the fragment in
            // common_content_layout, so this lookup prevents a second copy and fires the analytics
            // event only for a new fragment.
            WifiWrongFragment wifiWrongFragment = (WifiWrongFragment)
                    getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

            if (wifiWrongFragment == null) {
                AnalyticsTracker.getUmeng().trackEvent("wifi_scan_problem_show");
                wifiWrongFragment = WifiWrongFragment.newInstance(model);
                FragmentUtils.addFragment(getSupportFragmentManager(), wifiWrongFragment, R.id.common_content_layout);
            }

            WifiScanRepositoryImpl repository = new WifiScanRepositoryImpl(this);
            // The presenter is kept in no field here; the fragment holds it through setPresenter,
            // and a restored fragment also gets a fresh one.
            new WifiWrongPresenterImpl(repository, wifiWrongFragment, ThreadUtil.getSchedulerProvider());
        } else {
            // A missing intent or extra leaves nothing to show, so the screen closes.
            finish();
        }

    }
}
