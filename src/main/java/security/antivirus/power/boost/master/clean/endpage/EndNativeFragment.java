/*
 * Shows a result page: a header with title, info and an animated icon, a list of entries ending in
 * a summary row, and ads. setPresenter must be called before the view is built. initViews then
 * reads the EndViewModel from the arguments, binds ads, prepares the icon animator, fills the list
 * and starts the animation through refreshHeader. When the animation ends, a loaded interstitial
 * is shown; otherwise a retry is posted on the RecyclerView. Item, ad and hot-word taps finish the
 * activity and then open a feature screen or post a search event. onDestroy stops the data source
 * and drops pending posts.
 */
package security.antivirus.power.boost.master.clean.endpage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.ads.loader.InterstitialAdLoader;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.event.SearchItemModel;
import security.antivirus.power.boost.master.clean.data.ad.model.AdDetailModel;
import security.antivirus.power.boost.master.clean.data.ad.model.DeviceRateItem;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.AppListModel;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.ScanRecordsModel;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.ThresholdRule;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.TypedModel;
import security.antivirus.power.boost.master.clean.device.adapter.OptimizeItemDelegate;
import security.antivirus.power.boost.master.clean.device.adapter.RateItemDelegate;
import security.antivirus.power.boost.master.clean.endpage.adapter.EndAdDelegate;
import security.antivirus.power.boost.master.clean.endpage.adapter.EndNativeDelegate;
import security.antivirus.power.boost.master.clean.endpage.adapter.EndPageAdapter;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.password.AppLockVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class EndNativeFragment extends BaseFragment
    implements OptimizeItemDelegate.ItemClickListener,
    RateItemDelegate.RateClickListener,
    EndViewContract.EndViewScreen,
    EndAdDelegate.OnAdClickListener,
    EndNativeDelegate.OnNativeClickListener {
  @BindView(R.id.common_recycler) RecyclerView mRecyclerView;
  @BindView(R.id.end_page_tittle_tv) TextView mItemTittle; //Item标题
  @BindView(R.id.end_page_tittle_to_tv) TextView mItemTittleTo; //要去的标题
  @BindView(R.id.end_page_info_tv) TextView mItemInfo; //Item信息
  @BindView(R.id.end_page_info_to_tv) TextView mItemInfoTo; //要去的信息
  @BindView(R.id.end_page_back_img) ImageView mItemBack; //返回按钮
  @BindView(R.id.end_page_icon_img) ImageView mItemIcon; //Item图标
  private EndPageAdapter adapter;
  private HeaderAndFooterWrapper<TypedModel> headerAdapter;
  /**
   * Data source and action handler, set through setPresenter; initViews closes the activity while
   * it is still null.
   */
  private EndViewContract.EndViewDataSource listener;
  private View adItemView;
  /**
   * Backing list shared with EndPageAdapter; any change must be followed by a notify on
   * headerAdapter, which wraps it.
   */
  private List<TypedModel> items = new ArrayList<>();
  private NativeAdManager nativeAd;
  /**
   * Stays null when the model is selected, because bindAds then stores only the native ad.
   */
  private InterstitialAdLoader interstitial;
  private EndViewModel viewModel;
  private AppListModel headerItem;
  private ObjectAnimator iconAnimator;
  private ScanRecordsModel itemManager;
  private Runnable iconAnimEndTask;

  /**
   * Posted both from the animation end and from the ad-loaded callback. It does nothing if the
   * interstitial is missing or not yet loaded when it runs, and it does not repost itself.
   */
  private Runnable showInterstitialTask = new Runnable() {
    @Override public void run() {
      if (interstitial != null && interstitial.isAdLoaded()) {
        interstitial.show();
        AnalyticsTracker.getUmeng().trackEvent("cloud_scan_interstitial_show");
        AnalyticsTracker.getAppsFlyer().trackEvent("\u4e00\u952e\u626b\u63cf\u63d2\u5c4f\u5e7f\u544a\u5c55\u793a");
      }
    }
  };

  /** The model travels in the arguments bundle, under the key initViews reads. */
  public static EndNativeFragment newInstance(EndViewModel model) {
    EndNativeFragment fragment = new EndNativeFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("EXTRA_ENDVIEW_MODEL", model);
    fragment.setArguments(bundle);
    return fragment;
  }

  @OnClick(R.id.end_page_back_img) public void onClickEndViewBack() {
    getActivity().finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.end_native_fragment;
  }

  @Override protected void initViews(View view) {
    // setPresenter must run before the view is created. Without a data source or arguments the
    // activity closes and nothing is bound.
    if (listener == null) {
      getActivity().finish();
      return;
    }

    if (getArguments() == null) {
      getActivity().finish();
      return;
    }
    // viewModel must be set here, before bindAds and refreshHeader, which both read it.
    viewModel = getArguments().getParcelable("EXTRA_ENDVIEW_MODEL");
    ((BaseActivity) getActivity()).setStatusBarColor(R.color.common_end_page_status_bar_color);
    // The data source's lock status and lock info are used as the native ad manager and the
    // interstitial loader.
    bindAds(listener.getLockStatus(), listener.getLockInfo());
    // This only builds iconAnimator; refreshHeader below starts it, so this call must come first.
    startIconAnimation();

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    items.clear();
    items.addAll(listener.getEntries());

    headerItem = listener.getEndViewSummary();
    // The summary is appended after the entries, so it is the last row.
    items.add(headerItem);

    adapter = new EndPageAdapter(getContext(), items, this, this, this, this);
    // The RecyclerView gets the wrapper rather than EndPageAdapter itself, so change notifications
    // go to the wrapper.
    headerAdapter = new HeaderAndFooterWrapper<>(adapter);
    mRecyclerView.setAdapter(headerAdapter);

    adItemView = LayoutInflater.from(getContext())
        .inflate(R.layout.end_native_ad_item, mRecyclerView, false);
    View view1 = LayoutInflater.from(getContext())
        .inflate(R.layout.common_recycler, mRecyclerView, false);
    // The inflated common_recycler layout becomes the single header view at the top of the list.
    headerAdapter.addHeaderView(view1);
    headerAdapter.notifyDataSetChanged();

    refreshHeader();
  }

  private void startIconAnimation() {
    iconAnimator = AnimatorUtils.createAnimator(mItemIcon, 0f, 359f, 1, 700L);

    // Only the end callback acts; it leads to the interstitial check.
    iconAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      @Override public void onAnimationEnd(Animator animation) {
        onIconAnimationEnd();
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  /**
   * Fills title and info from viewModel, changes the icon only for a non-zero resource id, then
   * starts the animator. It needs startIconAnimation to have run, because iconAnimator is created
   * only there.
   */
  public void refreshHeader() {
    mItemTittle.setText(viewModel.getTitle());
    mItemInfo.setText(viewModel.getContain());
    int iconResId = viewModel.getResId();
    if (iconResId != 0) {
      mItemIcon.setImageResource(iconResId);
    }
    iconAnimator.start();
  }

  private void onIconAnimationEnd() {
    // The interstitial is shown only if it exists and is loaded. Otherwise showInterstitialTask
    // is posted to run 200 ms later.
    if (interstitial != null && interstitial.isAdLoaded()) {
      interstitial.show();

      AnalyticsTracker.getUmeng().trackEvent("cloud_scan_interstitial_show");
      AnalyticsTracker.getAppsFlyer().trackEvent("\u4e00\u952e\u626b\u63cf\u63d2\u5c4f\u5e7f\u544a\u5c55\u793a");
    } else {
      // If the ad is still not loaded when the task runs, nothing more happens on this path;
      // onAdsLoaded posts the same task once loading finishes.
      mRecyclerView.postDelayed(showInterstitialTask, 200);
    }
  }

  public void bindAds(NativeAdManager nativeAd, InterstitialAdLoader interstitial) {
    // When the model is selected, the interstitial is neither stored nor listened to, so this page
    // shows no interstitial.
    if (viewModel.isSelected()) {
      this.nativeAd = nativeAd;
    } else {
      this.nativeAd = nativeAd;
      this.interstitial = interstitial;
      interstitial.setListener(new InterstitialAdLoader.AdListener() {
        @Override public void onAdsRequest() {

        }

        @Override public void onAdsClicked() {

        }

        @Override public void onAdsLoaded() {
          // The 200 ms delay defers display through the RecyclerView's message queue instead of
          // showing inside the loader callback.
          mRecyclerView.postDelayed(showInterstitialTask, 200);
        }

        @Override public void onAdsError(String str) {

        }

        @Override public void onAdsClosed() {

        }
      });
    }
  }

  @Override public void setPresenter(EndViewContract.EndViewDataSource listener) {
    this.listener = listener;
  }

  @Override public void onResume() {
    super.onResume();
    // The data source is refreshed on every resume, including the first.
    listener.refresh();
  }

  @Override public void onItemClick(AdDetailModel item) {
    // The activity is finished before routing, so the target screen takes its place; a rank with
    // no matching case only closes the page.
    getActivity().finish();
    switch (item.getRank()) {
      case 3: BoostActivity.launch(getContext()); break;
      case 4: CpuActivity.start(getContext()); break;
      case 7: NoticeSettingActivity.start(getContext(), false);break;
      case 8: BatteryActivity.start(getContext());break;
      case 5: openOneKeyScan();break;
      case 1: openOneKeyScan();break;
      // Rank 0 releases the data source, removes the tapped row from the list, then redraws
      // through the wrapper.
      case 0: listener.release();
        items.remove(item);
        headerAdapter.notifyDataSetChanged();
        break;
      case 2: openOneKeyScan();break;
      case 6:
        // Opens the app lock manager directly when the guide is ready; otherwise it opens the
        // password check first.
        if (listener.isGuideReady()) {
          ApplockManagerActivity.start(getContext(), 0);
        } else {
          AppLockVerifyPasswordActivity.start(getContext(), 0);
        }
        break;
    }
  }

    private void openOneKeyScan() {
        OneKeyActivity.start(getContext());
    }

    @Override public void onRateClick(DeviceRateItem item) {
    // RateItemDelegate already handles the market and analytics; here only notification enabling
    // is passed to the data source.
    listener.setNotifyEnabled(true);
  }

  @Override public void onAdClick(ThresholdRule thresholdRule) {
    getActivity().finish();
    // Comparison 0 opens boost, 1 opens CPU and 2 opens battery; any other value only closes the
    // page.
    switch (thresholdRule.getComparison()) {
      case 0: BoostActivity.launch(getContext()); break;
      case 2: BatteryActivity.start(getContext());break;
      case 1: CpuActivity.start(getContext());break;
    }
  }

  @Override public void onNativeClick(HotWord hotWord) {
    getActivity().finish();
    // The data source turns the hot word into the search URL. The SearchItemModel is posted on the
    // event bus, flagged as a hot word with no password check.
    String searchUrl = listener.formatHotWord(hotWord);
    EventBus.getInstance().post(new SearchItemModel().setTitle(hotWord.getTitle())
        .setKeyword(hotWord.getKeyword())
        .setCoverImageUrl(hotWord.getCoverImageUrl())
        .setSearchUrl(searchUrl)
        .setHotWord(true)
        .setVerifyPassword(false)
        .setSource("source_browser_hot_word"));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (listener != null) {
      listener.stop();
    }
    // Removing the posted runnables keeps showInterstitialTask from running after the fragment is
    // destroyed.
    if (mRecyclerView != null) {
      mRecyclerView.removeCallbacks(iconAnimEndTask);
      mRecyclerView.removeCallbacks(showInterstitialTask);
    }
  }

}
