package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 弹窗Dialog需要实现这个类，来配置弹窗（结构 + 功能）
 *
 */
public interface DialogConfig {

    /**
     * title
     */
    void setTitle(String title);

    /**
     * content
     */
    void setContent(String content);

    /**
     * button ok
     */
    void setOkText(String text);

    /**
     * button cancel
     */
    void setCancelText(String text);

    /**
     * icon resource
     */
    void setIconRes(int resId);

    /**
     * bind data source
     */
    void setData(Object data);

    /**
     * bind click listener
     */
    void setOkCallback(OkCallback callback);

    /**
     * bind click listener
     */
    void setCancelCallback(CancelCallback callback);

    /**
     * bind click listener
     */
    void setNeutralCallback(NeutralCallback callback);

    /**
     * bind ini dialog view data
     */
    void setDataCallback(DataCallback callback);

    /**
     * dismissListener
     */
    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    /**
     * onClickListener
     */
    void setOnClickListener(DialogInterface.OnClickListener listener);

    /**
     * onKeyListener
     */
    void setOnKeyListener(DialogInterface.OnKeyListener listener);

    /**
     * dialog layout resId
     */
    int getLayoutId();

    /**
     * DialogBuilder calls setContext and then bindView once per builder, after the inflated view
     * has become the dialog content. Before that, getContext returns null.
     */
    Context getContext();

    void setContext(Context context);

    /**
     * bind the inflated layout to the dialog
     */
    void bindView(View dialogView, Dialog dialog);

    /**
     * Callbacks get the Dialog itself. Whether it is still showing depends on the subclass:
     * AppLockIntruderDialog dismisses first, BrowseDefaultDialog afterwards, and
     * CommonMasterDialog only when no callback is set.
     */
    interface OkCallback {
        void onAction(Dialog dialog);
    }

    interface CancelCallback {
        void onAction(Dialog dialog);
    }

    interface NeutralCallback {
        void onAction(Dialog dialog);
    }

    interface DataCallback {
        void onDataAction(Dialog dialog, Object data);
    }
}
