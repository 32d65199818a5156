package security.antivirus.power.boost.master.clean.widget.device;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One scan result row of the device page header (viruses, records or junk). Its icon and texts
 * are the children its layout gives it.
 */
public class ScanResultItem extends LinearLayout {

    public ScanResultItem(Context context) {
        this(context, null);
    }

    public ScanResultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
