/*
 * Settings screen for notification management: a vertical list whose header rows are a master
 * switch, a section of allowed apps and a section of disturbing apps, each section holding its own
 * nested list. Views are built and stacked once in initViews, the presenter is started in onResume
 * and stopped in onPause, and it pushes state back through the show methods. Toggling an app or
 * the master switch calls the presenter and, while the ":notify" process is running, also writes
 * the new state through NotifyConfigUtils. A mask layout swallows touches while the presenter
 * reports the manager as disabled.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quick.android.notifylibrary.NotifyPermission;
import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;
import com.quick.android.notifylibrary.util.NotifyConfigUtils;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.ToastUtils;

public class NoticeAppFragment extends BaseFragment implements NoticeSettingContract.View2 {

  @BindView(R.id.notify_app_manager_mask_layout)
  FrameLayout mMaskLayout;
  @BindView(R.id.notify_app_manager_recycler)
  RecyclerView mRecyclerView;
  @BindView(R.id.common_loading_center_pgb)
  CircularProgressView mManagerPb;

  /**
   * Must be set through setPresenter before onResume, which calls it without a null check.
   */
  private NoticeSettingContract.Presenter presenter;

  /**
   * Wraps appAdapter, which starts with an empty list and is not filled here, so the visible rows
   * come from the three header views.
   */
  private HeaderAndFooterWrapper adapter;
  private NoticeAppAdapter appAdapter;
  private View switchView;
  private View enabledView;
  private NoticeAppAdapter enabledAdapter;
  private View disturbView;
  private NoticeAppAdapter disturbAdapter;

  public static NoticeAppFragment newInstance() {
    return new NoticeAppFragment();
  }

  @Override
  public void setPresenter(NoticeSettingContract.Presenter presenter) {
    this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.notify_app_fragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void initViews(View root) {
    LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getContext());
    contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(contentLayoutManager);
    appAdapter = new NoticeAppAdapter(getContext(), new ArrayList<>(), false, null);

    switchView = LayoutInflater.from(getContext()).inflate(R.layout.notify_switch_item, mRecyclerView, false);
    setupSwitch();

    enabledView = LayoutInflater.from(getContext()).inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
    setupEnabledSection();

    disturbView = LayoutInflater.from(getContext()).inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
    setupDisturbSection();

    // Headers are added in this order, so the switch is the first row, followed by the allowed
    // section and then the disturbing section.
    adapter = new HeaderAndFooterWrapper(appAdapter);
    adapter.addHeaderView(switchView);
    adapter.addHeaderView(enabledView);
    adapter.addHeaderView(disturbView);
    mRecyclerView.setAdapter(adapter);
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

  private void setupSwitch() {
    SwitchCompat notifySwitch = ButterKnife.findById(switchView, R.id.notify_app_manager_switch);
    notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Turning the switch off shows the mask and turning it on hides it. The listener also
        // fires when showManagerEnabled changes the checked state, so state pushed by the
        // presenter is written back to the presenter and to NotifyConfigUtils.
        showPermissionTip(!b);
        presenter.setManagerEnabled(b);
        // The config is written only while the ":notify" process is running; otherwise only the
        // presenter receives the new state.
        if (AppIconLoader.isProcessRunning(getContext(), "security.antivirus.power.boost.master.clean:notify")) {
          NotifyConfigUtils.update(getContext(), b, 1);
        }
      }
    });
    notifySwitch.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // On touch-down without notification access, the permission request starts with request
        // code 33 and the activity reloads its preferences; the host must be a
        // NoticeSettingActivity for the cast. Returning false lets the switch still handle the
        // touch.
        if (!NotifyPermission.isGranted(getContext()) && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
          NotifyPermission.request(getActivity(), 33);
          ((NoticeSettingActivity) getActivity()).initPreferences();
        }
        return false;
      }
    });
  }

  @SuppressWarnings("unchecked")
  private void setupEnabledSection() {
    // The section starts hidden and appears only when showEnabledApps receives a non-empty list.
    enabledView.setVisibility(View.GONE);
    ButterKnife.findById(enabledView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
    TextView titleTv = ButterKnife.findById(enabledView, R.id.notify_app_switch_title_tv);
    RecyclerView recycler = ButterKnife.findById(enabledView, R.id.notify_app_switch_recycler);
    titleTv.setText(R.string.notify_allow_app);
    LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getContext());
    contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycler.setLayoutManager(contentLayoutManager);
    // Toggling an app shows a toast with its name and calls the presenter; only disabling also
    // pushes an update to NotifyConfigUtils, always with the enabled flag true.
    enabledAdapter = new NoticeAppAdapter(getContext(), new ArrayList<>(), false,
        new NoticeAppItemDelegate.OnAppToggleListener() {
      @Override
      public void onEnable(String pkgName) {
        ToastUtils.showToast(getContext().getString(R.string.notify_app_open, AppIconLoader.getAppName(pkgName)));
        presenter.enableApp(pkgName);
      }

      @Override
      public void onDisable(String pkgName) {
        ToastUtils.showToast(getContext().getString(R.string.notify_app_off, AppIconLoader.getAppName(pkgName)));
        presenter.disableApp(pkgName);
        if (AppIconLoader
            .isProcessRunning(getContext(), "security.antivirus.power.boost.master.clean" + ":notify")) {
          NotifyConfigUtils.update(getContext(), true, 1);
        }
      }
    });
    recycler.setAdapter(enabledAdapter);
  }

  @SuppressWarnings("unchecked")
  private void setupDisturbSection() {
    // Same setup as the allowed section but with its own title and a muted title colour; it stays
    // hidden until showDisabledApps receives a non-empty list.
    disturbView.setVisibility(View.GONE);
    ButterKnife.findById(disturbView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
    TextView titleTv = ButterKnife.findById(disturbView, R.id.notify_app_switch_title_tv);
    RecyclerView recycler = ButterKnife.findById(disturbView, R.id.notify_app_switch_recycler);
    titleTv.setText(R.string.notify_disturb_app);
    titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_description_color));
    LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getContext());
    contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycler.setLayoutManager(contentLayoutManager);
    disturbAdapter = new NoticeAppAdapter(getContext(), new ArrayList<>(), false,
        new NoticeAppItemDelegate.OnAppToggleListener() {

      @Override
      public void onEnable(String pkgName) {
        ToastUtils.showToast(getContext().getString(R.string.notify_app_open, AppIconLoader.getAppName(pkgName)));
        presenter.enableApp(pkgName);
      }

      @Override
      public void onDisable(String pkgName) {
        ToastUtils.showToast(getContext().getString(R.string.notify_app_off, AppIconLoader.getAppName(pkgName)));
        presenter.disableApp(pkgName);
        if (AppIconLoader
            .isProcessRunning(getContext(), "security.antivirus.power.boost.master.clean" + ":notify")) {
          NotifyConfigUtils.update(getContext(), true, 1);
        }
      }
    });
    recycler.setAdapter(disturbAdapter);
  }

  /**
   * Bound by the generated binding as the mask's touch listener; returning true consumes the event
   * so nothing beneath the mask receives it.
   */
  @OnTouch(R.id.notify_app_manager_mask_layout)
  public boolean touchMask() {
    // 通知栏管理总开关关闭的时候遮罩拦截所有事件
    return !presenter.isManagerEnabled();
  }

  @Override
  public void showLoading(boolean active) {
    mManagerPb.setVisibility(active ? View.VISIBLE : View.GONE);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void showEnabledApps(List<NotifyAppInfo> appItems) {
    // appItems must not be null. An empty list only hides the section and leaves the previous
    // items in enabledAdapter; a non-empty one replaces them and refreshes the outer wrapper as
    // well.
    if (appItems.size() > 0) {
      enabledView.setVisibility(View.VISIBLE);
      ButterKnife.findById(enabledView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);
      enabledAdapter.replaceItems(appItems);
      adapter.notifyDataSetChanged();
    } else {
      enabledView.setVisibility(View.GONE);
      ButterKnife.findById(enabledView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void showDisabledApps(List<NotifyAppInfo> appItems) {
    // Same rules as showEnabledApps, applied to the disturbing-apps section and disturbAdapter.
    if (appItems.size() > 0) {
      disturbView.setVisibility(View.VISIBLE);
      ButterKnife.findById(disturbView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);
      disturbAdapter.replaceItems(appItems);
      adapter.notifyDataSetChanged();
    } else {
      disturbView.setVisibility(View.GONE);
      ButterKnife.findById(disturbView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
    }
  }

  @Override
  public void showManagerEnabled(boolean checked) {
    // setChecked fires the switch's change listener when the state actually changes; see
    // setupSwitch.
    SwitchCompat notifySwitch = ButterKnife.findById(switchView, R.id.notify_app_manager_switch);
    notifySwitch.setChecked(checked);
  }

  @Override
  public void showPermissionGranted(boolean empty) {
    SwitchCompat notifySwitch = ButterKnife.findById(switchView, R.id.notify_app_manager_switch);
    // The switch accepts clicks only when the flag is true; its touch listener still runs either
    // way.
    notifySwitch.setClickable(empty);
  }

  @Override
  public void showPermissionTip(boolean show) {
    // While the mask is visible, touchMask decides whether touches are swallowed.
    mMaskLayout.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
