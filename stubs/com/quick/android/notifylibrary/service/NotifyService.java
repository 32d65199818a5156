// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any
// registry): the notification listener. While safe message is on, the notifications of the locked apps
// are collected into safe message; while the notification manager is on, those of the launchable apps
// not allowed are collected into the box. A collected notification is stored (package, title, text, time,
// key, id) and cancelled from the bar, and the screens hear of it. The bars, the alert and the message
// handling are hooks for the app's subclass (NoticeService); this class calls them.
package com.quick.android.notifylibrary.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.quick.android.notifylibrary.NotifyPermission;
import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.data.model.NotificationMessage;

import java.util.List;

public class NotifyService extends NotificationListenerService {
    /** Main-thread handler; its messages go to handleMessage. */
    protected Handler handler;

    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean enabled = intent.getBooleanExtra(NotifyStore.EXTRA_ENABLED, true);
            int feature = intent.getIntExtra(NotifyStore.EXTRA_TYPE, 0);
            if (feature == NotifyStore.BOX) {
                refreshNotifyBar(enabled);
            } else if (feature == NotifyStore.SAFE) {
                refreshSafeBar(enabled);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                NotifyService.this.handleMessage(msg);
            }
        };
        registerReceiver(commandReceiver, new IntentFilter(NotifyStore.actionCommand(this)));
        createNotifyBar();
        createSafeBar();
        refreshNotifyBar(true);
        refreshSafeBar(true);
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(commandReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered.
        }
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        refreshNotifyBar(true);
        refreshSafeBar(true);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || sbn.getPackageName() == null) return;
        String pkg = sbn.getPackageName();
        if (pkg.equals(getPackageName()) || !sbn.isClearable()) return;

        int feature;
        if (isSafeMessageEnabled() && NotifyStore.isAppLocked(this, pkg)) {
            feature = NotifyStore.SAFE;
        } else if (NotifyStore.isFeatureEnabled(this, NotifyStore.BOX) && !NotifyStore.isAppAllowed(this, pkg)
                && getPackageManager().getLaunchIntentForPackage(pkg) != null) {
            feature = NotifyStore.BOX;
        } else {
            return;
        }

        Notification notification = sbn.getNotification();
        // A group summary only repeats its children: it is cleared but not stored.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
            Bundle extras = NotificationCompat.getExtras(notification);
            CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
            CharSequence text = extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null;
            if (text == null) text = notification.tickerText;
            String key = Build.VERSION.SDK_INT >= 20 ? sbn.getKey() : sbn.getUserId() + "|" + pkg + "|"
                    + sbn.getId() + "|" + sbn.getTag();
            NotifyStore.addMessage(this, feature, new NotificationMessage(pkg, title != null ? title.toString() : "",
                    text != null ? text.toString() : "", sbn.getPostTime(), key, sbn.getId()), notification.contentIntent);
        }
        cancel(sbn);

        NotifyStore.sendChanged(this, feature);
        if (feature == NotifyStore.SAFE) {
            showSafeBar();
            showAlert(pkg);
        } else {
            showNotifyBar();
        }
    }

    private void cancel(StatusBarNotification sbn) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                cancelNotification(sbn.getKey());
            } else {
                cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
            }
        } catch (RuntimeException e) {
            // The listener is not connected (yet): the notification stays in the bar.
        }
    }

    private void refreshNotifyBar(boolean enabled) {
        if (enabled && NotifyStore.isFeatureEnabled(this, NotifyStore.BOX) && NotifyPermission.isGranted(this)) {
            showNotifyBar();
        } else {
            hideNotifyBar();
        }
    }

    private void refreshSafeBar(boolean enabled) {
        if (enabled && isSafeMessageEnabled() && NotifyPermission.isGranted(this)) {
            showSafeBar();
        } else {
            hideSafeBar();
        }
    }

    // ---- hooks for the subclass ----

    public void createNotifyBar() {
    }

    public void showNotifyBar() {
    }

    public void hideNotifyBar() {
    }

    public void createSafeBar() {
    }

    public void showSafeBar() {
    }

    public void hideSafeBar() {
    }

    /** A notification of the app with this package name was just hidden into safe message. */
    public void showAlert(String packageName) {
    }

    public void handleMessage(Message msg) {
    }

    // ---- queries ----

    /** The apps with notifications in the box, the most recent first. */
    public List<String> getNotifyPackages() {
        return NotifyStore.getPackages(this, NotifyStore.BOX);
    }

    public int getNotifyCount() {
        return NotifyStore.getMessages(this, NotifyStore.BOX).size();
    }

    /** The apps with messages in safe message, the most recent first. */
    public List<String> getMessageAppPackages() {
        return NotifyStore.getPackages(this, NotifyStore.SAFE);
    }

    public int getMessageCount() {
        return NotifyStore.getMessages(this, NotifyStore.SAFE).size();
    }

    public boolean isSafeMessageEnabled() {
        return NotifyStore.isFeatureEnabled(this, NotifyStore.SAFE);
    }

    public void setSafeMessageEnabled(boolean enabled) {
        NotifyStore.setFeatureEnabled(this, NotifyStore.SAFE, enabled);
        refreshSafeBar(enabled);
    }
}
