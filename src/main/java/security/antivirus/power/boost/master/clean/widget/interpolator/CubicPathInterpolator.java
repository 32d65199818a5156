package security.antivirus.power.boost.master.clean.widget.interpolator;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * Samples a path from (0,0) to (1,1) into x/y tables and answers with a binary search plus linear
 * interpolation between neighbouring samples.
 */
class CubicPathInterpolator implements Interpolator {


    private final float[] xValues;
    private final float[] yValues;

    public CubicPathInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(createCubicPath(controlX1, controlY1, controlX2, controlY2));
    }

    public CubicPathInterpolator(Path path) {
        // Setup the array of x values and y values
        PathMeasure measure = new PathMeasure(path, false);
        float pathLength = measure.getLength();
        float precision = 0.002f;
        
        // Takes one sample per 0.002 of path length, plus the end point. A straight diagonal of
        // length about 1.414 gives 707 + 1 = 708 points.
        int numPoints = ((int) (pathLength / precision) + 1);
        this.xValues = new float[numPoints];
        this.yValues = new float[numPoints];

        float[] position = new float[2];
        for (int pointIndex = 0; pointIndex < numPoints; pointIndex++) {
            // Samples are evenly spaced by arc length, with the first at 0 and the last at
            // pathLength.
            float pointDistance = (pointIndex * pathLength) / (numPoints - 1);
            measure.getPosTan(pointDistance, position, null);
            this.xValues[pointIndex] = position[0];
            this.yValues[pointIndex] = position[1];
        }
    }

    /**
     * Create a cubic path from the provided control points
     *
     * @param controlX1 coordinate x of the first control point
     * @param controlY1 coordinate y of the first control point
     * @param controlX2 coordinate x of the second control point
     * @param controlY2 coordinate y of the second control point
     * @return a cubic path
     */
    private static Path createCubicPath(float controlX1, float controlY1, float controlX2, float controlY2) {
        // Setup the path which looks like: "M0,0 C{controlX1},{controlY1} {controlX2},{controlY2} 1,1"
        Path cubicPath = new Path();
        cubicPath.moveTo(0, 0);
        cubicPath.cubicTo(controlX1, controlY1, controlX2, controlY2, 1, 1);
        return cubicPath;
    }

    @Override
    public float getInterpolation(float time) {
        // Inputs outside (0, 1) are clamped, so the end points map exactly to 0 and 1.
        if (time <= 0f) {
            return 0f;
        } else if (time >= 1f) {
            return 1f;
        }

        // Assuming xValues is sorted in increasing order, binary-search
        // time to find where it lies.
        int minIndex = 0;
        int maxIndex = xValues.length - 1;
        // The loop ends with minIndex and maxIndex adjacent, bracketing time.
        while (maxIndex - minIndex > 1) {
            int guessIndex = (minIndex + maxIndex) / 2;
            if (time < xValues[guessIndex]) {
                maxIndex = guessIndex;
            } else {
                minIndex = guessIndex;
            }
        }

        // Linearly interpolate between the boundaries of the pair of
        // x values and y values to return the result.
        float xRange = xValues[maxIndex] - xValues[minIndex];
        // Equal x samples would make the division below divide by zero, so the lower y is returned
        // instead.
        if (xRange == 0f) {
            return yValues[minIndex];
        }
        float segmentFraction = (time - xValues[minIndex]) / xRange;
        float prevY = yValues[minIndex];
        float nextY = yValues[maxIndex];
        return prevY + (segmentFraction * (nextY - prevY));
    }
}
