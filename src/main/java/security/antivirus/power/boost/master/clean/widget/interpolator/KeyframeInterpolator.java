/*
 * Applies a base interpolator piecewise: the keyframes split the input range into segments and the
 * base curve is replayed inside each, so output equals input at every keyframe. create uses the
 * ease-in-out curve.
 */
package security.antivirus.power.boost.master.clean.widget.interpolator;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class KeyframeInterpolator implements Interpolator {

    private TimeInterpolator baseInterpolator;
    private float[] keyframes;

    public KeyframeInterpolator(TimeInterpolator baseInterpolator,float... keyframes) {
        this.baseInterpolator = baseInterpolator;
        this.keyframes = keyframes;
    }

    public static KeyframeInterpolator create(float... values){
        KeyframeInterpolator interpolator = new KeyframeInterpolator(EaseInOutFactory.easeInOut());
        interpolator.setKeyframes(values);
        return interpolator;
    }

    public void setKeyframes(float... keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public synchronized float getInterpolation(float input) {
        if (keyframes.length > 1) {
            for (int i = 0; i < keyframes.length - 1; i++) {
                float leftSegment = keyframes[i];
                float rightSegment = keyframes[i + 1];
                float segmentLength = rightSegment - leftSegment;
                // The first segment that contains the input wins; for example, keyframes 0, 0.5
                // and 1 with an input of 0.75 give a time of 0.5 and a result of 0.75.
                if (input >= leftSegment && input <= rightSegment) {
                    float time = (input - leftSegment) / segmentLength;
                    return leftSegment + baseInterpolator.getInterpolation(time) * segmentLength;
                }
            }
        }
        // Reached with fewer than two keyframes or an input outside them.
        return baseInterpolator.getInterpolation(input);
    }
}
