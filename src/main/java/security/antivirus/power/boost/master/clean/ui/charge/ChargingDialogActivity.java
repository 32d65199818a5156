/*
 * Shows a dialog-style screen for one charging session taken from a ChargeModel: an emoji and
 * label picked by duration bucket, the time range, the charge duration, the percent charged, and
 * the ads configured for the charge dialog. start launches it through a PendingIntent that carries
 * the model. initData reads the model, closes the screen if it is missing, builds the ads and
 * polls every second with message 256 until the adapter is loaded. The header then animates, the
 * list fades in, and message 512 one second later lets back close the screen. Any
 * BoostStateObservable notification closes it.
 */
package security.antivirus.power.boost.master.clean.ui.charge;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.screenlocklibrary.ad.GridSpacingItemDecoration;
import com.screenlocklibrary.ad.adapter.AdAdapter;
import com.screenlocklibrary.ad.adapter.DefaultAdAdapter;
import com.screenlocklibrary.ad.config.AdSetting;
import com.screenlocklibrary.ad.util.AdFactory;
import com.screenlocklibrary.model.AdItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.chargesource.ChargeSourceImpl;
import security.antivirus.power.boost.master.clean.data.chargesource.model.ChargeModel;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.receiver.BoostStateObservable;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;
import security.antivirus.power.boost.master.clean.util.TimeUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.charge.ChargeInfoItemView;
import security.antivirus.power.boost.master.clean.widget.charge.EmojyView;

public class ChargingDialogActivity extends BaseActivity implements AdAdapter.OnAdClickListener,
    Observer, ChargeContract.View2, MessageHandlers.MessageCallback {

  @BindView(R.id.charge_dialog_status_title_txt)
  TextView mStatusTitle;
  @BindView(R.id.charge_dialog_status_txt)
  TextView mStatusTxt;
  @BindView(R.id.charge_dialog_emojy_view)
  EmojyView mEmojyView;
  @BindView(R.id.charge_dialog_info_layout)
  ViewGroup mInfoLayout;
  @BindView(R.id.charge_dialog_time_info)
  ChargeInfoItemView mTimeInfo;
  @BindView(R.id.charge_dialog_overcharge_info)
  ChargeInfoItemView mOverChargeInfo;
  @BindView(R.id.charge_dialog_totalcharge_info)
  ChargeInfoItemView mTotalChargeInfo;
  @BindView(R.id.charge_dialog_recycler)
  RecyclerView mAdRecycler;

  /**
   * Filled by loadAds, and the same list is passed to both the ad source and the adapter; showAds
   * does nothing while it is empty.
   */
  private List<AdItem> adItems = new ArrayList<>();
  private ChargeContract.Presenter presenter;
  private AdAdapter adapter;
  private RecyclerView.LayoutManager layoutManager;
  private MessageHandlers.MessageHandler handler;

  private ValueAnimator moveAnimator;
  private ObjectAnimator fadeAnimator;

  private ChargeModel chargeModel;
  /**
   * Stays false until message 512 arrives, which showAds schedules one second after the ads
   * appear; until then back presses are ignored.
   */
  private boolean canClose;

  /**
   * Launches the screen with chargeModel as the KEY_CHARGE_MODEL extra by sending a PendingIntent
   * rather than calling startActivity.
   */
  public static void start(Context context, ChargeModel chargeModel) {
    Intent intent = new Intent(context, ChargingDialogActivity.class);
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("KEY_CHARGE_MODEL", chargeModel);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
    // replaces its extras with this model.
    PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    try {
      pi.send();
    } catch (PendingIntent.CanceledException e) {
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentUtils.setupActivity(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent == null) {
      return;
    }
    // When the screen is already open, a new model replaces the old one and the info views are
    // refreshed. A missing or wrong-typed extra leaves the current display as it is.
    Parcelable parcelableExtra = intent.getParcelableExtra("KEY_CHARGE_MODEL");
    if (parcelableExtra != null && parcelableExtra instanceof ChargeModel) {
      chargeModel = ((ChargeModel) parcelableExtra);
      bindChargeInfo();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.charge_dailog_activity;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void initData() {
    // The screen closes at once when there is no intent or no ChargeModel extra, before any
    // handler, presenter, ads or observer is set up.
    Intent intent = getIntent();
    if (intent == null) {
      closeDialog();
      return;
    }
    Parcelable parcelableExtra = intent.getParcelableExtra("KEY_CHARGE_MODEL");
    if (parcelableExtra != null && parcelableExtra instanceof ChargeModel) {
      chargeModel = ((ChargeModel) parcelableExtra);
    }
    if (chargeModel == null) {
      closeDialog();
      return;
    }

    handler = new MessageHandlers.MessageHandler(this);

    bindChargeInfo();
    mEmojyView.startRotation();

    ChargeSourceImpl chargeSource = new ChargeSourceImpl(this);
    LockAdSourceImpl adSource = new LockAdSourceImpl(this);
    ConfigSourceImpl configSource = new ConfigSourceImpl(this);
    // The presenter object is not stored here; the presenter field is only set through
    // setPresenter.
    new ChargePresenter(this, chargeSource, configSource);

    // Ads are loaded before the first 256 message, so the adapter exists when handleMessage asks
    // whether it is loaded.
    loadAds(adSource, configSource);
    handler.sendEmptyMessageDelayed(256, 1000);

    // Removed again in onDestroy. While it is registered, any notification from this observable
    // closes the screen.
    BoostStateObservable.getInstance(this).addObserver(this);
  }

  private void bindChargeInfo() {
    String stateTxt = "";
    int durationBucket = chargeModel.getDurationBucket();
    // Duration buckets 0, 1 and 2 select the fast, normal and slow label and emoji pair. Any other
    // value leaves the status text empty and the emoji images unchanged.
    switch (durationBucket) {
      case 0:
        stateTxt = getString(R.string.charging_dialog_state_fast);
        mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_fast);
        mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_fast_outer);
        break;
      case 1:
        stateTxt = getString(R.string.charging_dialog_state_normal);
        mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_normal);
        mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_normal_outer);
        break;
      case 2:
        stateTxt = getString(R.string.charging_dialog_state_slow);
        mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_slow);
        mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_slow_outer);
        break;
      default:
        break;

    }
    mStatusTxt.setText(stateTxt);

    //charging dialog time info
    mTimeInfo.setTitle(getString(R.string.charging_dialog_charging_time));
    // The range ends at the current time while charging is still in progress, and otherwise at the
    // recorded end time. Both ends are formatted with TimeUtils.timeFormat.
    String timeRange =
        TimeUtils.formatTime(chargeModel.getStartTime(), TimeUtils.timeFormat) + " - "
            + TimeUtils.formatTime(chargeModel.isCharging() ? System.currentTimeMillis()
            : chargeModel.getEndTime(), TimeUtils.timeFormat);
    mTimeInfo.setContent(timeRange);

    //charging dialog overcharge info

    mOverChargeInfo.setTitle(getString(R.string.charging_dialog_overcharged));
    // For example, a split of {1, 25} gives 1, then the time_hour string, two spaces, 25 and the
    // time_min string.
    int[] time = TimeUtils.splitHoursMinutes(chargeModel.getChargeDuration());
    String hourConstruction = getString(R.string.time_hour);
    String minConstruction = getString(R.string.time_min);
    String timeStr = time[0] + hourConstruction + "  " + time[1] + minConstruction;
    mOverChargeInfo.setContent(timeStr);

    //charging dialog totalcharge info
    mTotalChargeInfo.setTitle(getString(R.string.charging_dialog_total_charge));
    // A charged amount of 80 shows as 80%.
    mTotalChargeInfo.setContent(chargeModel.getChargedAmount() + "%");

  }

  /**
   * Builds and starts the 500 ms animation that moves and resizes the emoji, title, status text
   * and info block. Start positions and sizes are captured once, when showAds calls this, and
   * every frame interpolates from them toward fixed ChargeDimens values.
   */
  private void initPreferences() {
    final float emojyOriginX = mEmojyView.getX();
    final float emojyOriginY = mEmojyView.getY();

    final float emojyTitleOriginX = mStatusTitle.getX();
    final float emojyTitleOriginY = mStatusTitle.getY();
    final float emojyInfoOriginX = mStatusTxt.getX();
    final float emojyInfoOriginY = mStatusTxt.getY();

    final float infoLayoutOriginY = mInfoLayout.getY();

    final int emojyOriginWidth = mEmojyView.getWidth();
    final int emojyOriginHeight = mEmojyView.getHeight();

    moveAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500);
    moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // Each coordinate is origin + (target - origin) * progress. An origin x of 100 with a
        // target of 40 gives 70 at progress 0.5 and exactly 40 at the end.
        float left = emojyOriginX + (ChargeDimens.smallIconSize - emojyOriginX) * progress;
        float top = emojyOriginY + (ChargeDimens.chargeTextWidth - emojyOriginY) * progress;

        float titleLeft = emojyTitleOriginX + (ChargeDimens.chargeCardWidth - emojyTitleOriginX)
            * progress;
        float titleTop = emojyTitleOriginY
            + (ChargeDimens.chargeCardHeight - emojyTitleOriginY) * progress;
        float infoLeft = emojyInfoOriginX + (ChargeDimens.chargeEmojiSize - emojyInfoOriginX)
            * progress;
        float infoTop = emojyInfoOriginY + (ChargeDimens.chargeBubbleSize - emojyInfoOriginY)
            * progress;
        float infoLayoutTop = infoLayoutOriginY
            + (ChargeDimens.chargeRingSize - infoLayoutOriginY) * progress;

        int emojyNewWidth = (int) (emojyOriginWidth
            + (ChargeDimens.chargeDotSize - emojyOriginWidth) * progress);
        int emojyNewHeight = (int) (emojyOriginHeight
            + (ChargeDimens.chargeDotSize - emojyOriginHeight) * progress);

        final float scaleO = 1.0f, scaleE = 0.75f;
        // The status text shrinks linearly from scale 1.0 to 0.75; at progress 0.5 it is 1.0 +
        // (0.75 - 1.0) * 0.5 = 0.875.
        final float scale = scaleO + (scaleE - scaleO) * progress;
        mStatusTitle.setX(titleLeft);
        mStatusTitle.setY(titleTop);
        mStatusTxt.setX(infoLeft);
        mStatusTxt.setY(infoTop);
        mInfoLayout.setY(infoLayoutTop);
        mStatusTxt.setScaleX(scale);
        mStatusTxt.setScaleY(scale);

        // The cast requires the emoji view's parent to be a RelativeLayout. Setting the params
        // back is what applies the new width and height.
        RelativeLayout.LayoutParams emojyParam = (RelativeLayout.LayoutParams) mEmojyView
            .getLayoutParams();
        emojyParam.width = emojyNewWidth;
        emojyParam.height = emojyNewHeight;
        mEmojyView.setLayoutParams(emojyParam);
        mEmojyView.setX(left);
        mEmojyView.setY(top);
      }
    });
    moveAnimator.start();
  }

  /**
   * Fades the ad list from transparent to opaque over 200 ms after a 400 ms delay, and returns
   * early if the list view was not bound.
   */
  private void fadeInAdList() {
    if (mAdRecycler == null) {
      return;
    }
    fadeAnimator = ObjectAnimator.ofFloat(mAdRecycler, "alpha", 0f, 1f);
    fadeAnimator.setStartDelay(400);
    fadeAnimator.setDuration(200);
    fadeAnimator.start();
  }

  @Override
  public void setPresenter(ChargeContract.Presenter presenter) {
    this.presenter = (presenter);
  }

  /**
   * A tap on the info block or on any of its three rows logs events, closes this screen and opens
   * the battery screen.
   */
  @OnClick({R.id.charge_dialog_info_layout, R.id.charge_dialog_overcharge_info,
      R.id.charge_dialog_totalcharge_info, R.id.charge_dialog_time_info})
  public void clickToBattery() {
    AnalyticsTracker.getUmeng()
        .trackEvent("charge_dialog_click_to_battery");
    AnalyticsTracker.getAppsFlyer().trackEvent("充电监视器点击其他区域");
    closeDialog();
    BatteryActivity.start(this);
  }

  @OnClick({R.id.charge_dialog_close_img})
  public void clickClose() {
    AnalyticsTracker.getUmeng().trackEvent("charge_dialog_close_click");
    AnalyticsTracker.getAppsFlyer().trackEvent("充电监视器点击关闭");
    closeDialog();
  }

  @OnClick(R.id.charge_dialog_setting_img)
  public void clickSetting() {
    closeDialog();
    AnalyticsTracker.getUmeng().trackEvent("charge_dialog_setting_click");
    SettingsActivity.start(this);
  }

  private void closeDialog() {
    finish();
    FragmentUtils.setupActivity(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      adapter.destroy();
    }
    if (handler != null) {
      // Dropping every pending message stops the 256 polling loop and keeps message 512 from
      // reaching a destroyed activity.
      handler.removeCallbacksAndMessages(null);
    }
    if (moveAnimator != null && moveAnimator.isRunning()) {
      moveAnimator.cancel();
    }
    if (fadeAnimator != null && fadeAnimator.isRunning()) {
      fadeAnimator.cancel();
    }
    if (mEmojyView != null) {
      mEmojyView.stopRotation();
    }
    BoostStateObservable.getInstance(this).deleteObserver(this);
  }

  @Override
  public void onBackPressed() {
    if (canClose) {
      closeDialog();
    }
  }

  @Override
  public void onBtnViewAnimation(View view) {
  }

  @Override
  public void onAdClick(AdItem adItem) {

  }

  @Override
  public void handleMessage(Message msg) {
    // Message 256 shows the ads once the adapter reports them loaded, and otherwise asks again in
    // 1000 ms with no limit on retries. Message 512 only unlocks the back button.
    switch (msg.what) {
      case 256:
        if (adapter.isLoaded()) {
          showAds();
        } else {
          handler.sendEmptyMessageDelayed(256, 1000);
        }
        break;
      case 512:
        canClose = true;
        break;
    }
  }

  /**
   * With no ad items this returns before the animation starts, so canClose is never set on this
   * path.
   */
  private void showAds() {

    if (adItems == null || adItems.isEmpty()) {
      return;
    }

    initPreferences();
    fadeInAdList();
    // When the adapter reports a layout change, all items are rebound and refreshLayout runs with
    // true; otherwise only refreshLayout(false) runs.
    if (adapter.isLayoutChanged()) {
      adapter.notifyDataSetChanged();
      adapter.refreshLayout(true);
    } else {
      adapter.refreshLayout(false);
    }
    mAdRecycler.setVisibility(View.VISIBLE);
    // This second alpha animation to 1.0 runs alongside the one from fadeInAdList, with a 400 ms
    // delay and a 400 ms duration.
    mAdRecycler.animate()
        .alpha(1.0f)
        .setStartDelay(400)
        .setDuration(400)
        .start();
    handler.sendEmptyMessageDelayed(512, 1000);
  }

  /**
   * Builds one AdItem per ad setting in the charge dialog config, shares the list with the ad
   * source, and chooses spacing and layout from the number of ads.
   */
  private void loadAds(LockAdSource adSource, ConfigSource configSource) {
    List<AdSetting> adSettingList = configSource.getChargeDialogConfig().getAdSettings();
    int itemSize = adSettingList.size();
    for (int i = 0; i < itemSize; i++) {
      // Each item's index is its position in the config list, so indexes run from 0 to itemSize -
      // 1.
      AdItem newsItem = new AdItem().setIndex(i)
          .setAd(AdFactory.create(this, adSettingList.get(i).getAdId()));
      adItems.add(newsItem);
    }
    adSource.setAdItems(adItems);
    adapter = new DefaultAdAdapter(this);
    adapter.setOnAdClickListener(this);
    adapter.setAdItems(adItems);
    // A single ad gets no decoration. Two ads use ad_item_two_margin and three to six use
    // ad_item_more_margin, both passing 2 to GridSpacingItemDecoration. Seven or more pass 3 with
    // ad_item_more_margin.
    if (itemSize > 1) {
      int spacePx = R.dimen.ad_item_more_margin;
      if (itemSize == 2) {
        spacePx = R.dimen.ad_item_two_margin;
      }
      if (itemSize > 6) {
        // 多广告
        mAdRecycler.addItemDecoration(
            new GridSpacingItemDecoration(3, (int) getResources().getDimension(spacePx), false));
      } else {
        mAdRecycler.addItemDecoration(
            new GridSpacingItemDecoration(2, (int) getResources().getDimension(spacePx), false));
      }
    }
    layoutManager = adapter.createLayoutManager(this, itemSize);
    mAdRecycler.setItemAnimator(new DefaultItemAnimator());
    mAdRecycler.setLayoutManager(layoutManager);
    mAdRecycler.setAdapter(adapter);
    // Sizing the view cache to the ad count lets off-screen ad views be kept rather than rebound.
    mAdRecycler.setItemViewCacheSize(itemSize);
  }

  /**
   * {@link Observable#notifyObservers()} {@link Observable#notifyObservers(Object)} 通知该方法被回调
   *
   * @param o   被观察者
   * @param arg 事件
   */
  @Override
  public void update(Observable o, Object arg) {
    // Any notification from BoostStateObservable closes the screen, whatever the event argument
    // is.
    if (o instanceof BoostStateObservable) {
      closeDialog();
    }
  }
}
