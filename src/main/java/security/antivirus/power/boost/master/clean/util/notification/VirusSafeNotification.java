/*
 * Builds a notification for one item named by the String in data, marked with the virus_safe
 * corner image. The string keys the icon and label from AppIconLoader, fills the title
 * placeholder, and is passed to NotifyActions.getVirusSafeIntent, so the broadcast carries it.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;

public class VirusSafeNotification extends BaseNotify<String> {

    @Override
    public int getId() {
        return 600001;
    }

    @Override
    public void buildView(final RemoteViews layout) {
        setIconBitmap(layout, BitmapLoader.toBitmap(AppIconLoader.getIcon(data)));
        setCornerBackground(layout, R.mipmap.virus_safe);
        setTitle(layout, getContext().getString(R.string.virus_notify_safe_title,
                AppIconLoader.getLabel(data)));
        setDescription(layout, getContext().getString(R.string.virus_notify_safe_des));
        // Unlike the danger variant, the button shows the open string rather than the scan string.
        setOpenText(layout, getContext().getString(R.string.main_open));
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = NotifyActions.getVirusSafeIntent(data);
        return PendingIntent.getBroadcast(getContext(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object o) {
        // A non-String argument throws ClassCastException; a null is stored as is.
        this.data = (String) o;
    }
}
