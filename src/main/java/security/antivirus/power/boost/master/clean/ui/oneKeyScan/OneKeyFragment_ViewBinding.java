/*
 * Binds OneKeyFragment's view fields to views found in a layout, wires the back button's click to
 * scaningBack, and undoes all of this in unbind. The constructor looks up each view by id, and
 * ButterKnife's Utils throws if a required view is missing or has the wrong type. The clicked view
 * is kept so its listener can be removed later. unbind works once: it nulls every field it set,
 * detaches the click listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.oneKeyScan;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.scanpreanim.ScanPrepareLayout;
import security.antivirus.power.boost.master.clean.widget.views.CircularProgress;

public class OneKeyFragment_ViewBinding<T extends OneKeyFragment> implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The back button view, kept only so unbind can clear its listener.
   */
  private View view2131297050;

  public OneKeyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Every field the fragment marks with BindView is filled here from source, so source must be
    // the inflated fragment layout holding all these ids.
    target.mScanStatusBottom = Utils.findRequiredViewAsType(source, R.id.scan_status_bottom_layout, "field 'mScanStatusBottom'", PercentRelativeLayout.class);
    target.mScanPrepareLayout = Utils.findRequiredViewAsType(source, R.id.pre_scan_layout, "field 'mScanPrepareLayout'", ScanPrepareLayout.class);
    target.mProgressScanLayout = Utils.findRequiredViewAsType(source, R.id.progress_scan_layout, "field 'mProgressScanLayout'", RelativeLayout.class);
    target.mCircularProgress = Utils.findRequiredViewAsType(source, R.id.circularProgressbar, "field 'mCircularProgress'", CircularProgress.class);
    target.mProgressNumTv = Utils.findRequiredViewAsType(source, R.id.common_scan_progress_tv, "field 'mProgressNumTv'", TextView.class);
    target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.common_scan_progress_percent_tv, "field 'mPercentTv'", TextView.class);
    target.mScanVirus = Utils.findRequiredViewAsType(source, R.id.img_scan_virus, "field 'mScanVirus'", ImageView.class);
    target.mScanPrivate = Utils.findRequiredViewAsType(source, R.id.img_scan_private, "field 'mScanPrivate'", ImageView.class);
    target.mScanJunk = Utils.findRequiredViewAsType(source, R.id.img_scan_junk, "field 'mScanJunk'", ImageView.class);
    target.mScanVirusInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_virus_info, "field 'mScanVirusInfo'", TextView.class);
    target.mScanVirusTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_virus, "field 'mScanVirusTv'", TextView.class);
    target.mScanPrivateInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_private_info, "field 'mScanPrivateInfo'", TextView.class);
    target.mScaningStatus = Utils.findRequiredViewAsType(source, R.id.tv_text_scaning_status, "field 'mScaningStatus'", TextView.class);
    target.mScaningPkgTxt = Utils.findRequiredViewAsType(source, R.id.tv_text_scaning_pkg_txt, "field 'mScaningPkgTxt'", TextView.class);
    target.mScanJunkInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_junk_info, "field 'mScanJunkInfo'", TextView.class);
    target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.one_key_scan_root_rl, "field 'mLayoutRootView'", RelativeLayout.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.one_key_scan_circle, "field 'mCircle'", ImageView.class);
    target.mProgressBg = Utils.findRequiredViewAsType(source, R.id.one_key_scan_progress_bg, "field 'mProgressBg'", ImageView.class);
    // The description string names the bound method and appears in the error if the view is
    // missing.
    view2131297050 = Utils.findRequiredView(source, R.id.main_scan_scaning_back, "method 'scaningBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls scaningBack once.
    view2131297050.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scaningBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScanStatusBottom = null;
    target.mScanPrepareLayout = null;
    target.mProgressScanLayout = null;
    target.mCircularProgress = null;
    target.mProgressNumTv = null;
    target.mPercentTv = null;
    target.mScanVirus = null;
    target.mScanPrivate = null;
    target.mScanJunk = null;
    target.mScanVirusInfo = null;
    target.mScanVirusTv = null;
    target.mScanPrivateInfo = null;
    target.mScaningStatus = null;
    target.mScaningPkgTxt = null;
    target.mScanJunkInfo = null;
    target.mLayoutRootView = null;
    target.mCircle = null;
    target.mProgressBg = null;

    // The listener is removed before the reference is dropped, so the button no longer holds this
    // binding or the fragment.
    view2131297050.setOnClickListener(null);
    view2131297050 = null;

    this.target = null;
  }
}
