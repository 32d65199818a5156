/*
 * Shows the app-lock manager's list of apps under two fixed headers, one for the intruder-photo
 * feature and one for a select-all toggle, and passes every user choice to the presenter. The list
 * adapter is wrapped in HeaderAndFooterWrapper, so every refresh notifies the wrapper rather than
 * the inner adapter. The presenter must be set before onCreateView. onResume starts it, onPause
 * stops it and onDestroy cancels its app load, and its callback showApps fills the list and may
 * ask for usage permission. Search text from the hosting activity filters the adapter's full item
 * list, and back presses leave search mode before closing the activity.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.search.SecurityFilter;
import security.antivirus.power.boost.master.clean.ui.applocker.adapter.AppLockAdapter;
import security.antivirus.power.boost.master.clean.ui.applocker.interloper.AppLockInterloperActivity;
import security.antivirus.power.boost.master.clean.util.CustomToast;
import security.antivirus.power.boost.master.clean.util.PermissionUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;

public class ApplockManagerFragment extends ApplockPermissionFragment
        implements FragmentBackHandler, AppLockAdapter.SelectionListener, ApplockManagerContract.View2 {
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mLoadAppPb;
    @BindView(R.id.applock_container_recyvew)
    RecyclerView mRecyclerView;
    private AppLockAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAdapter;
    /**
     * True between enterSearchMode and exitSearchMode; it decides what a back press does.
     */
    private boolean mSearchMode;

    /**
     * Mirrors the select-all image and is recomputed from the adapter after each load or
     * single-row toggle, so it stays in step with the rows.
     */
    private boolean mSelectAll;
    private View mIntrudersHeader;
    private View mSelectAllHeader;
    /**
     * Assigned through setPresenter and read from onCreateView onward, so it has to be set before
     * the view is created.
     */
    private ApplockManagerContract.Presenter mPresenter;

    public static ApplockManagerFragment newInstance() {
        return new ApplockManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.applock_main_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the lock service at creation if it is not already running and a password style is
        // stored; see ApplockServiceManager.
        ApplockServiceManager.getInstance(getContext()).startServiceIfNeeded();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the loaded flag each time the view is created makes the next start() rebuild
        // the list, because a new view begins with an empty adapter.
        mPresenter.setDataLoaded(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so an intruder count that changed while another screen was open
        // is shown.
        updateIntrudersContent();
        // The presenter loads only while its loaded flag is false, so later plain resumes do not
        // reload the list.
        mPresenter.start();
        ((ApplockManagerActivity) getActivity()).prepareSettings();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's pending subscriptions held in its composite; the launchable-app
        // load is cancelled separately in onDestroy.
        mPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelLoading();
    }

    @Override protected void initViews(View rootView) {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        ((ApplockManagerActivity) getActivity()).showToolbarTitle();
        mAdapter = new AppLockAdapter(getContext(), false);
        mAdapter.setListener(this);
        mIntrudersHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.applock_app_item_intruders_header, mRecyclerView, false);
        initIntrudersHeader();
        mSelectAllHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.applock_app_item_header, mRecyclerView, false);
        initSelectAllHeader();
        // Header order matters: the intruders header is added first, so the two headers take
        // positions 0 and 1 and app rows start at position 2.
        mHeaderAdapter = new HeaderAndFooterWrapper<>(mAdapter);
        mHeaderAdapter.addHeaderView(mIntrudersHeader);
        mHeaderAdapter.addHeaderView(mSelectAllHeader);
        mRecyclerView.setAdapter(mHeaderAdapter);
    }

    private void initSelectAllHeader() {
        RelativeLayout layout = ButterKnife.findById(mSelectAllHeader, R.id.app_lock_header_select_all_rl);
        updateSelectAllState();
        layout.setOnClickListener(this::onSelectAllClicked);
    }

    /**
     * Flips the toggle, then updates the header image and every row, then saves the whole
     * unfiltered list as locked or unlocked through the presenter. For example, with mSelectAll
     * false, one tap sets it true, selects every adapter item and calls lockSelectedApps(true, all
     * items).
     */
    private void onSelectAllClicked(View view) {
        mSelectAll = !mSelectAll;
        updateSelectAllState();
        mAdapter.selectAll(mSelectAll);
        // The wrapper is notified rather than mAdapter, because the RecyclerView's adapter is the
        // wrapper and its positions are shifted by the two headers.
        mHeaderAdapter.notifyDataSetChanged();
        mPresenter.lockSelectedApps(mSelectAll, mAdapter.getAllItems());
    }

    private void updateSelectAllState() {
        ImageView img = ButterKnife.findById(mSelectAllHeader, R.id.app_lock_header_select_all_img);
        img.setSelected(mSelectAll);
    }

    private void initIntrudersHeader() {
        RelativeLayout layout = ButterKnife.findById(mIntrudersHeader, R.id.app_lock_header_intruders_layout);
        // The icon, arrow and check text follow the stored intruder switch; see
        // updateIntrudersState.
        updateIntrudersState();
        updateIntrudersContent();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the switch on, a tap opens the intruder photo screen. With it off, a dialog
                // explains the feature and only its OK button turns the switch on.
                if (mPresenter.isIntrudersEnabled()) {
                    AppLockInterloperActivity.start(getContext());
                    AnalyticsTracker.getUmeng().trackEvent("reveal_intruders_check");
                } else {
                    DialogFactory.create(DialogFactory.DIALOG_TYPE_APP_LOCK_INTRUDER_DIALOG)
                            .setTitle(getString(R.string.applock_intruders_shot_intruders))
                            .setContent(getString(R.string.applock_intruders_shot_intruders_rule))
                            .setOkText(getString(R.string.nav_item_ok))
                            .setOkCallback(new DialogConfig.OkCallback() {
                                @Override
                                public void onAction(Dialog dialog) {
                                    AnalyticsTracker.getUmeng().trackEvent("reveal_intruders_open");
                                    CustomToast.newInstance().showResource(R.mipmap.app_lock_intruders_active,
                                            R.string.applock_intruders_camera_permission_notice);
                                    mPresenter.setIntrudersEnabled(true);
                                    // Refreshes the header at once, so the active icon appears
                                    // without waiting for a resume.
                                    updateIntrudersState();
                                }
                            })
                            .setContext(getActivity());
                }
            }
        });
    }

    private void updateIntrudersState() {
        TextView checkTv = ButterKnife.findById(mIntrudersHeader, R.id.app_lock_header_intruders_check_tv);
        ImageView rightImg = ButterKnife.findById(mIntrudersHeader, R.id.app_lock_header_intruders_right_img);
        ImageView iconImg = ButterKnife.findById(mIntrudersHeader, R.id.app_lock_header_intruders_icon_img);
        // Enabled shows the active icon and the arrow and hides the check text; disabled does the
        // reverse.
        if (mPresenter.isIntrudersEnabled()) {
            iconImg.setImageResource(R.mipmap.app_lock_intruders_active);
            rightImg.setVisibility(View.VISIBLE);
            checkTv.setVisibility(View.GONE);
        } else {
            iconImg.setImageResource(R.mipmap.app_lock_intruders_unactive);
            rightImg.setVisibility(View.GONE);
            checkTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateIntrudersContent() {
        TextView contentOneTv = ButterKnife.findById(mIntrudersHeader, R.id.app_lock_header_intruders_content_one_tv);
        LinearLayout contentTwoLl = ButterKnife
                .findById(mIntrudersHeader, R.id.app_lock_header_intruders_content_two_layout);
        TextView contentTwoSubTv = ButterKnife
                .findById(mIntrudersHeader, R.id.app_lock_header_intruders_content_two_sub_tv);
        int intruderCount = mPresenter.getIntruderCount();
        // Zero intruders shows the first text line. Any other count shows the second layout with
        // the count formatted into its string; for example, 3 fills the notice string with "3".
        if (intruderCount == 0) {
            contentOneTv.setVisibility(View.VISIBLE);
            contentTwoLl.setVisibility(View.GONE);
        } else {
            contentOneTv.setVisibility(View.GONE);
            contentTwoLl.setVisibility(View.VISIBLE);
            contentTwoSubTv.setText(getString(R.string.applock_intruders_notice_new_intruders,
                    String.valueOf(intruderCount)));
        }
    }

    @Override
    public void setPresenter(ApplockManagerContract.Presenter presenter) {
        // Rejects null with a NullPointerException, so a missing presenter fails here rather than
        // in a later lifecycle call.
        this.mPresenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showApps(List<Security> apps, int lockedCount) {
        // The same list becomes both the shown items and the full set that search filtering and
        // select-all work from.
        mAdapter.setItems(apps);
        mAdapter.setAllItems(apps);
        mHeaderAdapter.notifyDataSetChanged();
        mLoadAppPb.setVisibility(View.GONE);
        // Without the needed permission a dialog is offered, and if that flow fails, the close
        // listener turns app lock off through the presenter.
        if (!PermissionUtil.isPermissionGranted(getContext())) {
            showPermissionDialog(mPresenter.isLockEnabled(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.setAppLockEnabled(false);
                }
            });
        }
        // Select-all is derived from the freshly loaded rows, so the header reflects the stored
        // lock state.
        mSelectAll = mAdapter.isAllSelected();
        updateSelectAllState();
    }

    @Override
    public void hideLoading() {
        mLoadAppPb.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionChanged(boolean isLock, String selectPath) {
        // Persists one row's change; the presenter ignores an empty path.
        mPresenter.updateLockPassword(isLock, selectPath);
        mSelectAll = mAdapter.isAllSelected();
        updateSelectAllState();
    }

    @Override
    public void onPermissionDenied() {
        // Uses the same dialog and close handling as showApps, reached here when the permission
        // request is refused.
        showPermissionDialog(mPresenter.isLockEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setAppLockEnabled(false);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so the host never handles back itself. In search mode the
        // activity's clickClose runs; otherwise the activity finishes.
        if (mSearchMode) {
            ((ApplockManagerActivity) getActivity()).clickClose();
        } else {
            getActivity().finish();
        }
        return true;
    }

    public void enterSearchMode() {
        mSearchMode = true;
    }

    public void exitSearchMode() {
        mSearchMode = false;
        // Restores the full list that search filtering had narrowed.
        mAdapter.showAllItems();
        mHeaderAdapter.notifyDataSetChanged();
    }

    public void onSearchTextChanged(EditText editText, CharSequence s) {
        // Null or empty text restores all items. Otherwise the filter runs over the full item list
        // rather than the currently filtered one, so deleting characters widens the results again.
        // The filter reads the EditText's current text, not s.
        if (s == null || s.length() <= 0) {
            mAdapter.showAllItems();
            mHeaderAdapter.notifyDataSetChanged();
        } else {
            List<Security> results = SecurityFilter
                    .filter(editText.getText().toString(), mAdapter.getAllItems());
            mAdapter.setItems(results);
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    @Override public void showAppCount(int locked) {
    }

    @Override public void showLockedCount(int locked) {
    }

    @Override public void onDataChanged() {
    }
}
