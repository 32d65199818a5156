/*
 * Holds the texts, icon, data, context and callbacks that DialogBuilder passes in, for subclasses
 * to read in bindView. Values are only stored here, so they reach the view only if set before
 * bindView runs. DialogBuilder calls bindView once, when it first creates the dialog. Each
 * subclass decides which of these fields it uses; the rest are simply kept.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 基础的对话框，后面的弹跳都应该继承该类
 *
 */
public abstract class BaseDialog implements DialogConfig {
    protected String title;
    protected String content;
    protected String okText;
    protected String cancelText;
    /**
     * Several subclasses read zero as no icon.
     */
    protected int iconRes;  // 图标资源号
    /**
     * Untyped; each subclass casts it as it needs, e.g. CommonDeleteConfirmDialog expects an
     * Integer.
     */
    protected Object data;    // 对话框内要绑定的数据
    /**
     * Set by DialogBuilder right before bindView, so it is null until the dialog is first created.
     */
    protected Context context;
    // ==== 回调 =====
    protected OkCallback okCallback;
    protected CancelCallback cancelCallback;
    protected NeutralCallback neutralCallback;
    protected DialogInterface.OnDismissListener dismissListener;
    /**
     * Stored for subclasses such as ForceUpdateDialog that install their own key listener on the
     * dialog and forward to this one.
     */
    protected DialogInterface.OnKeyListener keyListener;
    protected DialogInterface.OnClickListener clickListener;
    protected DataCallback dataCallback;

    @Override
    public void setOkCallback(OkCallback callback) {
        this.okCallback = callback;
    }

    @Override
    public void setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
    }

    @Override
    public void setNeutralCallback(NeutralCallback callback) {
        this.neutralCallback = callback;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public void setDataCallback(DataCallback callback) {
        this.dataCallback = callback;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setOkText(String text) {
        this.okText = text;
    }

    @Override
    public void setCancelText(String text) {
        this.cancelText = text;
    }

    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }
}
