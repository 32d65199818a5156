/*
 * Builds the feedback-and-rate prompt: a background image from iconRes, a bold title, and the
 * content text shown beside a star image. The regular content view is hidden. Button labels come
 * from cancelText and okText as given. Each button cancels the dialog first and only then calls
 * its callback if one is set.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

public class FeedbackRateDialog extends BaseDialog {

	@Override
	public void bindView(View view, final Dialog dialog) {
		ImageView bgImg = view.findViewById(R.id.common_feedback_and_rate_bg_img);
		bgImg.setImageResource(iconRes);

		TextView titleTxt = view.findViewById(R.id.common_feedback_and_rate_title_txt);
		titleTxt.setText(title);
		titleTxt.setTypeface(Typeface.DEFAULT_BOLD);

		TextView contentTxt = view.findViewById(R.id.common_feedback_and_rate_content_txt);
		contentTxt.setText(content);
		// The content view is filled and then hidden, so the message is visible only in the star
		// row set up below.
		contentTxt.setVisibility(View.GONE);

		TextView starsTxt = view.findViewById(R.id.common_feedback_and_rate_stars_img_txt);
		// The same content string is placed beside the star image, so this row carries the
		// message.
		starsTxt.setText(content);
		starsTxt.setVisibility(View.VISIBLE);

		view.findViewById(R.id.common_feedback_and_rate_stars_img).setVisibility(View.VISIBLE);

		RelativeLayout cancelBtn = view.findViewById(R.id.common_feedback_and_rate_cancel_btn);
		TextView cancelTxtBtn = view.findViewById(R.id.common_feedback_and_rate_cancel_btn_text);
		// Labels are set even when empty, and unlike CommonMasterDialog2 neither button is ever
		// hidden.
		cancelTxtBtn.setText(cancelText);
		cancelBtn.setOnClickListener(v -> {
			onCancelClicked(dialog, v);
		});

		RelativeLayout okBtn = view.findViewById(R.id.common_feedback_and_rate_ok_btn);
		TextView okTxtBtn = view.findViewById(R.id.common_feedback_and_rate_ok_btn_text);
		okTxtBtn.setText(okText);
		okBtn.setOnClickListener(v -> {
			onOkClicked(dialog, v);
		});
	}

	private void onCancelClicked(Dialog dialog, View view) {
		dialog.cancel();
		if (cancelCallback != null) {
			cancelCallback.onAction(dialog);
		}
	}

	private void onOkClicked(Dialog dialog, View view) {
		dialog.cancel();
		if (okCallback != null) {
			okCallback.onAction(dialog);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_feedback_and_rate_dialog;
	}
}
