/*
 * Builds the app-lock reminder notification, whose data is a package name. The icon comes from
 * that package. When no package is given, it falls back to the first package AppIconLoader has an
 * icon for, and then to a default image.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.NotifyActions;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;

public class AppLockNotification extends BaseNotify<String> {
    @Override
    public int getId() {
        // Fixed id for this notification type; it is also passed as the request code when the
        // content PendingIntent is built.
        return 200001;
    }

    @Override
    public void setData(Object data) {
        this.data = (String) data;
    }

    @Override
    public PendingIntent getContentIntent() {
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with the same request code and
        // intent, so the tap always carries a freshly built appLockAction.
        return PendingIntent.getBroadcast(getContext(), id, NotifyActions.appLockAction(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void buildView(RemoteViews view) {
        // 获取一个有效的图片
        Drawable drawable = null;
        // Null or empty data means no specific app: scan the known packages and take the first
        // that has an icon, leaving drawable null if none does.
        if (TextUtils.isEmpty(data)) {
            for (String str : AppIconLoader.getPackages()) {
                if (AppIconLoader.hasIcon(str)) {
                    drawable = AppIconLoader.getIcon(str);
                    break;
                }
            }
        } else drawable = AppIconLoader.getIcon(data);

        Bitmap bitmap = BitmapLoader.toBitmap(drawable);
        // When conversion gives no bitmap, the default app-lock image is shown instead.
        if (bitmap != null) {
            setIconBitmap(view, bitmap);
        } else {
            setIconBackground(view, R.mipmap.applock_default_show_notify);
        }

        setContent(view, getContext().getString(R.string.applock_notify_remind_message));

        // This notification has no open button, so its text is hidden.
        hideOpenText(view);
    }
}
