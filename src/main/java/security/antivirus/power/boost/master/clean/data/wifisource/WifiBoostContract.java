/*
 * Declares the surface a Wi-Fi boost screen works against. It covers progress and text accessors
 * and scan lifecycle calls (start, stop, pause, resume, cancel, reset, refresh). It also covers
 * navigation over WifiCheckResult items and RxJava Observables for labels, title, message, a timer
 * and item add, update or remove events. Results come back as a WifiBoostReport.
 */
package security.antivirus.power.boost.master.clean.data.wifisource;

import retrofit2.Response;

import rx.Observable;

import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiBoostReport;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;

public interface WifiBoostContract {
    double getProgress();

    void setProgress(double observeScanItem);

    double getMaxProgress();

    String getSubtitle();

    void setTitle(String pageTitle);

    String getMessage();

    void setLoading(boolean isBoost);

    boolean isBusy();

    /**
     * Emits Retrofit Response objects wrapping String bodies, so subscribers can inspect status
     * and headers as well as content.
     */
    Observable<Response<String>> observeLabels();

    Observable<String> observeTitle();

    Observable<String> observeMessage();


    Observable<Long> observeTimer(long duration);

    int getCount();

    String getPath();

    void refresh();

    void reset();

    void cancel();

    void startScan();

    void stopScan();

    void pauseScan();

    void resumeScan();

    void clearItems();

    String getStringRes(int id);

    String formatStringRes(int id, String argument);

  boolean isComplete();

    WifiCheckResult getFirstItem();

    WifiCheckResult getLastItem();

    WifiCheckResult getCurrentItem();

    /**
     * Each item observable takes the item it concerns, so subscribers receive per-item streams
     * rather than one shared feed.
     */
    Observable<WifiCheckResult> observeScanItem(WifiCheckResult currentItem);

    WifiCheckResult getSelectedItem();

    WifiCheckResult getNextItem();

    WifiCheckResult getPreviousItem();

    Observable<WifiCheckResult> observeAdd(WifiCheckResult addItem);

    Observable<WifiCheckResult> observeUpdate(WifiCheckResult updateItem);

    Observable<WifiCheckResult> observeRemove(WifiCheckResult removeItem);

    WifiBoostReport getReport();

  WifiBoostReport getSummary();
}
