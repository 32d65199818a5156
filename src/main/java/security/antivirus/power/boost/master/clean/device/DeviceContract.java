/*
 * Declares both sides of the device screen. DeviceCallback is what the fragment calls for device
 * info, scan figures and scan state, and to start scans or toggle monitoring. DeviceView receives
 * its presenter through Callback and is told when a scan finishes.
 */
package security.antivirus.power.boost.master.clean.device;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * Presenter operations used by DeviceFragment, which stores a DeviceCallback as its presenter.
 */
public interface DeviceContract {
    interface DeviceCallback extends Lifecycle {
        String[] getDeviceInfo();

        int getVirusCount();

        float getScoreRatio();

        int getRecordCount();

        boolean isAppLockEnabled();

        void ignoreAdvice();

        void setMonitoring(boolean monitoring);

        void startScan();

        void setGuideVisible(boolean isGuideVisible);

        int getScanState();

        /**
         * DeviceFragment passes DeviceScore.getScore() here and feeds getScanState() back in when
         * its views are built.
         */
        void setScanState(int score);
    }

    interface DeviceView extends Callback<DeviceCallback> {
        void onScanFinish();
    }
}
