/*
 * Binds the delete confirmation, showing the count passed through setData in a formatted string,
 * with close and confirm buttons.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

/**
 * 文件清理删除确认弹框
 */

public class CommonDeleteConfirmDialog extends BaseDialog {
    /**
     * data must be an Integer, since it is unboxed for the format argument; null or another type
     * throws when the view is bound.
     */
    @Override
    public void bindView(final View view, final Dialog dialog) {
        ((TextView) view.findViewById(R.id.common_delete_confirm_num)).setText(
                context.getString(R.string.storage_delete_confirm_file_size, (int) data));
        view.findViewById(R.id.common_delete_confirm_close_img).setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.common_delete_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                // Confirm triggers cancelCallback, not okCallback, so callers register the delete
                // action with setCancelCallback.
                if (cancelCallback != null) {
                    cancelCallback.onAction(dialog);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_delete_confirm_dialog;
    }
}
