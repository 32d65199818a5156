/*
 * Draws the image, then a white stroked rectangle along the canvas clip bounds, with its stroke
 * width taken from the big-corner dimension. Because a stroke is centred on its path, half of that
 * width falls outside the clip and only the inner half shows as a border.
 */
package security.antivirus.power.boost.master.clean.widget.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import security.antivirus.power.boost.master.clean.R;

public class BoundsImageView extends ImageView {
    private Paint borderPaint = new Paint();
    private Rect clipBounds = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(getResources().getDimension(R.dimen.common_round_corner_big));
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.getClipBounds(clipBounds);
        canvas.drawRect(clipBounds, borderPaint);
    }

    protected BoundsImageView() {
        super(null);
    }
}
