/*
 * Builds the scan-status notification from a String payload. For every style, the icon, open text,
 * colours and backgrounds come from the picked style. Style 0 highlights the payload in the title,
 * style 1 highlights it in the description, and other styles set neither the title nor the
 * description.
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

public class ScanStatusNotify extends BaseNotify<String> {

    @Override
    public void buildView(RemoteViews view) {
        NotifyConfig config = getConfig();

        setIconBackground(view, config.getIconResId());
        setOpenText(view, getContext().getString(config.getOpenTextResId()));
        setOpenBackground(view, config.getOpenBackgroundRes());
        setTitleColor(view, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
        setDescriptionColor(view, ContextCompat.getColor(getContext(), config.getDescriptionColorRes()));
        setRootBackground(view, config.getRootBackgroundRes());

        int notifyStyle = config.getStyle();

        // Style 0 puts the payload into the title at the big text size and leaves the description
        // plain.
        if (notifyStyle == 0) {

            String title = getContext().getString(config.getTitleResId(), data);
            setTitle(view, SpanUtils.highlightText(title, String.valueOf(data),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));

            setDescription(view, getContext().getString(config.getDescriptionResId()));
        } else if (notifyStyle == 1) {
            // Style 1 moves the highlight to the description at the small text size. The title
            // still gets the payload, without highlighting.
            String description = getContext().getString(config.getDescriptionResId(), data);

            setDescription(view, SpanUtils.highlightText(description, String.valueOf(data),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_small_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
            setTitle(view, getContext().getString(config.getTitleResId(), data));

            // Only style 1 hides the corner.
            hideCorner(view);
        }
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), this.id, NotifyActions.scanStatusIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        // The cast throws ClassCastException for any non-null payload that is not a String.
        this.data = (String) data;
    }

    @Override
    public int getId() {
        return 900001;
    }

    @Override
    public boolean isPriorityEnabled() {
        // Returning true makes NotifyManager apply the priority and the defaults.
        return true;
    }
}
