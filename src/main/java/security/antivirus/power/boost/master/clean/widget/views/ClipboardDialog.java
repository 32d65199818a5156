/*
 * Inflates the clipboard prompt layout once in the constructor, wraps it in a dialog from
 * DialogUtil, and keeps the text view and the two action views. Callers set the text and
 * listeners, then call showDialog. Both showDialog and dismissDialog do nothing when DialogUtil
 * reports that the context is no longer alive.
 */
package security.antivirus.power.boost.master.clean.widget.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.DialogUtil;

/**
 * Description:专用于扫描完成中，检测到剪切板信息的提示
 */

public class ClipboardDialog {

    Dialog dialog;

    TextView clipboardText;
    TextView cleanView;
    TextView ignoreView;
    Context context;

    public ClipboardDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * Calling this again builds a new dialog and new views, and later calls act only on the new
     * dialog.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.scan_complete_clip_dialog, null);
        dialog = DialogUtil.createDialog(context, view);
        clipboardText = (TextView) view.findViewById(R.id.clipboard_text_textview);
        cleanView = (TextView) view.findViewById(R.id.clip_clean_textview);
        ignoreView = (TextView) view.findViewById(R.id.clip_ignore_textview);
    }

    public void setClipboardText(String text) {

        // Null or empty text leaves the previously shown text in place.
        if(TextUtils.isEmpty(text)){
            return ;
        }
        clipboardText.setText(text);
    }

    public void setCleanListener(View.OnClickListener listener) {
        // A null listener is ignored, so a listener already set cannot be cleared through this
        // method.
        if (listener != null) {
            cleanView.setOnClickListener(listener);
        }
    }

    public void setIgnoreListener(View.OnClickListener listener) {
        if (listener != null) {
            ignoreView.setOnClickListener(listener);
        }
    }

    public void dismissDialog() {
        // The aliveness check keeps dismiss and show from touching a dialog whose context is no
        // longer alive.
        if (!DialogUtil.isContextAlive(context)) {
            return;
        }
        dialog.dismiss();
    }

    public void showDialog() {
        if (!DialogUtil.isContextAlive(context)) {
            return;
        }
        dialog.show();
    }
}
