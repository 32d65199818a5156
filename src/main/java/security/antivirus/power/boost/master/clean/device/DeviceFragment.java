/*
 * Shows a device status screen: a list whose scrolling header holds the score circle, scan results
 * and memory, CPU and battery shortcuts, followed by advice cards from adviceItems. The presenter
 * must be set through setPresenter before initViews runs, and it supplies device info and scan
 * figures. The fragment asks the presenter to rescan on start, when an advice card is ignored, and
 * whenever an EventBus DeviceMetrics event disagrees with its figures; DeviceScore events are
 * written back into it as the scan state. Clicks on header views and cards open other screens or a
 * one-key scan. A swipe guide bounces over the list until the user scrolls, then a smaller header
 * arrow takes its place, and that choice survives recreation through the saved state bundle.
 */
package security.antivirus.power.boost.master.clean.device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.screenlocklibrary.core.helper.LockHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.ad.model.AdDetailModel;
import security.antivirus.power.boost.master.clean.data.ad.model.BaseAdModel;
import security.antivirus.power.boost.master.clean.data.ad.model.DeviceRateItem;
import security.antivirus.power.boost.master.clean.data.ad.model.OptimizeAdModel;
import security.antivirus.power.boost.master.clean.data.status.MainStatusStore;
import security.antivirus.power.boost.master.clean.device.adapter.OptimizeItemDelegate;
import security.antivirus.power.boost.master.clean.device.adapter.RateItemDelegate;
import security.antivirus.power.boost.master.clean.device.model.DeviceMetrics;
import security.antivirus.power.boost.master.clean.device.model.DeviceScore;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.password.AppLockVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.main.clean.CleanUpActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.animator.ListItemAnimator;
import security.antivirus.power.boost.master.clean.widget.device.CircleView;
import security.antivirus.power.boost.master.clean.widget.device.DeviceInfoItem;
import security.antivirus.power.boost.master.clean.widget.device.ScanResultItem;

/**
 * 右侧栏界面模块Fragment,显示当前系统设备情况,用户可以通过右侧栏界面了解当前系统的使用情况<br>
 */
public class DeviceFragment extends BaseFragment implements View.OnClickListener,
        LockHelper.Listener,
        DeviceContract.DeviceView,
        OptimizeItemDelegate.ItemClickListener,
        RateItemDelegate.RateClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores guideClicked and onCreate reads it back.
     */
    private static final String KEY_IS_GUIDE_CLICK = "KEY_IS_GUIDE_CLICK";

    @BindView(R.id.device_recycler)
    RecyclerView     mRecycler;
    @BindView(R.id.device_root)
    View             mBg;
    @BindView(R.id.device_title_model_txt)
    TextView         mModelTxt;
    @BindView(R.id.device_title_system_version_txt)
    TextView         mSystemVersionTxt;
    @BindView(R.id.fake_status_bar)
    View             mFakeStatusBar;
    @BindView(R.id.device_toolbar)
    Toolbar          mToolbar;
    @BindView(R.id.device_bottom_bg)
    View             mBottomBg;
    @BindView(R.id.device_slide_guide_layout)
    FrameLayout mGuideLayout;
    @BindView(R.id.device_slide_guide_img)
    ImageView        mGuideImg;

    /**
     * Assigned by setPresenter and used from initViews onward, so it must be set before the view
     * is built; onDestroy calls its stop.
     */
    private DeviceContract.DeviceCallback presenter;
    // MainHeader
    private View headerView;
    private CircleView       circleView;
    private View       scoreLayout;
    private ImageView        scoreStatusImg;
    private View       scoreNormal;
    private TextView         scoreTxt;
    private TextView         neverScanTxt;
    private ImageView        slideUpImg;
    private ScanResultItem   virusResult;
    private ScanResultItem   recordResult;
    private ScanResultItem   junkResult;
    private TextView         statusTxt;
    private DeviceInfoItem   memoryItem;
    private DeviceInfoItem   cpuItem;
    private DeviceInfoItem   batteryItem;
    private Button           scanAgainBtn;
    View scoreClickView;

    private ObjectAnimator    slideUpAnimator;
    private HeaderAndFooterWrapper<BaseAdModel> adapter;
    /**
     * The same list instance is handed to MultiItemTypeAdapter, so edits here appear only after
     * notifyDataSetChanged on the wrapper.
     */
    private List<BaseAdModel>               adviceItems = new ArrayList<>();
    /**
     * Extra card built by onAdviceAdded and inserted by addAdviceItem; null until onAdviceAdded
     * runs.
     */
    private OptimizeAdModel                 adviceExtra;
    private boolean                         guideClicked; // 滑动引导是否已关闭
    private LockHelper            lockHelper;
    private Runnable pendingRunnable;
    /**
     * Built lazily on the first startGuideAnimation and reused after that, like slideUpAnimator in
     * startSlideUpAnimation.
     */
    private ObjectAnimator guideAnimator;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or missing key gives false, so a fresh fragment starts with the
        // full-screen guide rather than the header arrow.
        guideClicked = (savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_GUIDE_CLICK, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Inflated with no parent because it is handed to the header wrapper below and scrolls as
        // the first row of the list.
        headerView = View.inflate(getContext(), R.layout.device_header, null);
        // save references
        scoreLayout = headerView.findViewById(R.id.device_header_score_layout);
        slideUpImg = (ImageView) headerView.findViewById(R.id.device_header_slide_up_img);
        scoreNormal = headerView.findViewById(R.id.device_header_score_normal);
        neverScanTxt = (TextView) headerView.findViewById(R.id.device_header_score_never_scan_txt);
        scoreTxt = (TextView) headerView.findViewById(R.id.device_header_score_txt);
        scoreStatusImg = (ImageView) headerView.findViewById(R.id.device_header_score_status_img);
        virusResult = (ScanResultItem) headerView.findViewById(R.id.device_header_scan_result_virus);
        recordResult = (ScanResultItem) headerView.findViewById(R.id.device_header_scan_result_record);
        junkResult = (ScanResultItem) headerView.findViewById(R.id.device_header_scan_result_junk);
        statusTxt = (TextView) headerView.findViewById(R.id.device_header_status_txt);
        memoryItem = (DeviceInfoItem) headerView.findViewById(R.id.device_header_info_item_memory);
        cpuItem = (DeviceInfoItem) headerView.findViewById(R.id.device_header_info_item_cpu);
        batteryItem = (DeviceInfoItem) headerView.findViewById(R.id.device_header_info_item_battery);
        scanAgainBtn = (Button) headerView.findViewById(R.id.device_header_scan_again_btn);
        scoreClickView = headerView.findViewById(R.id.device_header_score_click_view);
        circleView = (CircleView) headerView.findViewById(R.id.device_header_circle_view);

        // All six header views share onClick, which dispatches on the view id.
        circleView.setOnClickListener(this);
        memoryItem.setOnClickListener(this);
        batteryItem.setOnClickListener(this);
        cpuItem.setOnClickListener(this);
        scanAgainBtn.setOnClickListener(this);
        scoreClickView.setOnClickListener(this);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setItemAnimator(new ListItemAnimator());
        mRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            // Any scroll state change, including the first drag, counts as the guide having been
            // seen; later calls repeat the same hide work.
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                dismissGuide();
            }
        });
        // Two delegates render cards from one list, and the wrapper places headerView ahead of
        // them, so each adapter position is one more than its adviceItems index.
        adapter = new HeaderAndFooterWrapper<>(new MultiItemTypeAdapter<BaseAdModel>(getContext(), adviceItems)
                .addItemViewDelegate(new OptimizeItemDelegate(this)).addItemViewDelegate(new RateItemDelegate(this)));
        adapter.addHeaderView(headerView);
        mRecycler.setAdapter(adapter);

        mModelTxt.setText(Build.MODEL);
        mSystemVersionTxt.setText("Android " + Build.VERSION.RELEASE);

        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);
        // Casts the host to MainActivity, so any other host throws ClassCastException. The toolbar
        // then shows an up arrow but no title.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Needs the presenter already set. The helper is built from the presenter's device info
        // and released in onDestroy.
        lockHelper = LockHelper.create(getContext(), presenter.getDeviceInfo());

        // Feeds the presenter's current state back through its setter, so whatever setScanState
        // does for a state also runs once when the view is built.
        presenter.setScanState(presenter.getScanState());
        circleView.startAnimation();
    }

    @Override
    public void setPresenter(DeviceContract.DeviceCallback presenter) {
        // Throws NullPointerException on null, so this call cannot leave the fragment without a
        // presenter.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    /**
     * The flag is set before updateBottomState so the later show or hide picks the header arrow
     * instead of the guide image.
     */
    public void dismissGuide(){
        guideClicked = true;
        // Hides the overlay for good; updateBottomState then starts or hides the header arrow
        // depending on the advice list.
        mGuideLayout.setVisibility(View.GONE);
        stopGuideAnimation();
        updateBottomState();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisted so a recreated fragment does not show the swipe guide again.
        outState.putBoolean(KEY_IS_GUIDE_CLICK, guideClicked);
    }

    @Override public void onClick(View v) {
        // Ids not listed here fall through with no effect.
        switch (v.getId()) {
            // The scan-again button and the score overlay both log the same events and open the
            // one-key scan.
            case R.id.device_header_scan_again_btn:
            case R.id.device_header_score_click_view:
                AnalyticsTracker.getUmeng().trackEvent("liftpage_click_scanagain");
                AnalyticsTracker.getAppsFlyer().trackEvent("\u53f3\u4fa7\u9875\u9762\u70b9\u51fb\u518d\u6b21\u626b\u63cf");
                // 仅重新扫描
                openOneKeyScan();
                break;
            case R.id.device_header_info_item_battery:
                BatteryActivity.start(getActivity());
                AnalyticsTracker.getUmeng().trackEvent("liftpage_click_battery");
                AnalyticsTracker.getAppsFlyer().trackEvent("\u53f3\u4fa7\u5c4f\u70b9\u51fb\u7535\u6c60");
                break;
            case R.id.device_header_info_item_memory:
                BoostActivity.launch(getActivity());
                AnalyticsTracker.getUmeng().trackEvent("liftpage_click_memory");
                AnalyticsTracker.getAppsFlyer().trackEvent("\u53f3\u4fa7\u9875\u9762\u70b9\u51fb\u5185\u5b58");
                break;
            case R.id.device_header_info_item_cpu:
                AnalyticsTracker.getUmeng().trackEvent("liftpage_click_cpu");
                AnalyticsTracker.getAppsFlyer().trackEvent("\u53f3\u4fa7\u9875\u9762\u70b9\u51fbCPU");
                CpuActivity.start(getActivity());
                break;
            case R.id.device_header_circle_view:
                AnalyticsTracker.getAppsFlyer().trackEvent("\u53f3\u4fa7\u9875\u9762\u70b9\u51fb\u62a5\u544a\u9875\u7403");
                AnalyticsTracker.getUmeng().trackEvent("liftpage_click_circle");
                // The circle's target depends on the scan state: 5 opens the boost screen, 6 opens
                // clean-up, and every other value starts a one-key scan.
                int scanState = presenter.getScanState();
                if (scanState == 5) {
                    BoostActivity.launch(getContext());
                } else if (scanState == 6) {
                    CleanUpActivity.start(getContext());
                } else {
                    openOneKeyScan();
                }
                break;
        }
    }

    private void openOneKeyScan() {
        OneKeyActivity.start(getContext());
    }

    private void updateBottomState() {
        // Example: an empty list hides the bottom background and the guide; [card, card of type 0]
        // shows the background but hides the guide; [card, card of type 1], or any three cards,
        // shows both.
        boolean adviceEmpty = adviceItems.isEmpty();
        mBottomBg.setVisibility(adviceEmpty ? View.GONE : View.VISIBLE);
        if (adviceEmpty || (adviceItems.size() == 2 && adviceItems.get(1).getType() == 0)) {
            hideGuideState();
        } else {
            showGuideState();
        }
    }

    private void showGuideState() {
        // After the guide is dismissed the header arrow takes over; before that the overlay image
        // bounces.
        if (guideClicked) {
            startSlideUpAnimation();
            slideUpImg.setVisibility(View.VISIBLE);
        } else {
            mGuideImg.setVisibility(View.VISIBLE);
            startGuideAnimation();
        }
    }

    private void hideGuideState() {
        // Hides whichever indicator showGuideState would use, without changing guideClicked;
        // INVISIBLE keeps their layout space.
        if (guideClicked) {
            slideUpImg.setVisibility(View.INVISIBLE);
            stopSlideUpAnimation();
        } else {
            mGuideImg.setVisibility(View.INVISIBLE);
            stopGuideAnimation();
        }
    }

    @Override public void onItemClick(AdDetailModel detailModel) {
        AnalyticsTracker.getUmeng().trackEvent("liftpage_click_advice");
        // Every click is logged before the switch; ranks outside zero to eight do nothing further.
        switch (detailModel.getRank()) {
            case 1:
            case 2:
            case 5:
                openOneKeyScan();
                break;
            case 0:
                // Rank 0 dismisses the card. The presenter is told first, then the card leaves the
                // shared list, the wrapper redraws, and a new scan starts.
                presenter.ignoreAdvice();
                // remove(Object) drops only the first equal element and does nothing if the card
                // is already gone.
                adviceItems.remove(detailModel);
                adapter.notifyDataSetChanged();
                // refresh
                requestRefresh();
                break;
            // 加速
            case 3:
                BoostActivity.launch(getContext());
                break;
            // CPU 降温
            case 4:
                CpuActivity.start(getContext());
                break;

            // 应用锁
            case 6:
                // With app lock already enabled the manager opens; otherwise the user goes through
                // password verification first.
                if (presenter.isAppLockEnabled()) {
                    ApplockManagerActivity.start(getContext(), 0);
                } else {
                    AppLockVerifyPasswordActivity.start(getContext(), 0);
                }
                break;

            // 通知管理
            case 7:
                NoticeSettingActivity.start(getContext(), false);
                break;

            // 节电优化
            case 8:
                BatteryActivity.start(getContext());
                break;
        }
    }

    @Override public void onRateClick(DeviceRateItem deviceRateApp) {
        // The clicked item is not used; the click only asks the presenter to show the guide.
        presenter.setGuideVisible(true);
    }

    @Override public void onStart() {
        super.onStart();
        // Monitoring is on only between onStart and onStop.
        presenter.setMonitoring(true);
        // Each start rescans, so returning to the screen updates the figures.
        requestRefresh();
        circleView.startAnimation();
    }

    @Override public void onStop() {
        super.onStop();
        presenter.setMonitoring(false);
        circleView.stopAnimation();
        // Leaves guideClicked as it is, so the next showGuideState picks the same indicator.
        hideGuideState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callRefresh(DeviceMetrics metrics) {
        // Rescans when ordinal, ratio or total differs from the presenter's virus count, score
        // ratio or record count. The float ratio is compared exactly, so 0.5 against 0.5000001
        // triggers a scan.
        if (metrics.getOrdinal() != presenter.getVirusCount()
                || metrics.getRatio() != presenter.getScoreRatio()
                || metrics.getTotal() != presenter.getRecordCount()) {
            requestRefresh();
        }
    }

    private void startGuideAnimation() {
        if (null == guideAnimator) {
            // Moves the image 80 pixels up over 500 ms and back, endlessly, so one full bounce
            // takes one second.
            guideAnimator = ObjectAnimator.ofFloat(mGuideImg, "translationY", 0.0f, -80.0F);
            guideAnimator.setDuration(500);
            guideAnimator.setInterpolator(new LinearInterpolator());
            guideAnimator.setRepeatMode(ValueAnimator.REVERSE);
            guideAnimator.setRepeatCount(ValueAnimator.INFINITE);

        }
        guideAnimator.start();
    }

    private void stopGuideAnimation() {
        // Cancel leaves the image wherever the animation stopped, so its offset is reset to rest.
        // Nothing happens if the animator was never built or is idle.
        if (null != guideAnimator && guideAnimator.isRunning()) {
            guideAnimator.cancel();
            mGuideImg.setTranslationY(0);
        }
    }

    private void startSlideUpAnimation() {
        //初次进入展示滑动引导
        if (!guideClicked) {
            return;
        }
        if (slideUpAnimator == null) {
            // Rises 30 pixels over one second and falls back over the next, repeating without end.
            slideUpAnimator = ObjectAnimator.ofFloat(slideUpImg, "translationY", 0, -30);
            slideUpAnimator.setDuration(1000);
            slideUpAnimator.setRepeatCount(ValueAnimator.INFINITE);
            slideUpAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        // Starts only when idle, so repeated calls leave a running animation alone.
        if (!slideUpAnimator.isRunning()) {
            slideUpAnimator.start();
        }
    }

    private void stopSlideUpAnimation() {
        if (slideUpAnimator != null && slideUpAnimator.isRunning()) {
            slideUpAnimator.cancel();
            slideUpImg.setTranslationY(0);
        }
    }

    /**
     * With no threadMode, EventBus runs this on the posting thread. The score becomes the
     * presenter's scan state.
     */
    @Subscribe public void refreshStatus(DeviceScore score) {
        presenter.setScanState(score.getScore());
    }

    /**
     * Refresh scan status.
     */
    private void requestRefresh() {
        // Each refresh is a full presenter scan. It runs on start, after an ignored advice card,
        // and when metrics differ.
        presenter.startScan();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped here, not in onStop, so it keeps running while the fragment is
        // merely hidden.
        presenter.stop();
        stopSlideUpAnimation();
        // circleView and lockHelper are null-checked because initViews is the only place that
        // assigns them.
        if (circleView != null && circleView.isAnimating()) {
            circleView.stopAnimation();
        }
        if (lockHelper != null) {
            lockHelper.release();
        }
        if (circleView != null) {
            circleView.removeCallbacks(pendingRunnable);
        }
        stopGuideAnimation();
        stopSlideUpAnimation();
    }

    private void addAdviceItem() {
        // Inserts only when the extra exists, the list already has cards, and the extra is not yet
        // in it; contains compares with equals.
        if (adviceExtra == null
                || adviceItems.isEmpty()
                || adviceItems.contains(adviceExtra)) {
            return;
        }
        // List.add at index 2 needs at least two cards already present, or it throws
        // IndexOutOfBoundsException. The extra becomes the third card.
        adviceItems.add(2, adviceExtra);
        adapter.notifyDataSetChanged();
    }

    @Override public void onAdviceAdded() {
        // Each call builds a fresh model and replaces the previous reference before trying to
        // insert it.
        adviceExtra = new OptimizeAdModel();
        addAdviceItem();
    }

    /**
     * Messages, scan start and scan stop produce no change in this view.
     */
    @Override public void showMessage(String message) {

    }

    @Override public void onScanStart() {

    }

    @Override public void onScanStop() {

    }

    /**
     * Shows the presenter's loaded figures in the header.
     */
    @Override public void onScanFinish() {
        // The never-scanned hint goes away once a scan finishes. The title text and score image
        // both come from MainStatusStore, keyed by the presenter's scan state.
        neverScanTxt.setVisibility(View.GONE);
        int state = presenter.getScanState();
        statusTxt.setText(MainStatusStore.getStatusTitle(state));
        scoreStatusImg.setImageResource(MainStatusStore.getScoreBg(state));
        // Each count is written together with its own label string resource.
        virusResult.setResult(presenter.getVirusCount(), R.string.scan_result_type_virus);
        recordResult.setResult(presenter.getRecordCount(), R.string.device_header_privacy_records);
    }
}
