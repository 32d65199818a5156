/*
 * Binds the general prompt: an optional icon, a title, content, and up to two buttons, each shown
 * only when its text is set.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

/**
 * 普通弹出框
 *
 */

public class CommonMasterDialog extends BaseDialog {
    @Override
    public void bindView(final View view, final Dialog dialog) {
        ImageView iconImg = view.findViewById(R.id.common_master_icon_img);
        TextView titleTV = view.findViewById(R.id.common_master_title_tv);
        TextView contentTV = view.findViewById(R.id.common_master_content_tv);
        TextView contentTV2 = view.findViewById(R.id.common_master_update_content_tv);
        TextView cancelTV = view.findViewById(R.id.common_master_cancel_tv);
        TextView okTV = view.findViewById(R.id.common_master_ok_tv);
        if (iconRes == 0) iconImg.setVisibility(View.GONE);
        else iconImg.setImageResource(iconRes);
        // Title and content are set even when null, which leaves those views empty.
        titleTV.setText(title);
        contentTV.setText(content);
        // The second content view is always hidden in this dialog.
        contentTV2.setVisibility(View.GONE);
        //==== cancel =====
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTV.setText(cancelText);
            final CommonMasterDialog self = this;
            cancelTV.setOnClickListener(v -> self.onCancelClicked(dialog, v));
        } else {
            // With no text the button is hidden and gets no click handler.
            cancelTV.setVisibility(View.GONE);
        }
        //==== ok =====
        if (!TextUtils.isEmpty(okText)) {
            okTV.setText(okText);
            final CommonMasterDialog self = this;
            okTV.setOnClickListener(v -> self.onOkClicked(dialog, v));
        } else {
            okTV.setVisibility(View.GONE);
        }
    }

    private void onCancelClicked(Dialog dialog, View v) {
        // A registered callback takes over closing: the dialog stays open unless the callback
        // dismisses it. Without a callback, the click just dismisses.
        if (cancelCallback != null) cancelCallback.onAction(dialog);
        else dialog.dismiss();
    }

    private void onOkClicked(Dialog dialog, View v) {
        // Same rule as cancel, e.g. an OK callback that starts work but never calls dismiss leaves
        // the dialog showing.
        if (okCallback != null) okCallback.onAction(dialog);
        else dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_master_dialog;
    }
}
