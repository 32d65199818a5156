/*
 * A Scroller whose every scroll runs for the duration given at construction, whatever duration the
 * caller asks for.
 */
package security.antivirus.power.boost.master.clean.widget.bgabanner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定滚动时长的 Scroller
 */
public class FixedDurationScroller extends Scroller {
    /**
     * Overwritten by the constructor, so the 1000 ms default never takes effect.
     */
    private int duration = 1000;

    public FixedDurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is ignored in favour of this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
