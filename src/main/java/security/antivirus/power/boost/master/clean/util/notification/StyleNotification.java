/*
 * Renders a notification from the NotifyConfig returned by the inherited getConfig, filling icon,
 * colours, button text, content and background from it, then using the config's style value to
 * decide where the Integer in data is highlighted. setData should store an Integer before
 * buildView; both branches format it with String.valueOf, so a null shows as the text null. Its
 * id, 900005, is the key StyleCatalog maps to the two-entry wifi list, whose entries carry styles
 * 0 and 1.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.SpanUtils;
import security.antivirus.power.boost.master.clean.util.notification.style.NotifyConfig;

public class StyleNotification extends BaseNotify {

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = NotifyActions.getStyleNotifyIntent();
        return PendingIntent.getBroadcast(getContext(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void buildView(final RemoteViews layout) {
        NotifyConfig config = getConfig();
        setIconBackground(layout, config.getIcon());
        setTitleColor(layout, ContextCompat.getColor(getContext(), config.getTitleColor()));
        setDescriptionColor(layout, ContextCompat.getColor(getContext(), config.getDescriptionColor()));
        setOpenText(layout, getContext().getString(config.getOpenText()));
        setContent(layout, config.getContent());
        setRootBackground(layout, config.getBackground());
        // Any style value other than 0 or 1 leaves title and description unset by this switch.
        switch (config.getStyle()) {
            // Style 0 formats data into the title and enlarges and recolours that number inside
            // it; e.g. data 85 puts a big danger-coloured "85" in the title.
            case 0:
                setTitle(layout, SpanUtils.highlightText(
                        getContext().getString(config.getTitle(), String.valueOf(data)),
                        String.valueOf(data),
                        getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                        ContextCompat.getColor(getContext(), R.color.common_danger_color),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
                setDescription(layout, getContext().getString(config.getDescription()));
                break;
            // Style 1 keeps a plain title and highlights the number in the description at the
            // small text size instead. It also hides the corner image.
            case 1:
                setTitle(layout, getContext().getString(config.getTitle()));
                setDescription(layout, SpanUtils.highlightText(
                        getContext().getString(config.getDescription(), String.valueOf(data)),
                        String.valueOf(data),
                        getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_small_size),
                        ContextCompat.getColor(getContext(), R.color.common_danger_color),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
                hideCorner(layout);
                break;
        }
    }

    @Override
    public void setData(Object o) {
        this.data = (Integer) o;
    }

    @Override
    public int getId() {
        return 900005;
    }

    @Override
    public boolean isPriorityEnabled() {
        return true;
    }
}
