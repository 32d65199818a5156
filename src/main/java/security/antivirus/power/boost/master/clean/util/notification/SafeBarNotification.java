/*
 * Builds a reminder notification for one item named by the String in data; the same string keys
 * both the icon and the label lookups in AppIconLoader. The click target comes from
 * NotifySafeBarManager, and the class also overrides the layout and returns false from
 * isAutoCancel.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.notify.service.NotifySafeBarManager;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;

public class SafeBarNotification extends BaseNotify<String>{

    @Override
    public int getId() {
        return 900007;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_notify_remind_time_layout;
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = NotifySafeBarManager.getSingleContentIntent();
        // FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent (same request code and
        // intent) first, so holders of the old one can no longer fire it.
        return PendingIntent.getBroadcast(getContext(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public void buildView(final RemoteViews layout) {
        setIconBitmap(layout, BitmapLoader.toBitmap(AppIconLoader.getIcon(data)));
        setTitle(layout, AppIconLoader.getLabel(data));
        setDescription(layout, getContext().getString(R.string.safe_message_new));
        // The button slot shows the time at which the view is built, not a fixed label, so each
        // rebuild refreshes it.
        setOpenText(layout, NotifyHelper.formatTime(System.currentTimeMillis()));
    }

    @Override
    public boolean isPriorityEnabled() {
        return true;
    }

    @Override
    public void setData(Object o) {
        this.data = (String) o;
    }
}
