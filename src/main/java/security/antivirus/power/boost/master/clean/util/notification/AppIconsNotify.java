/*
 * Builds the notification that lists apps, taking its look from the style that
 * BaseNotify.getConfig picks. getLayoutId and buildView both branch on the same style number:
 * styles 0 and 3 get the layout with icon slots, and styles 1 and 2 get the remind layout with a
 * count in the title. The list must be passed through setData before buildView runs, because both
 * branches read it.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.widget.RemoteViews;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.SpanUtils;
import security.antivirus.power.boost.master.clean.util.notification.style.NotifyConfig;

import com.fast.android.boostlibrary.model.AppInfo;

public class AppIconsNotify extends BaseNotify<List<AppInfo>> {

    /**
     * Styles 0 and 3 choose the layout with the icon slots that buildView fills. Every other style
     * gets the remind layout, including styles that buildView does not handle.
     */
    @Override
    public int getLayoutId() {
        NotifyConfig config = getConfig();
        int style = config.getStyle();

        if (style == 0 || style == 3) {
            return R.layout.common_notify_memory_layout;
        } else {
            return R.layout.common_notify_remind_layout;
        }
    }

    @Override
    public void buildView(RemoteViews view) {
        NotifyConfig config = getConfig();
        int notifyStyle = config.getStyle();

        // This is set for every style. A config icon id of -1 leaves the layout's own background
        // in place.
        setIconBackground(view, config.getIconResId());

        if (notifyStyle == 0 || notifyStyle == 3) {
            String highlight = getContext().getString(config.getHighlightResId());
            // The highlight text is first put into the title through the format argument.
            // SpanUtils then enlarges and colours that same text inside the result.
            String title = getContext().getString(config.getTitleResId(), highlight);
            setTitle(view, SpanUtils.highlightText(title, highlight,
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));

            setTitleColor(view, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
            showDescriptionLayout(view);

            // 先把所有应用 icon 置为空
            for (int i = 0; i < 8; i++) {
                NotifyHelper.setIconAt(view, i, "");
            }

            // 然后把数据中含有的 app 填充进去
            for (int i = 0; i < data.size() && i <= 7; i++) {
                NotifyHelper.setIconAt(view, i, data.get(i).getPackageName());
            }

            setOpenBackground(view, config.getOpenBackgroundRes());
            setOpenText(view, getContext().getString(config.getOpenTextResId()));
            setRootBackground(view, config.getRootBackgroundRes());
        } else if (notifyStyle == 1 || notifyStyle == 2) {
            // The title carries the list size. For example, 5 apps put '5' into the title, and
            // that '5' is enlarged and coloured.
            setTitle(view, SpanUtils.highlightText(getContext().getString(config.getTitleResId(), data.size() + ""),
                    data.size() + "",
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));

            setTitleColor(view, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
            setDescriptionColor(view, ContextCompat.getColor(getContext(), config.getDescriptionColorRes()));
            setRootBackground(view, config.getRootBackgroundRes());
            setOpenBackground(view, config.getOpenBackgroundRes());
            setOpenText(view, getContext().getString(config.getOpenTextResId()));
            setDescription(view, getContext().getString(config.getDescriptionResId()));

            hideCorner(view);
        }
    }

    @Override
    public PendingIntent getContentIntent() {
        // The request code is the id that NotifyManager sets. FLAG_CANCEL_CURRENT drops any
        // earlier PendingIntent with that code, so the new broadcast intent is the one delivered.
        return PendingIntent.getBroadcast(getContext(), id, NotifyActions.appIconsIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        // The cast only checks the List type. Elements are treated as AppInfo when buildView reads
        // their package names.
        this.data = (List<AppInfo>) data;
    }

    @Override
    public boolean isPriorityEnabled() {
        return true;
    }

    @Override
    public int getId() {
        // This is the template id that NotifyFactory maps to this class. StyleSelector also
        // receives it when picking the style.
        return 400002;
    }
}
