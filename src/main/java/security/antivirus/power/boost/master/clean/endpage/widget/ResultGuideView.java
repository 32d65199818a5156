/*
 * Shows a result page's guide card, ad sections or hot-word grid, choosing the content by the
 * integer type in the EndViewModel. The host must call setEndModel, then setAdSources, then
 * showGuide, and the view must have been inflated so that onFinishInflate has bound the views and
 * created the message handler. showGuide either shows an interstitial at once and holds the guide
 * back until it closes, or shows the guide now and posts the interstitial 2500 ms later.
 * showGuideItem fills the texts and picture for the type, and updateLayoutVisibility then reveals
 * the matching section. For some types the action button runs a looping beam animation until
 * detach, which also clears pending messages and destroys the ad loaders (the interstitial only
 * while destoryAd is true).
 */
package security.antivirus.power.boost.master.clean.endpage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.screenlocklibrary.ads.GridSpacingItemDecoration;
import com.screenlocklibrary.ads.adapter.BannerAdAdapter;
import com.screenlocklibrary.ads.adapter.BaseNativeAdAdapter;
import com.screenlocklibrary.ads.adapter.NativeAdGridAdapter;
import com.screenlocklibrary.ads.loader.InterstitialAdLoader;
import com.screenlocklibrary.ads.loader.NativeAdLoader;
import com.screenlocklibrary.model.AdItem;
import com.screenlocklibrary.model.ViewAdItem;
import com.screenlocklibrary.model.NativeAd;

import java.util.List;

import app.ads.AdHelper;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.ui.browser.main.HotWordAdapter;
import security.antivirus.power.boost.master.clean.util.AnimationLoader;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.decoration.InsetItemDecoration;

/**
 * Every callback below works on the same fields, so the model and ad sources set earlier decide
 * what each one does.
 */
public class ResultGuideView extends RelativeLayout implements BaseNativeAdAdapter.NativeAdListener,
        InterstitialAdLoader.InterstitialListener,
        HotWordAdapter.HotWordClickListener, MessageHandlers.MessageCallback {
    /**
     * Each bound view is required, so the inflated layout must contain every one of these ids.
     */
    @BindView(R.id.end_page_guide_layout)
    RelativeLayout mGuideLayout;
    @BindView(R.id.end_page_guide_function_layout)
    RelativeLayout mGuideFunctionLayout;

    @BindView(R.id.end_page_title_tv)
    TextView mTitleTv;
    @BindView(R.id.end_page_content_tv)
    TextView mContentTv;
    @BindView(R.id.end_page_action_tv)
    TextView mActionTv;
    @BindView(R.id.end_page_action_img)
    ImageView mActionImg;

    @BindView(R.id.end_page_hot_word_layout)
    RelativeLayout mHotWordLayout;
    @BindView(R.id.end_page_hot_word_recycle)
    RecyclerView mHotWordRecycle;
    /**
     * Panel for type 18 that holds both the native ad grid and the banner list.
     */
    @BindView(R.id.end_page_multiple_ad_layout)
    LinearLayout mMulitpleAdLayout;
    @BindView(R.id.endpage_native_ad_recycler)
    RecyclerView mNativeAdRecycler;
    @BindView(R.id.endpage_banner_ad_recycler)
    RecyclerView mBannerAdRecycler;

    /**
     * Holder that the loaded ad is rendered into for types 0 and 14.
     */
    @BindView(R.id.endview_ad_ps_rlyt)
    RelativeLayout mAdPsRlytView;

    /**
     * Set by bindGuideViews from whichever root it searches. The beam animators read them, so
     * bindGuideViews must run before playBeamAnimation.
     */
    RelativeLayout adContainLayout;
    RelativeLayout moreLayout;
    ImageView middleBeamImg;
    ImageView underBeamImg;
    ImageView lowerBeamImg;

    /**
     * Assigned in setAdSources whatever the model's flags are, and destroyed on detach.
     */
    private NativeAdLoader adManager;

    /**
     * Stays null unless setAdSources ran for a model that is not selected, with a non-null loader.
     */
    private InterstitialAdLoader interstitialAd;
    /**
     * Created in bindViews. The delayed interstitial and the post-close guide message both go
     * through it, and detach clears both.
     */
    private MessageHandlers.MessageHandler handler;
    private ResultClickListener clickListener;
    private ObjectAnimator middleBeamAnimator;
    private AnimatorSet underBeamAnimator;
    /**
     * Set on detach before the animators are cancelled, so the end callbacks that cancelling fires
     * do not restart the beam loop. Cleared again on attach.
     */
    private boolean beamStopped;

    private BaseNativeAdAdapter nativeAdAdapter;
    private BannerAdAdapter bannerAdAdapter;
    /**
     * Kept only for a primary model; otherwise they stay null and the type-18 lists are skipped.
     */
    private List<AdItem> nativeAds;
    private List<ViewAdItem> bannerAds;
    private RecyclerView.LayoutManager nativeLayoutManager;

    private EndViewModel endModel;
    private OnShowViewListener onShowViewListener;

    /**
     * Set as soon as showInterstitial is called, whether or not an ad was actually shown.
     */
    private boolean interstitialShowed;

    /**
     * When false, neither detach nor a click destroys the interstitial, so the host keeps
     * ownership of it.
     */
    private boolean destoryAd = true;

    /**
     * The constructors do nothing beyond the parent. Views and the handler are bound only in
     * onFinishInflate, so this view must come from an inflated layout before showGuide runs or the
     * view detaches.
     */
    public ResultGuideView(Context context) {
        super(context);
    }

    public ResultGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ResultGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        beamStopped = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        beamStopped = true;
        // Drops a pending delayed interstitial and any queued post-close guide message, so neither
        // fires on a detached view.
        handler.removeCallbacksAndMessages(null);
        AnimatorUtils.cancelAnimator(middleBeamAnimator);
        AnimatorUtils.cancelAnimator(underBeamAnimator);
        if (adManager != null) {
            adManager.destroy();
        }
        if (interstitialAd != null && destoryAd) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setDestoryAd(boolean destoryAd) {
        this.destoryAd = destoryAd;
    }

    private void bindViews() {
        ButterKnife.bind(this);
        handler = new MessageHandlers.MessageHandler(this);
    }

    /**
     * Selected or enabled models get the guide at once and the interstitial 2500 ms later. Other
     * models try the interstitial first. Example: with a loaded interstitial, showInterstitial
     * returns true and the guide waits for onInterstitialClosed; with none loaded it returns false
     * and the guide shows now.
     */
    public void showGuide() {
        if (endModel.isSelected() || endModel.isEnabled()) {
            showInterstitialDelayed();
            showGuideItem();
        } else {
            if (!showInterstitial()) {
                showGuideItem();
            }
        }
    }

    /**
     * Most cases set the title, content and action texts and build a picture view that is centred
     * by params. Types 0, 8, 14 and 18 instead prepare the ad holder, the hot-word grid or the ad
     * lists. Unknown types add nothing, and the closing updateLayoutVisibility call decides which
     * section becomes visible.
     */
    private void showGuideItem() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Stays null for types that add no picture, so the addGuideView call below is skipped.
        View containView = null;
        int type = endModel.getType();
        switch (type) {
            case 0:
                // The boolean result is not used here; updateLayoutVisibility shows the ad holder
                // for type 0 either way.
                showPsAd();
                break;
            case 1:
                // Each case logs its own analytics event alongside building its view.
                AnalyticsTracker.getUmeng().trackEvent("guide_wifi");
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导到wifi自动扫描");
                setTexts(R.string.end_page_wifi_auto_scan_title,
                        R.string.end_page_wifi_scan_content, R.string.common_dialog_ok);
                containView = layoutInflater
                        .inflate(R.layout.end_view_guide_wifi_item, null);
                break;
            case 3:
                AnalyticsTracker.getUmeng().trackEvent("guide_app_lock");
                setTexts(R.string.end_page_app_lock_title,
                        R.string.applock_notify_remind_message,
                        R.string.end_page_app_lock_btn);
                containView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) containView).setImageResource(R.mipmap.end_page_app_locker_icon);
                break;
            case 9:
                AnalyticsTracker.getUmeng().trackEvent("guide_rate");
                setTexts(R.string.end_page_rate_title, R.string.main_drawer_rate_content_star_five,
                        R.string.common_ok_sure);
                containView = layoutInflater
                        .inflate(R.layout.rate_star_layout, null);
                ((StarsLayout)containView).startAnim();
                break;
            case 4:
                AnalyticsTracker.getUmeng().trackEvent("guide_default_browser");
                setTexts(R.string.browse_set_default_title,
                        R.string.browse_set_default_description, R.string.common_dialog_ok);
                containView = layoutInflater
                        .inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) containView).setImageResource(R.mipmap.end_page_browser_icon);
                break;
            case 8:
                AnalyticsTracker.getUmeng().trackEvent("guide_hotwords");
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导到热词");
                HotWordAdapter hotWordAdapter = new HotWordAdapter(getContext());
                // Three hot words per row. The adapter reports clicks back through this view's
                // listener methods.
                GridLayoutManager hotWordLayoutManger = new GridLayoutManager(getContext(), 3);
                mHotWordRecycle.setLayoutManager(hotWordLayoutManger);
                mHotWordRecycle.setAdapter(hotWordAdapter);
                hotWordAdapter.setData(endModel.getItems());
                hotWordAdapter.setOnItemClickListener(this);
                break;
            case 10:
                setTexts(R.string.deep_clean_result_notice,
                        R.string.deep_clean_result_notice_info, R.string.device_header_please_scan);
                containView = layoutInflater
                        .inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) containView).setImageResource(R.mipmap.end_page_guide_clean);
                AnalyticsTracker.getUmeng().trackEvent("guide_deep_clean");
                AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到深度清理");
                break;
            case 11:
                // These strings take format arguments, so this case and type 12 resolve them with
                // getString and use the String overload of setTexts. Type 12 inserts the model's
                // summary.
                setTexts(getContext().getString(R.string.notify_battery_title,getContext().getString(R.string.notify_battery_title_content)),
                        getContext().getString(R.string.guide_page_battery_notice),
                        getContext().getString(R.string.guide_page_battery_btn));
                containView = layoutInflater
                        .inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) containView).setImageResource(R.mipmap.end_page_guide_battery);
                AnalyticsTracker.getUmeng().trackEvent("guide_battery");
                AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到电池优化");
                break;
            case 12:
                setTexts(getContext().getString(R.string.guide_page_cpu_temperature_notice,endModel.getSummary()),
                        getContext().getString(R.string.guide_page_cpu_notice),
                        getContext().getString(R.string.cpu_start_cool));
                // Built directly rather than inflated from the shared image item layout, so it
                // takes none of that layout's attributes.
                containView = new ImageView(getContext());
                ((ImageView) containView).setImageResource(R.mipmap.end_page_guide_cpu);
                AnalyticsTracker.getUmeng().trackEvent("guide_cpu");
                AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到cpu");
                break;
            case 13:
                setTexts(R.string.guide_page_memory_notice_title,
                        R.string.guide_page_memory_notice,R.string.memory_over_eighty_button);
                containView = layoutInflater
                        .inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) containView).setImageResource(R.mipmap.end_page_guide_boost);
                AnalyticsTracker.getUmeng().trackEvent("guide_memory");
                AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到内存");
                break;
            case 14:
                // If no ad is ready, the type becomes -1 and updateLayoutVisibility then reveals
                // nothing.
                if (!showPsAd()) {
                    endModel.setType(-1);
                }
                break;
            case 2:
                AnalyticsTracker.getUmeng().trackEvent("guide_message_manager");
                setTexts(R.string.end_page_notify_title, R.string.end_page_notify_content,
                        R.string.common_lets_go);
                containView = layoutInflater.inflate(
                        R.layout.notify_layout, null);
                NotifyLayout notifyLayout = (NotifyLayout) containView;
                // Types 2 and 15 share this layout; type 2 prepares the enter animation and type
                // 15 the exit animation.
                notifyLayout.prepareEnterAnimation(R.dimen.layout_dimens_24,
                        R.dimen.layout_dimens_2);
                notifyLayout.startAnimation();
                break;
            case 15:
                AnalyticsTracker.getUmeng().trackEvent("end_page_guide_message_security");
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导到信息安全");
                setTexts(R.string.safe_message_security,
                        R.string.safe_message_others_preview, R.string.common_lets_go);
                containView = layoutInflater.inflate(
                        R.layout.notify_layout, null);
                NotifyLayout layout = (NotifyLayout) containView;
                layout.prepareExitAnimation(R.dimen.layout_dimens_24,
                        R.dimen.layout_dimens_2);
                layout.startAnimation();
                break;
            case 16:
                AnalyticsTracker.getUmeng().trackEvent("end_page_guide_private_photo");
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导到隐私相册");
                setTexts(R.string.private_photo_title, R.string.end_page_private_photo,
                        R.string.common_lets_go);
                containView = layoutInflater
                        .inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) containView).setImageResource(R.mipmap.end_page_private_photo_icon);
                break;
            case 17:
                AnalyticsTracker.getUmeng().trackEvent("end_page_guide_smart_lock_show");
                AnalyticsTracker.getAppsFlyer().trackEvent("扫描结果页引导智能锁屏展示");
                setTexts(R.string.screenlock_smart_locker_text,
                        R.string.screenlock_desc_content, R.string.common_open_now);
                containView = layoutInflater
                        .inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) containView).setImageResource(R.mipmap.full_smart_lock_icon);
                break;
            case 18:
                // Unless the frame animation is disabled, the panel gets an animated background
                // and a banner text that names the device from Build.MODEL.
                if (!AdHelper.isLbsAnimationDisabled(DroidApplication.getAppContext())) {
                    AnimatorUtils.startShowAnimation(mMulitpleAdLayout, 3);
                    mMulitpleAdLayout.setBackgroundResource(R.drawable.lbs_animation);
                    lbsAnimation = (AnimationDrawable) mMulitpleAdLayout.getBackground();
                    lbsAnimation.start();
                    lbsTv = (TextView) mMulitpleAdLayout.findViewById(R.id.ad_lbs_tv);
                    lbsTv.setText(Html.fromHtml("If you are using <b><font color = '#ff4c4c'>"
                            + Build.MODEL + "</font></b>, Then you must have the following on your phone, Only for <b><font color = '#ff4c4c'>"
                            + Build.MODEL + "</font></b> users!"));
                }
                // Each refresh returns early when its ad list is null or empty.
                refreshNativeAds();
                refreshBannerAds();
                break;
            default:
                break;
        }
        if (containView != null) {
            addGuideView(containView, params);
        }
        // Runs for every type, after the views it reveals have been filled.
        updateLayoutVisibility();
    }

    /**
     * Destroys the interstitial first (when destoryAd allows it), then hands the word to the host.
     */
    @Override
    public void onItemClick(HotWord hotWord) {
        if (interstitialAd != null && destoryAd) {
            interstitialAd.destroy();
        }
        if (clickListener != null) {
            clickListener.onAdClick(hotWord);
        }
    }

    /**
     * Wired through the _ViewBinding class with a debounced listener. It passes the current type
     * so the host knows which guide was tapped.
     */
    @OnClick(R.id.rl_endview_more)
    public void onClickEndViewButton() {
        if (interstitialAd != null && destoryAd) {
            interstitialAd.destroy();
        }
        if (clickListener != null) {
            clickListener.onGuideClick(endModel.getType());
        }
    }

    /**
     * Holds the frame animation started for type 18.
     */
    private AnimationDrawable lbsAnimation;

    /**
     * Fades in one section with AnimatorUtils.startShowAnimation: the ad holder for 0, the hot
     * words for 8, the ad panel for 18, and the function card for any other type. Type -1 leaves
     * everything as it is, and type 14 only hides the card.
     */
    protected void updateLayoutVisibility() {
        int type = endModel.getType();
        switch (type) {
            default:
                // For types 10 to 13 the button lives inside this view's own card, so the views
                // are looked up from this whole view before the beam loop starts. Other types skip
                // this step.
                switch (type){
                    // cleaning, battery, cpu and memory guides animate the action button
                    case 10:
                    case 13:
                    case 12:
                    case 11:
                        bindGuideViews(this, false);
                        playBeamAnimation();
                        break;
                }
                if(onShowViewListener != null)onShowViewListener.onShowView();
                AnimatorUtils.startShowAnimation(mGuideFunctionLayout, 3);
                mGuideFunctionLayout.setVisibility(View.VISIBLE);
                break;
            case -1:
                break;
            case 0:
                AnimatorUtils.startShowAnimation(mAdPsRlytView, 3);
                mAdPsRlytView.setVisibility(View.VISIBLE);
                break;
            case 8:
                if(onShowViewListener != null)onShowViewListener.onShowView();
                AnimatorUtils.startShowAnimation(mHotWordLayout, 3);
                mHotWordLayout.setVisibility(View.VISIBLE);
                break;
            case 18:
                // Type 18 hides the function card and shows the ad panel in its place.
                mGuideFunctionLayout.setVisibility(View.GONE);
                if(onShowViewListener != null)onShowViewListener.onShowView();
                AnimatorUtils.startShowAnimation(mMulitpleAdLayout, 3);
                mMulitpleAdLayout.setVisibility(View.VISIBLE);
                break;
            case 14:
                mGuideFunctionLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Protected, so a subclass can override where the picture goes. By default it is added to the
     * guide layout with the centring params from showGuideItem.
     */
    protected void addGuideView(View containView, LayoutParams params) {
        mGuideLayout.addView(containView, params);
    }

    /**
     * Takes string resource ids; the String overload below is for text that has already been
     * formatted.
     */
    protected void setTexts(int titleId, int contentId, int actionId) {
        mTitleTv.setText(titleId);
        mContentTv.setText(contentId);
        mActionTv.setText(actionId);
    }

    protected void setTexts(String title, String content, String action) {
        mTitleTv.setText(title);
        mContentTv.setText(content);
        mActionTv.setText(action);
    }

    /**
     * Must run after setEndModel because it reads the model. For a selected model only the native
     * loader is stored and interstitialAd keeps its previous value, so the delayed interstitial
     * from showGuide finds nothing unless an earlier call set one.
     */
    public void setAdSources(NativeAdLoader adManager,
                             InterstitialAdLoader interstitialAd,
                             List<AdItem> nativeAds,
                             List<ViewAdItem> bannerAds) {
        if(endModel.isSelected()){
            this.adManager = adManager;
        }else{
            // A null loader (no ad requested yet) leaves interstitialAd null, and every
            // interstitial call then does nothing.
            this.interstitialAd = interstitialAd;
            if (interstitialAd != null) this.interstitialAd.setListener(this);
            this.adManager = adManager;
        }
        // The ad lists are stored only for a primary model.
        if(endModel.isPrimary()){
            this.nativeAds = nativeAds;
            this.bannerAds = bannerAds;
        }
    }

    /**
     * Builds the native grid from nativeAds, which the caller has already checked is non-empty.
     * The adapter chooses the layout manager for the ad count.
     */
    private void loadNativeAds() {
        int size = nativeAds.size();
        nativeAdAdapter = new NativeAdGridAdapter(getContext());
        nativeAdAdapter.setListener(this);
        nativeAdAdapter.setAds(nativeAds);

        // Example: 2 ads use the two-item margin in 2 columns; 5 ads use the other margin in 2
        // columns; 8 ads use 3 columns; a single ad gets no spacing decoration.
        if (size > 1) {
            // Holds a dimension resource id, which getDimension below turns into pixels.
            int margin = R.dimen.ad_item_more_margin;
            if (size == 2) {
                margin = R.dimen.ad_item_two_margin;
            }
            if (size > 6) {
                mNativeAdRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                        (int) getResources().getDimension(margin), false));
            } else {
                mNativeAdRecycler.addItemDecoration(new GridSpacingItemDecoration(2,
                        (int) getResources().getDimension(margin), false));
            }
        }

        nativeLayoutManager = nativeAdAdapter.createLayoutManager(getContext(), size);
        mNativeAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mNativeAdRecycler.setLayoutManager(nativeLayoutManager);
        mNativeAdRecycler.setAdapter(nativeAdAdapter);
        // Caches as many item views as there are ads, so scrolling back does not rebind them.
        mNativeAdRecycler.setItemViewCacheSize(size);
    }

    /**
     * Banner text inside the type-18 panel.
     */
    TextView lbsTv;

    /**
     * Lays the banners out in a vertical list and adds an inset decoration sized by
     * layout_dimens_6.
     */
    private void loadBannerAds() {
        bannerAdAdapter = new BannerAdAdapter(getContext());
        bannerAdAdapter.setAds(bannerAds);
        mBannerAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mBannerAdRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBannerAdRecycler.addItemDecoration(new InsetItemDecoration(0, 0, 0,
                (int) getResources().getDimension(R.dimen.layout_dimens_6)));
        mBannerAdRecycler.setAdapter(bannerAdAdapter);
    }

    /**
     * Returns true only when a loaded interstitial was shown and logged. A false result tells
     * showGuide to show the guide straight away.
     */
    public boolean showInterstitial() {
        interstitialShowed = true;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.showAd();
            AnalyticsTracker.getUmeng().trackEvent("cloud_scan_interstitial_show");
            AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描插屏广告展示");
            return true;
        }
        return false;
    }

    /**
     * Posted through the handler, so detaching within the 2500 ms cancels it.
     */
    public void showInterstitialDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial();
            }
        }, 2500);
    }

    /**
     * Renders the loaded ad into the holder using the end-page ad item layout and starts its entry
     * animation. Returns false, changing nothing, when there is no loader or its ad has not loaded
     * yet.
     */
    private boolean showPsAd() {
        if (adManager == null || !adManager.isAdLoaded()) {
            return false;
        }
        adManager.showAd(R.layout.layout_endpage_ad_item,
                mAdPsRlytView);
        if(onShowViewListener != null)onShowViewListener.onShowView();
        // The ad item layout carries its own action button, so the beam views are looked up inside
        // the holder.
        bindGuideViews(mAdPsRlytView, true);
        return true;
    }

    /**
     * Builds the grid, then marks the adapter as shown only if it ended up holding ads.
     */
    private void refreshNativeAds() {
        if (nativeAds == null || nativeAds.isEmpty()) {
            return;
        }
        loadNativeAds();
        if (nativeAdAdapter.hasAds()) {
            nativeAdAdapter.notifyDataSetChanged();
            nativeAdAdapter.setAdsShown(true);
        } else {
            nativeAdAdapter.setAdsShown(false);
        }
    }

    private void refreshBannerAds() {
        if (bannerAds == null || bannerAds.isEmpty()) {
            return;
        }
        loadBannerAds();
        if (bannerAdAdapter.hasAds()) {
            bannerAdAdapter.notifyDataSetChanged();
            bannerAdAdapter.setAdsShown(true);
        } else {
            bannerAdAdapter.setAdsShown(false);
        }
    }

    /**
     * Looks up the button and its three beam images under rootView, which decides which button the
     * beam animators drive. For ad views it also plays the container's entry animation and starts
     * the beam only when that animation ends.
     */
    private void bindGuideViews(ViewGroup rootView, boolean isAdView) {
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_endview_more);
        middleBeamImg = (ImageView) rootView
                .findViewById(R.id.endview_action_middle_beam_img);
        underBeamImg = (ImageView) rootView
                .findViewById(R.id.endview_action_under_beam_img);
        lowerBeamImg = (ImageView) rootView
                .findViewById(R.id.endview_action_lower_beam_img);
        if (isAdView) {
            adContainLayout = (RelativeLayout) rootView
                    .findViewById(R.id.rl_ad_view_contain);
            AnimationSet animationSet = (AnimationSet) AnimationLoader
                    .loadAnimation(getContext(), R.anim.endview_ad_contain);
            animationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    playBeamAnimation();
                }
            });
            adContainLayout.startAnimation(animationSet);
        }
    }

    /**
     * Plays the button's one-time animation, then starts an endless loop: under beam, middle beam,
     * under beam again, and so on. Each step checks beamStopped in its end callback, so detaching
     * ends the loop after the current step.
     */
    private void playBeamAnimation() {
        // This set is not stored, so detach cannot cancel it; the beamStopped check on its end
        // stops it from entering the loop.
        AnimatorSet animatorSet = AnimatorUtils.createButtonAnimator(moreLayout);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!beamStopped) playUnderBeam();
            }
        });
        animatorSet.start();
    }

    private void playUnderBeam() {
        // The width is read each time this step starts, so the beam travel follows the button's
        // current width.
        underBeamAnimator = AnimatorUtils.createUnderBeamAnimator(
                underBeamImg,
                lowerBeamImg, moreLayout.getWidth());
        underBeamAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!beamStopped) playMiddleBeam();
            }
        });
        underBeamAnimator.start();
    }

    private void playMiddleBeam() {
        // Stored, like the under-beam set, so onDetachedFromWindow can cancel whichever step is
        // running.
        middleBeamAnimator = AnimatorUtils.createMiddleBeamAnimator(
                middleBeamImg, moreLayout.getWidth());
        middleBeamAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!beamStopped) playUnderBeam();
            }
        });
        middleBeamAnimator.start();
    }

    public boolean isInterstitialShowed() {
        return interstitialShowed;
    }

    @Override
    public void onInterstitialLoaded() {
    }

    /**
     * A model that is not enabled had its guide held back for the ad, so the guide is shown 500 ms
     * after the ad closes, through message 8192.
     */
    @Override
    public void onInterstitialClosed() {
        if (!endModel.isEnabled()) {
            handler.sendEmptyMessageDelayed(8192, 500);
        }
    }

    @Override
    public void onInterstitialClicked() {
    }

    @Override
    public void onNativeAdClick(NativeAd nativeAd) {
    }

    @Override
    public void onInterstitialFailed(String adUnitID) {

    }

    @Override
    public void onInterstitialOpened() {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // posted after the interstitial is closed
            case 8192:
                showGuideItem();
                break;
        }
    }

    public EndViewModel getEndModel() {
        return endModel;
    }

    /**
     * Must be set before showGuide, setAdSources or a button click, because all of them read the
     * model without a null check.
     */
    public void setEndModel(EndViewModel endModel) {
        this.endModel = endModel;
    }

    public void setOnShowViewListener(OnShowViewListener onShowViewListener) {
        this.onShowViewListener = onShowViewListener;
    }

    /**
     * The parameter type differs from View.setOnClickListener, so this is an overload and does not
     * replace the view's own click handling.
     */
    public void setOnClickListener(ResultClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Searching from the window's root view finds the action button anywhere in the hierarchy; the
     * beam loop then starts on that button.
     */
    @Override
    public void onBtnViewAnimation(View view) {
        bindGuideViews((ViewGroup) view.getRootView(), false);
        playBeamAnimation();
    }

    /**
     * Called just before a guide card, the hot words, the ad panel or a rendered ad appears.
     */
    public interface OnShowViewListener {
        void onShowView();
    }

    /**
     * onGuideClick receives the model type of the tapped button, and onAdClick receives the tapped
     * hot word.
     */
    public interface ResultClickListener {
        void onGuideClick(int type);

        void onAdClick(HotWord hotWord);
    }
}
