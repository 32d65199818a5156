/*
 * Screen that scans running apps, shows the CPU temperature and a list of apps, and animates a
 * cooling pass. Building CpuPresenter hands it to the activity through setPresenter. When
 * hasScanResult is true, the presenter loads the app list and the temperature, onJunksLoaded
 * filters the list and asks for a process scan, and onScanComplete shows the list with a header
 * row. Otherwise a delayed runnable shows the end card. After cooling, another delayed runnable
 * shows the card with the temperature drop. Temperatures are kept in Celsius and are converted
 * only for display when the unit setting is Fahrenheit.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.AppListUtils;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.adapter.CpuAppListAdapter;
import security.antivirus.power.boost.master.clean.util.TemperatureUtils;
import security.antivirus.power.boost.master.clean.widget.cpu.CPUCoolingOreoView;
import security.antivirus.power.boost.master.clean.widget.cpu.CPUScanOreoView;

public final class CpuActivity extends BaseEndActivity implements
        CpuContract.CpuViewApi {

    @BindView(R.id.cpu_temp_scan_view)
    CPUScanOreoView mScanView;

    @BindView(R.id.cpu_temp_loading_layout)
    View mLoading;

    @BindView(R.id.cpu_cool_result_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.cpu_cool_start_btn)
    Button mCoolBtn;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_txt)
    TextView mTitleTxt;

    @BindView(R.id.cpu_cooling_layout)
    View mCoolingLayout;

    @BindView(R.id.cpu_cooling_fanview)
    CPUCoolingOreoView mFanView;

    @BindView(R.id.cpu_cooling_view)
    View mCoolingView;

    @BindView(R.id.cpu_cooling_result_data_lLyt)
    View mResultData;

    @BindView(R.id.cpu_cooling_result_temp_txt)
    TextView mResultTempTxt;

    @BindView(R.id.cpu_cool_result_temp_unit_txt)
    TextView mResultUnitTxt;

    @BindView(R.id.cpu_cooling_status)
    TextView mStatusTxt;

    @BindView(R.id.cpu_cool_temp_txt)
    TextView mTopTempTxt;

    @BindView(R.id.cpu_cool_temp_unit_txt)
    TextView mTopTempUnitTxt;

    @BindView(R.id.cpu_cool_status_txt)
    TextView mTopStatusTxt;

    @BindView(R.id.cpu_cool_top_layout)
    View mTopLayout;

    /**
     * These are Celsius limits for updateTopStatus. At most 40 gets the safe look, above 40 and
     * below 50 gets the risk look, and 50 or more gets the danger look.
     */
    private final int safeLimit = 40;
    private final int riskLimit = 50;

    /**
     * Celsius value from the last onTempLoaded, used to colour the header when the scan list is
     * shown.
     */
    private double cachedTemp;
    private CpuAppListAdapter adapter;
    private CpuContract.CpuPresenterApi presenter;
    /**
     * Celsius value that the cooling animation and the drop text start from.
     */
    private double currentTemp;
    /**
     * Drop chosen by pickTempDrop, 2 to 4 degrees Celsius. coolDoneRunnable reads it to build the
     * result text.
     */
    private int tempDrop;

    /**
     * Posted by showCoolDone. It stops the scan animation and shows the end card with the
     * just-optimized text. onDestroy removes it.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
            mScanView.stopAnim();

            showResultCard(
                    getString(R.string.cpu_result_notice_just_optimized),
                    getString(R.string.clean_reached_optimal_status));
        }
    };

    /**
     * Full list from the last onJunksLoaded.
     */
    private List<AppInfo> sourceJunks = new ArrayList<>();
    /**
     * List bound to the adapter. After showScanResult, its first entry is the header placeholder.
     */
    private List<AppInfo> junks = new ArrayList<>();

    private Handler handler = new Handler();

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting from a non-Activity context such as a
     * service or the application; without it startActivity throws.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CpuActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cpu_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        initDependencies(false);
        initScreen();
    }

    private void initScreen() {
        // The constructor calls setPresenter(this), which is what fills presenter, so this line
        // must run before any presenter call below.
        new CpuPresenter(historyRepository, featureSettings, mediaRepository, this);
        // 20 * 1024 = 20480, the same value passed to loadEndViewModel below.
        endPresenter.onOpen(20 * 1024);
        // The answer comes from the data source's cooling-down state. True starts the scan path;
        // false goes straight to the delayed done card.
        if (presenter.hasScanResult()) {
            presenter.loadTemperature();

            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);

                mTitleTxt.setText(getString(R.string.cpu_cool));
            }

            // The header temperature and both temperature fields are filled only after this call,
            // when onTempLoaded runs.
            presenter.registerCallback();
        } else {
            showCoolDone();
        }

        // The unit text is set on both paths, before either result appears.
        String unit = presenter.getTempUnit();
        mResultUnitTxt.setText(unit);
        mTopTempUnitTxt.setText(unit);

        // The scan animation runs on both paths. Its running state also decides whether back press
        // asks for confirmation.
        startScanAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow behaves like the back key, including the confirmation while
        // scanning.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateTopStatus(double temp) {
        // temp is Celsius even when the display unit is Fahrenheit. For example, 45 lies between
        // the limits and gets the risk background, while exactly 40 still counts as safe.
        if (temp <= safeLimit) {
            mTopLayout.setBackgroundResource(R.drawable.scanresult_safe_bg);
            mTopStatusTxt.setText(R.string.cpu_status_good);

            setStatusBarColor(R.color.common_safe_linear_end_color);
        } else if (temp < riskLimit) {
            mTopLayout.setBackgroundResource(R.drawable.scanresult_risk_bg);
            mTopStatusTxt.setText(R.string.cpu_overheated);

            setStatusBarColor(R.color.common_risk_linear_end_color);
        } else {
            mTopLayout.setBackgroundResource(R.drawable.scanresult_danger_bg);
            mTopStatusTxt.setText(R.string.cpu_heated);

            setStatusBarColor(R.color.common_danger_linear_end_color);
        }
    }

    private void startScanAnimation() {
        // Posting defers the start to the view's message queue, after the current initialization
        // pass.
        mScanView.post(new Runnable() {
            @Override
            public void run() {
                mScanView.startAnim();
            }
        });
    }

    @OnClick(R.id.cpu_cool_start_btn)
    public void onCooling() {
        setStatusBarColor(R.color.common_clean_status_bar_color);

        mCoolBtn.setVisibility(View.GONE);
        mCoolingLayout.setVisibility(View.VISIBLE);

        mFanView.startAnim();
        // One second after the fan animation ends, coolDoneRunnable shows the drop result.
        mFanView.setCoolingAnimCallback(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFanView.postDelayed(coolDoneRunnable, 1000);
            }
        });

        mStatusTxt.setText(R.string.cpu_cooling);

        startCoolingAnimation();

        // The sublist starts at index 1 to leave out the header placeholder inserted by
        // showScanResult. It is copied so later changes to junks do not reach the presenter.
        presenter.cleanProcesses(new ArrayList<>(junks.subList(1, junks.size())));
    }

    private void startCoolingAnimation() {
        pickTempDrop();

        float startTemp = (float) currentTemp;
        float endTemp = startTemp - tempDrop;

        if (TemperatureUtils.isFahrenheit(presenter.getTempUnit())) {
            startTemp = TemperatureUtils.celsiusToFahrenheit((float) currentTemp);
            endTemp = TemperatureUtils.celsiusToFahrenheit((float) currentTemp - tempDrop);
        }

        // In Celsius, currentTemp 45.6 with a drop of 3 gives ofInt(45, 42): both ends are
        // truncated and the number counts down over 4 seconds. In Fahrenheit, both ends are
        // converted before truncation.
        ValueAnimator animator = ValueAnimator.ofInt((int) startTemp, (int) endTemp);
        animator.setDuration(4000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer newValue = (Integer) animation.getAnimatedValue();
                mResultTempTxt.setText(String.valueOf(newValue));
            }
        });

        animator.start();
    }

    private void pickTempDrop() {
        // nextInt(3) is 0 to 2, so the drop is 2, 3 or 4. It is stored through the presenter as
        // the data source's temperature level.
        tempDrop = new Random().nextInt(3) + 2;
        presenter.saveTempDrop(tempDrop);
    }


    @Override
    public void onScanComplete() {
        showScanResult();
    }

    private void showScanResult() {
        hideLoading();

        // An empty filtered list means there is nothing to cool, so the done path runs instead.
        if (!junks.isEmpty()) {
            mScanView.stopAnim();
            mCoolBtn.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);

            // Header entry shown at the top of the list
            AppInfo placeholder = new AppInfo();
            placeholder.setType(4);
            // The placeholder is unselected and has an empty package name, so it carries no app to
            // clean.
            placeholder.setSelected(false);
            placeholder.setPackageName("");
            junks.add(0, placeholder);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new CpuAppListAdapter(this, junks);
            mRecyclerView.setAdapter(adapter);

            // This uses the Celsius cachedTemp, so the header colour does not depend on the
            // display unit. If onTempLoaded has not run yet, the value is still 0 and the safe
            // look is shown.
            updateTopStatus(cachedTemp);
        } else {
            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);
            showCoolDone();
        }
    }

    @Override
    public void onKillRequested() {
        // The presenter passes this list to the data source's analyzeApps.
        presenter.killProcesses(junks);
    }

    @Override
    public void onKillComplete() {
        showScanResult();
    }

    @Override
    public void onJunksLoaded(List<AppInfo> apps) {
        sourceJunks = apps;
        // junks is the filtered list that is scanned and displayed. sourceJunks keeps the full
        // list, and the cool button passes only the filtered apps to cleanProcesses.
        junks = AppListUtils.filterApps(sourceJunks);

        // Only the filtered apps' package names are scanned. The presenter's onSuccess later
        // forwards to onScanComplete.
        presenter.scanProcesses(AppListUtils.getPackageNames(junks));
    }

    @Override
    public void onTempLoaded(double temp) {
        // Only the header text is converted and truncated to an int. Both stored fields keep the
        // raw Celsius value.
        float cTemp = (float) temp;
        if (TemperatureUtils.isFahrenheit(presenter.getTempUnit())) {
            cTemp = TemperatureUtils.celsiusToFahrenheit((float) temp);
        }

        mTopTempTxt.setText(String.valueOf((int) cTemp));

        cachedTemp = temp;
        currentTemp = temp;
    }

    private void showCoolDone() {
        mCoolingLayout.setVisibility(View.GONE);
        mFanView.setVisibility(View.GONE);
        mResultTempTxt.setVisibility(View.GONE);
        mResultUnitTxt.setVisibility(View.GONE);
        mStatusTxt.setVisibility(View.GONE);

        // Four seconds later finishRunnable shows the just-optimized card.
        mScanView.postDelayed(finishRunnable, 4000);
    }

    /**
     * Records the scan time through startScan and shows the end card with the drop in the display
     * unit.
     */
    private final Runnable coolDoneRunnable = new Runnable() {
        @Override
        public void run() {
            float start;
            float end;

            String unit = presenter.getTempUnit();
            if (TemperatureUtils.isFahrenheit(unit)) {
                start = TemperatureUtils
                        .celsiusToFahrenheit((float) currentTemp);
                end = TemperatureUtils
                        .celsiusToFahrenheit((float) currentTemp - tempDrop);
            } else {
                start = (float) currentTemp;
                end = start - tempDrop;
            }

            // This local drop is in the display unit and shadows the field. In Celsius it equals
            // the field, for example 3. In Fahrenheit it is the converted difference, truncated by
            // the int cast.
            float tempDrop = start - end;

            presenter.startScan();

            showResultCard(
                    getString(R.string.cpu_down)
                            + " " + (int) tempDrop + unit,
                    getString(R.string.cpu_effect_time));
        }
    };

    private void showResultCard(String title, String ratio) {
        // destroyed is set in onDestroy, so a delayed runnable that fires after destruction shows
        // nothing.
        if (destroyed) {
            return;
        }

        showEndView(endPresenter.loadEndViewModel(title, R.mipmap.cpu_result_icon, ratio, 20 * 1024));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mScanView != null) {
            mScanView.removeCallbacks(finishRunnable);
            mScanView.stopAnim();
        }
        destroyed = true;

        if (mFanView != null) {
            mFanView.stopAnim();
        }
        if (mCoolingView != null) {
            mCoolingView.clearAnimation();
        }

        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            // stop clears the data source cache and cancels the app-list subscription.
            presenter.stop();
        }
    }

    @Override
    public void setPresenter(
            CpuContract.CpuPresenterApi presenter) {
        // Called from the CpuPresenter constructor. A null presenter throws NullPointerException
        // here.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onBackPressed() {
        // While the scan animation runs, leaving asks for confirmation first.
        if (mScanView.isAnimating()) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }
}
