/*
 * Runs a junk scan followed by an animated clean. When the presenter reports that a scan is
 * needed, it builds six empty junk groups, binds CleanService and starts the scan. The presenter
 * then calls back once per group, and each callback fills its group and adds its size. Once the
 * four tracked groups have reported, the list expands, the clean button slides up and the size is
 * recomputed from the current selections. Pressing clean turns the selected items into a second
 * list that empties row by row while the size counts down, then posts the result, records the
 * clean and shows the end view. junkTypes and totalSize are shared by the scan callbacks, the
 * checkbox listeners and the clean flow, and onDestroy cancels every timer, animator and posted
 * task.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.AppListUtils;
import com.fast.android.boostlibrary.util.FileSizeFormatter;
import com.screenlocklibrary.screen.view.LineProgress;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkInfo;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkResult;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkSize;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkType;
import security.antivirus.power.boost.master.clean.ui.main.clean.adapter.CleanExpandableAdapter;
import security.antivirus.power.boost.master.clean.ui.main.clean.adapter.CleanSecondAdapter;
import security.antivirus.power.boost.master.clean.ui.main.clean.junk.JunkTypeHolder;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.FloatAnimator;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.ProgressAnimator;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.widget.animator.CleanItemAnimator;
import security.antivirus.power.boost.master.clean.widget.clean.CleanningView;
import security.antivirus.power.boost.master.clean.widget.clean.FloatTitleExpandableListView;
import security.antivirus.power.boost.master.clean.widget.decoration.InsetItemDecoration;

public class CleanUpActivity extends BaseEndActivity implements CleanContract.View2,CleanningView.OnFinishListener {

    @BindView(R.id.clean_scan_recycler)
    FloatTitleExpandableListView mRecyclerView;
    @BindView(R.id.clean_scanning_collapsing_progressbar)
    LineProgress mProgressbar;
    @BindView(R.id.clean_scanning_collapsing_path_textview)
    TextView mScanPathView;
    @BindView(R.id.clean_scanning_collapsing_selected_size_textview)
    TextView mSelectedSizeView;
    @BindView(R.id.clean_scan_clean_btn)
    Button mCleanButton;
    @BindView(R.id.common_collapsing_size_textview)
    TextView mScanSizeView;
    @BindView(R.id.common_collapsing_unit_textview)
    TextView mScanUnitView;
    @BindView(R.id.clean_scan_clean_btn_wrapper)
    ViewGroup mCleanBtnWrapper;
    @BindView(R.id.clean_clean_recycler)
    RecyclerView mCleanRecyclerView;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.clean_cleanning_layout)
    View mCleanningLayout;
    @BindView(R.id.clean_cleanning_view)
    CleanningView mCleanningView;

    private CleanExpandableAdapter junkAdapter;
    private CleanSecondAdapter itemAdapter;
    private CleanService cleanService;
    private boolean serviceBound;
    private CleanContract.Presenter presenter;
    /**
     * Six groups whose list index equals their group id; the scan callbacks fetch groups by fixed
     * index (1, 3, 4, 5), and expandNonEmptyGroups expands by id, so the two must stay equal.
     */
    private List<JunkType> junkTypes;
    private List<AppInfo> scannedApps = new ArrayList<>();
    /**
     * Running sum of app sizes for group 3; it is not reset between calls to onAppsScanned.
     */
    private long foundSizeTotal;
    /**
     * The four tracked groups' done flags; allGroupsScanned needs all four, and each callback sets
     * its own flag before calling addScannedSize so the last report ends the scan.
     */
    private boolean secondGroupDone;
    private boolean fourthGroupDone;
    private boolean fifthGroupDone;
    private boolean thirdGroupDone;
    /**
     * During the scan this holds the summed found size; finishScanIfDone and each checkbox change
     * replace it with the presenter's selected size, which later seeds the clean countdown and the
     * result text.
     */
    private long totalSize = 0;
    /**
     * Counts clean-ticker ticks; the ticker stops at the third one.
     */
    private int scanTickCount;
    /**
     * Latest path from the scan, read by the 10 ms path timer rather than written to the view
     * directly.
     */
    private String currentPath;
    private Subscription pathSubscription;
    /**
     * Counts path-timer ticks across the whole screen; it is not reset when the timer restarts.
     */
    private int pathUpdateCount;
    private Subscription scanSubscription;
    private List<JunkInfo> selectedItems;
    private List<Animator> itemAnimators = new ArrayList<>();
    /**
     * Time until the result page opens after clean is pressed; it is also the length of the size
     * countdown, so the count reaches zero as the page shows.
     */
    private long itemAnimDelay;
    private AnimatorSet itemAnimatorSet;
    private ValueAnimator sizeCountdownAnimator;

    // --- Animators ---

    private FloatAnimator sizeAnimator = new FloatAnimator(new FloatAnimator.ValueListener() {
        @Override
        public void onValueChanged(float value) {
            // Each animated value is cut to whole bytes before formatting, so fractional frames
            // never reach the formatter.
            setSizeText(mScanSizeView, mScanUnitView, (long) value);
        }
    });

    /**
     * Drives the scan progress bar; started with sizeAnimator in initData and moved to 100 by
     * showProgressComplete.
     */
    private ProgressAnimator progressAnimator = new ProgressAnimator(new ProgressAnimator.ProgressListener() {
        @Override
        public void onProgressChanged(float value) {
            mProgressbar.setProgress(value);
        }
    });

    /**
     * Posted on mCleanRecyclerView 500 ms after the third ticker tick; onDestroy removes it so it
     * cannot run on a destroyed screen.
     */
    private Runnable animateItemsTask = new Runnable() {
        @Override
        public void run() {
            animateItemsIn();
        }
    };

    /**
     * Posted after itemAnimDelay from onCleanClick; false means a real clean happened, so the
     * result is submitted first.
     */
    private Runnable showResultTask = new Runnable() {
        @Override
        public void run() {
            showResultPage(false);
        }
    };


    /**
     * Connection to the locally bound CleanService: on connect it wires scan completion to
     * stopping the path timer and hands the service to the presenter.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on CleanService returning its LocalBinder from binding, which only
            // holds in the same process.
            cleanService = ((CleanService.LocalBinder) service).getService();
            cleanService.setScanCompleteListener(new CleanService.ScanCompleteListener() {
                @Override
                public void onScanComplete() {
                    stopPathTimer();
                }
            });
            // presenter is created in initData before bindService is called, so on a normal bind
            // it is already set here.
            if (cleanService != null && presenter != null) {
                presenter.attachService(cleanService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the completion listener and the field so later code sees no connected
            // service; onDestroy checks the same field.
            if (cleanService != null) {
                cleanService.onDestroy();
                cleanService.setScanCompleteListener(null);
                cleanService = null;
            }
        }
    };

    /**
     * Opens this screen from any context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CleanUpActivity.class);
        // Starting an activity from a non-activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    // --- Initialization callbacks ---

    @Override
    protected int getStatusBarColor() {
        return R.color.common_safe_linear_end_color;
    }

    @Override
    public void initPreferences() {
    }

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // Dependency setup runs first; the presenter below is built from the inherited
        // mediaRepository and cleanRepository.
        initDependencies(false);

        presenter = new CleanPresenter(mediaRepository, cleanRepository, this);

        // The same value is passed to loadEndViewModel in showResultPage; keep the two in step.
        endPresenter.onOpen(28673);

        // The answer picks between a full scan and going straight to the cleaning animation.
        boolean scanNeeded = presenter.isScanNeeded();
        if (scanNeeded) {
            setStatusBarColor(R.color.common_safe_linear_end_color);
            mScanSizeView.setTextColor(ContextCompat.getColor(this, R.color.common_danger_linear_txt_color));

            // Every group starts with an empty child list and children selected, so size checks
            // and getChildren() calls work before any scan result arrives.
            junkTypes = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                JunkType junkType = new JunkType();
                junkType.setGroupId(i);
                junkType.setChildrenSelected(true);
                junkType.setChildren(new ArrayList<BaseJunk>());
                junkTypes.add(junkType);
            }
            // The adapter must exist before the scan starts, because each scan callback calls
            // junkAdapter.notifyDataSetChanged.
            setupExpandableList();
            // serviceBound records that a binding was made, so onDestroy unbinds exactly once,
            // whether or not the connection ever came up.
            bindService(new Intent(CleanUpActivity.this, CleanService.class), serviceConnection, BIND_AUTO_CREATE);
            serviceBound = true;
            presenter.startScan();
            progressAnimator.start();
            sizeAnimator.start();
        } else {
            // No scan needed: the cleaning view plays with no paths and a totalSize that is still
            // 0, then its finish callback shows the optimal result page.
            mCleanningLayout.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);
            mCleanningView.hideTexts();
            mCleanningView.startClean(new CleanningView.OnFinishListener() {
                @Override
                public void initPreferences() {
                    showResultPage(true);
                }
            }, new ArrayList<String>(), totalSize);
            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);
        }
    }

    /**
     * Removes the top item every 400 ms; after three ticks the
     * remaining rows slide out.
     */
    private void startCleanTicker() {
        // Ticks are handled on the main thread because they touch the adapter; onBackpressureDrop
        // discards ticks the main thread cannot keep up with instead of buffering them.
        scanSubscription = Observable.interval(400L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.getInstance().mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        // Remove the top item from the list
                        itemAdapter.removeItem(0);

                        scanTickCount++;
                        // With ticks at 400, 800 and 1200 ms, three rows are removed; the
                        // slide-out of the rest is then posted for 1700 ms.
                        if (scanTickCount == 3) {
                            // After 3 ticks, stop ticker and slide the remaining items out
                            scanSubscription.unsubscribe();
                            mCleanRecyclerView.postDelayed(animateItemsTask, 500L);
                        } else if (selectedItems.isEmpty()) {
                            scanSubscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) { }
                });
    }

    /**
     * Slides every visible row of the clean list to the left until it is off screen, staggering
     * the starts from the top row down.
     */
    private void animateItemsIn() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCleanRecyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int staggerMs;
        // Spreads the starts over about 400 ms: with the last visible row at 5, 400 / 5 = 80,
        // trimmed to 70, so row 5 starts at 350 ms; with only row 0 visible, 40 becomes 30.
        if (lastVisibleItem != 0) {
            staggerMs = 400 / lastVisibleItem;
        } else {
            staggerMs = 40;
        }
        if (staggerMs > 30) {
            staggerMs -= 10;
        }

        // If the list is empty, the last visible position is RecyclerView.NO_POSITION (-1), so
        // this loop does not run and an empty set is started.
        for (int i = 0; i <= lastVisibleItem; i++) {
            View child = layoutManager.findViewByPosition(i);
            if (child != null) {
                // Moving by the negative of the row's width takes the row fully off the left edge;
                // rows with no laid-out view are skipped.
                ObjectAnimator slideOut = ObjectAnimator.ofFloat(child, "translationX", new float[]{-child.getWidth()});
                slideOut.setDuration(400L);
                slideOut.setStartDelay((long) (i * staggerMs));
                itemAnimators.add(slideOut);
            }
        }

        itemAnimatorSet = new AnimatorSet();
        itemAnimatorSet.playTogether(itemAnimators);
        itemAnimatorSet.start();
    }

    /**
     * Build a flat list of selected JunkInfo items from the junk type hierarchy.
     */
    private List<JunkInfo> buildCleanItems() {
        List<JunkInfo> items = new ArrayList<>();
        // The group index is stored on each item, so the clean list keeps track of which junk
        // group each row came from.
        for (int groupIdx = 0; groupIdx < junkTypes.size(); groupIdx++) {
            List<BaseJunk> children = junkTypes.get(groupIdx).getChildren();
            if (children.isEmpty()) continue;
            for (BaseJunk junk : children) {
                if (!junk.isSelected()) continue;
                JunkInfo info = new JunkInfo();
                info.setGroup(groupIdx);
                info.setName(junk.getName());
                info.setPath(junk.getPath());
                info.setSize(junk.getSize());
                info.setCount(junk.getCount());
                info.setType(junk.getType());
                items.add(info);
            }
        }
        return items;
    }

    // --- Scan callbacks ---

    @Override
    public void onCacheScanned(List<BaseJunk> junkList, long totalSize) {
        // A repeat report or an out-of-range index still counts as done and adds nothing; the
        // zero-size call still runs finishScanIfDone.
        if (fourthGroupDone || junkTypes.size() <= 4) {
            fourthGroupDone = true;
            addScannedSize(0L);
            return;
        }
        // Group 4 takes the cache results, which arrive with all children selected.
        JunkType group = junkTypes.get(4);
        if (group != null) {
            group.setSize(totalSize);
            group.setChildren(junkList);
            group.setSelected(true);
        }
        junkAdapter.notifyDataSetChanged();
        fourthGroupDone = true;
        addScannedSize(totalSize);
    }

    /**
     * Switches from the scan list to the clean list, then starts three timed steps together: the
     * row ticker, the delayed result page and the size countdown.
     */
    @OnClick(R.id.clean_scan_clean_btn)
    public void onCleanClick() {
        mRecyclerView.setVisibility(View.GONE);
        mCleanBtnWrapper.setVisibility(View.GONE);

        // This must come before computeItemDelay, which sizes the delay from selectedItems.
        selectedItems = buildCleanItems();

        mCleanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCleanRecyclerView.setItemAnimator(new CleanItemAnimator());
        itemAdapter = new CleanSecondAdapter(this, R.layout.clean_second_item, selectedItems);
        mCleanRecyclerView.addItemDecoration(new InsetItemDecoration(0, 0, 0, DensityUtil.dpToPx(this, 10.0f)));
        mCleanRecyclerView.setAdapter(itemAdapter);
        mCleanRecyclerView.setVisibility(View.VISIBLE);

        startCleanTicker();

        // Example: two selected items give (2 + 1) × 400 = 1200 ms, one tick after the ticker has
        // removed both.
        itemAnimDelay = computeItemDelay();
        mCleanRecyclerView.postDelayed(showResultTask, itemAnimDelay);

        animateSizeCountdown();
    }

    /**
     * Counts the shown size down from totalSize to 0 over itemAnimDelay.
     */
    private void animateSizeCountdown() {
        sizeCountdownAnimator = ValueAnimator.ofFloat(
                new float[]{(float) totalSize, 0.0f});
        sizeCountdownAnimator.setDuration(itemAnimDelay);
        sizeCountdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String sizeStr = FileSizeFormatter.format((long) ((Float) animation.getAnimatedValue()).floatValue());
                String[] parts = sizeStr.split(" ");
                // Formatter output that does not split into exactly number and unit leaves the
                // previous text on screen for that frame.
                if (parts.length == 2) {
                    mScanSizeView.setText(parts[0]);
                    mScanUnitView.setText(parts[1]);
                }
            }
        });
        sizeCountdownAnimator.start();
    }

    /**
     * Sends the cleaned groups and the scanned apps out to listeners, then records the clean with
     * the presenter.
     */
    private void submitCleanResult() {
        List<BaseJunkType> cleanedTypes = new ArrayList<>();
        for (JunkType junkType : junkTypes) {
            // Groups 0 and 3 are left out of the junk list; the group 3 apps travel separately
            // through setApps.
            if (junkType.getGroupId() != 0 && junkType.getGroupId() != 3) {
                cleanedTypes.add(junkType);
            }
        }
        JunkResult result = new JunkResult();
        result.setJunkTypes(cleanedTypes);
        result.setApps(scannedApps);
        // This is the app's own bus, not the greenrobot EventBus used for JunkSize in
        // finishScanIfDone, so a subscriber must register on the matching one.
        security.antivirus.power.boost.master.clean.util.bus.EventBus.getInstance().post(result);
        presenter.saveCleanRecord();
        // Reported only when no child in any group was left unchecked.
        if (allJunkSelected()) {
            presenter.onAllJunkCleaned();
        }
    }

    /**
     * Returns (n + 1) × 400 ms for up to three items (0 gives 400, 3 gives 1600); four or more
     * give 1900 ms, after the 1700 ms slide-out start plus its 400 ms runs.
     */
    private long computeItemDelay() {
        int itemCount = selectedItems.size();
        if (itemCount <= 3) {
            return (itemCount + 1) * 400;
        }
        return 1900L;
    }

    /**
     * Shared end of all three flows: after a clean (false), after a scan that found nothing
     * (true), and after the cleaning view when no scan was needed (true).
     */
    private void showResultPage(boolean reachedOptimal) {
        // Returns early if the presenter reports it has finished, so a late posted task or a
        // second call does not submit or track twice.
        if (presenter.isFinished()) {
            return;
        }
        // Only a real clean submits results; the optimal path has nothing to report.
        if (!reachedOptimal) {
            submitCleanResult();
        }

        AnalyticsTracker.getUmeng().trackEvent("deep_scan_end_show");
        AnalyticsTracker.getAppsFlyer().trackEvent("深度扫描结束页展示");

        String status;
        if (reachedOptimal) {
            status = getString(R.string.clean_reached_optimal_status);
        } else {
            status = getString(R.string.memory_boost_result_size, FileSizeFormatter.format(totalSize));
        }
        // The status shows either the optimal text or the freed size formatted from totalSize.
        showEndView(endPresenter.loadEndViewModel(getString(R.string.clean_toolbar_title), R.mipmap.common_safe_icon,
                status, 28673));
    }

    /**
     * True when every child of every group is selected; null or empty groups are skipped, so a
     * scan that found nothing counts as all selected.
     */
    private boolean allJunkSelected() {
        for (JunkType junkType : junkTypes) {
            List<BaseJunk> children = junkType.getChildren();
            if (children != null && !children.isEmpty()) {
                for (BaseJunk junk : children) {
                    if (!junk.isSelected()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onApkScanned(List<BaseJunk> junkList, long totalSize) {
        // Same flow as onCacheScanned, for group 5 with the APK results.
        if (fifthGroupDone || junkTypes.size() <= 5) {
            fifthGroupDone = true;
            addScannedSize(0L);
            return;
        }
        JunkType group = junkTypes.get(5);
        if (group != null) {
            group.setSize(totalSize);
            group.setChildren(junkList);
            group.setSelected(true);
        }
        junkAdapter.notifyDataSetChanged();
        fifthGroupDone = true;
        addScannedSize(totalSize);
    }

    @Override
    public void onSecondGroupScanned(List<BaseJunk> junkList, long totalSize) {
        // Same flow as onCacheScanned, for group 1.
        if (secondGroupDone || junkTypes.size() <= 1) {
            secondGroupDone = true;
            addScannedSize(0L);
            return;
        }
        JunkType group = junkTypes.get(1);
        if (group != null) {
            group.setSize(totalSize);
            group.setChildren(junkList);
            group.setSelected(true);
        }
        junkAdapter.notifyDataSetChanged();
        secondGroupDone = true;
        addScannedSize(totalSize);
    }

    @Override
    public void onEmptyGroupScanned(List<BaseJunk> junkList, long totalSize) {
    }

    @Override
    public void onScanPathChanged(String path) {
        currentPath = path;
        // A single 10 ms timer shows the latest path; while it runs, new paths only replace
        // currentPath.
        if (pathSubscription == null || pathSubscription.isUnsubscribed()) {
            pathSubscription = Observable.interval(0L, 10L, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            Logger.debug("ScanActivity", " scanning path " + currentPath);
                            if (currentPath != null) {
                                // Paths longer than 20 characters show from index 20 on, so
                                // "/storage/emulated/0/Android/data" shows "Android/data".
                                String displayPath = currentPath.length() > 20 ? currentPath.substring(20) : currentPath;
                                mScanPathView.setText(displayPath);
                            }
                            pathUpdateCount++;
                            // After more than 1500 ticks, about 15 s, the timer stops itself; scan
                            // completion or finishScanIfDone usually stops it sooner.
                            if (pathUpdateCount > 1500 && pathSubscription != null && !pathSubscription.isUnsubscribed()) {
                                pathSubscription.unsubscribe();
                            }
                        }

                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(Throwable e) { }
                    });
        }
    }

    @Override
    public void onItemScanned(int progress, long totalSize) {
    }

    @Override
    public void onAppsScanned(List<AppInfo> appList) {
        // Keeps the full app list for submitCleanResult, while only the filtered apps become junk
        // entries.
        scannedApps.clear();
        scannedApps.addAll(appList);
        List<BaseJunk> junkList = new ArrayList<>();
        List<AppInfo> managedApps = AppListUtils.filterApps(appList);
        Iterator<AppInfo> iterator = managedApps.iterator();
        while (iterator.hasNext()) {
            AppInfo app = iterator.next();
            // Apps of type 3 are left out; every other filtered app becomes a selected entry.
            if (app.getType() != 3) {
                BaseJunk junk = new BaseJunk();
                junk.setPackageName(app.getPackageName());
                junk.setName(app.getAppName());
                junk.setSize(app.getSize());
                junk.setSelected(true);
                foundSizeTotal += app.getSize();
                junkList.add(junk);
            }
        }
        // Group 3 gets foundSizeTotal, so a second call reports the sum of both calls.
        onThirdGroupScanned(junkList, foundSizeTotal);
    }

    private void onThirdGroupScanned(List<BaseJunk> junkList, long totalSize) {
        // Unlike the other three groups this has no repeat guard, so each call replaces group 3's
        // children and adds its size again.
        if (junkTypes.size() <= 3) {
            thirdGroupDone = true;
            addScannedSize(0L);
            return;
        }
        JunkType group = junkTypes.get(3);
        if (group != null) {
            group.setSize(totalSize);
            group.setChildren(junkList);
            group.setSelected(true);
        }
        junkAdapter.notifyDataSetChanged();
        thirdGroupDone = true;
        addScannedSize(totalSize);
    }

    /**
     * Groups 0 and 2 are not tracked, since no shown callback fills them.
     */
    private boolean allGroupsScanned() {
        return secondGroupDone && fourthGroupDone && fifthGroupDone && thirdGroupDone;
    }

    @Override
    public void setPresenter(CleanContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * After all 4 groups scanned, check if any have children.
     * If none have junk: show "already optimal" result page.
     * Otherwise: expand the non-empty groups. Then animate the progress bar.
     */
    private void expandNonEmptyGroups() {
        // Stops at the first group with children; allEmpty stays true only if none have any.
        boolean allEmpty = true;
        Iterator<JunkType> iterator = junkTypes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            JunkType junkType = iterator.next();
            if (junkType.getChildren().size() > 0) {
                allEmpty = false;
                break;
            }
        }
        if (allEmpty) {
            // Nothing found: the scan goes straight to the optimal result page and the clean
            // button is never used.
            showResultPage(true);
        } else {
            for (JunkType junkType : junkTypes) {
                if (junkType.getChildren().size() > 0) {
                    // Group id is used as the list position, which holds because ids equal list
                    // indexes.
                    mRecyclerView.expandGroup(junkType.getGroupId());
                }
            }
        }
        // The bar is animated from its current value; showProgressComplete then sets it to 100 in
        // the same pass.
        progressAnimator.animateTo(mProgressbar.getProgress(), 200L);
    }

    // --- Size animation ---

    /**
     * Accumulate scanned size and animate the size display towards it;
     * once all 4 groups are done the quick animation is used.
     */
    private void addScannedSize(long sizeDelta) {
        // Before all four groups report, the display eases toward the running total; the report
        // that completes the set uses the quick animation.
        totalSize += sizeDelta;
        if (allGroupsScanned()) {
            sizeAnimator.animateQuick(totalSize);
        } else {
            sizeAnimator.animateTo(totalSize);
        }
        // Called after every report, including zero-size ones, so whichever group reports last
        // triggers the end of the scan.
        finishScanIfDone();
    }

    /**
     * When all 4 scan groups are complete, transition UI:
     * - Expand groups with items, show progress at 100%
     * - Slide up the clean button
     * - Update size display with unit
     */
    private void finishScanIfDone() {
        // Stops the path timer, shows the clean button sliding up by 52 dp, recomputes the
        // selected size and shares the groups.
        if (allGroupsScanned()) {
            expandNonEmptyGroups();
            stopPathTimer();
            mCleanBtnWrapper.setVisibility(View.VISIBLE);
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(mCleanBtnWrapper, "translationY",
                    new float[]{DensityUtil.dpToPx(this, 52.0f), 0.0f});
            slideUp.setDuration(300L);
            slideUp.setInterpolator(new DecelerateInterpolator());
            slideUp.start();
            updateSizeUi(true);
            showProgressComplete();
            // The size posted here is the recomputed selected size set by updateSizeUi(true) just
            // above.
            EventBus.getDefault().post(new JunkSize(totalSize));
            JunkTypeHolder.getInstance().setTypes((ArrayList) junkTypes);
        }
    }

    private void showProgressComplete() {
        mProgressbar.setProgress(100.0f);
        mScanPathView.setVisibility(View.GONE);
        mSelectedSizeView.setVisibility(View.VISIBLE);
    }

    /**
     * Recompute the selected size, optionally update the size display,
     * update selected size text and enable/disable clean button.
     */
    private void updateSizeUi(boolean isCompositeAnim) {
        // The presenter's sum replaces whatever delta the checkbox listeners added just before, so
        // totalSize ends as the selected size.
        totalSize = presenter.calculateSelectedSize(junkTypes);
        if (isCompositeAnim) {
            setSizeText(mScanSizeView, mScanUnitView, totalSize);
        }
        mSelectedSizeView.setText(getString(R.string.clean_selected_size, FileSizeFormatter.format(totalSize)));
        mCleanButton.setText(String.format(getString(R.string.clean_format_size), FileSizeFormatter.format(totalSize)));
        // The clean button is enabled only when something with a positive size is selected.
        mCleanButton.setEnabled(totalSize > 0);
    }

    private void stopPathTimer() {
        // Safe to call repeatedly; it is reached from scan completion, finishScanIfDone and
        // onDestroy.
        if (pathSubscription != null && !pathSubscription.isUnsubscribed()) {
            pathSubscription.unsubscribe();
        }
    }

    /**
     * Split FileSizeFormatter output into size number and unit text.
     */
    private void setSizeText(TextView sizeView, TextView unitView, long size) {
        String formatted = FileSizeFormatter.format(size);
        String[] parts = formatted.split(" ");
        // A two-part result such as "12.5 MB" becomes "12.5" in sizeView and "MB" in unitView.
        if (parts.length == 2) {
            String sizeText = parts[0];
            String unitText = parts[1];
            sizeView.setText(sizeText);
            unitView.setText(unitText);
        } else {
            // Any other shape puts the whole text in sizeView and leaves unitView unchanged.
            sizeView.setText(FileSizeFormatter.format(size));
        }
    }

    // --- List setup ---

    private void setupExpandableList() {
        WeakReference<Context> contextRef = new WeakReference<>(this);
        junkAdapter = new CleanExpandableAdapter(contextRef.get(), junkTypes, mRecyclerView);

        junkAdapter.setOnGroupCheckedListener(new CleanExpandableAdapter.OnGroupCheckedListener() {
            @Override
            public void onCheckedChanged(long groupSize, boolean isChecked) {
                // Adds or removes the group's size, then updateSizeUi replaces totalSize with the
                // presenter's recomputed sum.
                totalSize += isChecked ? groupSize : -groupSize;
                updateSizeUi(false);
            }
        });

        junkAdapter.setOnChildCheckedListener(new CleanExpandableAdapter.OnChildCheckedListener() {
            @Override
            public void onCheckedChanged(long childSize, boolean isChecked) {
                totalSize += isChecked ? childSize : -childSize;
                updateSizeUi(false);
            }
        });

        mRecyclerView.setAdapter(junkAdapter);

        // Expansion is toggled by hand so that groups with no children never open.
        mRecyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (junkTypes.size() > groupPosition) {
                    List<BaseJunk> children = junkTypes.get(groupPosition).getChildren();
                    if (!children.isEmpty()) {
                        if (parent.isGroupExpanded(groupPosition)) {
                            parent.collapseGroup(groupPosition);
                        } else {
                            parent.expandGroup(groupPosition);
                        }
                    }
                }
                // Returning true consumes the click, so the list's default expand handling never
                // runs as well.
                return true;
            }
        });

        mRecyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (groupPosition != 0 && groupPosition != 3) {
                    BaseJunk junk = junkTypes.get(groupPosition).getChildren().get(childPosition);
                }
                // Returning false leaves the child click to the list's default handling.
                return false;
            }
        });

        View headerView = getLayoutInflater().inflate(R.layout.clean_first_item, mRecyclerView, false);
        // The floating header is rebound by the adapter for whichever group is at the top.
        mRecyclerView.setTitleView(headerView, new FloatTitleExpandableListView.TitleUpdateListener() {
            @Override
            public void onTitleUpdate(View titleView, int groupPosition, boolean expanded) {
                junkAdapter.bindGroupHeader(titleView, groupPosition);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clean_acitivty;
    }


    @Override
    protected void onDestroy() {
        // Teardown stops every source of later callbacks: the path timer, the service link, the
        // cleaning view, the animators, the ticker and the posted tasks.
        super.onDestroy();

        stopPathTimer();
        // The presenter is released here, so showResultTask must not run afterwards; it is removed
        // further down.
        presenter.release();
        junkAdapter = null;
        // The held service is released only while connected; the binding is undone whenever
        // initData made one.
        if (cleanService != null) {
            cleanService.onDestroy();
            cleanService.setScanCompleteListener(null);
        }
        // Cleared before unbinding, so a second teardown call cannot unbind twice.
        if (serviceBound) {
            serviceBound = false;
            unbindService(serviceConnection);
        }

        if (mCleanningView != null) {
            mCleanningView.stopClean();
        }

        if (progressAnimator != null) {
            progressAnimator.stop();
        }
        if (sizeAnimator != null) {
            sizeAnimator.stop();
        }
        if (scanSubscription != null) {
            scanSubscription.unsubscribe();
        }

        // Removing the posted tasks keeps the slide-out and the result page from running after
        // destroy.
        if (mCleanRecyclerView != null) {
            mCleanRecyclerView.removeCallbacks(animateItemsTask);
            mCleanRecyclerView.removeCallbacks(showResultTask);
        }
        if (sizeCountdownAnimator != null && sizeCountdownAnimator.isRunning()) {
            sizeCountdownAnimator.end();
        }
        if (itemAnimatorSet != null && itemAnimatorSet.isRunning()) {
            itemAnimatorSet.end();
        }
    }
}
