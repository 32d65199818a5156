// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the one implementation of the feature helpers (helper.NotifyHelper and so core.NotifyHelper,
// setting.NotifySetting, data.NotifyHelper). new NotifyHelperImpl(context) works on safe message; the
// secondary helpers (helper.NotifyHelperSecondaryImpl and its other names) on the notification manager.
// State is in NotifyStore; switching a feature also tells the listener service to show or hide its bar.
package com.quick.android.notifylibrary.data;

import android.content.Context;

import com.quick.android.notifylibrary.NotifyPermission;
import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyAppInfo;
import com.quick.android.notifylibrary.data.model.NotifyCard;
import com.quick.android.notifylibrary.data.model.NotifyMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class NotifyHelperImpl implements com.quick.android.notifylibrary.helper.NotifyHelper {
    protected final Context context;
    /** NotifyStore.SAFE or NotifyStore.BOX. */
    protected final int feature;

    public NotifyHelperImpl(Context context) {
        this(context, NotifyStore.SAFE);
    }

    protected NotifyHelperImpl(Context context, int feature) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.feature = feature;
    }

    @Override
    public int getCount() {
        return NotifyStore.getCount(context, feature);
    }

    @Override
    public boolean isEnabled() {
        return NotifyStore.isFeatureEnabled(context, feature);
    }

    @Override
    public void setEnabled(boolean enabled) {
        NotifyStore.setFeatureEnabled(context, feature, enabled);
        NotifyStore.sendCommand(context, feature, enabled);
    }

    @Override
    public boolean isNotifyManagerEnabled() {
        return NotifyStore.isFeatureEnabled(context, NotifyStore.BOX) && NotifyPermission.isGranted(context);
    }

    @Override
    public List<NotifyAppInfo> getApps() {
        return new ArrayList<NotifyAppInfo>(NotifyStore.getApps(context, feature));
    }

    @Override
    public Observable<NotifyAppInfo> observeApps() {
        return Observable.defer(() -> Observable.from(getApps()));
    }

    @Override
    public void setPassword(String packageName) {
        NotifyStore.setAppLocked(context, packageName, true);
    }

    @Override
    public void setHintText(String packageName) {
        NotifyStore.setAppLocked(context, packageName, false);
    }

    @Override
    public Observable<List<AppMessages>> loadAppMessages() {
        return Observable.fromCallable(() -> {
            Map<String, List<NotifyMessage>> byApp = new LinkedHashMap<>();
            for (NotifyMessage message : NotifyStore.getMessages(context, feature)) {
                List<NotifyMessage> list = byApp.get(message.getPackageName());
                if (list == null) {
                    list = new ArrayList<>();
                    byApp.put(message.getPackageName(), list);
                }
                list.add(message);
            }
            List<AppMessages> apps = new ArrayList<>();
            for (Map.Entry<String, List<NotifyMessage>> entry : byApp.entrySet()) {
                apps.add(new NotifyCard(entry.getKey(), entry.getValue()));
            }
            return apps;
        });
    }

    @Override
    public void updateMessages(List<NotifyMessage> messages) {
        NotifyStore.removeMessages(context, feature, messages);
    }

    @Override
    public void deleteMessage(NotifyMessage message) {
        List<NotifyMessage> one = new ArrayList<>();
        one.add(message);
        NotifyStore.removeMessages(context, feature, one);
    }

    @Override
    public void clearAll() {
        NotifyStore.clear(context, feature);
    }

    @Override
    public void setLastTime(long time) {
        NotifyStore.setLastTime(context, feature, time);
    }

    @Override
    public void setCount(int count) {
        NotifyStore.setCount(context, feature, count);
    }
}
