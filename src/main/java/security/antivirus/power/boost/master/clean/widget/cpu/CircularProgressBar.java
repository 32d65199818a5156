/*
 * Circular progress ring. onDraw strokes a background circle, then an arc starting at the top
 * whose sweep is animatedProgress divided by max, and optionally a glowing white thumb at the
 * arc's end. setProgress clamps the target to max, replaces any running animator with a 500 ms
 * linear one starting from the value drawn now, and notifies the listener at once. Colours, stroke
 * width and max default to zero, so the caller sets them.
 */
package security.antivirus.power.boost.master.clean.widget.cpu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircularProgressBar extends View {
  /**
   * Upper bound for progress; setMax stores negative values as 0.
   */
  private int max;

  public CircularProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    arcPaint = new Paint();
    thumbPaint = new Paint();
    arcBounds = new RectF();
  }

  public void setOnProgressChangeListener(ProgressChangeListener progressListener) {
    this.progressListener = progressListener;
  }

  public boolean isThumbEnabled() {
    return thumbEnabled;
  }

  public void setThumbEnabled(boolean thumbEnabled) {
    this.thumbEnabled = thumbEnabled;
  }

  private boolean thumbEnabled;
  private ProgressChangeListener progressListener;
  private ValueAnimator progressAnimator;

  private Paint arcPaint, thumbPaint;
  private float circleWidth;
  /**
   * progress is the target; animatedProgress is the drawn value that moves toward it.
   */
  private int progress;
  private int backgroundColor;
  private int primaryColor;
  private RectF arcBounds;
  private float animatedProgress;

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    this.max = max < 0 ? 0 : max;
  }

  public void setProgressImmediately(float progress) {
    // Skips the redraw when the value hasn't changed.
    if (this.animatedProgress != progress) {
      this.animatedProgress = progress;
      invalidate();
    }
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    // Only the upper bound is clamped; values below zero are stored as given.
    if (progress > max) {
      progress = max;
    }
    this.progress = progress;
    if (progressAnimator != null && progressAnimator.isRunning()) {
      progressAnimator.cancel();
    }
    // Starts from the value drawn now, so a call made mid-animation continues smoothly. For
    // example, drawn 30 with a new target of 80 animates 30 to 80 over 500 ms.
    progressAnimator = ValueAnimator.ofFloat(animatedProgress, this.progress);
    progressAnimator.setDuration(500);
    progressAnimator.setInterpolator(new LinearInterpolator());
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(
          ValueAnimator animation) {
        animatedProgress = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    progressAnimator.start();
    if (progressListener != null) {
      // The rate passed here is that of the new target progress.
      progressListener.onProgressChanged(max, progress, (float) this.progress / max);
    }
    invalidate();
  }

  @Override
  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setPrimaryColor(int primaryColor) {
    this.primaryColor = primaryColor;
  }

  public void setCircleWidth(float circleWidth) {
    this.circleWidth = circleWidth;
  }

  @Override protected void onDraw(Canvas canvas) {
    synchronized (this) {
      super.onDraw(canvas);
      int centerX = getWidth() / 2;
      int centerY = getHeight() / 2;
      // The radius is half the smaller side minus 0.75 stroke widths. For example, a 200x300 view
      // with stroke 20 gives 100 - 15 = 85.
      int radius = centerX < centerY ? centerX : centerY;
      radius -= circleWidth / 2f * 1.5f;

      //background circle
      arcPaint.setColor(backgroundColor);
      arcPaint.setDither(true);
      arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      arcPaint.setAntiAlias(true);
      arcPaint.setStrokeWidth(circleWidth);
      arcPaint.setStyle(Paint.Style.STROKE);

      float startX, startY;
      double startAngle = 0;//positions in 0 of circle
      // The circle is inset a further 0.75 stroke widths, to 70 in the example above; the arc
      // bounds below use the same radius so both line up.
      float offset = circleWidth / 2f * 1.5f;
      canvas.drawCircle(centerX, centerY, radius - offset, arcPaint);
      // With angle 0, the thumb anchor sits straight above the centre, where the arc starts at -90
      // degrees.
      startX = centerX + (float) ((radius - offset) * Math.sin(startAngle));
      startY = centerY - (float) ((radius - offset) * Math.cos(startAngle));
      arcPaint.setColor(primaryColor);

      arcBounds.top = centerY - radius + offset;
      arcBounds.bottom = centerY + radius - offset;
      arcBounds.left = centerX - radius + offset;
      arcBounds.right = centerX + radius - offset;

      // The arc sweeps clockwise from the top. For example, a drawn value of 25 with max 100
      // sweeps 90 degrees.
      canvas.drawArc(arcBounds, -90, 360 * getRateOfProgress(), false, arcPaint);
      if (isThumbEnabled()) {
        canvas.save();
        //thumb
        canvas.rotate(360 * getRateOfProgress(), centerX, centerY);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setDither(true);
        thumbPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeWidth(circleWidth);
        thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Solid white out to 20% of 1.5 stroke widths, then fading toward the edge, gives the
        // thumb a soft glow around a dot of radius circleWidth.
        thumbPaint.setShader(
            new RadialGradient(startX, startY, circleWidth * 1.5f, new int[] {
                Color.WHITE, Color.WHITE, Color.parseColor("#01FFFFFF")
            }, new float[] {
                0f, 0.2f, 1f
            }, Shader.TileMode.CLAMP));
        canvas.drawCircle(startX, startY, circleWidth, thumbPaint);
        canvas.restore();
      }
    }
  }

  private float getRateOfProgress() {
    return animatedProgress / max;
  }

  public int getActualProgress() {
    // Truncates the drawn value, so while animating it trails the target set by setProgress.
    return (int) animatedProgress;
  }

  public interface ProgressChangeListener {
    void onProgressChanged(int max, int progress, float rateOfProgress);
  }
}
