/*
 * Declares the app's persisted settings as getter and setter pairs: first-time and show flags,
 * timestamps of shown pages and notifications, counters and a day count, plus getScanTimer, which
 * is a tick source rather than a stored value.
 */
package security.antivirus.power.boost.master.clean.data.prefs;

import rx.Observable;

public interface SettingsStore {

    long getNotifyPermissionShowTime();

    void setNotifyPermissionShowTime(long time);

    void setAppUpdateTime(long time);

    void setServiceConfigTime(long time);

    boolean isFirstStart();

    void setFirstStart(boolean isFirstStart);

    boolean isFirstShowMainActivity();

    void setFirstShowMainActivity(boolean isFirstShowMainActivity);

    /**
     * Boxed Boolean, unlike the other flags; SettingsStoreImpl fills it from a primitive read with
     * default false.
     */
    Boolean getSuccessScan();

    void setSuccessScan(boolean bool);

    long getFirstInstallTime();

    /**
     * In SettingsStoreImpl only the first non-zero time is kept; later calls leave it unchanged.
     */
    void setFirstInstallTime(long time);

    long getSendRegularScanNotificationTime();

    void setSendRegularScanNotificationTime(long time);

    int getApplockOpenPermissionTimes();

    /**
     * SettingsStoreImpl also records analytics events on every call, as does setNotifyRemindTimes.
     */
    void setApplockOpenPermissionTimes(int value);

    int getNotifyRemindTimes();

    void setNotifyRemindTimes(int value);

    long getOneKeyScanFragmentTime();

    void setOneKeyScanFragmentTime(long time);

    boolean isFirstShowOneKeyScanEndPage();

    void setFirstShowOneKeyScanEndPage(boolean is);

    Observable<Long> getScanTimer();

    int getProtectAppDays();

    void setProtectAppDays(int days);

    long getLowMemoryBoostTime();

    void setLowMemoryBoostTime(long time);

    long getVirusUpdateTime();

    void setVirusUpdateTime(long time);

    boolean isShowDevicePage();

    void setShowDevicePage(boolean isShowDevicePage);

    boolean isFirstMainBack();

    void setFirstMainBack(boolean isFirstMainBack);

    boolean isFirstMainDrawMenu();

    void setFirstMainDrawMenu(boolean isFirstMainDrawMenu);

    boolean isNewPrivatePhoto();

    void setNewPrivatePhoto(boolean isNewPrivatePhoto);

    boolean isNewSafeMessage();

    void setNewSafeMessage(boolean isNewSafeMessage);

    long getTransparentShowTime();

    void setTransparentShowTime(long time);

    /** The first one-key scan end page is still to come: same as isFirstShowOneKeyScanEndPage. */
    boolean isFirstTime();

    /**
     * Writes the flag shared with isFirstShowOneKeyScanEndPage and isAltEndPagePending, so all
     * three change together.
     */
    void setFirstTime(boolean firstTime);

    /** Same as isFirstShowOneKeyScanEndPage. */
    boolean isAltEndPagePending();

    void setAltEndPagePending(boolean pending);
}
