/*
 * Binds the forced-update layout. OK runs okCallback without closing the dialog, and the back key
 * is always consumed, so it cannot close the dialog either.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

/**
 * 强制升级对话框
 *
 */

public class ForceUpdateDialog extends BaseDialog {

    @Override
    public void bindView(final View view, final Dialog dialog) {
        TextView contentTxt = (TextView) view.findViewById(R.id.force_update_text);
        contentTxt.setText(content);
        TextView okTxt = (TextView) view.findViewById(R.id.force_update_ok);
        okTxt.setText(okText);
        // No dismiss here, so the dialog stays open until the callback closes it.
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 强制升级事件回调处理
                if(okCallback != null){
                    okCallback.onAction(dialog);
                }
            }
        });
        // 按键监听
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Replaces the key listener that DialogBuilder set on the Dialog; that listener is
            // reached only through keyListener, and only for the back key.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 彻底拦截返回键
                    if (keyListener != null) {
                        keyListener.onKey(dialog,keyCode,event);
                    }
                    // Consumed whatever keyListener returns. Touch-outside cancelling is not
                    // handled here and follows the builder's flag.
                    return true;
                } else {
                    // Other keys fall back to the Dialog's default handling.
                    return false;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.force_update_dialog;
    }
}
