/*
 * Shows one row per app that has captured notifications, each row holding the app's name, icon, a
 * message-count badge, a delete button and a nested, non-scrolling list of that app's messages
 * driven by its own NotifyMessageAdapter. The outer adapter owns the app list. The nested adapter
 * reports single removals and the removal of its last message back through a MessageListener,
 * which this adapter turns into badge updates, row removals and calls on the registered
 * AppListener. Data reaches each view holder through the row view's tag, which onBindViewHolder
 * sets before bind reads it.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.widget.bgabadge.BGABadgeLinearLayout;

public class AppNotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Adapter-owned app list. replaceApps refills it and the removal paths shrink it, and each
     * change is paired with a notify call so positions stay in step with the RecyclerView.
     */
    private List<AppMessages> apps = new ArrayList<>();
    private PackageManager packageManager;
    private AppListener listener;
    private Context context;

    /**
     * Never changed, so every row reports view type 0 and one layout serves all rows.
     */
    private int viewType = 0;

    public AppNotifyAdapter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();

        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return apps.size();
    }

    /**
     * Clears and refills the owned list instead of keeping the caller's list, so later changes to
     * the passed list do not reach the adapter. A full redraw follows because any row may differ.
     */
    public void replaceApps(List<AppMessages> messages) {
        this.apps.clear();
        this.apps.addAll(messages);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check always passes because onCreateViewHolder only creates AppViewHolder instances.
        if(holder instanceof AppViewHolder) {
            AppViewHolder vh = (AppViewHolder) holder;

            final AppMessages app = apps.get(position);

            final View view = holder.itemView;
            // The tag carries the bound AppMessages to bind, which reads it back; a recycled row
            // gets a new tag on every bind.
            view.setTag(app);
            vh.bind(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(inflater.inflate(R.layout.notify_app_message_item, parent, false));
    }

    public void setListener(AppListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's child views once per inflated row; bind runs again each time the row is
     * recycled for another app.
     */
    private class AppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private BGABadgeLinearLayout badgeView;
        private TextView nameView;
        private ImageView deleteView;
        private RecyclerView messageList;
        private NotifyMessageAdapter messageAdapter;

        public AppViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.notify_message_icon_img);
            badgeView = (BGABadgeLinearLayout) itemView.findViewById(R.id.notify_message_num_tv);
            nameView = (TextView) itemView.findViewById(R.id.notify_message_name_tv);
            deleteView = (ImageView) itemView.findViewById(R.id.notify_message_delete_img);
            messageList = (RecyclerView) itemView.findViewById(R.id.notify_message_recycler);
        }

        void bind(final View itemView) {
            final AppMessages data = (AppMessages)itemView.getTag();

            // App name and icon are looked up from the package name rather than stored on the
            // message data.
            nameView.setText(AppIconLoader.getAppName(data.getPackageName()));
            iconView.setImageDrawable(AppIconLoader.getAppIcon(data.getPackageName()));
            deleteView.setOnClickListener(v -> removeApp(data, v));

            // The badge caps at two digits: 99 messages show "99", while 100 or more show "99+".
            int count = data.getMessages().size();
            if(count < 100) {
                badgeView.showTextBadge(String.valueOf(count));
            } else {
                badgeView.showTextBadge("99+");
            }

                // A fresh nested adapter and listener are made on every bind, so the callbacks
                // close over this row's data rather than an app bound earlier.
                List<NotifyMessage> messages = data.getMessages();
                messageAdapter = new NotifyMessageAdapter(context);
                messageAdapter.replaceMessages(messages);
                messageAdapter.setListener(new NotifyMessageAdapter.MessageListener() {
                    @Override
                    public void onMessageRemoved(NotifyMessage message) {
                        // Keeps the app's own message list in step with the nested adapter, then
                        // redraws the badge from the new size; for example, 100 messages dropping
                        // to 99 changes the badge from "99+" to "99".
                        data.getMessages().remove(message);
                        int count = data.getMessages().size();
                        if(count < 100) {
                            badgeView.showTextBadge(String.valueOf(count));
                        } else {
                            badgeView.showTextBadge("99+");
                        }
                        if(listener != null) listener.onMessageRemoved(message);
                    }

                    @Override
                    public void onAllRemoved() {
                        // Finds the app by equality instead of by holder position. A negative
                        // index means the app is already gone, and then only the listener is told.
                        int index = apps.indexOf(data);
                        if(index >= 0) {
                            apps.remove(index);
                            notifyItemRemoved(index);
                        }
                        if(listener != null) {
                            listener.onAppRemoved(data);
                        }
                    }
                });

                // Vertical scrolling is turned off so the nested list lays out all its rows and
                // the outer RecyclerView does the scrolling.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                messageList.setLayoutManager(layoutManager);
                messageList.setAdapter(messageAdapter);

        }

        /**
         * Handles the delete button: it drops the app from the owned list, animates the removal at
         * the holder's current adapter position and then notifies the listener.
         */
        private void removeApp(AppMessages app, View view) {
            apps.remove(app);
            notifyItemRemoved(getAdapterPosition());
            if(listener != null) {
                listener.onAppRemoved(app);
            }
        }
    }

    /**
     * Called after the adapter has already updated its own list and rows.
     */
    public interface AppListener {
        void onAppRemoved(AppMessages app);
        void onMessageRemoved(NotifyMessage message);
    }
}
