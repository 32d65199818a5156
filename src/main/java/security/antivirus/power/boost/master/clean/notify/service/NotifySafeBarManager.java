/*
 * Keeps an ongoing foreground notification that shows a message count and up to eight app icons,
 * and turns taps on it into the opening of the safe-message screen. The constructor prepares a
 * broadcast PendingIntent and clears earlier notifications. update() then either starts the
 * foreground notice, registering this object as receiver for its two actions, or goes through
 * showNotification once shown is set. buildNotification reads the icon packages and the count from
 * the service on each call, so each update reflects the service's current state.
 */
package security.antivirus.power.boost.master.clean.notify.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.quick.android.notifylibrary.service.NotifyService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageManagerActivity;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.notification.BaseNotification;

public class NotifySafeBarManager extends BaseNotification {

  /**
   * Action strings are prefixed with the class name so they do not clash with other broadcasts in
   * the same process.
   */
  private static final String CLASS_NAME = NotifySafeBarManager.class.getName();
  /**
   * 点击事件
   */
  private static final String ACTION_CONTENT = CLASS_NAME + ".CONTENT";
  /**
   * Action carried by intents from getSingleContentIntent; onReceive treats it like ACTION_CONTENT
   * except for the analytics it logs.
   */
  private static final String ACTION_SINGLE_CONTENT = CLASS_NAME + ".SINGLE_CONTENT";

  private final NotifyService service;
  private PackageManager packageManager;
  /**
   * Broadcast fired when the notification body is tapped; built once in the constructor and reused
   * by every buildNotification call.
   */
  private final PendingIntent contentIntent;

  /**
   * The service must also be a NoticeService, because onReceive casts it to that type and any
   * other NotifyService would throw ClassCastException there.
   */
  public NotifySafeBarManager(NotifyService service) throws RemoteException {
    super(service);
    this.service = service;
    this.packageManager = service.getPackageManager();

    String getPackageName = this.service.getPackageName();
    Intent contentIntent = new Intent(service, SafeMessageManagerActivity.class);
    contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The intent carries only ACTION_CONTENT and is limited to this app by setPackage;
    // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and intent
    // before creating this one.
    this.contentIntent = PendingIntent.getBroadcast(this.service, 130,
        new Intent(ACTION_CONTENT).setPackage(getPackageName), PendingIntent.FLAG_CANCEL_CURRENT);
    // Clears notifications left from before through both managers held by the base class;
    // systemManager may be null, while compatManager is used without a check.
    try {
      compatManager.cancelAll();
      if (systemManager != null) {
        systemManager.cancelAll();
      }
    } catch (NullPointerException e) {
      // Null-pointer and security failures while cancelling are reported to Bugly, with the
      // service reference and whether the ":notify" process is running, and construction still
      // completes.
      CrashReport.postCatchedException(new NullPointerException(
          "mService is " + "=" + this.service + "isProessRunning =" + AppIconLoader.isProcessRunning(DroidApplication
              .getAppContext(), "security.antivirus.power.boost.master.clean:notify")));
    } catch (SecurityException e) {
      CrashReport.postCatchedException(new SecurityException(
          "mService is " + "=" + this.service + "isProessRunning =" + AppIconLoader.isProcessRunning(DroidApplication
              .getAppContext(), "security.antivirus.power.boost.master.clean:notify")));
    }
  }

  /**
   * Returns a bare action intent with no package set; a broadcast of it reaches onReceive only
   * while the receiver registered in showForegroundNotice is active.
   */
  public static Intent getSingleContentIntent() {
    return new Intent(ACTION_SINGLE_CONTENT);
  }

  /**
   * The channel is created on every call before posting. Once shown is true, later calls use
   * showNotification instead, so registerReceiver and startForeground run only once.
   */
  public void update() {
    createChannel();
    if (!shown) {
      showForegroundNotice();
    } else {
      showNotification();
    }
  }

  private void showForegroundNotice() {
    Notification notification = this.buildNotification();
    if (notification != null) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ACTION_CONTENT);
      filter.addAction(ACTION_SINGLE_CONTENT);
      // The receiver is registered before the notification is posted, so the first tap already
      // finds it; shown is set only after both steps, so a null notification leaves the next
      // update() to try again.
      service.registerReceiver(this, filter);
      service.startForeground(456, notification);
      shown = true;
    }
  }

  @Override
  public Service getService() {
    return this.service;
  }

  @Override
  public Notification buildNotification() {
    // The channel id is the notification id as text, "456".
    NotificationCompat.Builder builder = new NotificationCompat.Builder(service, String.valueOf(getNotificationId()));
    RemoteViews remoteView = new RemoteViews(this.service.getPackageName(), R.layout.safe_message_bar);
    //icon
    for (int i = 0; i < 8; i++) {
      setIcon(remoteView, i, "");
    }
    List<String> iconList = service.getMessageAppPackages();
    for (int i = 0; i < iconList.size(); i++) {
      setIcon(remoteView, i, iconList.get(i));
    }
    remoteView.setTextViewText(R.id.safe_message_bar_num_tv, String.valueOf(service.getMessageCount()));

    // Ongoing and not auto-cancelled, so a tap does not dismiss it.
    builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
        .setContent(remoteView)
        .setContentIntent(this.contentIntent)
        .setAutoCancel(false)
        .setOngoing(true)
        .setShowWhen(false);
    return builder.build();
  }

  /**
   * Maps slot index 0 to 7 onto the layout's eight image views; any other index does nothing.
   */
  private void setIcon(RemoteViews view, int index, String pkgName) {
    switch (index) {
      case 0:
        bindIcon(view, R.id.safe_message_bar_icon_one_img, pkgName);
        break;
      case 1:
        bindIcon(view, R.id.safe_message_bar_icon_two_img, pkgName);
        break;
      case 2:
        bindIcon(view, R.id.safe_message_bar_icon_three_img, pkgName);
        break;
      case 3:
        bindIcon(view, R.id.safe_message_bar_icon_four_img, pkgName);
        break;
      case 4:
        bindIcon(view, R.id.safe_message_bar_icon_five_img, pkgName);
        break;
      case 5:
        bindIcon(view, R.id.safe_message_bar_icon_six_img, pkgName);
        break;
      case 6:
        bindIcon(view, R.id.safe_message_bar_icon_seven_img, pkgName);
        break;
      case 7:
        bindIcon(view, R.id.safe_message_bar_icon_eight_img, pkgName);
        break;
      default:
        break;
    }
  }

  /**
   * An empty or null package name hides the view and clears its bitmap; otherwise the app's icon
   * is loaded and shown.
   */
  private void bindIcon(RemoteViews view, int id, String pkgName) {
    if (!TextUtils.isEmpty(pkgName)) {
      view.setViewVisibility(id, View.VISIBLE);
      view.setImageViewBitmap(id, BitmapLoader.load(AppIconLoader.loadIcon(pkgName)));
    } else {
      view.setViewVisibility(id, View.GONE);
      view.setImageViewBitmap(id, null);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Only the two actions registered in showForegroundNotice are handled; any other action is
    // ignored.
    String action = intent.getAction();

    // Both actions cast the service to NoticeService and open the safe-message screen; a
    // notification tap also logs one Umeng and one AppsFlyer event, while the single-content
    // action logs one Umeng event.
    if (ACTION_CONTENT.equals(action)) {
      ((NoticeService) service).openSafeMessage();
      AnalyticsTracker.getUmeng().trackEvent("message_security_notify_click");
      AnalyticsTracker.getAppsFlyer().trackEvent("通知栏点击信息安全");
    } else if (ACTION_SINGLE_CONTENT.equals(action)) {
      ((NoticeService) service).openSafeMessage();
      AnalyticsTracker.getUmeng().trackEvent("message_security_timely_notify_click");
    }
  }

  @Override
  public int getNotificationId() {
    return 456;
  }

}
