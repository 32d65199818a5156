/*
 * Plays a cooling animation in which a snow ring image spins three times and a red thermometer bar
 * shrinks from 77dp to 36dp over four seconds, then hides. During the first spin, pairs of
 * snowflake images appear on a circle around the ring centre, at the ring's current angle, and fly
 * outward while fading. startAnim posts its work so layout has run first. The snow tasks depend on
 * rotationAnimator already running, and stopAnim ends every animator of the latest run and removes
 * pending snow tasks.
 */
package security.antivirus.power.boost.master.clean.widget.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.GeometryUtil;
import security.antivirus.power.boost.master.clean.util.DensityUtil;

public class CPUCoolingOreoView extends PercentRelativeLayout {
  private AnimatorListenerAdapter coolingCallback;

  /**
   * Snowflake animators of the current run; the list is replaced on each startAnim.
   */
  private List<Animator> animators;

  private ObjectAnimator rotationAnimator;
  private ValueAnimator heightAnimator;
  /**
   * Delayed spawn runnables, kept so stopAnim can remove those not yet run.
   */
  private List<Runnable> snowTasks;

  private Random random = new Random();
  private ImageView snowRing;
  private FrameLayout snowContainer;
  private CropImageView thermometerRed;

  /**
   * Spawn circle centre and radius. They stay zero until the runnable posted in the constructor
   * runs computeCenter.
   */
  private int radius;
  private int centerX, centerY;

  public CPUCoolingOreoView(Context context) {
    this(context, null);
  }

  public CPUCoolingOreoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CPUCoolingOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.cpu_cooling_view, this);
    snowRing = (ImageView) findViewById(R.id.cpu_cooling_snow_ring);
    snowContainer = (FrameLayout) findViewById(R.id.cpu_cooling_snow_container);
    thermometerRed = (CropImageView) findViewById(R.id.cpu_cooling_thermometer_red);


    // Posted so snowRing has been laid out and getX/getY return its real position.
    post(new Runnable() {
      @Override
      public void run() {
        computeCenter();
      }
    });
  }

  private void computeCenter() {
    // ringR is taken as the ring's full size, 55.5% of the screen width, so the centre is the
    // ring's top-left plus half of it. For example, a 1080 px screen gives ringR 599, a half of
    // 299 and a spawn radius of 241.
    int ringR = (int) (DensityUtil.getScreenWidth(getContext()) * 0.555f);
    centerX = (int) (snowRing.getX() + ringR / 2);
    centerY = (int) (snowRing.getY() + ringR / 2);
    int ringRadius = (int) (ringR * 0.404f);
    radius = ringRadius;
  }

  public void startAnim() {
    post(new Runnable() {
      @Override
      public void run() {
        // A fresh list per run, so stopAnim only reaches flakes from the latest run.
        animators = new ArrayList<>();
        // Must run before scheduleSnow, because each snow task reads rotationAnimator's animated
        // value.
        createRotationAnimator().start();
        createHeightAnimator().start();
        scheduleSnow();
      }
    });
  }

  public void stopAnim() {
    if (animators != null && !animators.isEmpty()) {
      for (Animator a : animators) {
        // end() jumps each flake to its final state and fires its end listener, which removes the
        // flake view.
        a.end();
      }
    }
    if (heightAnimator != null) {
      // Ending sets the bar to its final height, and its end listener hides it.
      heightAnimator.end();
    }
    if (rotationAnimator != null) {
      rotationAnimator.end();
    }
    if (snowTasks != null && !snowTasks.isEmpty()) {
      for (Runnable r : snowTasks) {
        // Only tasks still waiting are removed; tasks that already ran are unaffected.
        removeCallbacks(r);
      }
    }
  }

  private ValueAnimator createHeightAnimator() {
    heightAnimator
        = ValueAnimator.ofFloat(DensityUtil.dpToPx(getContext(), 77f),
        DensityUtil.dpToPx(getContext(), 36f));
    heightAnimator.setDuration(4000);
    heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Height in px, moving from 77dp down to 36dp. Writing it back through the LayoutParams
        // relayouts the bar.
        float h = (float) animation.getAnimatedValue();
        FrameLayout.LayoutParams lp
            = (FrameLayout.LayoutParams) thermometerRed.getLayoutParams();
        lp.height = (int) h;
        thermometerRed.setLayoutParams(lp);
      }
    });
    heightAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        thermometerRed.setVisibility(GONE);
      }
    });
    return heightAnimator;
  }

  /**
   * расчет распределения таймингов
   */
  private void scheduleSnow() {
    snowTasks = new ArrayList<>();
    // Ten spawns, 130 ms apart from 130 to 1300 ms, so all of them fall within the first 1300 ms
    // turn. Each spawns two flakes.
    for (int i = 1; i <= 10; i++) {
      Runnable r = new Runnable() {
        @Override
        public void run() {
          // Uses the ring's angle at the moment the task runs, so flakes appear where the ring has
          // turned to.
          spawnSnowflakes((float) rotationAnimator.getAnimatedValue());
        }
      };
      postDelayed(r, i * (130));
      snowTasks.add(r);
    }
  }

  /**
   * анимация для вращения swing
   *
   * @return ObjectAnimator
   */
  private ObjectAnimator createRotationAnimator() {
    rotationAnimator
        = ObjectAnimator.ofFloat(snowRing, "rotation", 0f, 360f);
    rotationAnimator.setInterpolator(new LinearInterpolator());
    rotationAnimator.setDuration(1300);
    rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
    // Two repeats give three full turns, 3900 ms in all.
    rotationAnimator.setRepeatCount(2);
    rotationAnimator.start();
    // Read only here, so setCoolingAnimCallback must be called before startAnim.
    if (coolingCallback != null) {
      rotationAnimator.addListener(coolingCallback);
    }
    return rotationAnimator;
  }

  private void spawnSnowflakes(float rotation) {
    Point point = GeometryUtil.rotatePoint(centerX, centerY, radius, rotation);
    int origX = point.x;
    int origY = point.y;

    //2 снежинки
    for (int i = 0; i < 2; i++) {
      ImageView flake = new ImageView(getContext());
      //size of snow flake
      flake.setImageResource(R.mipmap.cpu_snow_ic);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(randomInRange(25, 95),
          randomInRange(25, 95));
      // Starts invisible so the flake doesn't show at the container origin before its animator's
      // first update positions it.
      flake.setAlpha(0f);
      snowContainer.addView(flake, lp);

      int randomOffset = randomOffset();
      int xDst, yDst;
      // The destination is pushed 200 to 299 px further from the centre on each axis, on the side
      // where the spawn point lies; a coordinate equal to the centre goes to the smaller side. For
      // example, spawn (500, 300), centre (540, 540) and offset 250 end at (250, 50).
      xDst = origX > centerX ? origX + randomOffset : origX - randomOffset;
      yDst = origY > centerY ? origY + randomOffset : origY - randomOffset;

      Point startPoint = new Point(origX, origY);
      Point endPoint = new Point(xDst, yDst);
      // The control point is the midpoint of start and end, so the quadratic curve reduces to the
      // straight segment between them, traversed at even speed.
      Point controlPoint = new Point(origX + (xDst - origX) / 2, origY + (yDst - origY) / 2);

      // The second flake of each pair (i = 1) waits 1000 ms, and each flight lasts 3000 ms.
      ValueAnimator acceleratorDecelerateInterpolator = createSnowAnimator(i * 1000, 3000,
          new LinearInterpolator(), startPoint, controlPoint, endPoint,
          flake, lp.width, lp.height);
      acceleratorDecelerateInterpolator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Runs whether the flight finishes or is ended by stopAnim, so flake views don't pile up
          // in the container.
          snowContainer.removeView(flake);
        }
      });
      acceleratorDecelerateInterpolator.start();
      // Kept so stopAnim can end the flakes still in flight.
      animators.add(acceleratorDecelerateInterpolator);
    }
  }

  public ValueAnimator createSnowAnimator(long delay, long duration, Interpolator interpolator,
      Point startPoint, Point controlPoint, Point endPoint, View view,
      int w, int h) {
    //создаем аниматор по кривой Безье
    ValueAnimator valueAnimator = ValueAnimator.ofObject(
        new SnowPathEvaluator(controlPoint), startPoint, endPoint);
    valueAnimator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            Point p = (Point) animation.getAnimatedValue();
            float fraction = 1 - animation.getAnimatedFraction();
            // Offsetting by the full width and height puts the path point at the flake's
            // bottom-right corner.
            view.setX(p.x - w);
            view.setY(p.y - h);
            // Alpha falls from 1 to 0 over the flight.
            view.setAlpha(fraction);
          }
        });
    valueAnimator.setDuration(duration);
    valueAnimator.setInterpolator(interpolator);
    valueAnimator.setStartDelay(delay);
    return valueAnimator;
  }

  private int randomOffset() {
    // 200 to 299 inclusive.
    return random.nextInt(100) + 200;
  }

  //returns 0 if max is not positive
  private int randomInRange(int min, int max) {
    if (max <= 0) {
      return 0;
    }
    // nextInt(max) gives 0 to max-1, and the modulo then limits it to the span. For example, (25,
    // 95) gives 0..94, then 0..70 after mod 71, so the result is 25..95.
    int d = random.nextInt(max) % (max - min + 1);
    return d + min;
  }

  /**
   * The same quadratic Bezier formula as BezierPointEvaluator, kept private to this view.
   */
  private class SnowPathEvaluator implements TypeEvaluator {
    //control point
    private Point controlPoint;

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
      return interpolate(t, (Point) startValue, (Point) endValue);
    }

    public SnowPathEvaluator(Point controlPoint) {
      this.controlPoint = controlPoint;
    }

    public Point interpolate(float t, Point start, Point end) {
      int x =
          (int) ((1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * controlPoint.x + t * t * end.x);
      int y =
          (int) ((1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * controlPoint.y + t * t * end.y);
      return new Point(x, y);
    }
  }

  public void setCoolingAnimCallback(AnimatorListenerAdapter coolingCallback) {
    this.coolingCallback = coolingCallback;
  }
}
