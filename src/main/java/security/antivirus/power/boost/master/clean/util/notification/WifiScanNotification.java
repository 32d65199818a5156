/*
 * Builds a network-scan prompt whose title appends the String in data to a localized prefix.
 * Clicking fires the broadcast from NotifyActions.getWifiScanIntent.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;

public class WifiScanNotification extends BaseNotify<String> {

    @Override
    public int getId() {
        return 800001;
    }

    @Override
    public boolean isPriorityEnabled() {
        return true;
    }

    @Override
    public void buildView(final RemoteViews layout) {
        setIconBackground(layout, R.mipmap.wifi_auto_scan_wifi_notice_icon);
        // This is plain concatenation: data "Home" gives the prefix followed by ": Home", and a
        // null data gives ": null".
        setTitle(layout, getContext().getString(R.string.wifi_auto_scan_notice_title)
                + ": " + data);
        setDescription(layout, getContext().getString(R.string.wifi_auto_scan_notice_advice));
        setOpenText(layout, getContext().getString(R.string.wifi_scan));
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = NotifyActions.getWifiScanIntent();
        return PendingIntent.getBroadcast(getContext(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object o) {
        // A non-String argument throws ClassCastException.
        this.data = (String) o;
    }
}
