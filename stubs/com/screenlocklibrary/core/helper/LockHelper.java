// Stand-in for the app maker's lock helper (com.screenlocklibrary, not served by any registry):
// keeps the device info it was made with and its listener (the context, when that is a Listener)
// until release.
package com.screenlocklibrary.core.helper;

import android.content.Context;

public class LockHelper {

    private String[] deviceInfo;
    private Listener listener;

    private LockHelper(String[] deviceInfo, Listener listener) {
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    public static LockHelper create(Context context, String[] deviceInfo) {
        return new LockHelper(deviceInfo, context instanceof Listener ? (Listener) context : null);
    }

    public void release() {
        deviceInfo = null;
        listener = null;
    }

    public interface Listener {
        void onAdviceAdded();

        void showMessage(String message);

        void onScanStart();

        void onScanStop();

        void onScanFinish();
    }
}
