/*
 * Shows a boost dialog: a boosting animation, then a result panel with the freed size and, in one
 * path, a grid of native ads. initData builds a MemoryPresenterImpl, then reuses an earlier freed
 * size, starts a new boost whose process list returns through onProcessListLoaded, or only
 * schedules the result. Two runnables race to show the result, and isAnimating lets only the first
 * through. showEndResultRunnable, posted after a delay, hides the close button and auto-closes.
 * Message 256 polls each second until the ads load, then shows them with a close button. Any
 * BoostStateObservable notice closes the dialog.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import android.support.transition.TransitionManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.FileSizeFormatter;
import com.screenlocklibrary.ad.GridSpacingItemDecoration;
import com.screenlocklibrary.ad.adapter.AdAdapter;
import com.screenlocklibrary.ad.adapter.BaseAdAdapter;
import com.screenlocklibrary.ad.config.NativeAdConfig;
import com.screenlocklibrary.ad.manager.AdManager;
import com.screenlocklibrary.model.AdItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.unlock.UnlockCounterImpl;
import security.antivirus.power.boost.master.clean.receiver.BoostStateObservable;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;
import security.antivirus.power.boost.master.clean.widget.memory.BoostDialogBoostingView;

public class BoostDialogActivity extends BaseActivity implements BaseAdAdapter.AdListener,
        Observer, MemoryContract.View2, MessageHandlers.MessageCallback {

    @BindView(R.id.boost_dialog_boosting_view)
    BoostDialogBoostingView mBoostingView;

    @BindView(R.id.boost_dialog_result_title_txt)
    TextView mTitle;

    @BindView(R.id.boost_dialog_result_desc_txt)
    TextView mDesc;

    @BindView(R.id.boost_dialog_result_layout)
    LinearLayout mResult;

    @BindView(R.id.boost_dialog_result_close_img)
    ImageView mClose;

    @BindView(R.id.boost_dialog_recycler)
    RecyclerView mAdRecycler;

    /**
     * One AdItem per configured native ad; setupAds fills it and shares the same list with the ad
     * source and the adapter.
     */
    private List<AdItem> mAds = new ArrayList<>();
    private BaseAdAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private MessageHandlers.MessageHandler handler;

    private MemoryContract.Presenter presenter;
    private List<AppInfo> boostItems = new ArrayList<>();
    /**
     * An empty value means no freed size is known, and showResult then shows the no-size title and
     * hides the description.
     */
    private String sizeText = "";

    private boolean isBoosted;
    /**
     * Set by whichever result runnable runs first and never cleared, so the result panel is shown
     * only once.
     */
    private boolean isAnimating;

    @Override
    protected int getLayoutId() {
        return R.layout.boost_dialog_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentUtils.overrideTransition(this);
    }

    @Override
    protected void initData() {

        handler = new MessageHandlers.MessageHandler(this);

        MemoryBoostRepositoryImpl memoryDataRepository = new MemoryBoostRepositoryImpl(this);

        ConfigSourceImpl configSource = new ConfigSourceImpl(this);

        LockAdSourceImpl adSource = new LockAdSourceImpl(this);

        UnlockCounterImpl securityCounter = new UnlockCounterImpl(this);

        // the presenter hands itself back through setPresenter
        new MemoryPresenterImpl(
                memoryDataRepository, configSource, securityCounter,
                this);

        // The scale-in of the boosting view starts half a second after setup begins.
        mBoostingView.postDelayed(boostingRunnable, 500);

        // Works only because the constructor above has already called setPresenter, so presenter
        // is set by this line.
        long freedSize = presenter.getFreedSize();

        isBoosted = presenter.isBoostFinished();

        if (isBoosted) {

            // An earlier boost with a freed size reuses that size; one with nothing freed starts a
            // new boost; an unfinished boost only waits 8 seconds for the result.
            if (freedSize > 0) {

                // The stored size is varied before display, with a floor of 10000; see
                // randomDelay.
                long lastFreeSize = randomDelay(freedSize);

                sizeText = FileSizeFormatter.format(lastFreeSize);

                presenter.release();

                presenter.setTargetPercent(presenter.getMemoryPercent());

                scheduleAnimation(8000L);

            } else {

                // No result is scheduled on this path; onProcessListLoaded schedules it when the
                // process list arrives.
                presenter.startBoost();
            }

        } else {

            scheduleAnimation(8000L);
        }

        setupAds(adSource, configSource);

        // Starts the once-per-second poll in handleMessage that waits for the ads to finish
        // loading.
        handler.sendEmptyMessageDelayed(256, 1000L);

        // Registered here and removed in onDestroy, so a boost state notice can close the dialog
        // while it is open.
        BoostStateObservable.getInstance(this).addObserver(this);
    }

    /**
     * Picks up or down with equal odds and moves time by a random part of half its value, then
     * raises the result to at least 10000. Example: time 8001 gives time/2 = 4000, so roughly 4001
     * to 12001, and any value below 10000 becomes 10000.
     */
    private long randomDelay(long time) {

        boolean random = (new Random().nextInt(2)) == 0;

        long delayTime = random ? (long) (time + (time / 2 * Math.random()))
                : (long) (time - (time / 2 * Math.random()));

        return Math.max(delayTime, 10000L);
    }

    @Override
    public void onProcessListLoaded(List<AppInfo> processItems) {

        // A null or empty list means nothing to free; the result follows after 3 seconds with
        // sizeText left as it was.
        if (processItems == null || processItems.isEmpty()) {

            scheduleAnimation(3000L);

            return;
        }

        // The items are copied into boostItems rather than the caller's list being kept.
        boostItems.clear();
        boostItems.addAll(processItems);

        applyBoost();
    }


    /**
     * computeTotalSize runs first so sizeText is set before the result scheduled 2 seconds later
     * reads it.
     */
    private void applyBoost() {

        computeTotalSize();

        presenter.setProcessList(boostItems);

        presenter.release();

        presenter.setTargetPercent(presenter.getMemoryPercent());

        scheduleAnimation(2000L);
    }

    /**
     * true comes from the timed path, which hides the close button and closes after 2 seconds;
     * false comes from the ad poll, which shows the close button and the ad list.
     */
    private void showResult(boolean finished) {

        showAnim(mResult);

        if (!TextUtils.isEmpty(sizeText)) {

            mTitle.setText(getString(R.string.memory_boost_result_size, sizeText));
            mDesc.setText(R.string.boost_bar_finish_result_desc);

        } else {

            mTitle.setText(R.string.memory_boost_result_no_size);
            mDesc.setVisibility(View.GONE);
        }

        if (finished) {

            mClose.setVisibility(View.GONE);

            initPreferences();

        } else {
            mClose.setVisibility(View.VISIBLE);

            showAdList();
        }
    }

    /**
     * Fades the view in from fully transparent to opaque over 500 ms.
     */
    public void showAnim(View view) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    private void initPreferences() {

        mBoostingView.postDelayed(finishRunnable, 2000L);
    }

    @OnClick(R.id.boost_dialog_result_close_img)
    public void onClickClose() {

        closeActivity();
    }

    /**
     * Several paths may post this same runnable; each post runs, but isAnimating turns the later
     * runs into no-ops.
     */
    private void scheduleAnimation(long delayTime) {
        mBoostingView.postDelayed(showEndResultRunnable, delayTime);
    }

    private Runnable boostingRunnable = new Runnable() {
        @Override
        public void run() {

            // mBoostingView is null once bindings are cleared, so a late run does nothing.
            if (mBoostingView != null) {
                mBoostingView.startScaleShow();
            }
        }
    };

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {

            closeActivity();
        }
    };

    private Runnable showEndResultRunnable = new Runnable() {
        @Override
        public void run() {

            // Returns if the other result runnable already started the scale-down, so only one
            // result path runs.
            if (isAnimating) {
                return;
            }

            isAnimating = true;

            mBoostingView.startScaleDown(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    showResult(true);
                }
            });
        }
    };

    private Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {

            if (isAnimating) {
                return;
            }

            isAnimating = true;

            mBoostingView.startScaleDown(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    showResult(false);
                }
            });
        }
    };

    @Override
    public void setPresenter(MemoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBtnViewAnimation(View v) {

    }

    /**
     * Sums the item sizes; a total of 0 leaves sizeText and the presenter's freed size unchanged.
     * Example: sizes 3000 and 5000 give 8000, which is formatted into sizeText and passed to
     * setFreedSize.
     */
    private void computeTotalSize() {

        long size = 0;

        for (AppInfo item : boostItems) {

            size += item.getSize();
        }

        if (size > 0) {

            sizeText = FileSizeFormatter.format(size);

            presenter.setFreedSize(size);
        }
    }

    private void closeActivity() {
        finish();
        FragmentUtils.overrideTransition(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adapter != null) {

            adapter.destroy();
        }

        // Removing every queued message and posted runnable keeps the poll, timers and animations
        // from touching the activity after it is destroyed.
        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
        }

        if (mBoostingView != null) {

            mBoostingView.removeCallbacks(finishRunnable);
            mBoostingView.removeCallbacks(showResultRunnable);
            mBoostingView.removeCallbacks(showEndResultRunnable);
            mBoostingView.removeCallbacks(boostingRunnable);

            mBoostingView.stopAnim();
        }

        BoostStateObservable.getInstance(this).deleteObserver(this);
    }

    @Override
    public void handleMessage(Message msg) {

        // Polls until the adapter reports loading finished, then posts showResultRunnable; once a
        // result animation has started, the message is no longer re-sent, which ends the poll.
        if (msg.what == 256 && !isAnimating) {

            if (adapter.isLoadFinished()) {

                mBoostingView.post(showResultRunnable);

            } else {
                handler.sendEmptyMessageDelayed(256, 1000L);
            }
        }
    }

    private void showAdList() {

        // With no configured ads the result panel shows without the recycler.
        if (mAds == null || mAds.isEmpty()) {
            return;
        }

        if (adapter.hasLoadedAd()) {

            adapter.notifyDataSetChanged();

            adapter.updateAds(true);

        } else {

            adapter.updateAds(false);

        }

        // The delayed transition animates the layout change caused by making the recycler visible.
        TransitionManager.beginDelayedTransition(mResult);

        mAdRecycler.setVisibility(View.VISIBLE);

    }

    private void setupAds(LockAdSource adSource, ConfigSource configSource) {

        List<NativeAdConfig> configs = configSource.getBoostDialogConfig().getAdConfigs();

        int length = configs.size();

        AdManager adManager;

        // Each configured ad id gets its own AdManager, and the item's position is its index in
        // the config list.
        for (int i = 0; i < length; i++) {

            adManager = AdManager.create(this, configs.get(i).getAdId());

            mAds.add(new AdItem().setPosition(i).setAdManager(adManager));
        }

        adSource.setAdItems(mAds);

        adapter = new AdAdapter(this);
        adapter.setListener(this);
        adapter.setAds(mAds);

        // Spacing depends on the count: one ad gets no decoration, two use the two-item margin,
        // more use the more-item margin, and over six ads the grid has 3 columns instead of 2.
        // Example: 4 ads give 2 columns with ad_item_more_margin.
        if (length > 1) {
            int margin = R.dimen.ad_item_more_margin;

            if (length == 2) {

                margin = R.dimen.ad_item_two_margin;
            }

            if (length > 6) {

                mAdRecycler.addItemDecoration(new GridSpacingItemDecoration(3, (int) getResources().getDimension(margin), false));

            } else {

                mAdRecycler.addItemDecoration(new GridSpacingItemDecoration(2, (int) getResources().getDimension(margin), false));
            }
        }

        layoutManager = adapter.createLayoutManager(this, length);

        mAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdRecycler.setLayoutManager(layoutManager);
        mAdRecycler.setAdapter(adapter);
        // A view cache as large as the ad count keeps every ad item view alive rather than
        // rebinding it when it scrolls back.
        mAdRecycler.setItemViewCacheSize(length);

    }

    @Override
    public void update(Observable o, Object arg) {

        // Any notice from BoostStateObservable closes the dialog, whatever arg carries.
        if (o instanceof BoostStateObservable) {

            closeActivity();
        }
    }

    @Override
    public void onAdClicked(AdItem item) {

    }
}
