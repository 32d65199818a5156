/*
 * Binds the intruder layout from the title, content, icon and button texts stored in BaseDialog,
 * and wires its close, OK and optional cancel buttons.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

/**
 * 入侵者弹框
 */
public class AppLockIntruderDialog extends BaseDialog {

    @Override
    public void bindView(final View view, final Dialog dialog) {
        final AppLockIntruderDialog self = this;
        // Forwards the Dialog's dismiss to the listener given through the config; installing it
        // here replaces the builder's listener, which is the same one passed via
        // setOnDismissListener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) dismissListener.onDismiss(dialogInterface);
            }
        });
        TextView titleTV = (TextView) view.findViewById(R.id.app_lock_intruders_title_tv);
        TextView contentTV = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_content_tv);
        TextView desTV = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_des_tv);
        // With no title, only the description view shows the content. With a title, the title and
        // content views show and the description view hides.
        if (TextUtils.isEmpty(title)) {
            contentTV.setVisibility(View.GONE);
            titleTV.setVisibility(View.GONE);
            desTV.setText(content);
        } else {
            contentTV.setText(content);
            titleTV.setText(title);
            desTV.setVisibility(View.GONE);
        }
        ImageView bgImg = (ImageView) view.findViewById(R.id.app_lock_intruders_dialog_bg_img);
        ImageView iconImg = (ImageView) view.findViewById(R.id.app_lock_intruders_dialog_icon_img);
        // Zero means no icon: the icon view hides and the background image stays visible.
        if (iconRes != 0) {
            iconImg.setImageResource(iconRes);
            bgImg.setVisibility(View.GONE);
        } else {
            iconImg.setVisibility(View.GONE);
        }
        // Close only dismisses; no callback runs.
        view.findViewById(R.id.app_lock_intruders_dialog_close_img).setOnClickListener(v -> closeDialog(dialog, v));
        RelativeLayout btnRl = (RelativeLayout) view.findViewById(R.id.app_lock_intruders_dialog_ok_btn);
        TextView okTV = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_ok_tv);
        okTV.setText(okText);
        btnRl.setOnClickListener(v -> self.onOkClicked(dialog, v));
        // The cancel button is made visible and wired only when cancel text is set.
        if (!TextUtils.isEmpty(cancelText)) {
            RelativeLayout cancelRl = (RelativeLayout) view.findViewById(R.id.app_lock_intruders_dialog_cancel_btn);
            TextView cancelTV = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_cancel_tv);
            cancelRl.setVisibility(View.VISIBLE);
            cancelTV.setText(cancelText);
            cancelRl.setOnClickListener(v -> self.onCancelClicked(dialog, v));
        }
    }

    private static void closeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onOkClicked(Dialog dialog, View v) {
        // Dismisses before the callback, so the callback runs on a dialog that is already being
        // closed.
        dialog.dismiss();
        if (okCallback != null) okCallback.onAction(dialog);
    }

    private void onCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
        if (cancelCallback != null) cancelCallback.onAction(dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_lock_intruders_dialog;
    }
}
