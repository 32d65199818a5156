/*
 * Plays a scan effect once laid out. A scan line starts one line-width right of its origin and
 * slides left to one screen width plus its own width, then back, endlessly. Meanwhile an overlay's
 * width tracks how far the line has moved left. The animator is cancelled by stopAnim or when the
 * view leaves the window, and isAnimating reports whether it is running.
 */
package security.antivirus.power.boost.master.clean.widget.cpu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.DensityUtil;

public class CPUScanOreoView extends PercentRelativeLayout {

  CropImageView aboveView;
  ImageView scanLine;
  ValueAnimator scanAnimator;

  public CPUScanOreoView(Context context) {
    this(context, null);
  }

  public CPUScanOreoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CPUScanOreoView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, R.layout.cpu_scan_oreo_view, this);
    aboveView = (CropImageView) findViewById(R.id.cpu_scan_above_view);
    scanLine = (ImageView) findViewById(R.id.cpu_scan_line);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnim();
  }

  public void startAnim() {
    // Posted so scanLine has a measured width when the animator's range is computed.
    post(new Runnable() {
      @Override
      public void run() {
        createScanAnimator().start();
      }
    });
  }

  private ValueAnimator createScanAnimator() {
    final int width = DensityUtil.getScreenWidth(getContext());
    // Moves the line to the animator's start offset before it becomes visible.
    scanLine.setTranslationX(scanLine.getWidth());
    scanLine.setVisibility(VISIBLE);
    aboveView.setVisibility(VISIBLE);

    scanAnimator =
          ValueAnimator.ofFloat(scanLine.getWidth(), -width - scanLine.getWidth());
      scanAnimator.setDuration(2000);
      scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
       // REVERSE sweeps the line back and forth instead of jumping it back to the start.
       scanAnimator.setRepeatMode(ValueAnimator.REVERSE);

    scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        scanLine.setTranslationX(offset);
        FrameLayout.LayoutParams lp
            = (FrameLayout.LayoutParams) aboveView.getLayoutParams();
        // The overlay width is the line's leftward offset clamped to 0..screen width. For example,
        // offset -300 gives 300, any positive offset gives 0, and offsets past -width give width.
        lp.width = Math.min(Math.max(0, (int) -offset), width);
        aboveView.setLayoutParams(lp);
      }
    });
    return scanAnimator;
  }

  public void stopAnim() {
    if (scanAnimator != null && scanAnimator.isRunning()) {
      // cancel leaves the line and overlay where they were on the last frame.
      scanAnimator.cancel();
    }
  }

  /**
   * False before the first start and after stopAnim.
   */
  public boolean isAnimating() {
    if (scanAnimator == null) {
      return false;
    }
    return scanAnimator.isRunning();
  }
}
