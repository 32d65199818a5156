/*
 * Builds a fixed-text notification from resource strings only. It keeps the raw BaseNotify type
 * and defines no setData, so neither the view nor the intent reads any data value.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;

public class VirusUpdateNotification extends BaseNotify {

    @Override
    public int getId() {
        return 600002;
    }

    @Override
    public void buildView(final RemoteViews layout) {
        setIconBackground(layout, R.mipmap.notify_virus_update);
        setTitle(layout, getContext().getString(R.string.notify_virus_update_title));
        setDescription(layout,
                getContext().getString(R.string.notify_virus_update_content));
        setOpenText(layout, getContext().getString(R.string.main_scan));
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = NotifyActions.getVirusUpdateIntent();
        // Clicking fires the broadcast from NotifyActions.getVirusUpdateIntent.
        // FLAG_CANCEL_CURRENT replaces any earlier matching pending intent under the same request
        // code.
        return PendingIntent.getBroadcast(getContext(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isPriorityEnabled() {
        return true;
    }
}
