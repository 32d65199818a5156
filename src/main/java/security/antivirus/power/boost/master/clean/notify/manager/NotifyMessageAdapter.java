/*
 * Lists one app's notification messages, newest first, as title-and-text rows with a formatted
 * time. Tapping a row opens the notification and removes the row. The parent hears about it
 * through MessageListener, which tells a single removal apart from the removal of the last
 * remaining message.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.android.notifylibrary.NotifyUtils;
import com.quick.android.notifylibrary.data.model.NotifyMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.notification.NotifyHelper;

public class NotifyMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<NotifyMessage> messages = new ArrayList<>();
    private MessageListener listener;
    private Context context;

    private int viewType = 0;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * onMessageRemoved follows a removal already applied here. onAllRemoved fires instead when the
     * tapped message was the only one, and in that case the message stays in this adapter's list
     * while the parent drops the whole app row.
     */
    public interface MessageListener {
        void onMessageRemoved(NotifyMessage message);
        void onAllRemoved();
    }

    /**
     * Sorts the passed list itself in place by descending time (for example, times 5, 9, 7 become
     * 9, 7, 5), so the caller sees that order too. It then copies the list into the adapter's own
     * list and redraws everything.
     */
    public void replaceMessages(List<NotifyMessage> messages) {
        this.messages.clear();

        // Newest messages first
        Collections.sort(messages, (lhs, rhs) -> Long.compare(rhs.getTime(), lhs.getTime()));

        this.messages.addAll(messages);

        notifyDataSetChanged();
    }

    public NotifyMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MessageViewHolder instances.
        MessageViewHolder vh = (MessageViewHolder) holder;

        final NotifyMessage msg = messages.get(position);

        final View view = holder.itemView;
        view.setTag(msg);
        vh.bind(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        return new MessageViewHolder(inflater.inflate(R.layout.notify_message_item, p, false));
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView timeView;

        public MessageViewHolder(View itemView) {
            super(itemView);

            contentView = (TextView) itemView.findViewById(R.id.notify_message_content);
            timeView = (TextView) itemView.findViewById(R.id.notify_message_time);
        }

        /**
         * Reads the message from the row tag set in onBindViewHolder; the whole row is the click
         * target.
         */
        void bind(final View itemView) {
            final NotifyMessage msg = (NotifyMessage)itemView.getTag();

            itemView.setOnClickListener(v -> onDelete(msg, v));

            // Row text joins title and text with a colon; for example, title "A" and text "hi"
            // give "A:hi".
            contentView.setText(msg.getTitle() +
                    ":" +
                    msg.getText());

            timeView.setText(NotifyHelper.formatTime(msg.getTime()));
        }

        /**
         * Opens the notification first, then branches. With exactly one message left it only calls
         * onAllRemoved. Otherwise it removes the message by equality, animates the removal at the
         * holder's position and calls onMessageRemoved.
         */
        private void onDelete(NotifyMessage msg, View view) {

            NotifyUtils.openNotification(context, msg.getKey(), msg.getId());

            if(messages.size() == 1) {
                if (listener != null) listener.onAllRemoved();
            } else {
                messages.remove(msg);
                notifyItemRemoved(getAdapterPosition());
                if (listener != null) listener.onMessageRemoved(msg);
            }
        }
    }
}
