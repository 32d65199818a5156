/*
 * Builds a scan-prompt notification whose title depends on an Integer count stored through
 * setData, so setData must run before buildView. Clicking it fires a broadcast PendingIntent built
 * from NotifyActions.getRiskyScanIntent.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;

public class RiskyScanNotification extends BaseNotify<Integer>{

    @Override
    public int getId() {
        return 300001;
    }

    @Override
    public void buildView(final RemoteViews layout) {
        setIconBackground(layout, R.mipmap.scan_notify_icon);
        // A count of 1 uses a fixed string with no arguments. Any other value, e.g. 3, is
        // formatted into the other string as "3". A null count throws on unboxing.
        if (data != 1) {
            setTitle(layout, getContext().getString(R.string.main_status_risky_info_problem, String.valueOf(data)));
        } else {
            setTitle(layout, getContext().getString(R.string.main_status_risky_today_info_problem));
        }
        setDescription(layout, getContext().getString(R.string.main_status_risky_suggest_rescan));
        setOpenText(layout, getContext().getString(R.string.main_scan));
        hideCorner(layout);
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = NotifyActions.getRiskyScanIntent();
        return PendingIntent.getBroadcast(getContext(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isPriorityEnabled() {
        return true;
    }

    @Override
    public void setData(Object integer) {
        // A non-Integer argument throws ClassCastException here, not later in buildView.
        this.data = (Integer) integer;
    }
}
