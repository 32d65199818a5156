/*
 * Holds the views of a scan layout: an overlay image, a view beneath it and a scan line.
 * ButterKnife binds them once inflation finishes. stopScan, which also runs on detach, cancels
 * scanAnimator if it is set and running.
 */
package security.antivirus.power.boost.master.clean.widget.cpu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import security.antivirus.power.boost.master.clean.R;

public class CPUScanView extends PercentRelativeLayout {

  @BindView(R.id.cpu_scan_above_view)
  CropImageView mAboveView;
  @BindView(R.id.cpu_scan_below_view)
  View mBelowView;
  @BindView(R.id.cpu_scan_line)
  ImageView mLine;
  ValueAnimator scanAnimator;

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Children exist only after inflation finishes; until this call the bound fields are null.
    ButterKnife.bind(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopScan();
  }

  public void stopScan() {
    if (scanAnimator != null && scanAnimator.isRunning()) {
      scanAnimator.cancel();
    }
  }

  protected CPUScanView() {
    super(null);
  }

  public CPUScanView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
