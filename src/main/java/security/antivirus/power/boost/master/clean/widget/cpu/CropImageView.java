package security.antivirus.power.boost.master.clean.widget.cpu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that crops instead of scaling when it shrinks: its drawable is always drawn at the
 * largest size the view has had, anchored to the bottom-right corner. Narrowing the view then
 * uncovers only the right part of the image (the CPU scan), and lowering it only the bottom part
 * (the thermometer fill).
 */
public class CropImageView extends ImageView {

    private int fullWidth;
    private int fullHeight;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fullWidth = Math.max(fullWidth, w);
        fullHeight = Math.max(fullHeight, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || fullWidth == 0 || fullHeight == 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        canvas.save();
        canvas.clipRect(0, 0, w, h);
        drawable.setBounds(w - fullWidth, h - fullHeight, w, h);
        drawable.draw(canvas);
        canvas.restore();
    }
}
