package security.antivirus.power.boost.master.clean.util.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Notification 接口
 *
 * @desc 定义自定义 Notification 应该实现的接口
 */
interface NotifyContent {

    /**
     * 通知模板的 id
     *
     * @return id
     */
    int getId();

    /**
     * 设置通知的 id，具体场景下 Notification 的 id
     *
     * @param id 具体场景下 id
     */
    void setId(int id);

    /**
     * 传给通知的数据，由具体场景决定，所以泛型类型应该是具体场景下的实体对象
     *
     * @param data 具体场景下的数据对象
     */
    void setData(Object data);

    /**
     * 通知模板的布局 id，默认为 {@link R.layout#common_notify_remind_layout}
     *
     * @return 通知的布局 id
     */
    int getLayoutId();

    /**
     * 构建通知中不同控件的显示
     *
     * @param view 通知的布局 View
     */
    void buildView(RemoteViews view);

    /**
     * 构建通知时，开发者可能需要使用{@link Context}里的一些常量
     *
     * @return Context 对象
     */
    Context getContext();

    /**
     * Resource for the small status bar icon.
     */
    int getSmallIconId();

    /**
     * 点击通知时，为了跳转到 App 页面，还需要用到{@link PendingIntent}
     *
     * @return PendingIntent 对象
     */
    PendingIntent getContentIntent();

    /**
     * May return null. NotifyManager then sets no delete intent.
     */
    PendingIntent getDeleteIntent();

    int getPriority();

    boolean isAutoCancel();

    boolean isShowWhen();

    boolean isOngoing();

    /**
     * When false, NotifyManager applies neither getPriority nor getDefaults.
     */
    boolean isPriorityEnabled();

    /**
     * Notification.DEFAULT_* flags combined with a bitwise OR.
     */
    int getDefaults();
}
