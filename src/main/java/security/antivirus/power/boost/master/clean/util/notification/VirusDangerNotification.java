/*
 * Builds a warning notification for one item named by the String in data. The string keys the icon
 * and label lookups in AppIconLoader, fills the title placeholder with that label, and is passed
 * to NotifyActions.getVirusDangerIntent, so the same string travels with the click broadcast.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;

public class VirusDangerNotification extends BaseNotify<String> {

    @Override
    public int getId() {
        return 500001;
    }

    @Override
    public void buildView(final RemoteViews layout) {
        setIconBitmap(layout, BitmapLoader.toBitmap(AppIconLoader.getIcon(data)));
        // The virus_danger corner image, the danger title string and the scan button text set this
        // view apart from the safe variant.
        setCornerBackground(layout, R.mipmap.virus_danger);
        setTitle(layout, getContext().getString(R.string.virus_notify_danger_title,
                AppIconLoader.getLabel(data)));
        setDescription(layout, getContext().getString(R.string.virus_notify_danger_des));
        setOpenText(layout, getContext().getString(R.string.main_scan));
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = NotifyActions.getVirusDangerIntent(data);
        return PendingIntent.getBroadcast(getContext(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object o) {
        // A non-String argument throws ClassCastException.
        this.data = (String) o;
    }
}
