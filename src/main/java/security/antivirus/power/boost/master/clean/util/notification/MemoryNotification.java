/*
 * Builds a priority memory notification whose data is a list of AppInfo. The title shows the app
 * count, passed with a big text size and the danger color to SpanUtils.highlightText. The view
 * shows up to eight app icons. Its icon, colors, root background, open text and content come from
 * the NotifyConfig that getConfig returns.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.fast.android.boostlibrary.model.AppInfo;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.SpanUtils;
import security.antivirus.power.boost.master.clean.util.notification.style.NotifyConfig;

public class MemoryNotification extends BaseNotify<List<AppInfo>> {
    @Override
    public int getId() {
        return 900004;
    }

    @Override
    public void setData(Object data) {
        // Unchecked cast: a non-List argument fails here with ClassCastException, while wrong
        // element types fail later, when buildView reads them.
        this.data = (List<AppInfo>) data;
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), id, NotifyActions.memoryAction(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_notify_memory_layout;
    }

    @Override
    public boolean isPriorityEnabled() {
        return true;
    }

    @Override
    public void buildView(RemoteViews view) {
        NotifyConfig config = getConfig();
        Context context = getContext();
        // The count string is used twice, once formatted into the resource text and once as the
        // text to highlight; with 3 apps, "3" is both inserted and emphasised.
        CharSequence description = SpanUtils.highlightText(context.getString(config.getFormatRes(), String.valueOf(data.size())), String.valueOf(data.size()),
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size), ContextCompat.getColor(getContext(), R.color.common_danger_color), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        setIconBackground(view, config.getIconBackground());
        setTitle(view, description);
        setTitleColor(view, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
        setRootBackground(view, config.getRootBackgroundRes());

        showDescriptionLayout(view);

        setOpenText(view, getContext().getString(config.getOpenTextRes()));
        setContent(view, config.getContent());

        // 清空
        for (int i = 0; i < 8; i++) {
            // All eight slots, 0 to 7, are first set to an empty package, so slots the list does
            // not reach are cleared as well.
            NotifyHelper.setIconAt(view, i, "");
        }

        // 设置
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            // Caps the icons at eight: a list of 12 fills slots 0 to 7 and the rest are dropped.
            // count always equals i here, so it tracks the slot index.
            if (i > 7) break;
            AppInfo info = data.get(i);
            NotifyHelper.setIconAt(view, count++, info.getPackageName());
        }
    }
}
