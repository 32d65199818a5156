/*
 * Contract for Wi-Fi boost bookkeeping. It records when a boost ran, decides whether another is
 * due or already happened today, fills app icons through a supplied AppIconCache, and narrows an
 * AppInfo list to apps with internet access.
 */
package security.antivirus.power.boost.master.clean.data.wifisource;

import com.fast.android.boostlibrary.model.AppInfo;

import java.util.List;

import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public interface WifiBoostSource {

  void markBoosted();

  boolean isBoostDue();

  boolean wasBoostedToday();

  void scanPackageNames(List<String> packages, AppIconCache.IconCacheListener listener, AppIconCache iconCache);

  void scanAppInfos(List<AppInfo> appInfoList, AppIconCache.IconCacheListener listener,
      AppIconCache iconCache);

  List<AppInfo> filterInternetApps(List<AppInfo> appInfoList);
}
