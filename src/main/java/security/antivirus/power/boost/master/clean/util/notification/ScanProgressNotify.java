/*
 * Builds the scan-progress notification. The Integer from setData becomes a percentage that is
 * formatted into the title and highlighted there. The other text, colours and backgrounds come
 * from the picked style.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.SpanUtils;
import security.antivirus.power.boost.master.clean.util.notification.style.NotifyConfig;

public class ScanProgressNotify extends BaseNotify<Integer> {

    @Override
    public void buildView(RemoteViews view) {
        NotifyConfig config = getConfig();
        int notifyStyle = config.getStyle();

        // The same data + "%" text serves as both the format argument and the span target. For
        // example, data 30 puts '30%' into the title, and that '30%' gets the big size and the
        // danger colour.
        String title = getContext().getString(config.getTitleResId(), data + "%");
        setTitle(view, SpanUtils.highlightText(title, data + "%",
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE));

        // Only style 1 hides the corner. This step can sit anywhere in the method, because each
        // call writes a separate view property.
        if (notifyStyle == 1) {
            hideCorner(view);
        }

        setTitleColor(view, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
        setIconBackground(view, config.getIconResId());
        setDescription(view, getContext().getString(config.getDescriptionResId()));
        setDescriptionColor(view, ContextCompat.getColor(getContext(), config.getDescriptionColorRes()));
        setOpenText(view, getContext().getString(config.getOpenTextResId()));
        setRootBackground(view, config.getRootBackgroundRes());
        setOpenBackground(view, config.getOpenBackgroundRes());
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), this.id, NotifyActions.scanProgressIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        this.data = (Integer) data;
    }

    @Override
    public int getId() {
        return 900003;
    }

    @Override
    public boolean isPriorityEnabled() {
        // Returning true makes NotifyManager apply PRIORITY_MAX and the night-aware defaults.
        return true;
    }
}
