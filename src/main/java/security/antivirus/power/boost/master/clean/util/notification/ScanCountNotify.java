/*
 * Builds the scan-count notification. The Integer from setData and the style's highlight string
 * are both formatted into the title, and both are then enlarged and coloured. The rest of the view
 * comes from the picked style's resources, and the corner image stays unless the style is 1 or 2.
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

public class ScanCountNotify extends BaseNotify<Integer> {

    @Override
    public void buildView(RemoteViews view) {
        NotifyConfig config = getConfig();

        String highlight = getContext().getString(config.getHighlightResId());
        // data + "" and String.valueOf(data) give the same text, so the span target matches what
        // was formatted in. With data 12, both '12' and the highlight text get the big size and
        // the danger colour.
        CharSequence title = SpanUtils.highlightTwoTexts(
                getContext().getString(config.getTitleResId(), data + "", highlight),
                String.valueOf(data),
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                highlight,
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        setIconBackground(view, config.getIconResId());
        setTitle(view, title);
        setTitleColor(view, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
        setDescription(view, getContext().getString(config.getDescriptionResId()));
        setDescriptionColor(view, ContextCompat.getColor(getContext(), config.getDescriptionColorRes()));
        setOpenText(view, getContext().getString(config.getOpenTextResId()));
        setOpenBackground(view, config.getOpenBackgroundRes());
        setRootBackground(view, config.getRootBackgroundRes());

        int style = config.getStyle();

        // Styles 1 and 2 hide the corner; other styles keep whatever the layout shows.
        if (style == 1 || style == 2) {
            hideCorner(view);
        }
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), this.id, NotifyActions.scanCountIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        this.data = (Integer) data;
    }

    @Override
    public int getId() {
        return 900002;
    }

    @Override
    public boolean isPriorityEnabled() {
        // Returning true makes NotifyManager apply the priority and defaults from BaseNotify.
        return true;
    }
}
