/*
 * Plays a cleaning animation. A vacuum image pulses, dust particles fall into it, category icons
 * and app icons for the given packages fly along curves into it, and a counter runs from 0 to the
 * total size. When the last icon lands and the view is still running, the whole view fades out,
 * tells the OnFinishListener, and stops the remaining loops. The running flag is shared by every
 * end listener, so stopClean can end the endless scale loop and stop the finish step.
 */
package security.antivirus.power.boost.master.clean.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fast.android.boostlibrary.util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DensityUtil;

public class CleanningView extends FrameLayout {

  private View vacuumView;

  private PackageManager packageManager;

  private static final int[] ICONS =
      { R.mipmap.storage_category_big_files, R.mipmap.storage_category_musics,
          R.mipmap.storage_category_pics, R.mipmap.storage_category_videos };

  private List<String> packageNames = new ArrayList<>();

  private View vacuumBgView;

  private long totalDelay;

  private ValueAnimator scaleInAnimator;

  private ValueAnimator scaleOutAnimator;

  private DustView dustView;

  private AnimatorSet flyAnimatorSet;

  private ObjectAnimator fadeOutAnimator;

  private TextView sizeText;

  private TextView unitText;

  private TextView descText;

  private ValueAnimator sizeCounterAnimator;

  /**
   * Holds one animator set per flying icon, so all of them can be played together in
   * flyAnimatorSet.
   */
  private List<Animator> flyAnimators;

  private long totalSize;

  /**
   * True from the posted start block until stopClean. End listeners check it, so the scale loop
   * and the finish step only go on while cleaning.
   */
  private boolean running;

  private OnFinishListener finishListener;

  public CleanningView(Context context) {
    this(context, null);
  }

  public CleanningView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CleanningView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.clean_cleaning_view, this);
    vacuumView = findViewById(R.id.clean_vacuum_cleaner);
    vacuumBgView = findViewById(R.id.clean_vacuum_cleaner_bg);
    dustView = (DustView) findViewById(R.id.clean_dust_view);
    packageManager = context.getPackageManager();
    sizeText = (TextView) findViewById(R.id.clean_cleanning_size_txt);
    unitText = (TextView) findViewById(R.id.clean_cleanning_unit_txt);
    descText = (TextView) findViewById(R.id.clean_cleanning_desc_txt);
  }

  /**
   * Replaces the previous run's package list with a copy of the given one. The work is posted so
   * that widths are read later on the UI thread; addFlyingIcon and DustView fall back to the
   * screen width when a width is still 0.
   */
  public void startClean(OnFinishListener finishListener, List<String> packages, long totalSize) {
    this.finishListener = finishListener;
    this.totalSize = totalSize;
    this.packageNames.clear();
    this.packageNames.addAll(packages);
    post(new Runnable() {
      @Override public void run() {
        // DustView sizes its landing band from this width, so the width must be set before
        // startDust.
        dustView.setEndWidth(vacuumView.getWidth());
        dustView.startDust();
        startScaleIn();
        // Builds the icons and resets totalDelay, so it must run before startCounter, which reads
        // totalDelay.
        startFlyAnimations();
        startCounter();
        running = true;
      }
    });
  }

  public void hideTexts() {
    sizeText.setVisibility(GONE);
    unitText.setVisibility(GONE);
    descText.setVisibility(GONE);
  }

  /**
   * Starts after 2000 ms, the same base delay as the flying icons. Duration is totalDelay, 300 ms
   * per icon, e.g. 4 category icons plus 3 packages gives 2100 ms. totalDelay is reset when the
   * icons are built, so each startClean counts only its own icons.
   */
  private void startCounter() {
    // Runs from 0 to totalSize as a float. Each frame formats the value and splits it on a space,
    // and updates the number and unit views only when there are exactly two parts.
    sizeCounterAnimator = ValueAnimator.ofFloat(0f, totalSize);
    sizeCounterAnimator.setDuration(totalDelay);
    sizeCounterAnimator.setStartDelay(2000);
    sizeCounterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        Float current = (Float) animation.getAnimatedValue();
        String sizeText = FileSizeFormatter.format(current.longValue());
        String[] split = sizeText.split(" ");
        if (split.length == 2) {
          String size = split[0];
          String unit = split[1];
          CleanningView.this.sizeText.setText(size);
          CleanningView.this.unitText.setText(unit);
        }
      }
    });
    sizeCounterAnimator.start();
  }

  /**
   * Returns at once unless running. running is cleared before anything is cancelled because cancel
   * fires onAnimationEnd. The listeners check the flag, so the scale loop does not restart and
   * onCleanEnd does not run.
   */
  public void stopClean() {
    if (!running) {
      return;
    }
    running = false;
    if (flyAnimatorSet != null && flyAnimatorSet.isRunning()) {
      flyAnimatorSet.cancel();
    }
    if (scaleInAnimator != null && scaleInAnimator.isRunning()) {
      scaleInAnimator.cancel();
    }
    if (scaleOutAnimator != null && scaleOutAnimator.isRunning()) {
      scaleOutAnimator.cancel();
    }
    if (sizeCounterAnimator != null && sizeCounterAnimator.isRunning()) {
      sizeCounterAnimator.cancel();
    }
    if (dustView != null) {
      dustView.stopDust();
    }
  }

  /**
   * Fades this view out over 300 ms. When the fade ends, it notifies the listener and then calls
   * stopClean to end the scale loop, the counter and the dust.
   */
  private void onCleanEnd() {
    fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
    fadeOutAnimator.setDuration(300);
    fadeOutAnimator.start();
    fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        if (finishListener != null) {
          finishListener.initPreferences();
        }
        stopClean();
      }
    });
  }

  /**
   * Builds one icon per category and then one per package; 4 categories and 3 packages give
   * indexes 0 to 6. The set ends when its last icon lands, and only then, if still running, the
   * finish step starts.
   */
  private void startFlyAnimations() {
    flyAnimatorSet = new AnimatorSet();
    flyAnimators = new ArrayList<>();
    totalDelay = 0L;
    for (int i = 0; i < ICONS.length; i++) {
      addFlyingIcon(i);
    }
    for (int i = ICONS.length; i < ICONS.length + packageNames.size(); i++) {
      addFlyingIcon(i);
    }
    flyAnimatorSet.playTogether(flyAnimators);
    flyAnimatorSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        if (running) {
          onCleanEnd();
        }
      }
    });
    flyAnimatorSet.start();
  }

  /**
   * Each icon starts at y 0 at a random x in the middle 60 percent of the background width; a
   * width of 1000 gives 200 to 799. It curves through a control point at 75 percent of the height
   * to an end point at 85 percent, both 80 px left of the centre. The width falls back to the
   * screen width when unmeasured; the height has no fallback.
   */
  private void addFlyingIcon(int index) {
    // 获取容器的大小
    final int cHeight = vacuumBgView.getHeight();
    final int cWidth = vacuumBgView.getWidth() == 0 ? DensityUtil
        .getScreenWidth(getContext()) : vacuumBgView.getWidth();
    Random rand = new Random();
    int startX = (int) (0.2f * cWidth) + rand.nextInt((int) (cWidth * 0.6f));
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(DensityUtil.dpToPx(DroidApplication.getAppContext(), 40F),
            DensityUtil.dpToPx(DroidApplication.getAppContext(), 40F));
    BezierImageView imageView = new BezierImageView(getContext());
    imageView.setRotation(rand.nextInt(90));
    imageView.setImageResource(R.mipmap.ic_launcher);
    imageView.setX(startX);
    imageView.setY(0);
    // Keeps the icon hidden during its start delay, since its alpha only animates from 0.5 once
    // the flight begins.
    imageView.setAlpha(0f);
    setIconImage(imageView, index);
    Point startP = new Point(startX, 0);
    Point endP = new Point(cWidth / 2 - 80, (int) (0.85f * cHeight));
    Point controlP = new Point(cWidth / 2 - 80, (int) (0.75f * cHeight));
    imageView.setStartPoint(startP);
    imageView.setEndPoint(endP);
    imageView.setControllPoint(controlP);
    addView(imageView, params);
    // Icons are spaced 300 ms apart, with up to 599 ms of random extra, after a 2000 ms base. For
    // example, index 2 starts between 2600 and 3199 ms and then flies for 600 ms.
    long delay = rand.nextInt(600) + index * 300;
    flyAnimators.add(imageView.createFlyAnimator(delay + 2000, 600L, new LinearInterpolator()));
    totalDelay += 300L;
  }

  /**
   * Indexes below ICONS.length pick a category icon. Higher indexes map into packageNames, offset
   * by ICONS.length; for example, index 5 uses the second package.
   */
  private void setIconImage(BezierImageView imageView, int index) {
    int baseLine = ICONS.length;
    if (index < baseLine) {
      imageView.setImageResource(ICONS[index]);
    } else {
      String packageName = packageNames.get(index - baseLine);
      imageView.setImageDrawable(AppIconLoader.loadAppIcon(packageManager, packageName));
    }
  }

  /**
   * Built once and reused. Over 1000 ms with deceleration, the value goes from 0 to 0.05. The
   * background widens to 1.1 times and flattens to 0.95 times, pivoting at its top at half this
   * view's width. The vacuum rises by height times the value, for example 10 px for a 200 px
   * background. Its end starts startScaleOut while running, so the two alternate endlessly.
   */
  public void startScaleIn() {
    if (scaleInAnimator == null) {
      // The height is captured once when the animator is built and reused on every later cycle.
      final float height = vacuumBgView.getHeight();
      vacuumBgView.setPivotX(getWidth() / 2);
      vacuumBgView.setPivotY(0);
      scaleInAnimator = ValueAnimator.ofFloat(0f, 0.05f);
      scaleInAnimator.setDuration(1000);
      scaleInAnimator.setInterpolator(new DecelerateInterpolator());
      scaleInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          Float value = (Float) animation.getAnimatedValue();
          float offset = height * value;
          vacuumBgView.setScaleX(1f + 2 * value);
          vacuumBgView.setScaleY(1f - value);
          vacuumView.setTranslationY(-offset);
        }
      });
      scaleInAnimator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          if (running) {
            startScaleOut();
          }
        }
      });
    }
    scaleInAnimator.start();
  }

  /**
   * Mirrors startScaleIn, running linearly from 0.05 back to 0 to return the background and vacuum
   * to rest. Its end restarts the scale-in while running.
   */
  public void startScaleOut() {
    if (scaleOutAnimator == null) {
      final float height = vacuumBgView.getHeight();
      vacuumBgView.setPivotX(getWidth() / 2);
      vacuumBgView.setPivotY(0);
      scaleOutAnimator = ValueAnimator.ofFloat(0.05f, 0f);
      scaleOutAnimator.setDuration(1000);
      scaleOutAnimator.setInterpolator(new LinearInterpolator());
      scaleOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          Float value = (Float) animation.getAnimatedValue();
          float offset = height * value;
          vacuumBgView.setScaleX(1f + 2 * value);
          vacuumBgView.setScaleY(1f - value);
          vacuumView.setTranslationY(-offset);
        }
      });
      scaleOutAnimator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          if (running) {
            startScaleIn();
          }
        }
      });
    }
    scaleOutAnimator.start();
  }

  /**
   * Called when the fade-out that follows the last flying icon ends.
   */
  public interface OnFinishListener {
    void initPreferences();
  }
}
