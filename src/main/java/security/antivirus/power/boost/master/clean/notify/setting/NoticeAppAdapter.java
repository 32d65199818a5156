/*
 * Feeds NotifyAppInfo rows to a RecyclerView through a single item delegate, which gets the lock
 * flag and toggle listener, and lets callers swap the whole list in place.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.content.Context;

import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class NoticeAppAdapter extends MultiItemTypeAdapter<NotifyAppInfo> {

    public NoticeAppAdapter(Context context, List<NotifyAppInfo> items, boolean isLock, NoticeAppItemDelegate.OnAppToggleListener listener) {
        super(context, items);
        addItemViewDelegate(new NoticeAppItemDelegate(isLock).setListener(listener));
    }

    /**
     * Clears and refills the adapter's own list instead of replacing the reference, then redraws
     * every row; a null list makes addAll throw.
     */
    public void replaceItems(List<NotifyAppInfo> items) {
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }
}
