/*
 * Shows the notification access prompt and serves as the TipView for a TipPresenter that
 * SafeMessageSettingActivity creates and passes in through setPresenter. The EXTRA_IS_FULLSCREEN
 * argument chooses the layout and also makes the access request finish the host activity. The
 * presenter is started in onResume and stopped in onPause. The enable button either reveals the
 * app list when access is already granted, or requests access and posts an event through the
 * activity.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyPermissionHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.endpage.widget.NotifyLayout;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * Asks the user to grant notification access for safe message.
 *
 * @see TipOverlay
 */
public class SafeMessagePermissionFragment extends BaseFragment implements TipContract.TipView {

    @BindView(R.id.notify_permission_btn)
    Button mPermissionBtn;
    @BindView(R.id.notify_permission_notify_layout)
    NotifyLayout mNotifyLayout;

    @BindView(R.id.notify_permission_many_tv)
    TextView mManyTv;
    @BindView(R.id.notify_permission_many_content_tv)
    TextView mManyContentTv;

    @BindView(R.id.notify_permission_close_img)
    ImageView mCloseImg;

    /**
     * Set through setPresenter. onResume uses it with no null check, so it must be set before the
     * fragment resumes.
     */
    private TipContract.TipPresenter presenter;
    /**
     * Stays false when the fragment has no arguments.
     */
    private boolean fullScreen = false;

    public static SafeMessagePermissionFragment newInstance(boolean isFullScreen) {
        SafeMessagePermissionFragment fragment = new SafeMessagePermissionFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads.
        bundle.putBoolean("EXTRA_IS_FULLSCREEN", isFullScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fullScreen = bundle.getBoolean("EXTRA_IS_FULLSCREEN");
        }

    }

    @Override
    public void setPresenter(TipContract.TipPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Depends on fullScreen, so it picks the right layout only after onCreate has read the
     * arguments.
     */
    @Override
    protected int getLayoutId() {
        if (fullScreen) {
            return R.layout.notify_permission_top_fragment;
        }
        return R.layout.notify_permission_fragment;
    }

    @Override
    protected void initViews(View root) {
        mNotifyLayout.prepareExitAnimation(R.dimen.layout_dimens_32, R.dimen.layout_dimens_6);

        mPermissionBtn.setText(R.string.common_enable);
        mManyTv.setText(R.string.safe_message_security);
        mManyContentTv.setText(R.string.safe_message_password_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @OnClick(R.id.notify_permission_btn)
    public void clickPermission() {
        AnalyticsTracker.getUmeng().trackEvent("message_security_open_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("点击开启信息安全");
        // The casts here and below require the host to be SafeMessageSettingActivity; any other
        // host throws ClassCastException. When access is granted, the app container is shown,
        // which also enables the helper, and then only the switch and hint are refreshed.
        if (NotifyPermissionHelper.isPermissionGranted(getContext())) {
            ((SafeMessageSettingActivity) getActivity()).setAppLayoutVisible(true);
            ((SafeMessageSettingActivity) getActivity()).loadAppList();
        } else {
            // The tip overlay appears only when the app may draw overlays, but the access request
            // below is made either way.
            if (OverlayUtils.hasOverlayPermission(getActivity())) {
                presenter.show();
            }
            NotifyPermissionHelper.requestPermission(getActivity(), 33);
            ((SafeMessageSettingActivity) getActivity()).postPermissionEvent();
            // In full-screen mode the activity finishes right after the request is sent. Its
            // finish override then opens the manager screen if the helper is enabled.
            if (fullScreen) {
                clickClose();
            }
        }
    }

    @OnClick(R.id.notify_permission_close_img)
    public void clickClose() {
        getActivity().finish();
    }

    @Override
    public void showLayoutEnabled() {
        mNotifyLayout.startAnimation();
    }

    @Override
    public void showLayoutDisabled() {
        mNotifyLayout.stopAnimation();
    }

    @Override
    public void clearNotifications() {
        // The tip overlay is a singleton obtained from the context.
        TipOverlay.getInstance(getContext()).showScrollEnableTip();
    }
}
