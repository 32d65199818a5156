/*
 * Activity that hosts WifiSpeedFragment. initData opens the end-page presenter with page type
 * 12289 and adds the fragment unless one already sits in the content container. It then builds a
 * WifiSpeedPresenter2 from a new WifiScanRepositoryImpl, that fragment and the main thread, and
 * sets the default background. showTitleAndInfo later builds the end view for the same page type,
 * with the current-speed label prefixed to the message.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

public class WifiSpeedActivity extends BaseEndActivity {

    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;


    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so it is
     * added only in that case.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WifiSpeedActivity.class);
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
        initDependencies(false);
        // The same page type is passed to loadEndViewModel in showTitleAndInfo.
        endPresenter.onOpen(12289);

        //Set up the fragment.
        WifiSpeedFragment fragment = (WifiSpeedFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        // After recreation the fragment manager restores the existing fragment; adding only when
        // none is found avoids stacking a duplicate.
        if (fragment == null) {
            fragment = WifiSpeedFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    fragment, R.id.common_content_layout);

        }

        //初始化Presenter
        WifiScanRepositoryImpl repository = new WifiScanRepositoryImpl(this);

        // The presenter is built with the fragment as its view and is not stored by the activity.
        new WifiSpeedPresenter2(
                repository,
                fragment,
                ThreadUtil.getMainThread());

        setLayoutBackground(R.drawable.common_bg_color);
    }


    /**
     * Replaces the background of the bound root layout; initData uses it for the default
     * background.
     */
    public void setLayoutBackground(int resId) {
        mLayout.setBackgroundResource(resId);
    }

    @Override
    public void showTitleAndInfo(String title, String message) {
        // The message is prefixed with the current-speed label, e.g. the label followed by a
        // formatted speed from the fragment.
        showEndView(endPresenter.loadEndViewModel(title, R.mipmap.wifi_icon_big,
                getString(R.string.wifi_speed_current_speed) + message, 12289));
    }
}
