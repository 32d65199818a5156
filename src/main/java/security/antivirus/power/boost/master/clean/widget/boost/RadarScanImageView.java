package security.antivirus.power.boost.master.clean.widget.boost;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Image that turns round its centre like a radar sweep while scanning.
 */
public class RadarScanImageView extends ImageView {

    private ObjectAnimator sweep;

    public RadarScanImageView(Context context) {
        this(context, null);
    }

    public RadarScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /** One turn every 1.5 s until stopScan. */
    public void startScan() {
        if (sweep != null && sweep.isRunning()) {
            return;
        }
        sweep = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        sweep.setDuration(1500);
        sweep.setInterpolator(new LinearInterpolator());
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.start();
    }

    public void stopScan() {
        if (sweep != null) {
            sweep.cancel();
        }
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScan();
        super.onDetachedFromWindow();
    }
}
