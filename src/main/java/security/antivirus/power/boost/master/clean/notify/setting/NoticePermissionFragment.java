/*
 * Screen that asks the user to grant notification access, in a full-screen or a regular layout
 * chosen by a fragment argument. A button tap either switches the host NoticeSettingActivity to
 * its app list when access is already granted, or starts the permission request, first asking the
 * presenter to run its check when overlay permission is held. The presenter is started and stopped
 * with resume and pause, and calls back to start or stop the layout's animation and, when its
 * check finishes, to show a tip overlay. The close image finishes the host activity.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.android.notifylibrary.NotifyPermission;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.endpage.widget.NotifyLayout;
import security.antivirus.power.boost.master.clean.ui.safemessage.TipOverlay;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class NoticePermissionFragment extends BaseFragment implements NoticePermissionContract.View2 {

  @BindView(R.id.notify_permission_btn)
  Button mPermissionBtn;
  @BindView(R.id.notify_permission_notify_layout)
  NotifyLayout mNotifyLayout;
  @BindView(R.id.notify_permission_close_img)
  ImageView mCloseImg;

  private NoticePermissionContract.Presenter presenter;
  //是否为全屏
  private boolean fullScreen = false;

  public static NoticePermissionFragment newInstance(boolean fullScreen) {
    NoticePermissionFragment fragment = new NoticePermissionFragment();
    Bundle args = new Bundle();
    args.putBoolean("EXTRA_IS_FULLSCREEN", fullScreen);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      fullScreen = args.getBoolean("EXTRA_IS_FULLSCREEN");
    }
  }

  @Override
  public void setPresenter(NoticePermissionContract.Presenter presenter) {
    this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
  }

  @Override
  protected int getLayoutId() {
    // Depends on fullScreen, so it yields the right layout only after onCreate has read the
    // arguments.
    if (fullScreen) {
      return R.layout.notify_permission_top_fragment;
    } else {
      return R.layout.notify_permission_fragment;
    }
  }

  @Override
  protected void initViews(View root) {
    // Prepares the enter animation from two dimension resources; it runs when the presenter calls
    // refreshPermissionState.
    mNotifyLayout.prepareEnterAnimation(R.dimen.layout_dimens_32, R.dimen.layout_dimens_6);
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
    // With access granted, the host activity shows and reloads its app list; the casts require the
    // host to be a NoticeSettingActivity.
    if (NotifyPermission.isGranted(getContext())) {
      ((NoticeSettingActivity) getActivity()).showAppList(true);
      ((NoticeSettingActivity) getActivity()).refreshAppList();
    } else {
      // The presenter check runs only when overlay permission is held, as its result is shown
      // through an overlay tip in onCheckFinished; the permission request follows in either case.
      if (OverlayUtils.hasOverlayPermission(getContext())) {
        presenter.startCheck();
      }
      NotifyPermission.request(getActivity(), 33);
      ((NoticeSettingActivity) getActivity()).initPreferences();
      // In the full-screen variant the tap is logged and the activity finishes right after the
      // request is started.
      if (fullScreen) {
        // 授权全屏页点击进入权限设置页
        AnalyticsTracker.getUmeng().trackEvent("notify_manager_dialog_click");
        clickClose();
      }
    }
  }

  @OnClick(R.id.notify_permission_close_img)
  public void clickClose() {
    getActivity().finish();
  }

  @Override
  public void refreshPermissionState() {
    mNotifyLayout.startAnimation();
  }

  @Override
  public void release() {
    mNotifyLayout.stopAnimation();
  }

  @Override
  public void onCheckFinished() {
    TipOverlay.getInstance(getContext()).showScrollEnableTip();
  }
}
