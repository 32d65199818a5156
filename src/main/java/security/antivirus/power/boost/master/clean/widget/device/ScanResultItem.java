package security.antivirus.power.boost.master.clean.widget.device;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One scan result row of the device page header (viruses, records or junk): a count over its
 * label, in one text child created here.
 */
public class ScanResultItem extends LinearLayout {

    private final TextView resultTxt = new TextView(getContext());

    public ScanResultItem(Context context) {
        this(context, null);
    }

    public ScanResultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(resultTxt);
    }

    public void setResult(int count, int labelRes) {
        resultTxt.setText(count + "\n" + getContext().getString(labelRes));
    }
}
