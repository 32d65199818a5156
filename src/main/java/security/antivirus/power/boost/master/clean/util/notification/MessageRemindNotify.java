/*
 * Builds a fixed message-reminder notification from string and image resources. It takes no data,
 * so it uses the raw BaseNotify type and keeps the no-op setData.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;

/**
 * 消息堆积提醒通知
 */
public class MessageRemindNotify extends BaseNotify {

    @Override
    public void buildView(RemoteViews view) {
        setIconBackground(view, R.mipmap.notify_remind_message);

        setTitle(view, getContext().getString(R.string.notify_to_much_messages));
        setDescription(view, getContext().getString(R.string.notify_suggest_open_manager));

        // The open text is hidden, which leaves only the icon, title and description.
        hideOpenText(view);
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), this.id, NotifyActions.messageRemindIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getId() {
        return 100001;
    }
}
