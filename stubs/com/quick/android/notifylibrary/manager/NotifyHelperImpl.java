// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the implementation of manager.NotifyHelper, on NotifyStore.
package com.quick.android.notifylibrary.manager;

import android.content.Context;

import com.quick.android.notifylibrary.NotifyPermission;
import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import java.util.ArrayList;

import rx.Observable;

public class NotifyHelperImpl implements NotifyHelper {
    private final Context context;

    public NotifyHelperImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean isPermissionGranted() {
        return NotifyPermission.isGranted(context);
    }

    @Override
    public boolean isManagerEnabled() {
        return NotifyStore.isFeatureEnabled(context, NotifyStore.BOX) && isPermissionGranted();
    }

    @Override
    public void setManagerEnabled(boolean enabled) {
        NotifyStore.setFeatureEnabled(context, NotifyStore.BOX, enabled);
        NotifyStore.sendCommand(context, NotifyStore.BOX, enabled);
    }

    @Override
    public void enableApp(String packageName) {
        NotifyStore.setAppAllowed(context, packageName, true);
    }

    @Override
    public void disableApp(String packageName) {
        NotifyStore.setAppAllowed(context, packageName, false);
    }

    @Override
    public Observable<NotifyAppInfo> getApps() {
        return Observable.defer(() -> Observable.from(
                new ArrayList<NotifyAppInfo>(NotifyStore.getApps(context, NotifyStore.BOX))));
    }
}
