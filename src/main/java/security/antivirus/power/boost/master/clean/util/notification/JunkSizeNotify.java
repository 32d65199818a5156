/*
 * Shows the junk size as a single content line plus an open text, using fixed resources instead of
 * a style config. The Long from setData is formatted by FileSizeFormatter and put into the
 * clean_junks string.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;

import com.fast.android.boostlibrary.util.FileSizeFormatter;

public class JunkSizeNotify extends BaseNotify<Long> {

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), id, NotifyActions.junkSizeIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void buildView(RemoteViews view) {
        setIconBackground(view, R.mipmap.clean_notify_icon);
        // setContent hides the title and the description, so this notification shows only the
        // content line.
        setContent(view, getContext().getString(R.string.clean_junks, FileSizeFormatter.formatSize(data.longValue())));
        setOpenText(view, getContext().getString(R.string.scan_result_browse_clean));
    }

    @Override
    public void setData(Object data) {
        this.data = (Long) data;
    }

    @Override
    public int getId() {
        return 900006;
    }

}
