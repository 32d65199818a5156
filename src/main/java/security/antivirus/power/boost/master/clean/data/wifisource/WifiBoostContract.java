package security.antivirus.power.boost.master.clean.data.wifisource;

import d.m;

import e.f_2;

import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiBoostReport;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;

/**
 * Contract for the wifi boost screen. It covers progress and texts, scan start, stop, pause and
 * resume, and stepping through WifiCheckResult items. The observe methods return streams of the
 * matching values.
 */
public interface WifiBoostContract {
    double getProgress();

    void setProgress(double observeScanItem);

    double getMaxProgress();

    String getTitle();

    void setTitle(String pageTitle);

    String getMessage();

    void setLoading(boolean isBoost);

    boolean isBusy();

    f_2<m<String>> observeLabels();

    f_2<String> observeTitle();

    f_2<String> observeMessage();


    f_2<Long> observeTimer(long duration);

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

    f_2<WifiCheckResult> observeScanItem(WifiCheckResult currentItem);

    WifiCheckResult getSelectedItem();

    WifiCheckResult getNextItem();

    WifiCheckResult getPreviousItem();

    f_2<WifiCheckResult> observeAdd(WifiCheckResult addItem);

    f_2<WifiCheckResult> observeUpdate(WifiCheckResult updateItem);

    f_2<WifiCheckResult> observeRemove(WifiCheckResult removeItem);

    WifiBoostReport getReport();

  WifiBoostReport getSummary();
}
