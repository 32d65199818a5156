/*
 * Draws 15 white dust particles that fall from the top edge into a narrow band near the bottom.
 * Each particle is moved by a BezierAnimator, and their value animators play together in one set.
 * startDust posts the setup: it builds the particles, then starts the particle set and an endless
 * pulse animator whose only job is to force redraws. onDraw reads each particle's position,
 * fraction and getCycles value. setEndWidth must be called before the posted setup runs.
 */
package security.antivirus.power.boost.master.clean.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import security.antivirus.power.boost.master.clean.util.DensityUtil;

public class DustView extends View {

  private int endWidth;

  private Random random = new Random();

  /**
   * onDraw walks every slot, so initParticles must fill all of them before started becomes true.
   */
  private BezierAnimator[] particles = new BezierAnimator[15];

  private List<Animator> particleAnimators;

  private AnimatorSet particleAnimatorSet;

  private Paint paint;

  private int viewWidth;

  private int viewHeight;

  private ValueAnimator pulseAnimator;

  /**
   * Set only after all animators have started; onDraw draws nothing while it is false.
   */
  private boolean started;

  public DustView(Context context) {
    this(context, null);
  }

  public DustView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DustView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
  }

  public void startDust() {
    post(new Runnable() {
      @Override public void run() {
        initParticles();
        startPulse();
        particleAnimatorSet.start();
        started = true;
      }
    });
  }

  public void stopDust() {
    if (!started) {
      return;
    }
    started = false;
    if (particleAnimatorSet != null && particleAnimatorSet.isRunning()) {
      particleAnimatorSet.cancel();
    }
    if (pulseAnimator != null && pulseAnimator.isRunning()) {
      pulseAnimator.cancel();
    }
  }

  /**
   * Its values are unused. Each frame just calls invalidate, so onDraw sees the particles' latest
   * positions.
   */
  private void startPulse() {
    pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
    pulseAnimator.setDuration(600);
    pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
    pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
    pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
      }
    });
    pulseAnimator.start();
  }

  private void initParticles() {
    particleAnimators = new ArrayList<>();
    particleAnimatorSet = new AnimatorSet();
    // Fallbacks when the view is unmeasured: the width becomes the screen width and the height
    // becomes width / 1.35, so 1080 gives 800.
    viewWidth = getWidth() <= 0 ? DensityUtil.getScreenWidth(getContext()) : getWidth();
    viewHeight = getHeight() <= 0 ? (int) (viewWidth / 1.35f) : getHeight();
    for (int i = 0; i < particles.length; i++) {
      // The start x is random within the middle 80 percent of the view. The end and control x are
      // random within an endWidth band centred on the view; width 1080 with endWidth 300 gives 390
      // to 689. Random.nextInt requires endWidth to be above 0.
      int startStartX = (int) (0.1f * viewWidth) + random.nextInt((int) (viewWidth * 0.8f));
      int startEndX = (viewWidth - endWidth) / 2 + random.nextInt(endWidth);
      int startControlX = (viewWidth - endWidth) / 2 + random.nextInt(endWidth);
      BezierAnimator animator = new BezierAnimator();
      Point startP = new Point(startStartX, 0);
      Point endP = new Point(startEndX, (int) (0.95f * viewHeight));
      Point controlP = new Point(startControlX, (int) (0.9f * viewHeight));
      animator.setControlPoint(controlP);
      animator.setStartPoint(startP);
      animator.setEndPoint(endP);
      // Delays are spaced 100 ms per particle, plus up to 1999 ms of random extra, and each
      // particle falls in 1000 ms. A null animator is left out of the set, but its particle is
      // still drawn.
      ValueAnimator valueAnimator =
          animator.createAnimator(i * 100 + random.nextInt(2000), 1000, new LinearInterpolator());
      if (valueAnimator != null) {
        particleAnimators.add(valueAnimator);
      }
      particles[i] = animator;
    }
    particleAnimatorSet.playTogether(particleAnimators);
  }

  public void setEndWidth(int width) {
    // Keeps 60 percent of the given width. If that comes to 0, it uses 60 percent of 47 percent of
    // the screen width, so 1080 gives 304 and the bound for nextInt stays positive.
    endWidth = (int) (width * 0.6f);
    endWidth = endWidth <= 0 ? (int) (DensityUtil.getScreenWidth(getContext()) * 0.47f * 0.6f)
        : endWidth;
  }

  @Override protected void onDraw(Canvas canvas) {
    if (!started) {
      return;
    }
    for (int i = 0; i < particles.length; i++) {
      BezierAnimator animator = particles[i];
      // The alpha follows the particle's fraction, so 0.5 gives 127. The radius comes from
      // getCycles.
      paint.setAlpha((int) (255 * animator.getFraction()));
      canvas.drawCircle(animator.getCurrentX(), animator.getCurrentY(), animator.getCycles(), paint);
    }
  }
}
