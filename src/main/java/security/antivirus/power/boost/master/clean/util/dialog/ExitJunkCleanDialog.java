/*
 * Asks whether to clean junk before exiting, using a message built from the junk-size string
 * passed in data. The size is formatted into the clean_junks string resource and then highlighted
 * within the full message. The two buttons only forward to cancelCallback and okCallback and do
 * not dismiss the dialog, so both callbacks must be set before it is shown and are responsible for
 * closing it.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.SpanUtils;

public class ExitJunkCleanDialog extends BaseDialog {

	@Override
	public void bindView(View view, final Dialog dialog) {

		TextView contentText = view.findViewById(R.id.main_exit_junk_clean_dialog_content);
		View cancelButton = view.findViewById(R.id.main_exit_junk_clean_dialog_cancel_btn);
		View okButton = view.findViewById(R.id.main_exit_junk_clean_dialog_ok_btn);

		// data must be the already formatted size string, since it is cast to String here.
		String junkSizeText = (String) data;
		String fullText = DroidApplication.getContext().getString(R.string.clean_junks, junkSizeText);

		// Highlight the junk size inside the message
		contentText.setText(SpanUtils.highlightText(fullText, junkSizeText, DensityUtil.dpToPx(16.0F, DroidApplication.getAppContext()), Color.parseColor("#ff4343"), 34));

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancelCallback.onAction(dialog);
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				okCallback.onAction(dialog);
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.main_exit_junk_clean_dialog;
	}
}
