/*
 * Binds each notification-app row: its icon, its name, and a status image that flips when the row
 * is tapped. A tap changes the NotifyAppInfo in place, reports the package name to an optional
 * listener, then swaps the image without a rebind. The lock flag given at construction picks
 * either app-lock icons or notification icons for every row, so the same delegate can serve both
 * kinds of list.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.view.View;

import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;

/**
 * isForViewType(item, position) returns true for every item, so this delegate renders all rows.
 */
public class NoticeAppItemDelegate implements ItemViewDelegate<NotifyAppInfo> {
    /**
     * Fixed at construction; picks which pair of status icons every row uses.
     */
    private boolean locked;
    /**
     * May stay null; a click still flips the state and the icon, and only the callback is skipped.
     */
    private OnAppToggleListener listener;

    /**
     * Receives the package name after the item's enabled flag has already been flipped.
     */
    public interface OnAppToggleListener {
        void onEnable(String appPkg);
        void onDisable(String appPkg);
    }

    public NoticeAppItemDelegate(boolean isLock) {
        this.locked = isLock;
    }

    @Override
    public void convert(final ViewHolder viewHolder, final NotifyAppInfo info, int position) {
        // Lock icons in lock mode, notification icons otherwise
        final int openLockIcon = locked ? R.mipmap.applock_item_lock : R.mipmap.notify_open;
        final int closeLockIcon = locked ? R.mipmap.applock_item_unlock : R.mipmap.notify_off;
        viewHolder.setImageDrawable(R.id.notify_app_icon_img, AppIconLoader.getAppIcon(info.getPackageName()));
        viewHolder.setText(R.id.notify_app_title_tv, info.getAppName());
        // Enabled shows the open icon and disabled shows the closed one; for example, locked and
        // enabled gives applock_item_lock.
        viewHolder.setImageResource(R.id.notify_app_off_img, info.isEnabled() ? openLockIcon : closeLockIcon);
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the shared model first, so a later rebind of this row shows the new state
                // even without a list reload.
                info.setEnabled(!info.isEnabled());
                if (info.isEnabled()) {
                    if (listener != null) {
                        listener.onEnable(info.getPackageName());
                    }
                    viewHolder.setImageResource(R.id.notify_app_off_img, openLockIcon);
                } else {
                    if (listener != null) {
                        listener.onDisable(info.getPackageName());
                    }
                    viewHolder.setImageResource(R.id.notify_app_off_img, closeLockIcon);
                }
            }
        });
    }

    /**
     * Returns this so it can be chained onto the constructor, as the adapter does.
     */
    public NoticeAppItemDelegate setListener(OnAppToggleListener l) {
        listener = l;
        return this;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.notify_app_item;
    }

    @Override
    public boolean isForViewType(NotifyAppInfo item, int position) {
        return true;
    }
}
