/*
 * Shows a screen of four tasks (share, feedback, rate and a paid reward) plus a remove-ads link,
 * with a progress bar and a heart that fill as tasks are done. The activity builds its presenter
 * in initData, and the presenter then drives the screen through the View2 callbacks. On each
 * resume it recomputes which items show and how far the bar is filled. After a successful billing
 * setup the activity asks for products, which come back through the product and purchase setters
 * and are kept here for the purchase dialogs. Purchases run through the presenter and return via
 * onPaySuccess or onPayFailed.
 */
package security.antivirus.power.boost.master.clean.ui.station;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.billing.BillingGateway;
import security.antivirus.power.boost.master.clean.data.billing.BillingGatewayImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.settings2.SettingsStore;
import security.antivirus.power.boost.master.clean.data.settings2.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.MarketUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;
import security.antivirus.power.boost.master.clean.util.billing.model.PurchaseReceipt;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.util.dialog.model.AdRemovalOptions;

public final class StationActivity extends BaseActivity implements StationContract.View2 {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.charging_station_content_feedback_item)
    CardView mFeedbackItem;
    @BindView(R.id.charging_station_content_score_item)
    CardView mRateItem;
    @BindView(R.id.charging_station_content_pay_item)
    CardView mPayItem;
    @BindView(R.id.charging_station_content_share_img)
    ImageView mShareImg;
    @BindView(R.id.charging_station_content_feedback_img)
    ImageView mFeedbackImg;
    @BindView(R.id.charging_station_content_score_img)
    ImageView mRateImg;
    @BindView(R.id.charging_station_content_pay_img)
    ImageView mPayImg;
    @BindView(R.id.station_progress)
    ImageView mProgress;
    @BindView(R.id.station_heart)
    ImageView mHeart;
    @BindView(R.id.charging_station_pay_tv)
    TextView mPayTv;

    private StationContract.Presenter presenter;

    /**
     * Holds a copy of the reward products from the last successful query. It starts empty so that
     * clickPay can test isEmpty, and its order matches the index the pay dialog reports.
     */
    private List<BillingItem> rewardProducts = new ArrayList<>();
    /**
     * Both ad-removal lists stay null until the first successful product query, and
     * showAdRemovalDialog does nothing while either is null.
     */
    private List<BillingItem> adRemovalProducts;
    private List<Purchase> adRemovalPurchases;

    /**
     * There is one frame set per bar length. The set picked for a given max has max + 1 frames,
     * one for each completed count from 0 to max, running from the empty frame to the full frame.
     */
    private int[] progressFramesTwoStep = new int[]{
            R.mipmap.charging_station_progress_one,
            R.mipmap.charging_station_progress_five};
    private int[] progressFramesThreeStep = new int[]{
            R.mipmap.charging_station_progress_one,
            R.mipmap.charging_station_progress_three,
            R.mipmap.charging_station_progress_five};
    private int[] progressFramesFourStep = new int[]{
            R.mipmap.charging_station_progress_one,
            R.mipmap.charging_station_progress_two,
            R.mipmap.charging_station_progress_four,
            R.mipmap.charging_station_progress_five};
    private int[] progressFramesFiveStep = new int[]{
            R.mipmap.charging_station_progress_one,
            R.mipmap.charging_station_progress_two,
            R.mipmap.charging_station_progress_three,
            R.mipmap.charging_station_progress_four,
            R.mipmap.charging_station_progress_five,
    };

    /**
     * Starting an activity from a non-Activity context, such as a service or the application
     * context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, StationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.station_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground re-reads the stored task flags, so a task finished outside
        // the screen, such as rating in the store, shows as done when the user comes back.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the presenter's subscriptions while the screen is not visible.
        presenter.stop();
    }

    @Override
    protected void initViews() {
        // The toolbar becomes the action bar only if the layout has one, and the up arrow is
        // enabled whenever an action bar exists.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        SettingsStore settingsStore = new SettingsStoreImpl(this);
        CleanDataSource cleanDataSource = new CleanDataSourceImpl(this);
        ConfigSource configSource = new ConfigSourceImpl(this);
        BillingGateway billingGateway = new BillingGatewayImpl(this);
        // the presenter registers itself with this view
        new StationPresenter(settingsStore, cleanDataSource, configSource, billingGateway, this);
        // The presenter field is read here without a null check, so the constructor call above
        // must already have handed the presenter to this view. Billing is connected only when the
        // gateway reports support; otherwise no products are ever queried and clickPay shows the
        // unavailable message.
        if (presenter.isBillingAvailable()) {
            presenter.connectBilling();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The billing gateway is disposed here rather than in onPause, so it stays alive while a
        // purchase flow has this screen paused and its result returns through onActivityResult.
        presenter.disconnectBilling();
    }

    /**
     * Picks the frame for `progress` finished tasks out of `max` visible ones. A max of 0 shows
     * the empty frame, 1 to 3 use the two-, three- and four-frame sets, and anything larger uses
     * the five-frame set, so progress must stay within 0..max (at most 4 in the default case).
     * Reaching the full frame reveals the heart, and nothing here hides it again.
     */
    @Override
    public void updateProgress(int max, int progress) {
        int progressId;
        switch (max) {
            case 0:
                progressId = R.mipmap.charging_station_progress_one;
                break;
            case 1:
                progressId = progressFramesTwoStep[progress];
                mProgress.setImageResource(R.mipmap.charging_station_progress_two);
                break;
            case 2:
                progressId = progressFramesThreeStep[progress];
                break;
            case 3:
                progressId = progressFramesFourStep[progress];
                break;
            default:
                progressId = progressFramesFiveStep[progress];
                break;
        }
        if (progressId == R.mipmap.charging_station_progress_five) {
            mHeart.setVisibility(View.VISIBLE);
        }
        mProgress.setImageResource(progressId);
        // With progress 0 the laid-out width is kept. Otherwise, for example on a 1080-pixel-wide
        // screen with max 4 and progress 2, the width is 1080 × 0.337 / 4 × 2 = 181.98, truncated
        // to 181 pixels.
        if (progress != 0) {
            // a full bar spans 33.7% of the screen width
            mProgress.getLayoutParams().width = (int) (DensityUtil.getScreenWidth(
                    getApplicationContext()) * 0.337f / max * progress);
        }
    }

    @Override
    public void setPresenter(StationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBillingConnected() {
        if (presenter.isBillingConnected()) {
            presenter.queryProducts();
        }
    }

    @Override
    public void initPreferences() {
        setPayVisible(false);
    }

    @Override
    public void onPayFailed() {
        Toast.makeText(this, getString(R.string.google_pay_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaySuccess(Purchase purchase) {
        presenter.savePayClicked(true);
        Toast.makeText(this, getString(R.string.google_pay_success), Toast.LENGTH_SHORT).show();
        if (purchase != null && !TextUtils.isEmpty(purchase.getSku())) {
            if (presenter.isRewardSku(purchase.getSku())) {
                AnalyticsTracker.getUmeng().trackEvent("charge_station_reward_success");
                AnalyticsTracker.getAppsFlyer().trackEvent("加油站打赏成功");
            } else if (presenter.isAdRemovalSku(purchase.getSku())) {
                adRemovalPurchases.add(purchase);
                presenter.setLockScreenEnabled(false);
                if ("remove_ads_annually".equals(purchase.getSku())) {
                    AnalyticsTracker.getUmeng().trackEvent("remove_ad_year_success");
                    AnalyticsTracker.getAppsFlyer().trackEvent("去广告点击按年付费成功");

                } else if ("remove_ads_month".equals(purchase.getSku())) {
                    AnalyticsTracker.getUmeng().trackEvent("remove_ad_month_success");
                    AnalyticsTracker.getAppsFlyer().trackEvent("去广告点击按月付费成功");

                }
            }
        }
    }

    @Override
    public void setRewardProducts(List<BillingItem> products) {
        if (products.size() > 0) {
            products.get(0).setSelected(true);
        }
        rewardProducts.clear();
        rewardProducts.addAll(products);
    }

    @Override
    public void setAdRemovalProducts(List<BillingItem> products) {
        adRemovalProducts = new ArrayList<>();
        adRemovalProducts.addAll(products);
    }

    @Override
    public void setAdRemovalPurchases(List<Purchase> purchases) {
        adRemovalPurchases = new ArrayList<>();
        adRemovalPurchases.addAll(purchases);
    }

    @Override
    public void updateShareIcon(boolean clicked) {
        mShareImg.setImageResource(clicked ? R.mipmap.charging_station_share_after_icon :
                R.mipmap.charging_station_share_before_icon);
    }

    @Override
    public void updateFeedbackIcon(boolean clicked) {
        mFeedbackImg.setImageResource(clicked ? R.mipmap.charging_station_feedback_after_icon :
                R.mipmap.charging_station_feedback_before_icon);
    }

    @Override
    public void updateRateIcon(boolean clicked) {
        mRateImg.setImageResource(clicked ? R.mipmap.charging_station_score_after_icon :
                R.mipmap.charging_station_score_before_icon);
    }

    @Override
    public void updatePayIcon(boolean clicked) {
        mPayImg.setImageResource(clicked ? R.mipmap.charging_station_pay_after_icon :
                R.mipmap.charging_station_pay_before_icon);
    }

    @Override
    public void setFeedbackVisible(boolean visible) {
        mFeedbackItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRateVisible(boolean visible) {
        mRateItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayVisible(boolean visible) {
        mPayItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        mPayTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.charging_station_content_share_item)
    public void clickShare() {
        ShareDialog shareDialog = new ShareDialog(this);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://app.appsflyer.com/security.antivirus.power.boost.master.clean?pid=share0822"))
                .build();
        shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
        presenter.saveShareClicked(true);
        AnalyticsTracker.getUmeng().trackEvent("charge_station_share_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("加油站点击分享");
    }

    @OnClick(R.id.charging_station_content_feedback_item)
    public void clickFeedBack() {
        AppIconLoader.preload();
        presenter.saveFeedbackClicked(true);
        AnalyticsTracker.getUmeng().trackEvent("charge_station_feedback_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("加油站点击反馈");
    }

    @OnClick(R.id.charging_station_content_score_item)
    public void clickRate() {
        MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
        presenter.saveRateClicked(true);

        AnalyticsTracker.getUmeng().trackEvent("charge_station_rate_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("加油站点击好评");
    }

    @OnClick(R.id.charging_station_content_pay_item)
    public void clickPay() {
        if (!presenter.isBillingAvailable()
                || !presenter.isBillingConnected()
                || rewardProducts.isEmpty()) {
            showBillingUnavailable();
            return;
        }
        AnalyticsTracker.getUmeng().trackEvent("charge_station_reward_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("加油站点击打赏");
        DialogFactory.create(DialogFactory.DIALOG_TYPE_GOOGLE_PAY_DEVELOPER_DIALOG)
                .setData(rewardProducts)
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter.isBillingConnected()) {
                            presenter.purchaseReward(StationActivity.this,
                                    rewardProducts.get(which).getSku());
                        }
                    }
                })
                .setContext(this);
    }

    @OnClick(R.id.charging_station_pay_tv)
    public void clickRemoveAd() {
        if (presenter.isBillingAvailable()) {
            showAdRemovalDialog();
        } else {
            showBillingUnavailable();
        }
    }

    private void showAdRemovalDialog() {
        // The dialog gets both the subscription products and the ones already owned. Its callback
        // returns a PurchaseReceipt whose single SKU is the one to buy and whose SKU list holds
        // the subscriptions it replaces. The dialog closes even when billing is no longer ready
        // and nothing is bought.
        if (!presenter.isBillingConnected()
                || adRemovalProducts == null
                || adRemovalPurchases == null) {
            return;
        }
        AnalyticsTracker.getUmeng().trackEvent("charge_station_remove_ad_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("加油站点击去广告");
        AdRemovalOptions data = new AdRemovalOptions();
        data.setProducts(adRemovalProducts);
        data.setPurchases(adRemovalPurchases);
        DialogFactory.create(DialogFactory.DIALOG_TYPE_REMOVE_AD_DIALOG)
                .setData(data)
                .setDataCallback(new DialogConfig.DataCallback() {
                    @Override
                    public void onDataAction(Dialog dialog, Object data) {
                        PurchaseReceipt receipt = (PurchaseReceipt) data;
                        String sku = receipt.getSku();
                        List<String> oldSkus = receipt.getSkus();
                        if (presenter.isBillingConnected()) {
                            presenter.purchaseAdRemoval(StationActivity.this, sku, oldSkus);
                        }
                        dialog.dismiss();
                    }
                }).setContext(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
