/*
 * Shows the message-lock settings as one vertical list: a master switch row and two app sub-lists,
 * each with its own NoticeAppAdapter, all placed as headers above an inner adapter that starts
 * empty. The presenter is set through setPresenter, started in onResume and stopped in onPause. It
 * pushes state back through the LockView callbacks, which show or hide each header and refill its
 * adapter. Switch and row toggles go to the presenter and, when the ":notify" process is running,
 * also to NotifyCenter. While the switch is off a mask covers the list and takes touches whenever
 * the presenter reports the lock as disabled.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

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
import com.quick.android.notifylibrary.core.NotifyCenter;
import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeAppAdapter;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeAppItemDelegate;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;

public class SafeMessageAppFragment extends BaseFragment implements SafeMessageLockContract.LockView {

    @BindView(R.id.notify_app_manager_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mManagerPb;
    @BindView(R.id.notify_app_manager_mask_layout)
    FrameLayout mMaskLayout;
    /**
     * Outer adapter set on mRecyclerView; its three headers come before managerAdapter's rows,
     * which this class creates empty and never fills.
     */
    private HeaderAndFooterWrapper adapter;
    /**
     * Header views inflated once in initViews; the two app-list headers share one layout and
     * differ only in the field and adapter that hold them.
     */
    private View switchItemView;
    private View protectedAppView;
    private View allowedAppView;
    private NoticeAppAdapter managerAdapter;
    private NoticeAppAdapter protectedAppAdapter;
    private NoticeAppAdapter allowedAppAdapter;
    /**
     * Must be set before onResume, because the lifecycle methods, touchMask and every toggle
     * callback use it without a null check.
     */
    private SafeMessageLockContract.LockPresenter presenter;

    public static SafeMessageAppFragment newInstance() {
        return new SafeMessageAppFragment();
    }

    @Override
    public void setPresenter(SafeMessageLockContract.LockPresenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null, so missing wiring fails here
        // rather than later in onResume.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    protected void initViews(View view) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list and no toggle listener. It is the inner adapter that
        // HeaderAndFooterWrapper wraps below.
        managerAdapter = new NoticeAppAdapter(getContext(), new ArrayList<NotifyAppInfo>(), true, null);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with the RecyclerView as parent only for layout params and not attached, since
        // the wrapper shows it as a list row.
        switchItemView = inflater.inflate(R.layout.notify_switch_item, mRecyclerView, false);
        // Each setup call must follow its own inflate, because it looks up child views inside that
        // header.
        setupSwitchItem();
        protectedAppView = inflater.inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
        setupProtectedAppList();
        allowedAppView = inflater.inflate(R.layout.notify_app_switch_item, mRecyclerView, false);
        setupAllowedAppList();
        // Header order here is display order: switch row, then protected apps, then allowed apps.
        adapter = new HeaderAndFooterWrapper<>(managerAdapter);
        adapter.addHeaderView(switchItemView);
        adapter.addHeaderView(protectedAppView);
        adapter.addHeaderView(allowedAppView);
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

    /**
     * The checked listener drives the mask, the presenter and the notify process; the touch
     * listener asks for notification access before the switch reacts.
     */
    private void setupSwitchItem() {
        TextView titleTv = ButterKnife.findById(switchItemView, R.id.notify_app_manager_tv);
        titleTv.setText(R.string.safe_message_enable);
        SwitchCompat managerSwitch = ButterKnife.findById(switchItemView, R.id.notify_app_manager_switch);
        managerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean enable) {
                // The mask is visible exactly when the switch is off, so turning it on uncovers
                // the lists.
                setPermissionHintVisible(!enable);
                presenter.setLockEnabled(enable);

                // NotifyCenter is told only when the process named with the ":notify" suffix is
                // running; otherwise only the presenter learns of the change.
                boolean running = AppIconLoader.isProcessRunning(getContext(),
                        "security.antivirus.power.boost.master.clean:notify");
                if (running) {
                    NotifyCenter.notifyEnableChanged(getContext(), enable, 2);
                }
            }
        });
        managerSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean hasPermission = NotifyPermission.isGranted(getContext());
                // Only ACTION_DOWN triggers the request, so one gesture asks once and not again on
                // each move or up event.
                if (!hasPermission && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The host must be a SafeMessageSettingActivity, because getActivity() is cast
                    // to it right after the request.
                    NotifyPermission.requestPermission(getActivity(), 33);
                    ((SafeMessageSettingActivity) getActivity()).postPermissionEvent();
                }
                // Returning false leaves the event unconsumed, so the switch still toggles
                // normally after the request.
                return false;
            }
        });
    }

    /**
     * The header and its inner switch layout both start hidden; showLockedApps reveals them only
     * for a non-empty list.
     */
    private void setupProtectedAppList() {
        protectedAppView.setVisibility(View.GONE);
        ButterKnife.findById(protectedAppView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        TextView titleTv = ButterKnife.findById(protectedAppView, R.id.notify_app_switch_title_tv);
        RecyclerView recyclerView = ButterKnife.findById(protectedAppView, R.id.notify_app_switch_recycler);
        titleTv.setText(R.string.safe_message_protected_app);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Enabling a row passes its package to presenter.setPassword; disabling passes it to
        // setHintText and then signals the notify process with enable fixed at true.
        protectedAppAdapter = new NoticeAppAdapter(getContext(), new ArrayList<NotifyAppInfo>(), true, new NoticeAppItemDelegate.OnAppToggleListener() {
            @Override
            public void onEnable(String pack) {
                presenter.setPassword(pack);
            }

            @Override
            public void onDisable(String pack) {
                presenter.setHintText(pack);

                boolean running = AppIconLoader.isProcessRunning(getContext(),
                        "security.antivirus.power.boost.master.clean:notify");
                if (running) {
                    NotifyCenter.notifyEnableChanged(getContext(), true, 2);
                }
            }
        });
        recyclerView.setAdapter(protectedAppAdapter);
    }

    /**
     * Built the same way as the protected list, with a different title and the description colour
     * on that title.
     */
    private void setupAllowedAppList() {
        allowedAppView.setVisibility(View.GONE);
        ButterKnife.findById(allowedAppView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        TextView titleTv = ButterKnife.findById(allowedAppView, R.id.notify_app_switch_title_tv);
        RecyclerView recyclerView = ButterKnife.findById(allowedAppView, R.id.notify_app_switch_recycler);
        titleTv.setText(R.string.safe_message_allowed_app);
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_description_color));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        allowedAppAdapter = new NoticeAppAdapter(getContext(), new ArrayList<NotifyAppInfo>(), true, new NoticeAppItemDelegate.OnAppToggleListener() {
            @Override
            public void onEnable(String pack) {
                presenter.setPassword(pack);
            }

            @Override
            public void onDisable(String pack) {
                presenter.setHintText(pack);

                boolean running = AppIconLoader.isProcessRunning(getContext(),
                        "security.antivirus.power.boost.master.clean:notify");
                if (running) {
                    NotifyCenter.notifyEnableChanged(getContext(), true, 2);
                }
            }
        });
        recyclerView.setAdapter(allowedAppAdapter);
    }

    /**
     * Bound to the mask's touch listener: returning true consumes the touch, so touches on the
     * mask do not reach the list while the presenter reports the lock as off.
     */
    @OnTouch(R.id.notify_app_manager_mask_layout)
    public boolean touchMask() {
        return !presenter.isLockEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notify_app_fragment;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        mManagerPb.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * For a non-empty list this reveals the header and inner layout, replaces the rows and
     * refreshes the outer adapter so the header redraws at its new size. An empty list hides both
     * and leaves the old rows in protectedAppAdapter. apps must not be null.
     */
    @Override
    public void showLockedApps(List<NotifyAppInfo> apps) {
        if (apps.size() > 0) {
            protectedAppView.setVisibility(View.VISIBLE);
            ButterKnife.findById(protectedAppView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);
            protectedAppAdapter.replaceItems(apps);
            adapter.notifyDataSetChanged();
        } else {
            protectedAppView.setVisibility(View.GONE);
            ButterKnife.findById(protectedAppView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as showLockedApps, applied to the allowed-app header and allowedAppAdapter.
     */
    @Override
    public void showUnlockedApps(List<NotifyAppInfo> apps) {
        if (apps.size() > 0) {
            allowedAppView.setVisibility(View.VISIBLE);
            ButterKnife.findById(allowedAppView, R.id.notify_app_switch_layout).setVisibility(View.VISIBLE);
            allowedAppAdapter.replaceItems(apps);
            adapter.notifyDataSetChanged();
        } else {
            allowedAppView.setVisibility(View.GONE);
            ButterKnife.findById(allowedAppView, R.id.notify_app_switch_layout).setVisibility(View.GONE);
        }
    }

    /**
     * setChecked calls the checked listener only when the state actually changes, and that
     * listener calls presenter.setLockEnabled with the same value.
     */
    @Override
    public void setSwitchChecked(boolean enabled) {
        SwitchCompat managerSwitch = ButterKnife.findById(switchItemView, R.id.notify_app_manager_switch);
        managerSwitch.setChecked(enabled);
    }

    /**
     * Only sets whether the master switch accepts clicks; no other view is changed.
     */
    @Override
    public void setEmptyVisible(boolean enable) {
        SwitchCompat managerSwitch = ButterKnife.findById(switchItemView, R.id.notify_app_manager_switch);
        managerSwitch.setClickable(enable);
    }

    /**
     * The switch listener calls this with the negation of its checked state.
     */
    @Override
    public void setPermissionHintVisible(boolean visible) {
        mMaskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
