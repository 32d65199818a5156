package security.antivirus.power.boost.master.clean.widget.device;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One info row of the device page header (memory, CPU or battery). Its icon and texts are the
 * children its layout gives it; the page only listens for clicks on it.
 */
public class DeviceInfoItem extends LinearLayout {

    public DeviceInfoItem(Context context) {
        this(context, null);
    }

    public DeviceInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
