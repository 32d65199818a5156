/*
 * Draws one dot of a password progress row: with lockApp false it draws the empty dot bitmap
 * recoloured by a colour-matrix filter, and with it true it draws a solid circle in tintColor.
 * tintColor is static, so every instance shares it, but each instance only reads it into its own
 * paints when updateColorFilter runs, which happens in the constructor and in updateTheme. The dot
 * bitmaps are decoded in the constructor, recycled on detach and decoded again on attach.
 * onMeasure keeps the view at least as large as the bigger bitmap, and onDraw centres the empty
 * dot within that size.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import security.antivirus.power.boost.master.clean.R;

public class LockScreenInputView extends ImageView {

    private int measuredWidth;
    private int measuredHeight;

    /**
     * Largest width and height across the two dot bitmaps, taken once in the constructor;
     * onMeasure uses them as a minimum size and onDraw uses them to centre the empty dot.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    private Paint bitmapPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Bitmap filledBitmap = null;
    private Bitmap emptyBitmap = null;

    /**
     * Chooses what onDraw paints: false draws the tinted empty bitmap, true draws a filled circle.
     */
    private boolean lockApp = false;

    // Tint color applied to the dot bitmap and the filled circle
    public static int tintColor = 0xffffffff;

    private Context context;

    public LockScreenInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        this.context = context;

        // Both bitmaps are decoded before the size fields are set, and the size is the maximum of
        // the two. If a decode returns null, that bitmap is left out of the size, and the size
        // stays 0 if both are null.
        filledBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.applock_number_password_dot_fill_white);
        emptyBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.applock_number_password_dot_empty_white);

        if (filledBitmap != null) {
            bitmapWidth = filledBitmap.getWidth();
            bitmapHeight = filledBitmap.getHeight();
        }

        if (emptyBitmap != null) {
            bitmapWidth = bitmapWidth < emptyBitmap.getWidth() ? emptyBitmap.getWidth() : bitmapWidth;
            bitmapHeight = bitmapHeight < emptyBitmap.getHeight() ? emptyBitmap.getHeight() : bitmapHeight;
        }

        updateColorFilter();
    }

    public LockScreenInputView(Context context) {
        this(context, null);
    }

    /**
     * Scales the view up to 1.5 times over 250 ms and back to 1.0 over the next 250 ms, after a 50
     * ms start delay, so the pulse lasts 550 ms in all.
     */
    public void playPulseAnimation() {
        ObjectAnimator animatorScaleX1 = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.5f);
        animatorScaleX1.setDuration(250);
        ObjectAnimator animatorScaleY1 = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.5f);
        animatorScaleY1.setDuration(250);

        ObjectAnimator animatorScaleX2 = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 1.0f);
        animatorScaleX2.setDuration(250);
        ObjectAnimator animatorScaleY2 = ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 1.0f);
        animatorScaleY2.setDuration(250);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorScaleX1).with(animatorScaleY1);
        // after(animatorScaleX1) starts the shrink pair only once the grow pair ends. Without it,
        // all four animators would run together and fight over scaleX and scaleY.
        animSet.play(animatorScaleX2).with(animatorScaleY2).after(animatorScaleX1);
        animSet.setStartDelay(50);
        animSet.start();
    }

    private ColorMatrixColorFilter colorFilter;

    /**
     * Rebuilds the bitmap filter so the source dot colour 0xf0f0f0 maps to tintColor, and sets the
     * circle colour to tintColor. Each channel gets its own scale factor and no offset.
     */
    private void updateColorFilter() {

        // Color of the source bitmap
        int initialColor = 0xfff0f0f0;
        int finalColor = tintColor;

        float finalRed = Color.red(finalColor);
        float finalGreen = Color.green(finalColor);
        float finalBlue = Color.blue(finalColor);
        float finalAlpha = Color.alpha(finalColor);

        float initialRed = Color.red(initialColor);
        float initialGreen = Color.green(initialColor);
        float initialBlue = Color.blue(initialColor);
        float initialAlpha = Color.alpha(initialColor);

        // 4x5 colour matrix with only the diagonal set, each entry being target over source. For
        // white tint the red factor is 255/240 = 1.0625 and the alpha factor is 255/255 = 1.
        float[] matrix = new float[4 * 5];

        // Red
        matrix[0] = (finalRed / initialRed);
        matrix[1] = 0;
        matrix[2] = 0;
        matrix[3] = 0;
        matrix[4] = 0;

        // Green
        matrix[5] = 0;
        matrix[6] = (finalGreen / initialGreen);
        matrix[7] = 0;
        matrix[8] = 0;
        matrix[9] = 0;

        // Blue
        matrix[10] = 0;
        matrix[11] = 0;
        matrix[12] = (finalBlue / initialBlue);
        matrix[13] = 0;
        matrix[14] = 0;

        // Alpha
        matrix[15] = 0;
        matrix[16] = 0;
        matrix[17] = 0;
        matrix[18] = (finalAlpha / initialAlpha);
        matrix[19] = 0;

        colorFilter = new ColorMatrixColorFilter(matrix);
        bitmapPaint.setColorFilter(colorFilter);
        circlePaint.setColor(tintColor);
    }

    /**
     * Writes the shared static tintColor and refreshes only this instance's paints. Other
     * instances keep their old colour until their own updateTheme runs, but any view built
     * afterwards picks up the new colour in its constructor.
     */
    public void updateTheme(boolean isDarkTheme) {
        if (isDarkTheme) {
            tintColor = ContextCompat.getColor(getContext(), R.color.common_white_color);
        } else
            tintColor = ContextCompat.getColor(getContext(), R.color.common_txt_color);
        updateColorFilter();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();

        // Each axis is first resolved against its MeasureSpec and then raised to the bitmap size.
        // For example, AT_MOST 100 with a suggested minimum of 0 gives 0, which is raised to
        // bitmapWidth.
        measuredWidth = measureDimension(widthMeasureSpec, desiredWidth);
        measuredHeight = measureDimension(heightMeasureSpec, desiredHeight);

        // We want to make sure we are at least bitmapWidth dimension
        measuredWidth = Math.max(measuredWidth, bitmapWidth);
        measuredHeight = Math.max(measuredHeight, bitmapHeight);

        setMeasuredDimension(measuredWidth, measuredHeight);


    }

    /**
     * Get the measured dimension
     *
     * @param spec        Measure spec
     * @param desiredSize Desired size
     * @return Dimension
     */
    private int measureDimension(int spec, int desiredSize) {
        // AT_MOST caps desiredSize at the spec size (for example, spec 30 with desired 48 gives
        // 30), UNSPECIFIED returns desiredSize, and EXACTLY returns the spec size.
        int result = 0;
        int specSize = View.MeasureSpec.getSize(spec);
        int specMode = View.MeasureSpec.getMode(spec);

        switch (specMode) {
            case View.MeasureSpec.AT_MOST:
                result = Math.min(specSize, desiredSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            // Any unknown mode falls through into EXACTLY and uses the spec size.
            default:
            case View.MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any exception thrown while drawing, such as from a null bitmap after a detach, is caught
        // and ignored, so that frame draws nothing.
        try {
            if (lockApp) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAntiAlias(true);

                // Centre x, centre y and radius all come from measuredWidth, so the circle fills
                // the top square of the view, sized by its width.
                canvas.drawCircle(measuredWidth / 2f, measuredWidth / 2f, measuredWidth / 2f, circlePaint);
            } else {
                // Centres the empty dot by splitting the spare space equally. For example, a width
                // of 40 with a bitmap of 24 puts its left edge at 8.
                canvas.drawBitmap(emptyBitmap, (measuredWidth - bitmapWidth) / 2f, (measuredHeight - bitmapHeight) / 2f, bitmapPaint);
            }

        } catch (Exception e) {
        }
    }

    /**
     * invalidate makes onDraw switch between the circle and the bitmap on the next frame.
     */
    public void setLockApp(boolean lockApp) {
        this.lockApp = lockApp;

        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes the bitmaps again if an earlier detach released them.
        if (filledBitmap == null) {
            filledBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.applock_number_password_dot_fill_white);
        }
        if (emptyBitmap == null) {
            emptyBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.applock_number_password_dot_empty_white);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this runs, both bitmap fields are null until onAttachedToWindow decodes them
        // again.
        recycleBitmaps();
    }

    /**
     * Setting the fields to null after recycle is what lets onAttachedToWindow know to decode
     * again, and it stops a recycled bitmap from being recycled twice.
     */
    private void recycleBitmaps() {
        if (filledBitmap != null) {
            filledBitmap.recycle();
            filledBitmap = null;
        }
        if (emptyBitmap != null) {
            emptyBitmap.recycle();
            emptyBitmap = null;
        }
    }
}
