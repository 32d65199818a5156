package security.antivirus.power.boost.master.clean.ui.applocker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.PermissionUtil;

/**
 * The lockable apps, one row each: icon, name and a lock tick. A tap on a row flips the app's lock
 * and tells the listener. items are the rows shown (a search narrows them), allItems the full list
 * that search and select-all work on.
 */
public class AppLockAdapter extends RecyclerView.Adapter<AppLockAdapter.Holder> {

    private final Context context;
    /**
     * The first-run page, which asks for usage access itself once the user protects the chosen
     * apps. Elsewhere locking an app without usage access is reported at once.
     */
    private final boolean defaultPage;
    private List<Security> items = new ArrayList<>();
    private List<Security> allItems = new ArrayList<>();
    private SelectionListener listener;

    public AppLockAdapter(Context context, boolean defaultPage) {
        this.context = context;
        this.defaultPage = defaultPage;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Security> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setAllItems(List<Security> allItems) {
        this.allItems = allItems;
    }

    public List<Security> getAllItems() {
        return allItems;
    }

    public void showAllItems() {
        items = allItems;
        notifyDataSetChanged();
    }

    /**
     * Sets the lock flag of every app, shown or not; storing the choice is the caller's job.
     */
    public void selectAll(boolean locked) {
        for (Security item : allItems) {
            item.setLocked(locked);
        }
        notifyDataSetChanged();
    }

    /**
     * True when there are apps and every one of them is locked.
     */
    public boolean isAllSelected() {
        for (Security item : allItems) {
            if (!item.isLocked()) {
                return false;
            }
        }
        return !allItems.isEmpty();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight((int) (56 * density));
        row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        row.addView(icon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView label = new TextView(context);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        labelParams.leftMargin = (int) (12 * density);
        row.addView(label, labelParams);
        ImageView lock = new ImageView(context);
        row.addView(lock, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        return new Holder(row, icon, label, lock);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Security item = items.get(position);
        holder.icon.setImageDrawable(AppIconLoader.getAppIcon(item.getPackageName()));
        holder.label.setText(item.getLabel());
        showLock(holder, item.isLocked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean lock = !item.isLocked();
                item.setLocked(lock);
                // The row is redrawn here: the manager page wraps this adapter in a header
                // adapter, whose positions differ from ours.
                showLock(holder, lock);
                if (listener != null) {
                    listener.onSelectionChanged(lock, item.getPackageName());
                    if (lock && !defaultPage && !PermissionUtil.hasPermission(context)) {
                        listener.onPermissionDenied();
                    }
                }
            }
        });
    }

    private void showLock(Holder holder, boolean locked) {
        holder.lock.setSelected(locked);
        holder.lock.setImageResource(locked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;
        final ImageView lock;

        Holder(View itemView, ImageView icon, TextView label, ImageView lock) {
            super(itemView);
            this.icon = icon;
            this.label = label;
            this.lock = lock;
        }
    }

    public interface SelectionListener {
        /**
         * An app's lock was switched on (true) or off by the user.
         */
        void onSelectionChanged(boolean isLock, String packageName);

        /**
         * An app was locked while the app has no usage access, so the lock cannot work yet.
         */
        void onPermissionDenied();
    }
}
