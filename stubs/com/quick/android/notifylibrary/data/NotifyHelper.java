// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// one feature's data (safe message for the primary helpers, the notification manager for the secondary
// ones): its switch, its collected messages grouped per app, the app list with the locks, and the
// notification manager's state. The one implementation is NotifyHelperImpl.
package com.quick.android.notifylibrary.data;

import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyAppInfo;
import com.quick.android.notifylibrary.data.model.NotifyMessage;

import java.util.List;

import rx.Observable;

public interface NotifyHelper {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    /** The notification manager is switched on and has notification access. */
    boolean isNotifyManagerEnabled();

    /** The launchable apps; for safe message, enabled means locked. */
    List<NotifyAppInfo> getApps();

    /** getApps one by one, listed when subscribed. */
    Observable<NotifyAppInfo> observeApps();

    /** Locks the app with this package name: its notifications go to safe message. */
    void setPassword(String packageName);

    /** Unlocks the app with this package name. */
    void setHintText(String packageName);

    /** The feature's messages grouped per app, read when subscribed. */
    Observable<List<AppMessages>> loadAppMessages();

    /** Removes these messages (e.g. all of one app's). */
    void updateMessages(List<NotifyMessage> messages);

    void deleteMessage(NotifyMessage message);

    void clearAll();

    void setLastTime(long time);

    void setCount(int count);
}
