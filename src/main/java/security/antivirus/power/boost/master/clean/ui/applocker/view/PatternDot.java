/*
 * Holds a pattern cell's centre and status, and gives its straight-line distance to another point.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.view;

public class PatternDot {
    /**
     * Status codes that the view compares to choose cell bitmaps and line paints.
     */
    public static int statusNormal = 0;
    public static int statusPressed = 1;
    public static int statusError = 2;
    float x;
    float y;
    int status = statusNormal;

    public PatternDot(float aX, float aY) {
        x = aX;
        y = aY;
    }

    public float distanceTo(PatternDot cell) {
        return (float) (Math.sqrt((x - cell.x) * (x - cell.x) + (y - cell.y)
                * (y - cell.y)));
    }
}
