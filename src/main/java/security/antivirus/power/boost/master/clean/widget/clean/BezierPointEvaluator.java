/*
 * Evaluator for ValueAnimator.ofObject that maps the animation fraction to a Point on the
 * quadratic Bezier curve running from the start value, through the fixed control point, to the end
 * value.
 */
package security.antivirus.power.boost.master.clean.widget.clean;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 自定义贝塞尔TypeEvaluator
 */
public class BezierPointEvaluator implements TypeEvaluator {
    //控制点
    private Point controlPoint;

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        return interpolate(t, (Point) startValue, (Point) endValue);
    }

    public BezierPointEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }


    /**
     * 贝塞尔曲线的实现
     *
     * @param t     当前的百分比
     * @param start 起始点
     * @param end   终止点
     * @return 当前t对应的点
     */
    public Point interpolate(float t, Point start, Point end) {
        // Quadratic Bezier (1-t)²·start + 2t(1-t)·control + t²·end, truncated to int. For example,
        // start x 0, control x 100 and end x 200 at t 0.5 give 0 + 50 + 50 = 100.
        int x = (int) ((1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * controlPoint.x + t * t * end.x);
        int y = (int) ((1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * controlPoint.y + t * t * end.y);
        return new Point(x, y);
    }

}
