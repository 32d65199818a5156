/*
 * A CircleView subclass that only adds constants: three solid colors and three matching two-color
 * sweep gradients. All of them are centered on a fixed 400 px square.
 */
package security.antivirus.power.boost.master.clean.widget.main.zonex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import security.antivirus.power.boost.master.clean.widget.device.CircleView;

public class MainCircleView extends CircleView {

    public MainCircleView(Context context) {
        super(context);
    }

    public MainCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final int size = 400 ;

    private final int blueColor = Color.parseColor("#07bdff");
    private final int orangeColor = Color.parseColor("#e75800");
    private final int redColor = Color.parseColor("#ff0000");

    /**
     * size/2 is integer division, giving a center of 200,200. Each gradient starts with the solid
     * color of the same name above and sweeps to a second color. Because the center is fixed, it
     * lines up only when drawn at that size.
     */
    private final SweepGradient blueGradient = new SweepGradient(size/2,size/2,Color.parseColor("#07bdff"),Color.parseColor("#00ffdb"));
    private final SweepGradient orangeGradient = new SweepGradient(size/2,size/2,Color.parseColor("#e75800"),Color.parseColor("#ffdb11"));
    private final SweepGradient redGradient = new SweepGradient(size/2,size/2,Color.parseColor("#ff0000"),Color.parseColor("#ff009e"));
}
