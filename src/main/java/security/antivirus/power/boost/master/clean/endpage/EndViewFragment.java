/*
 * Renders a result page from a parcelled EndViewModel, then hands the screen to a ResultGuideView
 * of guide cards and ads. Setup runs in a fixed order: newInstance stores the model, onCreate
 * reads it back, the presenter constructor injects itself through setPresenter, and initViews
 * builds the icon animator before calling presenter.start, which calls showResult to fill the
 * header and start that animator. When the animation ends the guide appears, calls onShowView to
 * move the header aside, and routes card taps to onGuideClick and hot-word taps to onAdClick. Most
 * guide taps write flags through the presenter and close the activity.
 */
package security.antivirus.power.boost.master.clean.endpage;

import android.animation.Animator;
import android.support.v4.app.FragmentActivity;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.search.AppLockManager;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;
import security.antivirus.power.boost.master.clean.data.event.IndexModel;
import security.antivirus.power.boost.master.clean.data.event.SearchItemModel;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.endpage.widget.ResultGuideView;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeTipWindow;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.main.clean.CleanUpActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.photo.PrivateGalleryActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageSettingActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.TipOverlay;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.AppUtil;
import security.antivirus.power.boost.master.clean.util.CustomToast;
import security.antivirus.power.boost.master.clean.util.DialogUtil;
import security.antivirus.power.boost.master.clean.util.DialogUtils;
import security.antivirus.power.boost.master.clean.util.MarketUtil;
import security.antivirus.power.boost.master.clean.util.ToastUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * Serves as the view for EndViewPresenterImpl and as both listeners of its ResultGuideView, so the
 * guide calls straight back into this class for clicks and for the moment it appears.
 */
public class EndViewFragment extends BaseFragment implements EndViewContracts.EndViewView, ResultGuideView.ResultClickListener, ResultGuideView.OnShowViewListener {
    private static final String TAG = "EndViewFragment";
    /**
     * Read from the arguments in onCreate. It stays null when the fragment is built without
     * arguments, and showResult then fails on it, so create instances through newInstance.
     */
    protected EndViewModel viewModel;
    @BindView(R.id.end_page_tittle_tv)
    TextView mItemTittle;
    @BindView(R.id.end_page_tittle_to_tv)
    TextView mItemTittleTo;
    @BindView(R.id.end_page_info_tv)
    TextView mItemInfo;
    @BindView(R.id.end_page_info_to_tv)
    TextView mItemInfoTo;
    @BindView(R.id.end_page_back_img)
    ImageView mItemBack;
    @BindView(R.id.end_page_icon_img)
    ImageView mItemIcon;
    @BindView(R.id.common_result_page_guide_view)
    ResultGuideView mGuideView;
    /**
     * Injected by the EndViewPresenterImpl constructor through setPresenter; initViews closes the
     * activity if it is still null.
     */
    protected EndViewContracts.EndViewPresenter presenter;
    /**
     * Built in initViews and started in showResult; its end callback is what reveals the guide
     * view.
     */
    private ObjectAnimator animator;

    /**
     * The argument key written here must match the one onCreate reads back.
     */
    public static EndViewFragment newInstance(final EndViewModel summaryModel) {
        EndViewFragment view = new EndViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_ENDVIEW_MODEL", summaryModel);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public void setPresenter(EndViewContracts.EndViewPresenter presenter) {
        // Rejects null with a NullPointerException, so a presenter can be replaced but never
        // cleared.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewModel = getArguments().getParcelable("EXTRA_ENDVIEW_MODEL");
        }
    }

    @Override
    protected void initViews(View view) {
        // With no presenter nothing can drive the page, so the activity closes before any animator
        // or guide setup, and animator stays null for onDestroy.
        if (presenter == null) {
            getActivity().finish();
            return;
        }

        ((BaseActivity) getActivity()).setStatusBarColor(R.color.common_end_page_status_bar_color);
        // Created before presenter.start below, because start calls showResult synchronously and
        // showResult starts this animator.
        animator = AnimatorUtils.rotate(mItemIcon, 0.0F, 359.0F, 1, 700L);

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after showResult has started the animator and the animation has ended,
                // so the guide cards always follow the header.
                mGuideView.showGuide();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });


        // Drives showResult at once. The animation it starts runs over later frames, so the
        // listeners, model and ad sources set below are in place before onAnimationEnd reveals the
        // guide.
        presenter.start();
        mGuideView.setOnShowViewListener(this);
        mGuideView.setOnClickListener(this);

        mGuideView.setEndModel(viewModel);
        // All four ad sources come from the presenter's LockAdSource and are passed through
        // unchanged.
        mGuideView.setAdSources(presenter.getLockSettings(), presenter.getLockInfo(), presenter.getCleanItems(), presenter.getBoostItems());
    }

    /**
     * Reports the guide view's own interstitial state. The fragment keeps no flag of its own. A
     * host may finish once the interstitial has had its turn.
     */
    public boolean canFinish() {
        return mGuideView.isInterstitialShowed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.end_view_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the path where initViews returned early and no presenter was ever
        // set; stop clears the presenter's subscriptions.
        if (presenter != null) {
            presenter.stop();
        }

        AnimatorUtils.cancel(animator);
    }

    @Override
    public void showResult() {
        // Needs viewModel to be set; getTitle and getContain fill the two header lines that
        // onShowView later moves.
        mItemTittle.setText(viewModel.getTitle());
        mItemInfo.setText(viewModel.getContain());
        int resId = viewModel.getResId();
        // A resource id of 0 means no resource, so the layout's default icon is kept.
        if (resId != 0) {
            mItemIcon.setImageResource(resId);
        }
        // Starting here is what later calls mGuideView.showGuide through the end listener.
        animator.start();
    }

    @OnClick(R.id.end_page_back_img)
    public void onClickEndViewBack() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onShowView() {
        // A title still at x 0 is taken as not yet placed: its text is copied into the target
        // views and the originals are hidden instead of animated from that position.
        if (mItemTittle.getX() == 0) {
            mItemTittleTo.setText(mItemTittle.getText());
            mItemInfoTo.setText(mItemInfo.getText());
            mItemTittle.setVisibility(View.GONE);
            mItemInfo.setVisibility(View.GONE);
        } else {
            // Otherwise each header line moves onto its target view, the title with 0.6f and the
            // info line with 0.85f.
            AnimatorUtils.translateTo(mItemTittle, mItemTittleTo, 0.6f);
            AnimatorUtils.translateTo(mItemInfo, mItemInfoTo, 0.85f);
        }
        // The icon leaves the same way in either branch.
        AnimatorUtils.animateOut(mItemIcon, 2);
    }

    /**
     * Type codes come from ResultGuideView. Each branch records analytics and opens or toggles a
     * feature. Every path except deep clean, unknown codes included, ends by finishing the activity.
     * Deep clean finishes it once storage permission is granted.
     */
    @Override
    public void onGuideClick(int type) {
        switch (type) {
            // Wifi card: turns on automatic wifi scanning in FeatureSettings and confirms with a
            // toast.
            case 1:
                AnalyticsTracker.getUmeng().trackEvent("guide_wifi_open");
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导并打开了wifi自动扫描");
                presenter.setWifiScanEnabled(true);
                ToastUtils.showToast(getContext().getString(R.string.browse_create_notify_title));
                break;
            case 2:
                // Notice card: without the NotifyHelper permission it shows a tip, requests
                // permission with code 33 and posts index 0 on the bus; with it, it enables the
                // secondary NotifySetting and opens notice settings.
                if (!NotifyHelper.hasPermission(getContext())) {
                    NoticeTipWindow.getInstance(getContext()).show();
                    NotifyHelper.requestPermission(getActivity(), 33);
                    EventBus.getDefault().post(new IndexModel().setIndex(0));
                } else {
                    presenter.setNoticeEnabled(true);
                    NoticeSettingActivity.start(getContext(), false);
                }
                break;
            case 3:
                // App-lock card: if anything in this block throws, the usage-access flag in
                // AppLockSettings is written false instead. The page finishes either way.
                try {
                    AnalyticsTracker.getUmeng().trackEvent("guide_app_lock_open");
                    AppLockManager.openUsageAccessSettings(this);
                    EventBus.getDefault().post(new IndexModel().setIndex(4));
                    NoticeTipWindow.getInstance(getContext()).showWithTitle(R.string.applock_notify_tip_title);
                } catch (Exception e) {
                    presenter.setAppLockEnabled(false);
                }
                break;
            case 4:
                // Default-app card: shows a toast offset by the dimension's height, then opens
                // default-app settings.
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导并开启了默认浏览器");
                AnalyticsTracker.getUmeng().trackEvent("guide_default_browser_open");
                CustomToast.newInstance().showTextAtOffset(getContext().getString(R.string.browse_dialog_clear_default_content),
                        (int) getResources().getDimension(R.dimen.browse_custom_toast_height));
                AppUtil.openDefaultAppSettings(getContext());
                break;
            case 9:
                AnalyticsTracker.getUmeng().trackEvent("guide_rate_click");
                // Rate card: opens the market listing for this package name, then records the rate
                // click in CleanDataSource.
                MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
                presenter.setRateEnabled(true);
                break;
            case 16:
                AnalyticsTracker.getUmeng().trackEvent("end_page_guide_private_photo_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导到隐私相册并点击");
                PrivateGalleryActivity.start(getContext());
                // Writes false to the new-private-photo flag in SettingsStore once the gallery has
                // been launched.
                presenter.setPrivatePhotoEnabled(false);
                break;
            case 15:
                AnalyticsTracker.getUmeng().trackEvent("end_page_guide_message_security_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导到信息安全并点击");
                // Same permission gate as the notice card, but with a scroll tip and bus index 10.
                // With permission it writes false to the new-safe-message flag, enables the
                // primary NotifySetting and opens safe-message settings.
                if (!NotifyHelper.hasPermission(getContext())) {
                    TipOverlay.getInstance(getContext()).showScrollEnableTip();
                    NotifyHelper.requestPermission(getActivity(), 33);
                    EventBus.getDefault().post(new IndexModel().setIndex(10));
                } else {
                    presenter.setSafeMessageEnabled(false);
                    presenter.setSafeMessageNotify(true);
                    SafeMessageSettingActivity.start(getContext(), false);
                }
                break;
            case 17:
                AnalyticsTracker.getUmeng().trackEvent("end_page_guide_smart_lock_open");
                AnalyticsTracker.getAppsFlyer().trackEvent("扫描结果页引导智能锁屏点击开启");
                // Smart-lock card only turns on the safe-lock flag; no screen is opened.
                presenter.setSmartLockEnabled(true);
                break;
            case 10:
                // Calls setDestoryAd(false) before leaving the page, as the CPU, battery and
                // memory cards also do.
                mGuideView.setDestoryAd(false);
                // Captured once so that onGranted launches and finishes the same host that made
                // the request.
                final FragmentActivity activity = getActivity();
                DialogUtils.requestStoragePermission(activity, new DialogUtils.DialogListener() {

                    @Override
                    public void onGranted() {
                        AnalyticsTracker.getUmeng().trackEvent("guide_deep_clean_click2");
                        AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到深度清理并点击");
                        CleanUpActivity.start(activity);
                        activity.finish();
                    }

                    @Override
                    public void onDenied() {
                        // On denial the page stays open and a storage permission dialog is shown.
                        DialogUtil.showStoragePermissionDialog(getActivity());
                    }
                });
                // Returns instead of breaking, so the activity is finished only from onGranted.
                return;
            case 12:
                mGuideView.setDestoryAd(false);
                CpuActivity.start(getContext());
                AnalyticsTracker.getUmeng().trackEvent("guide_cpu_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到cpu并点击");
                break;
            case 11:
                mGuideView.setDestoryAd(false);
                BatteryActivity.start(getContext());
                AnalyticsTracker.getUmeng().trackEvent("guide_battery_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到电池优化并点击");
                break;
            case 13:
                mGuideView.setDestoryAd(false);
                BoostActivity.launch(getContext());
                AnalyticsTracker.getUmeng().trackEvent("guide_memory_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("一键扫描引导到内存并点击");
                break;
            default:
                break;
        }
        // Runs for every type except deep clean, so each guide click leaves the result page.
        getActivity().finish();
    }

    @Override
    public void onAdClick(HotWord hotWord) {
        AnalyticsTracker.getUmeng().trackEvent("guide_hotwords_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("结果页引导到热词并点击");
        String url = presenter.formatHotWord(hotWord);
        EventBus.getDefault().post(new SearchItemModel()
                .setTitle(hotWord.getTitle())
                .setKeyword(hotWord.getKeyword())
                .setCoverImageUrl(hotWord.getCoverImageUrl())
                .setSearchUrl(url)
                .setHotWord(true)
                .setVerifyPassword(false)
                .setSource("source_result_page_hot_word"));
    }
}
