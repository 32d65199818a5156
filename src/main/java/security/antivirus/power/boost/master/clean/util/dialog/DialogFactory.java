/*
 * Maps an integer dialog type to a new DialogConfig subclass and wraps it in a DialogBuilder. Each
 * call builds a fresh config and builder, so settings never carry over between dialogs. No
 * constant has the value 3. Any unmapped value, including 3, produces a builder with a null config
 * that throws on its first setter or show call.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

/**
 * 弹出对话框工厂
 *
 */

public class DialogFactory {

    /* ------- 基本对话框 ---------*/
    //一个文本框，一个确认按钮，一个取消按钮
    public static final int DIALOG_TYPE_COMMON_MASTER_DIALOG                            = 0;
    /**
     * Also a general prompt, but built by CommonMasterDialog2 rather than CommonMasterDialog.
     */
    public static final int DIALOG_TYPE_COMMON_MASTER_2_DIALOG                          = 1;
    // ------------  专用对话框-1 -------------
    public static final int DIALOG_TYPE_APP_LOCK_PERMISSION_DIALOG                      = 2;
    // ------------  专用对话框-2 -------------
    public final static  int DIALOG_TYPE_FORCE_UPDATE_DIALOG = 4;    //强制升级弹窗

    // 评分反馈对话框
    public final static  int DIALOG_TYPE_FEEDBACK_RATE_DIALOG                            = 5;
    /**
     * Types 5 and 6 build different classes, FeedbackRateDialog and FeedbackAndRateDialog.
     */
    public final static  int DIALOG_TYPE_FEEDBACK_AND_RATE_DIALOG                        = 6;

    public final static  int DIALOG_TYPE_VIRUS_APP = 7;

    /**
     * 清理模块
     */
    //文件清理删除确认弹框
    public final static int DIALOG_TYPE_STORAGE_DELETE = 8;

    /*===== 浏览器弹出框定义 =====*/
    //浏览器引导-设置为默认浏览器弹出
    public static final int DIALOG_TYPE_BROWSE_DEFAULT_DIALOG = 9;

    //浏览器引导-下拉使用通知弹出框
    public static final int DIALOG_TYPE_BROWSE_NOTIFY_BAR_DIALOG = 10;

    /**
     * Built by AppLockIntruderDialog, which shows either the title layout or the description-only
     * layout depending on whether a title is set.
     */
    public static final int DIALOG_TYPE_APP_LOCK_INTRUDER_DIALOG = 11;

    /**
     * 垃圾清理模块
     */
    public static final int DIALOG_TYPE_JUNK_CLEAN_EXIT_DIALOG = 12;

    public final static  int DIALOG_TYPE_GOOGLE_PAY_DEVELOPER_DIALOG = 13;
    /**
     * Types 13 and 14 are the highest mapped values; any larger number falls to default.
     */
    public static final int   DIALOG_TYPE_REMOVE_AD_DIALOG   = 14;

    /**
     * 创建Dialog
     */
    public static DialogBuilder create(int dialogType) {
        DialogConfig dialogConfig;
        // Every case ends in break, so exactly one config is built for a mapped type.
        switch (dialogType) {
            case DIALOG_TYPE_COMMON_MASTER_DIALOG:           // 通用提示框
                dialogConfig = new CommonMasterDialog();
                break;
            case DIALOG_TYPE_COMMON_MASTER_2_DIALOG:           // 通用提示框
                dialogConfig = new CommonMasterDialog2();
                break;
            case DIALOG_TYPE_APP_LOCK_PERMISSION_DIALOG:           // app锁-权限开启
                dialogConfig = new AppLockPermissionDialog();
                break;
            case DIALOG_TYPE_FEEDBACK_RATE_DIALOG:
                dialogConfig = new FeedbackRateDialog();
                break;
            case DIALOG_TYPE_FEEDBACK_AND_RATE_DIALOG:
                dialogConfig = new FeedbackAndRateDialog();
                break;
            case DIALOG_TYPE_FORCE_UPDATE_DIALOG:
                dialogConfig = new ForceUpdateDialog();
                break;
            case DIALOG_TYPE_VIRUS_APP:
                dialogConfig = new VirusAppDialog();
                break;
            case DIALOG_TYPE_STORAGE_DELETE:
                dialogConfig = new CommonDeleteConfirmDialog();
                break;
            case DIALOG_TYPE_BROWSE_DEFAULT_DIALOG://浏览器引导弹窗
                dialogConfig = new BrowseDefaultDialog();
                break;
            case DIALOG_TYPE_BROWSE_NOTIFY_BAR_DIALOG:
                dialogConfig = new BrowseNotifyBarDialog();
                break;
            case DIALOG_TYPE_APP_LOCK_INTRUDER_DIALOG:
                dialogConfig = new AppLockIntruderDialog();
                break;
            case DIALOG_TYPE_JUNK_CLEAN_EXIT_DIALOG:
                dialogConfig = new ExitJunkCleanDialog();
                break;
            case DIALOG_TYPE_GOOGLE_PAY_DEVELOPER_DIALOG:
                dialogConfig = new GooglePayDeveloperDialog();
                break;
            case DIALOG_TYPE_REMOVE_AD_DIALOG:
                dialogConfig = new RemoveAdDialog();
                break;
        default:
        // Unknown types give null here rather than throwing; the failure surfaces later, inside
        // DialogBuilder.
        dialogConfig = null;
    }
        return new DialogBuilder(dialogConfig);
    }
}
