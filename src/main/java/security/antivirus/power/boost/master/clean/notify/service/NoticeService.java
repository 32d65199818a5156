/*
 * Extends the notification-listening service with this app's notification bars, a short-lived
 * alert and the entry point to the safe-message screens. The bar and safe-bar managers are created
 * in the create hooks, and later show and hide calls skip them if creation failed. Alerts are
 * posted with a fresh id and cancelled by a delayed handler message with code 256, which onDestroy
 * and b_removeAlert withdraw. openSafeMessage chooses between the manager, settings and password
 * screens from notification access and lock state.
 */
package security.antivirus.power.boost.master.clean.notify.service;

import android.os.Message;
import android.os.RemoteException;

import com.quick.android.notifylibrary.NotifyUtils;
import com.quick.android.notifylibrary.service.NotifyService;

import java.util.UUID;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageManagerActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageSettingActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.notification.NotifyFactory;
import security.antivirus.power.boost.master.clean.util.notification.NotifyManager;

public class NoticeService extends NotifyService {

    private NotifyBarManager barManager;
    private NotifySafeBarManager safeBarManager;

    /**
     * App-lock preferences that hold the safe-message lock flags. It is set in onCreate, so
     * openSafeMessage needs onCreate to have run.
     */
    private AppLockSettings safeMessageStore;
    /**
     * Id and notification of the alert currently shown, kept so that a later alert or the delayed
     * message can cancel it.
     */
    private int notificationId;
    private NotifyManager notification;

    @Override
    public void onCreate() {
        super.onCreate();
        safeMessageStore = new AppLockPrefs(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending alert-cancel message so the handler does not act on it after
        // destruction.
        handler.removeMessages(256);
    }

    @Override
    public void createNotifyBar() {
        super.createNotifyBar();
        try {
            // On RemoteException the error is only logged, and while barManager is null,
            // showNotifyBar and hideNotifyBar skip it.
            barManager = new NotifyBarManager(this);
        } catch (RemoteException e) {
            Logger.log("TAG", "Could not create a NotifyBarManager" + e.getMessage());
        }
    }

    @Override
    public void showNotifyBar() {
        super.showNotifyBar();
        if(barManager != null) barManager.show();
    }

    @Override
    public void hideNotifyBar() {
        super.hideNotifyBar();
        if(barManager != null) barManager.hideNotification();
    }

    @Override
    public void createSafeBar() {
        super.createSafeBar();
        try {
            safeBarManager = new NotifySafeBarManager(this);
        } catch (RemoteException e) {
            Logger.log("TAG", "Could not create a NotifyBarManager" + e.getMessage());
        }
    }

    @Override
    public void showSafeBar() {
        super.showSafeBar();
        if(safeBarManager != null) safeBarManager.update();
    }

    @Override
    public void hideSafeBar() {
        super.hideSafeBar();
        if(safeBarManager != null) safeBarManager.hideNotification();
    }

    @Override
    public void showAlert(String message) {
        super.showAlert(message);

        // Cancels the previous alert and its pending cancel message first, so at most one alert is
        // tracked at a time.
        b_removeAlert();

        // The hash of a random UUID string gives a new int id for each alert, so each alert posts
        // as its own notification.
        notificationId = UUID.randomUUID().toString().hashCode();
        // Factory key 900004 builds the safe-message alert (SafeBarNotification, template id
        // 900007); key 900007 is the app-lock reminder.
        notification = NotifyFactory.create(900004).withData(message);
        notification.notifyId(notificationId);

        // The alert is cancelled again after one second
        handler.sendEmptyMessageDelayed(256, 1000);
    }

    private void b_removeAlert() {
        handler.removeMessages(256);
        if(notification != null) notification.cancelId(notificationId);
    }

    /**
     * Only message code 256 with a tracked notification is handled; it cancels the alert by its
     * stored id.
     */
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 256 && notification != null) {
            notification.cancelId(notificationId);
        }
    }

    /**
     * Without notification access, the safe-message feature is switched off first. When the lock
     * is on, the manager or settings screen opens only if both the lock-on-screen-off flag and the
     * unlocked flag are set; otherwise the password screen opens with argument 4. When the lock is
     * off, the password step is skipped. The manager opens only with access and the feature
     * enabled; otherwise settings opens with false.
     */
    public void openSafeMessage() {
        boolean hasPermission = NotifyUtils.isNotificationAccessEnabled(this);

        if(!hasPermission) setSafeMessageEnabled(false);

        if(safeMessageStore.isSafeMessageLocked()) {
            if(safeMessageStore.isSafeMessageLockedScreenOff()) {
                if(safeMessageStore.isSafeMessageUnlocked()) {
                    if(hasPermission && isSafeMessageEnabled()) {
                        SafeMessageManagerActivity.start(NoticeService.this);
                    } else {
                        SafeMessageSettingActivity.start(NoticeService.this, false);
                    }
                } else {
                    SafeMessageVerifyPasswordActivity.start(NoticeService.this, 4);
                }
            } else {
                SafeMessageVerifyPasswordActivity.start(NoticeService.this, 4);
            }
        } else {
            if(hasPermission && isSafeMessageEnabled()) {
                SafeMessageManagerActivity.start(NoticeService.this);
            } else {
                SafeMessageSettingActivity.start(NoticeService.this, false);
            }
        }
    }
}
