/*
 * Hosts the Wi-Fi boost screen. initData opens the end presenter, reuses or adds a
 * WifiBoostFragment, and wires a WifiBoostPresenterImpl between that fragment and a
 * WifiBoostSourceImpl built on this activity. When the fragment calls finishView, the activity
 * shows the shared end view with a fixed title, icon and message.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostSourceImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class WifiBoostActivity extends BaseEndActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, WifiBoostActivity.class);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initData() {
        initDependencies(false);
        // finishView passes the same 12289 page type to loadEndViewModel, so both values must change
        // together.
        endPresenter.onOpen(12289);

        // A fragment restored after recreation is reused, so a second copy is not stacked into the
        // same container.
        WifiBoostFragment fragment = (WifiBoostFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (null == fragment) {
            fragment = WifiBoostFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        // The presenter's constructor passes itself to the fragment through setPresenter, and the
        // fragment keeps the only reference. The fragment's initViews reads that presenter, so
        // this wiring has to happen before the fragment builds its views.
        WifiBoostSourceImpl source = new WifiBoostSourceImpl(this);
        new WifiBoostPresenterImpl(fragment, source, mediaRepository);
    }

    @Override
    public void finishView() {
        showEndView(endPresenter.loadEndViewModel(getString(R.string.memory_boost_result_title), R.mipmap.common_safe_icon,
                getString(R.string.clean_reached_optimal_status), 12289));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_boost_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_risk_linear_end_color;
    }
}
