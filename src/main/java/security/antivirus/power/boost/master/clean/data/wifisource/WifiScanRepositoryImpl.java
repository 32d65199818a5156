/*
 * Implements WifiBoostContract by combining device Wi-Fi data from WifiInfoHelper, HTTP checks
 * made through RetrofitFactory, and JSON state kept in AppPreferences. Each get*Item method builds
 * a fresh labelled WifiCheckResult; the matching observe* methods emit that item after a delay
 * with its passed or success flag and finished flag filled in. Speed figures flow in through
 * setProgress and are reduced by getProgress, so samples must be added before reading the result.
 * Network-name lists and the notification counter are read-modify-write cycles over preference
 * keys, serialized with the shared Gson instance.
 */
package security.antivirus.power.boost.master.clean.data.wifisource;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.ResponseBody;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiBoostReport;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.CheckLoginService;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.CheckNetWorkService;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiInfoHelper;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiSpeedFormatter;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.network.RetrofitFactory;

public class WifiScanRepositoryImpl implements WifiBoostContract {
   private static final String TAG = "d";

   /**
    * Holds every sample passed to setProgress for the life of this instance, in arrival order,
    * including negative values.
    */
   private List<Double> speedSamples = new ArrayList<>();
   private WifiSpeedFormatter connectionInfo;
   private WifiInfoHelper scanManager;
   private Context context;
   private Gson gson;
   private AppPreferences preferences;


   public WifiScanRepositoryImpl(Context context) {
      // Guava's checkNotNull throws a NullPointerException here if no context is given, so every
      // later resource lookup can rely on a non-null context.
      this.context = com.google.common.base.Preconditions.checkNotNull(context);

      connectionInfo = new WifiSpeedFormatter(this.context);
      scanManager = WifiInfoHelper.getInstance(context);
      // Any Date fields in stored reports are written and parsed with this pattern, so JSON
      // already saved under the cache keys must use it too.
      gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz").create();
      preferences = new AppPreferences(this.context);
   }

   @Override
   public Observable<Long> observeTimer(long duration) {
      // Emits 0, 1, 2, ... with the first tick immediately and then one every duration
      // milliseconds; ticks the subscriber cannot take yet are dropped instead of buffered.
      return Observable.interval(0L, duration, TimeUnit.MILLISECONDS).onBackpressureDrop();
   }

   @Override
   public void setProgress(double progress) {
      speedSamples.add(progress);
   }

   @Override
   public double getProgress() {
      // Two passes: first a baseline, then the mean of the samples above it. For [2, 4, 6, -1],
      // the non-negative sum is 12 over 4 samples, giving 3; only 4 and 6 exceed 3, so the result
      // is 10 / 2 = 5.
      double speed = 0;
      for (int i = 0; i < speedSamples.size(); i++) {
         if (speedSamples.get(i) >= 0) {
            speed = speed + speedSamples.get(i);
         }
      }
      final int total = speedSamples.size();
      // The divisor counts negative samples too, although they were left out of the sum. With no
      // samples this is 0 / 0 = NaN, no sample is greater than NaN, and the method returns 0.
      speed = speed / total;


      double sum = 0;
      int count = 0;
      for (int i = 0; i < speedSamples.size(); i++) {
         if (speedSamples.get(i) > speed) {
            count++;
            sum = sum + speedSamples.get(i);
         }
      }


      // Also reached when all samples are equal, for example [5, 5], because none is strictly
      // greater than the mean.
      if (count == 0) {
         return 0;
      }

      return sum / count;
   }

   @Override
   public String getSubtitle() {
      return connectionInfo.getSubtitle();
   }

   @Override
   public double getMaxProgress() {
      return connectionInfo.getMaxProgress();
   }

   @Override
   public String getMessage() {
      return connectionInfo.getMessage();
   }

   @Override
   public WifiCheckResult getCurrentItem() {
      WifiCheckResult item = new WifiCheckResult();
      item.setText(context.getString(R.string.wifi_safe_wifi_connected));

      return item;
   }

   /**
    * The item first gets a placeholder text. The mapping step below replaces it with the current
    * network name, passes it when there is one, and marks it finished.
    */
   @Override
   public Observable<WifiCheckResult> observeScanItem(WifiCheckResult data) {
      data.setText(context.getString(R.string.wifi_safe_wifi_connected));

      // RxJava's time-based delay runs on its computation scheduler, so the mapping below runs off
      // the subscribing thread.
      return Observable.just(data)
                 .delay(2, TimeUnit.SECONDS)
                 .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                       // The raw Func1 receives Object; the cast holds because
                       // Observable.just(data) only emits the WifiCheckResult passed in.
                       return updateSpeed((WifiCheckResult) o);
                    }

                    public WifiCheckResult updateSpeed(WifiCheckResult data) {
                       data.setText(scanManager.getWifiName());
                       // Evaluated after setText, so the flag reflects the item's name as it
                       // stands once the network name has been written.
                       data.setSuccess(!TextUtils.isEmpty(data.getName()));
                       data.setFinished(true);

                       return data;
                    }
                 });
   }

   @Override
   public WifiCheckResult getSelectedItem() {
      WifiCheckResult item = new WifiCheckResult();
      item.setText(context.getString(R.string.wifi_safe_network_check));

      return item;
   }

   @Override
   public Observable<Response<String>> observeLabels() {
      // Builds a client for the portal-check URL and returns its raw Response unchanged after a
      // two-second delay, leaving any interpretation of the status or body to the subscriber.
      return RetrofitFactory.getInstance()
                            .create(security.antivirus.power.boost.master.clean.AppConfig.portalCheckUrl)
                            .create(CheckLoginService.class)
                            .networkNeedLoginCheck()
                            .delay(2, TimeUnit.SECONDS);
   }

   @Override
   public WifiCheckResult getFirstItem() {
      WifiCheckResult item = new WifiCheckResult();
      item.setText(context.getString(R.string.wifi_safe_network_connected));

      return item;
   }

   @Override
   public Observable<String> observeTitle() {
      final CheckNetWorkService service =
            RetrofitFactory.getInstance().create(security.antivirus.power.boost.master.clean.AppConfig.reachCheckUrl)
                           .create(CheckNetWorkService.class);

      // The request runs synchronously inside OnSubscribe. Nothing here sets a scheduler, so it
      // blocks whichever thread subscribes.
      return Observable.create(
            new Observable.OnSubscribe() {
               @Override
               public void call(final Object o) {
                  checkConnection((Subscriber)o);
               }

               private void checkConnection(final Subscriber<? super String> observe) {
                  try {
                     final Response<ResponseBody> response =
                           service.networkConnected(security.antivirus.power.boost.master.clean.AppConfig.reachCheckUrl).execute();
                     // A null response or a failing isSuccessful() check is reported as an error, not as
                     // "success".
                     if (response == null || !response.isSuccessful()) {
                        observe.onError(new Exception("failed"));
                     } else {
                        // The body is closed without being read so the underlying connection is
                        // released; only the status matters for this check.
                        if (response.body() != null) {
                           response.body().close();
                        }
                        observe.onNext("success");
                        observe.onCompleted();
                     }
                  } catch (Exception e) {
                     // Any exception thrown by execute, including IOException on a network
                     // failure, ends the stream with that error instead of "success".
                     observe.onError(e);
                     e.printStackTrace();
                  }
               }
            });
   }

   @Override
   public WifiCheckResult getLastItem() {
      WifiCheckResult item = new WifiCheckResult();
      item.setText(context.getString(R.string.wifi_safe_wifi_security));

      return item;
   }

   @Override
   public Observable<WifiCheckResult> observeRemove(WifiCheckResult data) {
      return Observable.just(data)
                 .delay(2, TimeUnit.SECONDS)
                 .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                       return updateSecurity((WifiCheckResult) o);
                    }

                    public WifiCheckResult updateSecurity(WifiCheckResult data) {
                       // A security type of 0 fails the check and any other value passes it.
                       if (scanManager.getSecurityType() != 0) {
                          data.setPassed(true);
                       } else {
                          data.setPassed(false);
                       }
                       data.setFinished(true);

                       return data;
                    }
                 });
   }

   @Override
   public WifiCheckResult getNextItem() {
      WifiCheckResult item = new WifiCheckResult();
      item.setText(context.getString(R.string.wifi_safe_wifi_level));

      return item;
   }

   @Override
   public Observable<WifiCheckResult> observeUpdate(WifiCheckResult data) {
      return Observable.just(data)
                 .delay(2, TimeUnit.SECONDS)
                 .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                       return updateLevel((WifiCheckResult) o);
                    }

                    public WifiCheckResult updateLevel(WifiCheckResult data) {
                       // the lowest signal levels fail the check
                       if (scanManager.getSignalLevel() == 0
                             || scanManager.getSignalLevel() == 1
                             || scanManager.getSignalLevel() == 2) {
                          data.setPassed(false);
                       } else {
                          data.setPassed(true);
                       }
                       data.setFinished(true);

                       return data;
                    }
                 });
   }

   @Override
   public WifiCheckResult getPreviousItem() {
      WifiCheckResult item = new WifiCheckResult();
      item.setText(context.getString(R.string.wifi_safe_network_speed));

      return item;
   }

   @Override
   public Observable<WifiCheckResult> observeAdd(WifiCheckResult data) {
      // No delay is applied, so the item is marked passed and finished as soon as it is
      // subscribed.
      return Observable.just(data)
                 .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                       return markDone((WifiCheckResult) o);
                    }

                    public WifiCheckResult markDone(WifiCheckResult data) {
                       data.setPassed(true);
                       data.setFinished(true);

                       return data;
                    }
                 });
   }

   @Override
   public Observable<String> observeMessage() {

      final CheckNetWorkService service =
            RetrofitFactory.getInstance().create(security.antivirus.power.boost.master.clean.AppConfig.speedTestBase())
                           .create(CheckNetWorkService.class);

      // Like observeTitle, the download is blocking and runs on the subscribing thread;
      // onBackpressureDrop discards progress strings the subscriber cannot keep up with.
      return Observable.create(
            new Observable.OnSubscribe() {
               @Override
               public void call(final Object o) {
                  downloadTestFile((Subscriber)o);
               }

               private void downloadTestFile(final Subscriber<? super String> observer) {
                  InputStream input = null;

                  try {
                     final Response<ResponseBody> response =
                           service.networkConnected(security.antivirus.power.boost.master.clean.AppConfig.speedTestUrl).execute();
                     if (response == null || !response.isSuccessful()) {
                        observer.onError(new Exception("failed"));
                     } else {
                        try {
                           // OkHttp reports -1 when the length is unknown, and that -1 then
                           // appears as the total in every progress message.
                           final long total = response.body().contentLength();
                           long downloaded = 0;

                           // download the file
                           input = response.body().byteStream();

                           byte data[] = new byte[1024];
                           int count;
                           // One message per read. For a 3000-byte file whose reads fill the
                           // buffer, the messages are 1024, 2048 and 3000 of 3000; reads can
                           // return fewer bytes, giving more messages.
                           while ((count = input.read(data)) != -1) {
                              downloaded += count;
                              observer.onNext("file download: " + downloaded + " of " + total);
                           }

                           observer.onCompleted();
                        } catch (Exception e) {
                           // Read failures are caught here; the outer catch handles IOException
                           // from execute.
                           observer.onError(e);
                        }
                     }
                  } catch (IOException e) {
                     observer.onError(e);
                     e.printStackTrace();
                  } finally {
                     // Runs on success and on error, so the stream opened for the download is
                     // closed in both cases.
                     try {
                        if (input != null) {
                           input.close();
                        }
                     } catch (IOException e) {
                        e.printStackTrace();
                     }

                  }
               }
            }).onBackpressureDrop();
   }

   @Override
   public String getPath() {
      return scanManager.getWifiId();
   }

   @Override
   public int getCount() {
      final int count = scanManager.getWifiList().size();
      // The result is at least 1: an empty scan list gives 1, and a list of 4 gives 4.
      if (count == 0) {
         return 1;
      }

      return count;
   }

   @Override
   public String getStringRes(int id) {
      return context.getString(id);
   }

   @Override
   public String formatStringRes(int id, String fmt) {
      // fmt is passed as the single format argument of the resource string.
      return context.getString(id, fmt);
   }

   @Override
   public void clearItems() {
      // Loads the stored report (a new one if none is saved), adds the current network id, and
      // writes the whole report back under the same key.
      final WifiBoostReport report = getSummary();
      report.addWifi(getPath());
      preferences.put("WIFI_SCAN_CACHE", gson.toJson(report));
   }

   @Override
   public WifiBoostReport getSummary() {
      String outcome = preferences.getString("WIFI_SCAN_CACHE", "");
      // A missing key reads as the empty default, so the first call returns an empty report
      // instead of parsing.
      if (TextUtils.isEmpty(outcome)) {
         return new WifiBoostReport();
      }

      return gson.fromJson(outcome, WifiBoostReport.class);
   }

   @Override
   public void refresh() {
      // This and the next three methods only log one analytics event each and change no state.
      AnalyticsTracker.getUmeng().trackEvent("wifi_scanning_result_no_wifi");
   }

   @Override
   public void startScan() {
      AnalyticsTracker.getUmeng().trackEvent("wifi_scanning_result_no_internet");
   }

   @Override
   public void stopScan() {
      AnalyticsTracker.getUmeng().trackEvent("wifi_scanning_result_no_encryption");
   }

   @Override
   public void pauseScan() {
      AnalyticsTracker.getUmeng().trackEvent("wifi_scanning_result_need_portal");
   }

   @Override
   public void resumeScan() {
      AnalyticsTracker.getUmeng().trackEvent("wifi_scanning_result_bad_signal");
      // This is the only method here that also reports to the second tracker.
      AnalyticsTracker.getAppsFlyer().trackEvent("WiFi扫描结果信号不佳");
   }

   @Override
   public boolean isComplete() {
      // Reads the flag under the key taken from the settings string resource; it is false until
      // setLoading stores a value.
      return preferences.getBoolean(context.getString(R.string.setting_key_wifi_auto_scan), false);
   }

   @Override
   public void setLoading(boolean complete) {
      preferences.put(context.getString(R.string.setting_key_wifi_auto_scan), complete);
   }

   @Override
   public void setTitle(String title) {
      // Same read-modify-write as clearItems, but it appends the given title to the list stored
      // under its own key.
      final WifiBoostReport report = getReport();
      report.addWifi(title);
      preferences.put("KEY_REMINDED_WIFI", gson.toJson(report));
   }

   @Override
   public WifiBoostReport getReport() {
      String outcome = preferences.getString("KEY_REMINDED_WIFI", "");
      if (TextUtils.isEmpty(outcome)) {
         return new WifiBoostReport();
      }

      return gson.fromJson(outcome, WifiBoostReport.class);
   }

   @Override
   public void cancel() {
      // Each call raises the stored count by one, starting from 0 when nothing is stored; reset
      // sets it back to 0.
      final int times = getNoClickTimes() + 1;
      preferences.put("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", times);
   }

   @Override
   public void reset() {
      preferences.put("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", 0);
   }

   public int getNoClickTimes() {
      return preferences.getInt("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", 0);
   }

   @Override
   public boolean isBusy() {
      // After three calls to cancel with no reset, the count goes 1, 2, 3 and this becomes true;
      // it stays true until reset.
      return getNoClickTimes() >= 3;
   }
}
