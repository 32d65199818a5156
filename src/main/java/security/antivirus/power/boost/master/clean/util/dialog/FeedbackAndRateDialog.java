/*
 * Binds the feedback-and-rate layout from the icon, title, content and button texts, with two
 * buttons that both cancel the dialog before running their callback.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

/**
 * 反馈&打分弹框
 *
 */

public class FeedbackAndRateDialog extends BaseDialog {

    /**
     * iconRes is applied without a zero check, so 0 leaves the background image empty.
     */
    @Override
    public void bindView(final View view, final Dialog dialog) {
        ((ImageView) view.findViewById(R.id.common_feedback_and_rate_bg_img)).setImageResource(iconRes);

        ((TextView) view.findViewById(R.id.common_feedback_and_rate_title_txt)).setText(title);

        TextView mAdContent = (TextView) view.findViewById(R.id.common_feedback_and_rate_content_txt);
        mAdContent.setText(content);
        mAdContent.setVisibility(View.VISIBLE);

        TextView mAdStarsTxt = (TextView) view.findViewById(R.id.common_feedback_and_rate_stars_img_txt);
        // The star text receives the content too but stays hidden, as does the star image, so only
        // the plain content view shows.
        mAdStarsTxt.setText(content);
        mAdStarsTxt.setVisibility(View.GONE);

        ImageView mAdStarsImg = (ImageView) view.findViewById(R.id.common_feedback_and_rate_stars_img);
        mAdStarsImg.setVisibility(View.GONE);

        final RelativeLayout btn_no = (RelativeLayout) view.findViewById(R.id.common_feedback_and_rate_cancel_btn);
        TextView btn_no_txt = (TextView) view.findViewById(R.id.common_feedback_and_rate_cancel_btn_text);
        // Button texts are set even when null, which leaves that label empty.
        btn_no_txt.setText(cancelText);
        final FeedbackAndRateDialog self = this;
        btn_no.setOnClickListener(v -> self.onCancelClicked(dialog, v));

        final RelativeLayout btn_yes = (RelativeLayout) view.findViewById(R.id.common_feedback_and_rate_ok_btn);
        TextView btn_yes_txt = (TextView) view.findViewById(R.id.common_feedback_and_rate_ok_btn_text);
        btn_yes_txt.setText(okText);
        btn_yes.setOnClickListener(v -> self.onOkClicked(dialog, v));

    }

    private void onCancelClicked(Dialog dialog, View view) {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog runs as well; the
        // callback follows, on a dialog that is already closing.
        dialog.cancel();
        if (cancelCallback != null) cancelCallback.onAction(dialog);
    }

    private void onOkClicked(Dialog dialog, View view) {
        // Same order as the cancel button: close first, then okCallback.
        dialog.cancel();
        if (okCallback != null) okCallback.onAction(dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_feedback_and_rate_dialog;
    }
}
