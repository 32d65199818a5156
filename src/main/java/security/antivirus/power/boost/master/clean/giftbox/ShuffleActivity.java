/*
 * Opens the shuffle screen and wires its fragment to a presenter. initData reuses a
 * ShuffleFragment already in the fm_shuffle container or adds a new one, then builds a fresh
 * ShufflePresenter from a screen lock monitor, a config source, an ad source and the shared thread
 * helper.
 */
package security.antivirus.power.boost.master.clean.giftbox;

import android.content.Context;
import android.content.Intent;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.screenlock.ScreenLockMonitorImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

public class ShuffleActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShuffleActivity.class));
    }

    @Override
    protected void initData() {
        ShuffleFragment fragment;
        // A fragment already attached to the container, such as one the fragment manager restored,
        // is reused so that a second copy is not added.
        if ((fragment = (ShuffleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_shuffle)) == null) {
            fragment = ShuffleFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fm_shuffle);
        }

        ScreenLockMonitorImpl screenLockMonitor = new ScreenLockMonitorImpl(getApplicationContext());
        ConfigSourceImpl configSource = new ConfigSourceImpl(getApplicationContext());

        // Runs on both paths, so a reused fragment also gets a new presenter; the fragment's
        // resetState calls presenter.showAd, so the presenter must be in place before the fragment
        // builds its views.
        fragment.setPresenter(new ShufflePresenter(fragment, screenLockMonitor, configSource, new LockAdSourceImpl(this), ThreadUtil.getInstance()));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gitbox_shuffle_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }
}
