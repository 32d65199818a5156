// Stand-in for the app maker's screen-state observable (com.screenlocklibrary, not served by any
// registry): one per process; tells its observers Boolean.TRUE when the screen turns on and
// Boolean.FALSE when it turns off, from the system broadcasts.
package com.screenlocklibrary.screen.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Observable;

public class ScreenStateObservable extends Observable {

    private static ScreenStateObservable instance;

    private ScreenStateObservable(Context appContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
                    setChanged();
                    notifyObservers(Intent.ACTION_SCREEN_ON.equals(action));
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    public static synchronized ScreenStateObservable getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenStateObservable(context.getApplicationContext());
        }
        return instance;
    }
}
