/*
 * Supplies the shared NotifyContent behaviour for the custom notifications: default flags,
 * priority and sound settings, a lazily chosen style, and helpers that write text, colours,
 * backgrounds and visibility into a RemoteViews layout. Concrete subclasses add getId, buildView
 * and getContentIntent, and usually override setData to cast the payload into data. NotifyManager
 * calls setId, then buildView, then reads the flags. The text setters skip empty input and the
 * background setters skip -1, so a config can leave a view at the layout's default.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.TimeUtils;
import security.antivirus.power.boost.master.clean.util.notification.style.NotifyConfig;
import security.antivirus.power.boost.master.clean.util.notification.style.StyleSelector;

/**
 * Notification 基类
 *
 * @desc 构建自定义 Notification 的基本行为
 */
public abstract class BaseNotify<T> implements NotifyContent {

    /**
     * getConfig chooses this style on first use and keeps it for the object's lifetime, so every
     * later call on the same notification sees the same style.
     */
    NotifyConfig config;

    /**
     * This holds the payload from setData, which subclasses read in buildView. It stays null until
     * setData supplies a value.
     */
    T data;

    /**
     * This is the notification id that NotifyManager sets before buildView. Subclasses pass it as
     * the PendingIntent request code.
     */
    int id;

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_notify_remind_layout;
    }

    @Override
    public int getSmallIconId() {
        return R.mipmap.notify_statusbar_icon;
    }

    @Override
    public Context getContext() {
        return DroidApplication.getAppContext();
    }

    @Override
    public PendingIntent getDeleteIntent() {
        return null;
    }

    /**
     * The priority is used only when isPriorityEnabled returns true, because NotifyManager applies
     * priority and defaults together under that check.
     */
    @Override
    public int getPriority() {
        return NotificationCompat.PRIORITY_MAX;
    }

    @Override
    public boolean isAutoCancel() {
        return true;
    }

    @Override
    public boolean isShowWhen() {
        return false;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean isPriorityEnabled() {
        return false;
    }

    @Override
    public int getDefaults() {
        // At night the sound flag is left out. DEFAULT_VIBRATE | DEFAULT_LIGHTS keeps vibration
        // and lights, while DEFAULT_ALL also includes the default sound.
        if (TimeUtils.isNightTime()) {
            return Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        }

        return Notification.DEFAULT_ALL;
    }

    /**
     * 获取本次运行选中的通知 UI
     *
     * @return config
     */
    public NotifyConfig getConfig() {
        // The style is picked lazily, keyed by getId, so the subclass's getId decides which style
        // is chosen.
        if (config == null) {
            this.config = new StyleSelector().pickStyle(this.getId());
        }

        return config;
    }

    protected void showTitle(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_title_txt, View.VISIBLE);
    }

    protected void hideTitle(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_title_txt, View.GONE);
    }

    protected void showDescription(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_description_txt, View.VISIBLE);
    }

    protected void hideDescription(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_description_txt, View.GONE);
    }

    protected void showContent(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_content_txt, View.VISIBLE);
    }

    protected void showDescriptionLayout(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_description_layout, View.VISIBLE);
    }

    protected void showOpenText(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_open_txt, View.VISIBLE);
    }

    protected void hideOpenText(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_open_txt, View.GONE);
    }

    protected void showCorner(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_corner_img, View.VISIBLE);
    }

    protected void hideCorner(RemoteViews remoteView) {
        remoteView.setViewVisibility(R.id.common_notify_corner_img, View.GONE);
    }

    protected void setIconBackground(RemoteViews remoteView, int background) {
        // -1 means the config gives no resource, so the layout keeps its own background.
        if (background != -1) {
            remoteView.setInt(R.id.common_notify_img, "setBackgroundResource", background);
        }
    }

    protected void setIconBitmap(RemoteViews remoteView, Bitmap bitmap) {
        if (bitmap != null) {
            remoteView.setImageViewBitmap(R.id.common_notify_img, bitmap);
        }
    }

    protected void setTitle(RemoteViews remoteView, CharSequence title) {
        // Empty or null text leaves the view's current text and visibility unchanged. Any other
        // text is written and the view is made visible.
        if (!TextUtils.isEmpty(title)) {
            remoteView.setTextViewText(R.id.common_notify_title_txt, title);
            showTitle(remoteView);
        }
    }

    protected void setDescription(RemoteViews remoteView, CharSequence description) {
        if (!TextUtils.isEmpty(description)) {
            remoteView.setTextViewText(R.id.common_notify_description_txt, description);
            showDescription(remoteView);
        }
    }

    protected void setContent(RemoteViews remoteView, CharSequence content) {
        // Content text replaces the title and description pair. The content view is shown and both
        // the title and the description are hidden.
        if (!TextUtils.isEmpty(content)) {
            remoteView.setTextViewText(R.id.common_notify_content_txt, content);
            showContent(remoteView);
            hideTitle(remoteView);
            hideDescription(remoteView);
        }
    }

    protected void setOpenText(RemoteViews remoteView, CharSequence openText) {
        if (!TextUtils.isEmpty(openText)) {
            remoteView.setTextViewText(R.id.common_notify_open_txt, openText);
            showOpenText(remoteView);
        }
    }

    protected void setRootBackground(RemoteViews remoteView, int id) {
        if (id != -1) {
            remoteView.setInt(R.id.common_notify_root, "setBackgroundResource", id);
        }
    }

    protected void setOpenBackground(RemoteViews remoteView, int id) {
        if (id != -1) {
            remoteView.setInt(R.id.common_notify_open_txt, "setBackgroundResource", id);
        }
    }

    /**
     * Unlike most setters here, this one always applies. The argument is a resolved colour value,
     * which is why callers pass it through ContextCompat.getColor.
     */
    protected void setTitleColor(RemoteViews remoteView, int color) {
        remoteView.setTextColor(R.id.common_notify_title_txt, color);
    }

    protected void setDescriptionColor(RemoteViews remoteView, int color) {
        remoteView.setTextColor(R.id.common_notify_description_txt, color);
    }

    protected void setCornerBackground(RemoteViews remoteView, int id) {
        // A valid resource also makes the corner image visible. -1 leaves both the background and
        // the visibility alone.
        if (id != -1) {
            remoteView.setInt(R.id.common_notify_corner_img, "setBackgroundResource", id);
            showCorner(remoteView);
        }
    }
}
