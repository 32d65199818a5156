/*
 * Fills the app-lock permission prompt from the inherited BaseDialog fields, inflating the layout
 * named by getLayoutId. Both buttons dismiss the dialog, but only the OK button then reports to
 * okCallback, so cancelling produces no callback at all.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

public class AppLockPermissionDialog extends BaseDialog {

	@Override
	public void bindView(View view, final Dialog dialog) {
		TextView cancleTxt = view.findViewById(R.id.applock_dialog_cancle_txt);
		TextView okTxt = view.findViewById(R.id.applock_dialog_ok_txt);
		TextView descriptionTxt = view.findViewById(R.id.applock_description_txt);
		// Null or empty content keeps whatever description text the layout already defines.
		if (!TextUtils.isEmpty(content)) {
			descriptionTxt.setText(content);
		}

		cancleTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		okTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before the callback runs, so the callback receives a
				// dialog that is already dismissed.
				dialog.dismiss();
				if (null != okCallback) {
					okCallback.onAction(dialog);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.applock_get_permission_dialog;
	}

}
