/*
 * Builds a notification that shows a percentage. Resources and colours come from the picked style,
 * and the Integer from setData goes into the title with a percent sign.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.notification.style.NotifyConfig;

public class ProgressPercentNotify extends BaseNotify<Integer> {

    @Override
    public void buildView(RemoteViews view) {
        NotifyConfig config = getConfig();

        setRootBackground(view, config.getRootBackgroundRes());
        setOpenBackground(view, config.getOpenBackgroundRes());
        setIconBackground(view, config.getIconResId());
        // '%' is appended before formatting, so data 42 puts '42%' into the title.
        setTitle(view, getContext().getString(config.getTitleResId(), data + "%"));
        setTitleColor(view, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
        setDescriptionColor(view, ContextCompat.getColor(getContext(), config.getDescriptionColorRes()));
        setDescription(view, getContext().getString(config.getDescriptionResId()));
        setOpenText(view, getContext().getString(config.getOpenTextResId()));

        // The corner image is hidden for every style here.
        hideCorner(view);
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), this.id, NotifyActions.progressPercentIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        this.data = (Integer) data;
    }

    @Override
    public int getId() {
        return 400001;
    }

    @Override
    public boolean isPriorityEnabled() {
        // Returning true makes NotifyManager apply PRIORITY_MAX and the BaseNotify defaults.
        return true;
    }
}
