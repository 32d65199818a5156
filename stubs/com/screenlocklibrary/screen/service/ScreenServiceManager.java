// Stand-in for the app maker's lock-screen service manager (com.screenlocklibrary, not served by
// any registry): one per process; keeps the lock-screen listener, the passcode and whether the
// lock service was stopped.
package com.screenlocklibrary.screen.service;

import android.content.Context;

import com.screenlocklibrary.listener.ScreenLockListener;

public class ScreenServiceManager {

    private static ScreenServiceManager instance;

    private ScreenLockListener listener;
    private String passcode;
    private boolean stopped;

    private ScreenServiceManager() {
    }

    public static synchronized ScreenServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenServiceManager();
        }
        return instance;
    }

    public synchronized void stopService() {
        stopped = true;
    }

    public synchronized void setListener(ScreenLockListener listener) {
        this.listener = listener;
    }

    public synchronized void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
