/*
 * Stores the last boost time as epoch milliseconds under one Tray key and derives two checks from
 * it: whether ten minutes have passed, and whether a boost ran on the current calendar day. Only
 * markBoosted changes that time. Icon loading is passed straight to the supplied AppIconCache, and
 * filterInternetApps asks the PackageManager about the INTERNET permission for each app.
 */
package security.antivirus.power.boost.master.clean.data.wifisource;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fast.android.boostlibrary.model.AppInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import security.antivirus.power.boost.master.clean.util.DialogUtils;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public class WifiBoostSourceImpl implements WifiBoostSource {
  private net.grandcentrix.tray.AppPreferences store;
  private Context context;

  private static final long MAX_TIME_SINCE_NOTIFICATION_IN_MILLIS = 600000L; // 10 minutes

  private final String KEY_WIFI_BOOST_LAST_TIME = "KEY_WIFI_BOOST_LAST_TIME";


  public WifiBoostSourceImpl(Context context) {
    this.context = context;
    this.store = new net.grandcentrix.tray.AppPreferences(this.context);
  }

  @Override
  public void markBoosted() {
    store.put(KEY_WIFI_BOOST_LAST_TIME, System.currentTimeMillis());
  }

  @Override
  public boolean isBoostDue() {
    long currTime = System.currentTimeMillis();
    long lastBoostTime = getLastBoostTime();
    long timeDiff = currTime - lastBoostTime;
    // With nothing stored, the last time is 0, so the difference is huge and a boost is due. A
    // boost at 12:00:00 becomes due again at exactly 12:10:00, because the test is >=.
    return timeDiff >= MAX_TIME_SINCE_NOTIFICATION_IN_MILLIS;
  }

  private long getLastBoostTime() {
    return store.getLong(KEY_WIFI_BOOST_LAST_TIME, 0L);
  }

  @Override
  public boolean wasBoostedToday() {
    long lastTime = getLastBoostTime();

    // 0 is the default for a key never written, so it means no boost has been recorded.
    if (lastTime == 0) {
      return false;
    }

    Calendar calTimeToBoost = new GregorianCalendar();
    calTimeToBoost.setTimeInMillis(lastTime);

    Calendar currTime = new GregorianCalendar();
    currTime.setTimeInMillis(System.currentTimeMillis());

    // Day-of-year and year must both match, so 5 March of two different years is not the same day.
    // Both calendars use the device's default time zone.
    return (calTimeToBoost.get(Calendar.DAY_OF_YEAR) == currTime.get(Calendar.DAY_OF_YEAR) &&
        calTimeToBoost.get(Calendar.YEAR) == currTime.get(Calendar.YEAR));
  }

  @Override
  public void scanPackageNames(List<String> packages, AppIconCache.IconCacheListener listener,
      AppIconCache iconCache) {

    iconCache.refreshIcons(packages, listener);
  }

  @Override
  public void scanAppInfos(List<AppInfo> appInfoList,
      AppIconCache.IconCacheListener listener, AppIconCache iconCache) {
    iconCache.fillAppIcons(appInfoList, listener);
  }

  @Override
  public List<AppInfo> filterInternetApps(List<AppInfo> appInfoList) {
    List<AppInfo> hasInternetPermissionAppList = new ArrayList<>(); // output object

    PackageManager packageManager = context.getPackageManager();

    // A new list is built in input order, and the caller's list is not modified.
    for (AppInfo appInfo : appInfoList) {
      boolean hasInternetPermission = DialogUtils
          .hasPermission(packageManager, appInfo.getPackageName(), "android.permission.INTERNET");
      if (hasInternetPermission) {
        hasInternetPermissionAppList.add(appInfo);
      }
    }

    return hasInternetPermissionAppList;
  }


}
