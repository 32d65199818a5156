/*
 * Hosts the notification-manager screen. It sets up a toolbar with up navigation, logs open
 * events, attaches or reuses a NoticeManagerFragment in the common content container and wires a
 * NotifyPresenter to it. Opening the screen resets the notify scheduler's last time to now and its
 * count to zero. initDependencies runs first, ahead of any use of the inherited endPresenter and
 * notifyScheduler.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 通知管理Activity
 */
public class NoticeManagerActivity extends BaseEndActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent starter = new Intent(context, NoticeManagerActivity.class);
        // A non-activity context such as a service or application context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initViews() {

        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.notify_clean));
            setSupportActionBar(mToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow only when an action bar exists, which is the case once the
            // toolbar has been installed above.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    protected void initData() {

        initDependencies(false);
        // The fragment passes the same 4098 when it builds the end view in onTimeout.
        endPresenter.onOpen(4098);
        AnalyticsTracker.getUmeng().trackEvent("message_manager_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("\u901a\u77e5\u7ba1\u7406\u5185\u70b9\u51fb\u901a\u77e5\u7ba1\u7406");

        NoticeManagerFragment fragment = (NoticeManagerFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

        // When the fragment manager already holds the fragment, for example after a configuration
        // change, it is reused rather than added a second time.
        if (fragment == null) {
            fragment = NoticeManagerFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        notifyScheduler.setLastTime(System.currentTimeMillis());
        notifyScheduler.setCount(0);

        new NotifyPresenter(notifyScheduler,
                fragment, ThreadUtil.getInstance());

        // Set after the presenter is built; onTimeout reads pageNavigator, so this must happen
        // before a timeout can fire.
        fragment.setEndViewProvider(endPresenter);


    }


}
