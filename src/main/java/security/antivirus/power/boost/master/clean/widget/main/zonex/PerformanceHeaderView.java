/*
 * A PercentFrameLayout subclass with no behavior of its own; its only constructor passes a null
 * context.
 */
package security.antivirus.power.boost.master.clean.widget.main.zonex;

import android.support.percent.PercentFrameLayout;

public class PerformanceHeaderView extends PercentFrameLayout {
    protected PerformanceHeaderView() {
        super(null);
    }
}
