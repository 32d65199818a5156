/*
 * Contract for app settings that come from a remote config service or from local storage: ad slot
 * configs, service switches and modes, update checks and a few local flags. Most ad slots follow
 * one pattern of three calls: a ...Remote method returning an Observable for the server copy, a
 * getter for the stored copy, and a save method that stores a given copy. The banner locker slot
 * has only a getter. Service and update configs follow the same three-call pattern, and many
 * boolean getters read single fields of the stored service config.
 */
package security.antivirus.power.boost.master.clean.data.configsource;

import com.screenlocklibrary.ad.config.AdConfig;

import rx.Observable;

import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepository;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.configsource.model.ServiceConfig;
import security.antivirus.power.boost.master.clean.data.configsource.model.UpdateConfig;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;

public interface ConfigSource {

  int getServiceLevel();

  int getServiceLimit();

  boolean isAdAllowed();

  boolean isShowDevicePage();

  void setShowDevicePage(boolean isShow);

  int getGarbageExitFrequency();

  void setGarbageExitFrequency(int frequency);

  boolean isNewCountryEnabled();

  boolean isServiceFlagD();

  boolean isLockScreenAdClick();

  boolean isChargeDialogAdClick();

  boolean isBoostDialogAdClick();

  boolean isServiceModeOne();

  boolean isServiceModeTwo();

  boolean isServiceFlagK();

  /**
   * Only fetches; the result is stored only when it is passed to saveBannerEndPageConfig.
   */
  Observable<AdConfig> getBannerEndPageConfigRemote();

  AdConfig getBannerEndPageConfig();

  void saveBannerEndPageConfig(AdConfig config);

  AdConfig getBannerLockerConfig();

  Observable<AdConfig> getLockScreenConfigRemote();

  AdConfig getLockScreenConfig();

  void saveLockScreenConfig(AdConfig config);

  Observable<AdConfig> getMemoryEndPageConfigRemote();

  AdConfig getMemoryEndPageConfig();

  void saveMemoryEndPageConfig(AdConfig config);

  Observable<AdConfig> getOtherEndPageConfigRemote();

  AdConfig getOtherEndPageConfig();

  void saveOtherEndPageConfig(AdConfig config);

  Observable<AdConfig> getChargeDialogConfigRemote();

  AdConfig getChargeDialogConfig();

  void saveChargeDialogConfig(AdConfig config);

  Observable<AdConfig> getBoostDialogConfigRemote();

  AdConfig getBoostDialogConfig();

  void saveBoostDialogConfig(AdConfig config);

  Observable<AdConfig> getTransparentConfigRemote();

  AdConfig getTransparentConfig();

  void saveTransparentConfig(AdConfig config);

  Observable<ServiceConfig> getServiceConfigRemote();

  ServiceConfig getServiceConfig();

  void saveServiceConfig(ServiceConfig config);

  Observable<UpdateConfig> getUpdateConfigRemote();

  UpdateConfig getUpdateConfig();

  void saveUpdateConfig(UpdateConfig config);

  /**
   * In ConfigSourceImpl both update checks compare the stored version string with the built-in
   * version number.
   */
  boolean hasMajorUpdate();

  boolean hasMinorUpdate();

  boolean isServiceEnabled();

  String getServiceAdType();

  /**
   * Returns an int code chosen from battery, CPU, memory and clean state, in that order of
   * precedence.
   */
  int getAdPriority(MemoryBoostRepository memoryBoostRepository,
      BatterySaverRepository batterySaverRepository, CpuDataSource cpuDataSource,
      CleanSource cleanSource);

  int getDefaultPageType();

  int getDefaultCardType();

  /**
   * True when newState differs from what isAdAllowed currently returns.
   */
  boolean isNewStateDifferent(boolean newState);

  /**
   * Set MOPUB percentage for locker configs
   */
  void setLockerMopubPercentage(String code);

  /**
   * Stored and returned as a string; no parsing happens here.
   */
  String getLockerMopubPercentage();

  /**
   * Set safelock service enable or disable
   *
   * @param enabled true service on, false service off
   */
  void setSafeLockEnabled(boolean enabled);

  /** The float window may be offered: the config's float switch. */
  boolean isFloatWindowEnabled();

  /** The lock offer may be shown on the scan result: the config's memory switch. */
  boolean isMemoryTipEnabled();

  /** The transparent (popup) page may be shown: the config's popup switch. */
  boolean isTransparentEnabled();

  boolean isSecondaryEnabled();
}
