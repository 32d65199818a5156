package security.antivirus.power.boost.master.clean.widget.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

/**
 * Asks which junk to clean after a scan: a headline with the total found, one check box for the
 * cache junk and one for the memory junk (each with its size), and Cancel / Clean buttons. Set
 * the texts, then updateViews shows them; reset checks both boxes.
 */
public class ConfirmDialog extends Dialog {

    private final TextView signalView;
    private final CheckBox totalBox;
    private final CheckBox scoreBox;
    private final Button confirmButton;
    private String totalText = "";
    private String scoreText = "";
    private String signalText = "";

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        signalView = new TextView(context);
        signalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(signalView);

        totalBox = new CheckBox(context);
        root.addView(totalBox);
        scoreBox = new CheckBox(context);
        root.addView(scoreBox);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancelButton = new Button(context);
        cancelButton.setText(R.string.common_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancelButton);
        confirmButton = new Button(context);
        confirmButton.setText(R.string.scan_result_browse_clean);
        buttons.addView(confirmButton);
        root.addView(buttons);

        setContentView(root);
        reset();
    }

    /** Size of the cache junk. */
    public void setTotalText(String text) {
        totalText = text;
    }

    /** Size of the memory junk. */
    public void setScoreText(String text) {
        scoreText = text;
    }

    /** Size of all junk found. */
    public void setSignalText(String text) {
        signalText = text;
    }

    /** Shows the texts set so far. */
    public void updateViews() {
        Context context = getContext();
        signalView.setText(context.getString(R.string.clean_junks, signalText));
        totalBox.setText(context.getString(R.string.clean_cache_junk) + "  " + totalText);
        scoreBox.setText(context.getString(R.string.clean_memory_junk) + "  " + scoreText);
    }

    /** Checks both boxes again. */
    public void reset() {
        totalBox.setChecked(true);
        scoreBox.setChecked(true);
    }

    public boolean isTotalChecked() {
        return totalBox.isChecked();
    }

    public boolean isScoreChecked() {
        return scoreBox.isChecked();
    }

    /** Runs when Clean is tapped; the listener dismisses the dialog itself. */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
