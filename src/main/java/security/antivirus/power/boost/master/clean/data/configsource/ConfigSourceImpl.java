/*
 * Supplies the app's remote-controlled settings: ad slot configs, the service config, a country
 * flag, update info and a few local switches. Each ...Remote method builds a fresh request map
 * with buildParams and returns the Retrofit service's Observable without subscribing to it. Save
 * methods turn a config into JSON with Gson and store it in Tray AppPreferences under a fixed key.
 * The matching getter parses that JSON back, or builds a default from string array resources or
 * fixed values when the key is empty. Derived answers such as isAdAllowed, the update checks and
 * the mode flags call getServiceConfig or getUpdateConfig each time, so they reflect the latest
 * save at once, at the cost of a read and parse per call.
 */
package security.antivirus.power.boost.master.clean.data.configsource;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.screenlocklibrary.ad.config.AdBlock;
import com.screenlocklibrary.ad.config.AdConfig;
import com.screenlocklibrary.ad.config.UnlockEffect;
import com.screenlocklibrary.util.SharedPrefsUtils;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;

import platform.util.ads.AdUserChecker;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepository;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.configsource.model.ConfigRequest;
import security.antivirus.power.boost.master.clean.data.configsource.model.CountryConfig;
import security.antivirus.power.boost.master.clean.data.configsource.model.ServiceConfig;
import security.antivirus.power.boost.master.clean.data.configsource.model.UpdateConfig;
import security.antivirus.power.boost.master.clean.data.configsource.utils.NewConfigService;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.ui.screenlock.ScreenSafeLockService;
import security.antivirus.power.boost.master.clean.util.DeviceIds;
import security.antivirus.power.boost.master.clean.util.network.RetrofitClient;

public class ConfigSourceImpl implements ConfigSource {

  /**
   * Application context, so this long-lived object never holds on to an Activity that was passed
   * in.
   */
  private Context context;
  private NewConfigService configService;
  /**
   * Fixed at 3 by the constructor. It is sent as the request's versionCode, used as the default
   * major and minor versions, and is the bar the update checks must exceed.
   */
  private int currentVersion;

  private Gson gson;
  /**
   * Backing store for every cached config and local flag here. Each getter and save pair repeats
   * its key literal, so both sides must change together.
   */
  private AppPreferences prefs;

  public ConfigSourceImpl(Context context) {
    // context.getApplicationContext() throws NullPointerException on a null context before
    // checkNotNull runs; checkNotNull guards the returned application context.
    this.context = Preconditions.checkNotNull(context.getApplicationContext());
    this.prefs = new AppPreferences(this.context);
    this.configService = RetrofitClient.getInstance().createService(NewConfigService.class);
    this.gson = new Gson();
    this.currentVersion = 3;
  }

  /**
   * Built anew for each request so the timestamp is current. For example, a device with locale
   * en_US sends country "us".
   */
  private Map<String, Object> buildParams() {
    ConfigRequest configRequest = new ConfigRequest();
    configRequest.setCountry(context.getResources().getConfiguration().locale.getCountry().toLowerCase());
    configRequest.setPackageName("security.antivirus.power.boost.master.clean");
    configRequest.setVersionCode(String.valueOf(currentVersion));
    configRequest.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
    configRequest.setTimestamp(String.valueOf(System.currentTimeMillis()));
    // The device id fills both deviceId and uniqueId; a null or empty id leaves those fields unset
    // in the request.
    String deviceId = DeviceIds.getDeviceId(context);
    String androidId = DeviceIds.getAndroidId(context);
    if (!TextUtils.isEmpty(deviceId)) {
      configRequest.setDeviceId(deviceId);
      configRequest.setUniqueId(deviceId);
    }
    if (!TextUtils.isEmpty(androidId)) {
      configRequest.setAndroidId(androidId);
    }
    return configRequest.toMap();
  }

  /////////////////////////////////////// 底部的 Banner 配置 ///////////////////////////////////////
  @Override public Observable<AdConfig> getBannerEndPageConfigRemote() {
    // Each remote call sends a freshly built parameter map; the Observable's emissions are not
    // stored here.
    return configService.getBannerEndPageConfig(buildParams());
  }

  @Override public AdConfig getBannerEndPageConfig() {
    // An empty string means nothing was saved yet, since it is the fallback passed to getString.
    String json = prefs.getString("COMMON_BANNER_END_PAGE_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      List<AdBlock> blocks = new ArrayList<>();
      // The default has one block holding every id from the all_banner array.
      blocks.add(new AdBlock().setIds(context.getResources().getStringArray(R.array.all_banner)));
      config.setBlocks(blocks);
      return config;
    } else {
      // Gson throws JsonSyntaxException if the stored text is not valid JSON, and that exception
      // reaches the caller.
      return gson.fromJson(json, AdConfig.class);
    }
  }

  @Override public void saveBannerEndPageConfig(AdConfig config) {
    prefs.put("COMMON_BANNER_END_PAGE_CONFIG", gson.toJson(config));
  }

  // 锁屏的 Banner 配置
  @Override public AdConfig getBannerLockerConfig() {
    // No method in this class writes this key. When it is empty, the result has no blocks and so
    // no ad ids.
    String json = prefs.getString("COMMON_BANNER_LOCKER_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      config.setBlocks(new ArrayList<>());
      return config;
    } else {
      return gson.fromJson(json, AdConfig.class);
    }
  }

  /////////////////////////////////////// 锁屏配置 ///////////////////////////////////////
  @Override public Observable<AdConfig> getLockScreenConfigRemote() {
    return configService.getLockScreenConfig(buildParams());
  }

  @Override public AdConfig getLockScreenConfig() {
    String json = prefs.getString("COMMON_LOCK_SCREEN_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      List<AdBlock> blocks = new ArrayList<>();
      blocks.add(new AdBlock().setIds(
          context.getResources().getStringArray(R.array.screen_message_one_lock_native)));
      config.setBlocks(blocks);
      return config;
    } else {
      return gson.fromJson(json, AdConfig.class);
    }
  }

  /**
   * Overwrites any earlier saved config for this slot; the next getLockScreenConfig reads it back.
   */
  @Override public void saveLockScreenConfig(AdConfig config) {
    prefs.put("COMMON_LOCK_SCREEN_CONFIG", gson.toJson(config));
  }

  /////////////////////////////////////// 内存页配置 ///////////////////////////////////////
  @Override public Observable<AdConfig> getMemoryEndPageConfigRemote() {
    return configService.getMemoryEndPageConfig(buildParams());
  }

  @Override public AdConfig getMemoryEndPageConfig() {
    String json = prefs.getString("COMMON_MEMORY_END_PAGE_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      List<AdBlock> blocks = new ArrayList<>();
      blocks.add(new AdBlock().setIds(
          context.getResources().getStringArray(R.array.memory_boost_result_page_native)));
      config.setBlocks(blocks);
      return config;
    } else {
      return gson.fromJson(json, AdConfig.class);
    }
  }

  @Override public void saveMemoryEndPageConfig(AdConfig config) {
    prefs.put("COMMON_MEMORY_END_PAGE_CONFIG", gson.toJson(config));
  }

  /////////////////////////////////////// 其它页配置 ///////////////////////////////////////
  @Override public Observable<AdConfig> getOtherEndPageConfigRemote() {
    return configService.getOtherEndPageConfig(buildParams());
  }

  @Override public AdConfig getOtherEndPageConfig() {
    String json = prefs.getString("COMMON_OTHER_END_PAGE_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      List<AdBlock> blocks = new ArrayList<>();
      // Falls back to the same id array as the memory end page.
      blocks.add(new AdBlock().setIds(
          context.getResources().getStringArray(R.array.memory_boost_result_page_native)));
      config.setBlocks(blocks);
      return config;
    } else {
      return gson.fromJson(json, AdConfig.class);
    }
  }

  @Override public void saveOtherEndPageConfig(AdConfig config) {
    prefs.put("COMMON_OTHER_END_PAGE_CONFIG", gson.toJson(config));
  }

  // Charge 弹窗的 Offer 配置
  @Override public Observable<AdConfig> getChargeDialogConfigRemote() {
    return configService.getChargeDialogConfig(buildParams());
  }

  // Charge 弹窗的 Offer 配置
  @Override public AdConfig getChargeDialogConfig() {
    String json = prefs.getString("COMMON_CHARGE_DIALOG_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      List<AdBlock> blocks = new ArrayList<>();
      blocks.add(new AdBlock().setIds(
          context.getResources().getStringArray(R.array.charge_dialog_page_native)));
      config.setBlocks(blocks);
      return config;
    } else {
      return gson.fromJson(json, AdConfig.class);
    }
  }

  // Charge 弹窗的 Offer 配置
  @Override public void saveChargeDialogConfig(AdConfig config) {
    prefs.put("COMMON_CHARGE_DIALOG_CONFIG", gson.toJson(config));
  }

  // Boost 弹窗的 Offer 配置
  @Override public Observable<AdConfig> getBoostDialogConfigRemote() {
    return configService.getBoostDialogConfig(buildParams());
  }

  // Boost 弹窗的 Offer 配置
  @Override public AdConfig getBoostDialogConfig() {
    String json = prefs.getString("COMMON_BOOST_DIALOG_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      List<AdBlock> blocks = new ArrayList<>();
      blocks.add(new AdBlock().setIds(
          context.getResources().getStringArray(R.array.screen_auto_boost_lock_native)));
      config.setBlocks(blocks);
      return config;
    } else {
      return gson.fromJson(json, AdConfig.class);
    }
  }

  // Boost 弹窗的 Offer 配置
  @Override public void saveBoostDialogConfig(AdConfig config) {
    prefs.put("COMMON_BOOST_DIALOG_CONFIG", gson.toJson(config));
  }

  @Override public Observable<AdConfig> getTransparentConfigRemote() {
    return configService.getTransparentConfig(buildParams());
  }

  // 透明页的 Offer 配置
  @Override public AdConfig getTransparentConfig() {
    String json = prefs.getString("COMMON_TRANSPARENT_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      AdConfig config = new AdConfig();
      List<AdBlock> blocks = new ArrayList<>();
      // Shares its default id array with the boost dialog config.
      blocks.add(new AdBlock().setIds(
          context.getResources().getStringArray(R.array.screen_auto_boost_lock_native)));
      config.setBlocks(blocks);
      return config;
    } else {
      return gson.fromJson(json, AdConfig.class);
    }
  }

  // 透明页的 Offer 配置
  @Override public void saveTransparentConfig(AdConfig config) {
    prefs.put("COMMON_TRANSPARENT_CONFIG", gson.toJson(config));
  }

  /////////////////////////////////////// 服务控制配置 ///////////////////////////////////////
  @Override public Observable<ServiceConfig> getServiceConfigRemote() {
    // A fetched ServiceConfig takes effect only after saveServiceConfig stores it, since every
    // flag getter reads from prefs.
    return configService.getServiceConfig(buildParams());
  }

  @Override public ServiceConfig getServiceConfig() {
    String json = prefs.getString("NEW_SERVICE_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      // Built-in defaults used until a service config is saved. Notification, locker and unlock
      // are on, and every other switch set here is off, so isFloatWindowEnabled,
      // isMemoryTipEnabled and isTransparentEnabled start false. Show counts are charge 3, boost
      // 2, CPU 3 and memory 2, and every ad type is "1".
      return new ServiceConfig().setChargeShowTimes(3).setBoostShowTimes(2).setCpuShowTimes(3)
          .setMemoryShowTimes(2).setNotificationEnabled(true).setCleanEnabled(false)
          .setChargeAdType("1").setDialogEnabled(false).setChargeEnabled(false)
          .setLockerEnabled(true).setBoostAdType("1")
          .setCpuAdType("1")
          .setVersionTag("V201705b06A").setUnlockEnabled(true).setLockerAdType("1")
          .setBoostEnabled(false).setCpuEnabled(false).setMemoryEnabled(false)
          .setMemoryInterval(0).setCleanAdType("1").setDialogAdType("1").setFloatEnabled(false)
          .setCleanInterval(0).setLockerInterval(0)
          .setLockerShowTimes(0)
          .setCleanShowTimes(0).setChargeInterval(0).setBoostInterval(0).setCpuInterval(0)
          .setDialogDelay(0).setShortcutEnabled(false).setUnlockDelay(0).setFirstShowDelay(0)
          .setServiceDelay(0).setDailyLimit(0).setChargeMode(1).setBoostMode(0).setCpuMode(0)
          .setMemoryMode(0).setLockerMode(0).setCleanMode(0).setNotificationMode(1)
          .setDialogMode(1)
          .setGuideEnabled(false)
          .setServiceMode(0).setPopupEnabled(false).setBannerEnabled(false);
    } else {
      // A stored config replaces these defaults entirely; none of the values above are merged into
      // it.
      return gson.fromJson(json, ServiceConfig.class);
    }
  }

  @Override public void saveServiceConfig(ServiceConfig config) {
    prefs.put("NEW_SERVICE_CONFIG", gson.toJson(config));
  }

  ///////////////////////////////////// 国家配置 //////////////////////////////////////////
  public CountryConfig getCountryConfig() {
    // No method here fetches or saves NEW_COUNTRY_CONFIG; with nothing stored, the country flag
    // defaults to enabled.
    String json = prefs.getString("NEW_COUNTRY_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      return new CountryConfig().setEnabled(true);
    } else {
      return gson.fromJson(json, CountryConfig.class);
    }
  }

  /////////////////////////////////////// 更新检查配置 ///////////////////////////////////////
  @Override public Observable<UpdateConfig> getUpdateConfigRemote() {
    return configService.getUpdateConfig(buildParams());
  }

  @Override public UpdateConfig getUpdateConfig() {
    String json = prefs.getString("UPDATE_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      // Defaults both versions to the current one, so neither update check reports an update until
      // a higher version is saved. The download URL is empty.
      return new UpdateConfig.UpdateConfigBuilder().setContent(
          context.getString(R.string.update_content))
          .setMajorVersion(String.valueOf(currentVersion))
          .setMinorVersion(String.valueOf(currentVersion))
          .setDownloadUrl("")
          .build();
    } else {
      return gson.fromJson(json, UpdateConfig.class);
    }
  }

  @Override public void saveUpdateConfig(UpdateConfig config) {
    prefs.put("UPDATE_CONFIG", gson.toJson(config));
  }

  // 是否有重大更新需要安装
  @Override public boolean hasMajorUpdate() {
    UpdateConfig updateConfig = getUpdateConfig();
    String majorVersion = updateConfig.getMajorVersion();

    // Trace with currentVersion 3: stored "4" gives true, "3" gives false, and empty gives false.
    // Integer.valueOf throws NumberFormatException on non-numeric text.
    if (TextUtils.isEmpty(majorVersion)) {
      return false;
    }

    return Integer.valueOf(majorVersion) > currentVersion;
  }

  // 是否有普通更新需要安装
  @Override public boolean hasMinorUpdate() {
    UpdateConfig updateConfig = getUpdateConfig();
    String minorVersion = updateConfig.getMinorVersion();

    // Same rule as hasMajorUpdate, applied to the minor version.
    if (TextUtils.isEmpty(minorVersion)) {
      return false;
    }

    return Integer.valueOf(minorVersion) > currentVersion;
  }

  // return true: 表示注册新状态和以前不同
  @Override public boolean isNewStateDifferent(boolean newState) {
    // isAdAllowed re-reads the stored service config, so the comparison uses the latest saved
    // flags.
    return newState != isAdAllowed();
  }

  @Override public void setSafeLockEnabled(boolean enabled) {
    // Stored through SharedPrefsUtils, not in prefs, so this flag lives apart from the Tray store.
    // When enabled is false, only the flag is written.
    SharedPrefsUtils.putBoolean(context, "SETTINGS_SAFE_LOCK_KEY", enabled);
    if (enabled) {
      ScreenSafeLockService.startLockService(context);
    }
  }

  @Override public boolean isServiceEnabled() {
    return getServiceConfig().isServiceEnabled();
  }

  @Override public String getServiceAdType() {
    ServiceConfig config = getServiceConfig();
    // A service effect whose type is TYPE_AD_CLICK forces "3". Otherwise the stored ad type is
    // used, or "1" when it is null or empty. Example: an effect that is not ad-click with adType
    // "" gives "1".
    UnlockEffect unlockEffect = UnlockEffect.fromValue(config.getServiceEffect());
    if (TextUtils.equals(unlockEffect.getType(), "TYPE_AD_CLICK")) {
      return "3";
    }
    String adType = config.getServiceAdType();
    if (TextUtils.isEmpty(adType)) {
      adType = "1";
    }
    return adType;
  }

  // 依次按电量、CPU 温度、内存占用和清理状态决定广告优先级
  @Override public int getAdPriority(MemoryBoostRepository memoryBoostRepository,
      BatterySaverRepository batterySaverRepository, CpuDataSource cpuDataSource,
      CleanSource cleanSource) {
    // Conditions are tried in order, the first match wins, and limits are inclusive. Battery at or
    // below 30 with a due rescan gives 11, even if the CPU is also hot. Example: with battery at
    // 45 and an expired CPU scan at 50.0, the result is 12. Memory at 80 with boost needed gives
    // 13 if the first two fail. Otherwise the result is 10 when not cleaned recently, else 14.
    if (batterySaverRepository.isRescanDue()
        && batterySaverRepository.getBatteryPercent() <= 30) {
      return 11;
    } else if (cpuDataSource.isScanExpired()
        && cpuDataSource.getTemperature() >= 50.0) {
      return 12;
    } else if (memoryBoostRepository.isBoostNeeded()
        && memoryBoostRepository.getMemoryPercent() >= 80) {
      return 13;
    } else if (!cleanSource.wasCleanedRecently()) {
      return 10;
    } else {
      return 14;
    }
  }

  /**
   * Both default types are constants and ignore any stored config.
   */
  @Override public int getDefaultPageType() {
    return 14;
  }

  @Override public int getDefaultCardType() {
    return 18;
  }

  @Override public boolean isAdAllowed() {
    // Target users and other users each get their own allow flag from the service config. The
    // check uses the application context from DroidApplication, not this.context.
    return AdUserChecker.isTargetUser(DroidApplication.getAppContext())
        ? getServiceConfig().isAdAllowedForTarget()
        : getServiceConfig().isAdAllowedForOthers();
  }

  @Override public int getServiceLevel() {
    return getServiceConfig().getServiceLevel();
  }

  @Override public int getServiceLimit() {
    return getServiceConfig().getServiceLimit();
  }

  @Override public boolean isServiceFlagK() {
    return getServiceConfig().isServiceFlagK();
  }

  @Override public boolean isServiceModeOne() {
    // Only mode value 2 returns true; every other value returns false.
    return getServiceConfig().getFirstServiceMode() == 2;
  }

  @Override public boolean isServiceModeTwo() {
    return getServiceConfig().getSecondServiceMode() == 2;
  }

  @Override public boolean isLockScreenAdClick() {
    // Same TYPE_AD_CLICK test as getServiceAdType, applied to the lock screen effect; the two
    // dialog checks below repeat it for their own effects.
    UnlockEffect unlockEffect = UnlockEffect.fromValue(getServiceConfig().getLockScreenEffect());
    return TextUtils.equals(unlockEffect.getType(), "TYPE_AD_CLICK");
  }

  @Override public boolean isChargeDialogAdClick() {
    UnlockEffect unlockEffect = UnlockEffect.fromValue(getServiceConfig().getChargeDialogEffect());
    return TextUtils.equals(unlockEffect.getType(), "TYPE_AD_CLICK");
  }

  @Override public boolean isBoostDialogAdClick() {
    UnlockEffect unlockEffect = UnlockEffect.fromValue(getServiceConfig().getBoostDialogEffect());
    return TextUtils.equals(unlockEffect.getType(), "TYPE_AD_CLICK");
  }

  @Override public boolean isServiceFlagD() {
    return getServiceConfig().isServiceFlagD();
  }

  @Override public boolean isNewCountryEnabled() {
    return getCountryConfig().isEnabled();
  }

  @Override public int getGarbageExitFrequency() {
    // Defaults to 3 until setGarbageExitFrequency stores a value.
    return prefs.getInt("KEY_FREQUENCY_GARBAGE_EXIT", 3);
  }

  @Override public void setGarbageExitFrequency(int frequency) {
    prefs.put("KEY_FREQUENCY_GARBAGE_EXIT", frequency);
  }

  @Override public boolean isShowDevicePage() {
    // The device page shows by default until it is set to false.
    return prefs.getBoolean("KEY_SHOW_DEVICE_PAGE", true);
  }

  // 本地保存设备页面展示状态
  @Override public void setShowDevicePage(boolean isShow) {
    prefs.put("KEY_SHOW_DEVICE_PAGE", isShow);
  }

  @Override public String getLockerMopubPercentage() {
    // Kept as text with default "0"; nothing here parses it as a number.
    return prefs.getString("LOCKER_MOPUB_PERCENTAGE", "0");
  }

  @Override public void setLockerMopubPercentage(String mopubPercentage) {
    prefs.put("LOCKER_MOPUB_PERCENTAGE", mopubPercentage);
  }

  @Override public boolean isFloatWindowEnabled() {
    // These switch getters each parse the stored service config on every call.
    return getServiceConfig().isFloatEnabled();
  }

  @Override public boolean isMemoryTipEnabled() {
    return getServiceConfig().isMemoryEnabled();
  }

  @Override public boolean isTransparentEnabled() {
    return getServiceConfig().isPopupEnabled();
  }

  @Override public boolean isSecondaryEnabled() {
    return getServiceConfig().isSecondaryEnabled();
  }
}
