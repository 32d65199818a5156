/*
 * Drives the battery saver screen. initData builds a BatteryPresenter and either runs the
 * presenter's app scan or, when isLockerSupported is false, only plays the scan animation and
 * shows a fixed result after four seconds. Results come back through showList, onScanResult,
 * initPreferences and onScanFinished, and updateView then shows the selected apps in a grid or
 * falls back to the same delayed result. The start button plays the hibernation animation and
 * hands the checked apps to the presenter. onAnimationFinished records the run and shows the end
 * view, and onDestroy cancels pending work.
 */
package security.antivirus.power.boost.master.clean.ui.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.AppListUtils;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.ui.battery.adapter.BatterySaverAdapter;
import security.antivirus.power.boost.master.clean.ui.battery.adapter.BatterySaverItemBinder;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.batterysaver.BatterySaverItemDecoration;
import security.antivirus.power.boost.master.clean.widget.batterysaver.BatterySaverScanView;
import security.antivirus.power.boost.master.clean.widget.batterysaver.BlackHoleView;

public class BatteryActivity extends BaseEndActivity implements BatteryContract.View2, BatterySaverItemBinder.OnSwitchChangedListener, BatterySaverItemBinder.OnAppClickListener, BlackHoleView.OnAnimationListener {

    @BindView(R.id.battery_saver_scan_view)
    BatterySaverScanView mScanView;
    @BindView(R.id.battery_saver_loading_layout)
    View mLoading;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.battery_saver_start_btn)
    Button mBatteryBtn;
    @BindView(R.id.battery_saver_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.battery_saver_time_txt)
    TextView mTimeTxt;
    @BindView(R.id.battery_saver_unit_txt)
    TextView mUnitTxt;

    @BindView(R.id.battery_saver_hibernating_layout_root)
    View mHibernatingRoot;
    @BindView(R.id.battery_saver_hibernating_view)
    BlackHoleView mHibernatingView;
    @BindView(R.id.battery_saver_locker_card)
    View mLockerGuide;
    @BindView(R.id.battery_saver_locker_switch)
    SwitchCompat mLockerSwitch;

    private BatteryContract.Presenter mPresenter;
    private HeaderAndFooterWrapper<AppInfo> mAdapter;

    /**
     * Posted with a 4000 ms delay on mScanView, so onDestroy can cancel it with removeCallbacks
     * before it shows the optimal-status result.
     */
    private final Runnable mScanFinishedTask = () -> {
        dismissExitDialog();
        mScanView.stopScan();
        showResult(getString(R.string.clean_reached_optimal_status));
    };

    /**
     * mAppList holds the full scan result and mSelectedList the filtered subset that the grid, the
     * total and hibernation all read. mSelectedList starts empty, so updateView takes the
     * delayed-result branch if no list arrives.
     */
    private List<AppInfo> mAppList = new ArrayList<>();
    private List<AppInfo> mSelectedList = new ArrayList<>();

    public static void start(Context context) {
        final Intent intent = new Intent(context, BatteryActivity.class);
        // An activity started from a non-Activity context, such as an application or service
        // context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Called from the presenter's onFailure. It passes the current selection to hibernate, which
     * hands it to the repository's scanApps with the presenter as listener.
     */
    @Override
    public void initPreferences() {
        mPresenter.hibernate(mSelectedList);
    }

    @Override
    public void onScanFinished() {
        updateView();
    }

    @Override
    public void showList(List<AppInfo> appList) {
        // The selection is the subset AppListUtils.filterApps keeps. Its names go to the
        // repository's cleanApps, whose listener callbacks lead back to onScanResult,
        // initPreferences or onScanFinished.
        mAppList = appList;
        mSelectedList = AppListUtils.filterApps(mAppList);
        mPresenter.setSelectedNames(AppListUtils.getNames(mSelectedList));
    }

    @Override
    public void onScanResult() {
        updateView();
    }

    /**
     * If apps are selected, it stops the scan animation and builds the grid. Otherwise it leaves
     * the animation running and schedules mScanFinishedTask.
     */
    private void updateView() {
        dismissExitDialog();
        if (!mSelectedList.isEmpty()) {
            mScanView.stopScan();
            mBatteryBtn.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
            setStatusBarColor(R.color.common_safe_linear_end_color);
            setupItems();
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The adapter gets a copied list, but its AppInfo objects are the same ones held in
            // mSelectedList, so updateTotal and onHibernating read isChecked on the items the grid
            // shows.
            mAdapter = new HeaderAndFooterWrapper<>(new BatterySaverAdapter(this, new ArrayList<>(mSelectedList), this, this));
            mAdapter.addHeaderView(View.inflate(this, R.layout.battery_saver_list_title, null));
            mRecyclerView.addItemDecoration(new BatterySaverItemDecoration(this));
            mRecyclerView.setAdapter(mAdapter);
            updateTotal();
        } else {
            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);
            // An empty selection still ends with the optimal-status result, after the same 4000 ms
            // delay used when the locker check is not due.
            mScanView.postDelayed(mScanFinishedTask, 4000);
        }
    }

    @OnClick(R.id.battery_saver_start_btn)
    public void onHibernating() {
        mBatteryBtn.setVisibility(View.GONE);
        mHibernatingRoot.setVisibility(View.VISIBLE);
        setStatusBarColor(R.color.common_clean_status_bar_color);
        mHibernatingView.setOnAnimationListener(this);
        mHibernatingView.startAnimation(getSelectedNames());
        // The presenter and the animation both get only the checked apps of the selection.
        List<AppInfo> checkedApps = new ArrayList<>();
        for (AppInfo app : mSelectedList) {
            if (app.isChecked()) {
                checkedApps.add(app);
            }
        }
        mPresenter.saveHibernatingList(checkedApps);
    }

    private List<String> getSelectedNames() {
        List<String> selectedNames = new ArrayList<>();
        for (AppInfo app : mSelectedList) {
            if (app.isChecked()) {
                selectedNames.add(app.getName());
            }
        }
        return selectedNames;
    }

    private void setupItems() {
        for (AppInfo app : mSelectedList) {
            app.setTime(mPresenter.getScanTime());
        }
    }

    /**
     * Sums getSavedTime over checked apps only and enables the button only for a positive sum. For
     * example, checked apps saving 30 and 45 give 75, while unchecking both gives 0 and disables
     * the button.
     */
    private void updateTotal() {
        long total = 0;
        for (AppInfo app : mSelectedList) {
            if (app.isChecked()) {
                total += app.getSavedTime();
            }
        }
        mBatteryBtn.setEnabled(total > 0);
        setTimeText(total, mTimeTxt);
    }

    private void setTimeText(long time, TextView timeTxt) {
        // Writes the plain decimal number. onAnimationFinished reads this text back into the
        // result message, together with mUnitTxt.
        timeTxt.setText(time + "");
    }

    @Override
    public void setPresenter(BatteryContract.Presenter presenter) {
        mPresenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.battery_saver_activity;
    }

    @Override
    protected void initViews() {
        // mTitleTxt draws the title, so the action bar's own title is hidden. The up arrow goes to
        // onBackPressed, so it gets the same scan guard as the back key.
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            mTitleTxt.setText(getString(R.string.battery_saver_title));
        }
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void initData() {
        initDependencies(false);
        mPresenter = new BatteryPresenter(this, cacheRepository, mediaRepository, featureSettings, configRepository);
        // The same 32768 is passed to loadEndViewModel in showResult; keep the two in step.
        endPresenter.onOpen(32768);
        // isLockerSupported returns the repository's isSaverCheckDue. Only when it is true does
        // the real scan run.
        if (mPresenter.isLockerSupported()) {
            mScanView.startScan();
            mPresenter.startScan();
        } else {
            mScanView.startScan();
            mScanView.postDelayed(mScanFinishedTask, 4000);
        }
        // The locker card shows only when the config allows it and the locker is not already on.
        // Its switch is read once hibernation ends.
        mLockerGuide.setVisibility(mPresenter.isLockerGuideShown() && !mPresenter.isLockerEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationFinished() {
        // The switch is applied only once hibernation ends. stopScan then records the saver time
        // before the result text is built.
        if (mLockerSwitch.isChecked()) {
            mPresenter.setLockerEnabled(true);
            AnalyticsTracker.getUmeng().trackEvent("battery_saver_smart_lock_open");
        }
        mPresenter.stopScan();
        showResult(getString(R.string.battery_saver_hibernating_progress) + " " + mTimeTxt.getText() + " " + mUnitTxt.getText());
    }

    private void showResult(String text) {
        // onDestroy sets exitRequested, so a delayed task or animation callback that fires after
        // teardown shows no end view.
        if (exitRequested) {
            return;
        }
        showEndView(endPresenter.loadEndViewModel(text, R.mipmap.common_safe_icon, getString(R.string.battery_saver_result_desc), 32768));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitRequested = true;
        // The views are null-checked because BatteryActivity_ViewBinding.unbind clears these
        // fields. Removing mScanFinishedTask keeps the delayed result from running later.
        if (mScanView != null) {
            if (mScanView.isScanning()) {
                mScanView.stopScan();
                dismissExitDialog();
            }
            mScanView.removeCallbacks(mScanFinishedTask);
        }
        if (mHibernatingView != null) {
            mHibernatingView.cancelAnimations();
        }
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void showLockItem(AppInfo item) {

    }

    @Override
    public void onSwitchChanged() {
        updateTotal();
    }

    @Override
    public void onBackPressed() {
        // While the scan animation runs, back opens the exit dialog instead of leaving.
        // updateView, the finish task and onDestroy dismiss that dialog.
        if (mScanView.isScanning()) {
            showExitScanDialog();
        } else {
            super.onBackPressed();
        }
    }

}
