/*
 * Shows the first-run app-lock screen, where the user picks apps to protect and then moves on to
 * password setup or the manager page. The presenter delivers the app list through showApps, and
 * the fragment keeps its own copy of the checked packages in selectedPackages. Each checkbox
 * toggle goes to presenter.updateLockPassword, and the new count arrives back through
 * showLockedCount, which redraws the protect button. The protect button asks the presenter to load
 * apps, and showAppCount then picks the next page from the count it receives. When the
 * PermissionUtil permission is missing, waitingForPermission keeps that step open until onResume
 * finds the permission granted.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.ui.applocker.adapter.AppLockAdapter;
import security.antivirus.power.boost.master.clean.util.PermissionUtil;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;

/**
 * Hosted only by ApplockManagerActivity, since several methods cast getActivity() to it. It serves
 * as the presenter's View2, receives selection callbacks from the adapter, and handles back
 * presses before the activity does.
 */
public class ApplockDefaultLockAppFragment extends ApplockPermissionFragment implements FragmentBackHandler, AppLockAdapter.SelectionListener, ApplockManagerContract.View2 {

    @BindView(R.id.applock_protect_app_btn)
    Button mProtectBtn;

    @BindView(R.id.applock_container_recyvew)
    RecyclerView mRecyclerView;

    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;

    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mLoadAppPb;

    private AppLockAdapter adapter;
    private ApplockManagerContract.Presenter presenter;
    /**
     * Packages the fragment treats as checked. syncSelection adds a package only if it is absent,
     * but onSelectionChanged adds without that check. remove drops a single occurrence.
     */
    private List<String> selectedPackages = new ArrayList<>();
    /**
     * Set before the exit dialog is shown and cleared only by its dismiss listener, so repeated
     * back presses open at most one dialog.
     */
    private boolean dialogShowing;
    /**
     * False until the first toggle. It switches syncSelection from recording the presenter's
     * preselection to forcing the user's choices onto each new list.
     */
    private boolean userChanged;
    /**
     * Count shown on the protect button. Zero blocks clickProtectAppBtn and greys out the button.
     */
    private int selectedCount;
    /**
     * True while the user is away granting the permission, so that the next onResume knows to
     * continue to password setup.
     */
    private boolean waitingForPermission;

    public static ApplockDefaultLockAppFragment newInstance() {
        return new ApplockDefaultLockAppFragment();
    }

    @Override
    protected void initViews(View view) {
        ((ApplockManagerActivity) getActivity()).setSettingsFlyVisible(false);
        mCommonHeadImg.setImageResource(R.mipmap.applock_protect_icon);
        // selectedCount is still 0 at this point, so the label is formatted with 0 until showApps
        // or showLockedCount supplies a real count.
        mProtectBtn.setText(getString(R.string.applock_default_protect_btn, selectedCount));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AppLockAdapter(getContext(), true);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.applock_default_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the view is inflated, so the presenter must already have been set through
        // setPresenter. The data-loaded flag is cleared each time the view is created again.
        presenter.setDataLoaded(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.applock_protect_app_btn)
    public void clickProtectAppBtn() {
        // With nothing selected, a toast explains that at least one app is needed, and no load is
        // requested.
        if (selectedCount != 0) {
            presenter.loadApps();
        } else {
            Toast.makeText(getContext(), R.string.applock_default_protect_at_least_one, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Select-all is turned on while the page is visible, and onPause turns it off again.
        presenter.setSelectAll(true);
        presenter.start();
        // Both conditions must hold: the flag alone means the user has not granted the permission
        // yet. This path goes to password setup without checking for an existing password, as
        // showAppCount does.
        if (waitingForPermission && PermissionUtil.hasPermission(getContext())) {
            waitingForPermission = false;
            ((ApplockManagerActivity) getActivity()).showSettingPasswordFragment(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setSelectAll(false);
        presenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelLoading();
    }

    @Override
    public void setPresenter(ApplockManagerContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null, so a missing presenter fails
        // here rather than later.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showApps(List<Security> list, int selectedCount) {
        this.selectedCount = selectedCount;
        // The count and button are updated first. syncSelection then may flip locked flags before
        // the list reaches the adapter, so the adapter draws the restored choices.
        updateProtectButton(selectedCount);
        syncSelection(list);
        adapter.setItems(list);
    }

    // Until the user changes a selection, remember the preselected apps; afterwards restore the user's choices.
    private void syncSelection(List<Security> list) {
        // For example, if the first list has A locked and B not, selectedPackages becomes [A]. If
        // the user then unchecks A and checks B, a later list with A locked comes out with A
        // unlocked and B locked.
        for (int position = 0; position < list.size(); position++) {
            Security security = list.get(position);
            if (!userChanged) {
                if (security.isLocked() && !selectedPackages.contains(security.getPackageName())) {
                    selectedPackages.add(security.getPackageName());
                }
            } else {
                // This overwrites the locked flag the presenter sent, so the user's choices
                // survive a reload.
                security.setLocked(selectedPackages.contains(security.getPackageName()));
            }
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onDataChanged() {
        // Shows the spinner while data changes. updateProtectButton and hideLoading hide it again.
        mLoadAppPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAppCount(int count) {
        // Set before the permission check. It is cleared below when the permission is already
        // held or no app is selected.
        waitingForPermission = true;
        if (count > 0) {
            if (!PermissionUtil.hasPermission(getContext())) {
                // The click listener handed to the permission dialog turns app lock off in the
                // presenter.
                showPermissionDialog(presenter.isLockEnabled(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.setAppLockEnabled(false);
                    }
                });
            } else {
                waitingForPermission = false;
                // With no password stored the user still has to create one; otherwise the manager
                // page opens directly, with a forward animation.
                if (TextUtils.isEmpty(presenter.getPassword())) {
                    ((ApplockManagerActivity) getActivity()).showSettingPasswordFragment(false);
                } else {
                    ((ApplockManagerActivity) getActivity()).showManagerPageAnimated(false);
                }
            }
        } else {
            waitingForPermission = false;
            Toast.makeText(getContext(), R.string.applock_default_protect_at_least_one, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the spinner as well, because a count update marks the end of loading. For count 3, the
     * label is formatted with 3 and the selectable background is set. For count 0, a flat grey
     * color replaces that drawable.
     */
    private void updateProtectButton(int count) {
        mLoadAppPb.setVisibility(View.GONE);
        selectedCount = count;
        if (selectedCount != 0) {
            mProtectBtn.setBackgroundResource(R.drawable.applock_button_select_selector);
            mProtectBtn.setText(getString(R.string.applock_default_protect_btn, count));
        } else {
            mProtectBtn.setText(getString(R.string.applock_default_protect_btn, 0));
            mProtectBtn.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_img_normal_color));
        }
    }

    @Override
    public void onSelectionChanged(boolean toSelect, String packageName) {
        // Any single toggle makes the fragment's list the source of truth for later showApps
        // calls.
        userChanged = true;
        if (toSelect) {
            selectedPackages.add(packageName);
        } else {
            selectedPackages.remove(packageName);
        }
        // The presenter stores the change, and the resulting count is expected to come back
        // through showLockedCount.
        presenter.updateLockPassword(toSelect, packageName);
    }

    @Override
    public void showLockedCount(int count) {
        updateProtectButton(count);
    }

    @Override
    public void hideLoading() {
        mLoadAppPb.setVisibility(View.GONE);
    }

    /**
     * With no password yet, back opens a confirmation dialog: its OK button ("wait") keeps the
     * user here, and its cancel button ("leave") finishes the activity. With a password, back
     * finishes the activity at once. Returning true in every case stops the activity's default
     * back handling.
     */
    @Override
    public boolean onBackPressed() {
        if (TextUtils.isEmpty(presenter.getPassword())) {
            if (!dialogShowing) {
                dialogShowing = true;
                DialogFactory.create(DialogFactory.DIALOG_TYPE_APP_LOCK_INTRUDER_DIALOG).setTitle(getString(R.string.applock_exit_dialog_lock_apps)).
                        setContent(getString(R.string.applock_exit_dialog_text)).
                        setOkText(getString(R.string.applock_exit_dialog_wait)).
                        setCancelText(getString(R.string.applock_exit_dialog_leave)).
                        setCancelCallback(new DialogConfig.CancelCallback() {
                            @Override
                            public void onAction(Dialog dialog) {
                                getActivity().finish();
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogShowing = false;
                    }
                }).show(getActivity());
            }
        } else {
            getActivity().finish();
        }
        return true;
    }
}
