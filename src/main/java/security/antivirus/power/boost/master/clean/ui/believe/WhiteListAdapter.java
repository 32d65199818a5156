/*
 * RecyclerView adapter for a list of package names, where each row shows the app icon, the app
 * name and a delete button. Each row keeps its package name in the item view's tag, and bind reads
 * it back. Pressing delete removes the name from the adapter's own list and reports it through
 * OnItemRemoveListener.
 */
package security.antivirus.power.boost.master.clean.ui.believe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;

public class WhiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Never changed in this class, so every row uses the same type and onCreateViewHolder ignores
     * it.
     */
    private int viewType = 0;
    private List<String> items = new ArrayList<>();
    private OnItemRemoveListener listener;

    public WhiteListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to newItems do not reach
     * it; passing null fails in addAll.
     */
    public void replaceItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WhiteListViewHolder listViewHolder = (WhiteListViewHolder) holder;
        View view = holder.itemView;
        // The tag carries the package name to bind, which reads it right after it is set here.
        view.setTag(items.get(position));
        listViewHolder.bind(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WhiteListViewHolder(
                inflater.inflate(R.layout.notify_app_item, parent, false)
        );
    }

    /**
     * Callback for removed items
     */
    public interface OnItemRemoveListener {
        void onItemRemoved(String packageName);

        void onAllRemoved();
    }

    /**
     * ViewHolder
     */
    private class WhiteListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;
        private ImageView deleteIcon;

        public WhiteListViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.notify_app_icon_img);
            title = (TextView) itemView.findViewById(R.id.notify_app_title_tv);
            deleteIcon = (ImageView) itemView.findViewById(R.id.notify_app_off_img);
        }

        void bind(View itemView) {
            String pkgName = (String) itemView.getTag();
            Drawable iconDrawable = AppIconLoader.getAppIcon(pkgName);
            icon.setImageDrawable(iconDrawable);
            title.setText(AppIconLoader.getAppName(pkgName));
            deleteIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notify_delete));
            // Set on every bind, so a recycled row deletes the package it currently shows, not the
            // one it was created for.
            deleteIcon.setOnClickListener(v -> onDeleteClick(pkgName, v));
        }

        private void onDeleteClick(String pkgName, View itemView) {
            // Without a listener the click does nothing, and the list is not changed either.
            if (listener != null) {
                // Removes only the first equal entry, so a duplicate name would stay in the list.
                items.remove(pkgName);
                notifyDataSetChanged();
                // For the last entry, onAllRemoved runs before onItemRemoved. For example,
                // deleting the only package reports the empty list first and then the package.
                if (items.size() == 0) {
                    listener.onAllRemoved();
                }
                listener.onItemRemoved(pkgName);
            }
        }
    }
}
