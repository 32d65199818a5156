/*
 * Moves a point along a quadratic Bezier curve. Once the start, end and control points are set,
 * createAnimator builds an endlessly restarting ValueAnimator whose values come from
 * BezierPointEvaluator, and registers this object as its update listener. Each update copies the
 * animated point into currentPoint and stores a fading fraction. Callers then read getCurrentX,
 * getCurrentY and getFraction while the animation runs.
 */
package security.antivirus.power.boost.master.clean.widget.clean;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.Interpolator;

/**
 * ValueAnimator监听器
 */
public class BezierAnimator implements ValueAnimator.AnimatorUpdateListener {
    private Point startPoint;
    private Point endPoint;
    private Point controlPoint;
    /**
     * Reused for every frame so the getters read one mutable copy. It is null until createAnimator
     * succeeds, so createAnimator must come before the getters.
     */
    private Point currentPoint;

    private int cycles = 4;

    /**
     * Falls from 1 toward 0 within each cycle. For example, an animated fraction of 0.25 stores
     * 0.75.
     */
    private float fraction = 0.0f;

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public void setControlPoint(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    /**
     * 创建贝塞尔动画
     *
     * @param delay 延迟
     * @param duration 动画时间
     * @param interpolator 插值器
     * @return 动画，缺少任一点时为null
     */
    public ValueAnimator createAnimator(long delay, long duration, Interpolator interpolator) {
        // All three points are required. If any one is missing, no animator is built and the
        // caller gets null.
        if (startPoint != null && endPoint != null && controlPoint != null) {
            //设置当前点为起始点
            currentPoint = new Point(startPoint.x, startPoint.y);

            //属性动画里的Object动画，TypeEvaluator就是估值器的意思
            ValueAnimator valueAnimator = ValueAnimator.ofObject(
                    new BezierPointEvaluator(controlPoint), startPoint, endPoint);
            valueAnimator.addUpdateListener(this);
            valueAnimator.setDuration(duration);
            // With RESTART, each cycle jumps back to startPoint. The animator runs until the
            // caller ends or cancels it.
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setInterpolator(interpolator);
            valueAnimator.setStartDelay(delay);
            return valueAnimator;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        Point animatorPoint = (Point) animation.getAnimatedValue();

        currentPoint.set(animatorPoint.x, animatorPoint.y);
        fraction = 1 - animation.getAnimatedFraction();
    }

    public int getCurrentX() {
        return currentPoint.x;
    }

    public int getCurrentY() {
        return currentPoint.y;
    }

    public float getFraction() {
        return fraction;
    }

    public int getCycles() {
        return cycles;
    }
}
