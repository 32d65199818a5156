/*
 * Renders a generic dialog with an icon, a title, a message and optional cancel and OK buttons,
 * taking every value from the BaseDialog fields. The message goes into the update-content view,
 * and the plain content view is always hidden. A button is shown and wired only when its label is
 * non-empty. Its click forwards to the matching callback without dismissing, so closing the dialog
 * is left to that callback.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

public class CommonMasterDialog2 extends BaseDialog {

	@Override
	public void bindView(View view, Dialog dialog) {
		ImageView iconImg = view.findViewById(R.id.common_master_icon_img);
		TextView titleTv = view.findViewById(R.id.common_master_title_tv);
		TextView contentTv = view.findViewById(R.id.common_master_content_tv);
		TextView updateContentTv = view.findViewById(R.id.common_master_update_content_tv);
		TextView cancelTv = view.findViewById(R.id.common_master_cancel_tv);
		TextView okTv = view.findViewById(R.id.common_master_ok_tv);

		// An iconRes of 0 means no icon, so the image view is removed from the layout rather than
		// left blank.
		if (0 == iconRes) {
			iconImg.setVisibility(View.GONE);
		} else {
			iconImg.setImageResource(iconRes);
		}

		titleTv.setText(title);
		updateContentTv.setText(content);
		contentTv.setVisibility(View.GONE);

		// With an empty cancelText the cancel button is hidden and never gets a listener, so
		// cancelCallback cannot fire from this view.
		if (!TextUtils.isEmpty(cancelText)) {
			cancelTv.setText(cancelText);
			cancelTv.setOnClickListener(v -> {
				onCancelClicked(dialog, v);
			});
		} else {
			cancelTv.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(okText)) {
			okTv.setText(okText);
			okTv.setOnClickListener(v -> {
				onOkClicked(dialog, v);
			});
		} else {
			okTv.setVisibility(View.GONE);
		}
	}

	private void onCancelClicked(Dialog dialog, View view) {
		if (cancelCallback != null) {
			cancelCallback.onAction(dialog);
		}
	}

	private void onOkClicked(Dialog dialog, View view) {
		if (okCallback != null) {
			okCallback.onAction(dialog);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_master_dialog;
	}
}
