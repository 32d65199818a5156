/*
 * Wraps one DialogConfig and builds an Android Dialog from it the first time show is called with a
 * live context, then reuses that Dialog. Setters that forward to the config must run before that
 * first show, because bindView copies their values into the views only then. The cancel flags and
 * the dismiss and key listeners are read at the same moment. show and dismiss report exceptions to
 * the crash reporter instead of throwing them.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.tencent.bugly.crashreport.CrashReport;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.DialogUtil;
import security.antivirus.power.boost.master.clean.util.LogUtils;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;

/**
 * 弹窗创建类，外部可以调用链式操作配置弹窗，最终调用show
 * <p>
 * 使用方法 --
 * 如：创建一个弹窗
 * DialogBuilder builder = DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
 * .setTitle("title")
 * .setContent("content")
 * .setOkText("ok")
 * .setOkCallback(callback)
 * .setOnDismissListener(listener)
 * .setCancelable(true)
 * .show(context);
 *
 */
public class DialogBuilder {
    /**
     * Null when the factory got an unknown type; every forwarding setter and createDialog then
     * throw on it.
     */
    private DialogConfig config;
    /**
     * Created lazily and kept for the builder's lifetime; later show calls only show it again.
     */
    private Dialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnKeyListener onKeyListener;

    DialogBuilder(DialogConfig config) {
        this.config = config;
    }

    /**
     * create dialog
     */
    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.common_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(config.getLayoutId(), null);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Listeners are installed before bindView, so a config that sets its own key or dismiss
        // listener on the dialog replaces these, as ForceUpdateDialog does for keys.
        dialog.setOnDismissListener(onDismissListener);
        dialog.setOnKeyListener(onKeyListener);
        dialog.setContentView(contentView);
        // The context must be on the config before bindView, since subclasses read it there, e.g.
        // to format strings.
        config.setContext(context);
        config.bindView(contentView, dialog);
        // Activities provide a window token; other contexts get the window type from OverlayUtils
        // instead.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(OverlayUtils.getOverlayType());
        }
        return dialog;
    }

    /**
     * show dialog
     *
     * @param context 上下文
     */
    public DialogBuilder show(Context context) {
        if (DialogUtil.isContextAlive(context)) {
            // The context only matters on the first call; later calls reuse the Dialog built with
            // the earlier context.
            if (dialog == null) {
                createDialog(context);
            }
            // Skips show when the dialog is already visible, so repeated calls do not show it
            // twice.
            if (dialog != null && !dialog.isShowing()) {
                try {
                    LogUtils.log("Dialog ----show  " + context.getClass().getSimpleName());
                    dialog.show();
                } catch (Exception ex) {
                    // Any exception from show is reported and swallowed, and the builder is still
                    // returned.
                    CrashReport.postCatchedException(ex);
                }
            }
        }
        return this;
    }

    /**
     * Same as show(context).
     */
    public DialogBuilder setContext(Context context) {
        // Displays the dialog, rather than only storing the context.
        return show(context);
    }

    /**
     * dismiss dialog
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                // The context comes from the config, set during createDialog, which must have run
                // for dialog to be non-null.
                LogUtils.log("Dialog ----show  " + config.getContext().getClass().getSimpleName());
                dialog.dismiss();
            } catch (Exception ex) {
                CrashReport.postCatchedException(ex);
            }
        }
    }

    /**
     * Title
     */
    public DialogBuilder setTitle(String title) {
        config.setTitle(title);
        return this;
    }

    /**
     * content
     */
    public DialogBuilder setContent(String content) {
        config.setContent(content);
        return this;
    }

    /**
     * ok button
     */
    public DialogBuilder setOkText(String text) {
        config.setOkText(text);
        return this;
    }

    /**
     * cancel button
     */
    public DialogBuilder setCancelText(String text) {
        config.setCancelText(text);
        return this;
    }

    /**
     * dialog与数据绑定
     */
    public DialogBuilder setData(Object data) {
        config.setData(data);
        return this;
    }

    /**
     * icon res
     */
    public DialogBuilder setIconRes(int iconRes) {
        config.setIconRes(iconRes);
        return this;
    }

    /**
     * 返回键 -- 是否可用
     */
    public DialogBuilder setCancelable(boolean canceledOnTouchOutside) {
        // The value sets back-key cancelling; like the touch-outside flag, it is read only when
        // the Dialog is first created.
        this.cancelable = canceledOnTouchOutside;
        return this;
    }

    /**
     * 对话框在屏幕**Touch事件-- 是否可用
     */
    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * ok button click callback
     */
    public DialogBuilder setOkCallback(DialogConfig.OkCallback callback) {
        config.setOkCallback(callback);
        return this;
    }

    /**
     * neutral button click callback
     */
    public DialogBuilder setNeutralCallback(DialogConfig.NeutralCallback callback) {
        config.setNeutralCallback(callback);
        return this;
    }


    public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        // Kept in two places: the config copy lets subclasses forward keys to it, and the builder
        // copy is put on the Dialog at creation.
        config.setOnKeyListener(listener);
        this.onKeyListener = listener;
        return this;
    }

    /**
     * cancel button click callback
     */
    public DialogBuilder setCancelCallback(DialogConfig.CancelCallback callback) {
        config.setCancelCallback(callback);
        return this;
    }

    /**
     * dismiss callback
     */
    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Stored twice, like the key listener; AppLockIntruderDialog reinstalls the config copy in
        // bindView.
        config.setOnDismissListener(listener);
        this.onDismissListener = listener;
        return this;
    }

    /**
     * on click callback
     */
    public DialogBuilder setOnClickListener(DialogInterface.OnClickListener listener) {
        config.setOnClickListener(listener);
        return this;
    }

    /**
     * dialog data callback
     */
    public DialogBuilder setDataCallback(DialogConfig.DataCallback callback) {
        config.setDataCallback(callback);
        return this;
    }
}
