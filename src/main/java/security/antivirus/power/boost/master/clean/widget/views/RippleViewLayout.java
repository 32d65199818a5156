/*
 * A RelativeLayout subclass with no behaviour of its own; its one constructor passes a null
 * context to the parent.
 */
package security.antivirus.power.boost.master.clean.widget.views;

import android.widget.RelativeLayout;

public class RippleViewLayout extends RelativeLayout {

    protected RippleViewLayout() {
        super(null);
    }
}
