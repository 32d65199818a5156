// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the one process-wide observable of the library. It hears the listener service's "messages changed"
// broadcasts (the service may run in another process) and passes each to its observers as a NotifyEvent
// (type 17, action = feature), on the main thread. core.NotifyCenter and manager.NotifyBoxManager hand
// out this same instance.
package com.quick.android.notifylibrary.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.event.NotifyEvent;

import java.util.Observable;

public class NotificationObservable extends Observable {
    private static NotificationObservable instance;

    private NotificationObservable(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setChanged();
                notifyObservers(new NotifyEvent(intent.getIntExtra(NotifyStore.EXTRA_TYPE, NotifyStore.TYPE_CHANGED),
                        intent.getIntExtra(NotifyStore.EXTRA_ACTION, 0)));
            }
        }, new IntentFilter(NotifyStore.actionChanged(context)));
    }

    public static synchronized NotificationObservable getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationObservable(context.getApplicationContext());
        }
        return instance;
    }
}
