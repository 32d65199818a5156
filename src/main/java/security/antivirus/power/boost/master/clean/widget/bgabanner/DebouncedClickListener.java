/*
 * A click listener that drops repeated clicks arriving within one second of the last accepted
 * click, forwarding only accepted clicks to onSafeClick.
 */
package security.antivirus.power.boost.master.clean.widget.bgabanner;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private int interval = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes; dropped clicks don't move
        // the window. Example: clicks at 5000, 5600 and 6001 ms pass, drop and pass.
        if (time - lastClickTime > interval) {
            lastClickTime = time;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
