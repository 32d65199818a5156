/*
 * Connects the station layout to StationActivity. The constructor looks up each required view
 * under the given root and stores it in the activity's matching field. Where the activity has a
 * click handler, it also attaches a debouncing listener that forwards taps to it. Views with
 * listeners are kept here as well, so unbind can detach them. unbind clears the activity's fields
 * and those listeners, and it may run only once.
 */
package security.antivirus.power.boost.master.clean.ui.station;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public final class StationActivity_ViewBinding implements Unbinder {
  private StationActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View feedbackItemView;

  private View rateItemView;

  private View payItemView;

  private View payTvView;

  private View shareItemView;

  public StationActivity_ViewBinding(final StationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method when the id is missing
    // or the view has another type, so the layout must contain every id bound here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.charging_station_content_feedback_item, "field 'mFeedbackItem' and method 'clickFeedBack'");
    target.mFeedbackItem = Utils.castView(view, R.id.charging_station_content_feedback_item, "field 'mFeedbackItem'", CardView.class);
    feedbackItemView = view;
    // The debouncing listener ignores taps that arrive before the previous tap has finished on the
    // main thread, so a quick double tap does not start two purchases or two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.charging_station_content_score_item, "field 'mRateItem' and method 'clickRate'");
    target.mRateItem = Utils.castView(view, R.id.charging_station_content_score_item, "field 'mRateItem'", CardView.class);
    rateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.charging_station_content_pay_item, "field 'mPayItem' and method 'clickPay'");
    target.mPayItem = Utils.castView(view, R.id.charging_station_content_pay_item, "field 'mPayItem'", CardView.class);
    payItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.charging_station_content_share_img, "field 'mShareImg'", ImageView.class);
    target.mFeedbackImg = Utils.findRequiredViewAsType(source, R.id.charging_station_content_feedback_img, "field 'mFeedbackImg'", ImageView.class);
    target.mRateImg = Utils.findRequiredViewAsType(source, R.id.charging_station_content_score_img, "field 'mRateImg'", ImageView.class);
    target.mPayImg = Utils.findRequiredViewAsType(source, R.id.charging_station_content_pay_img, "field 'mPayImg'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.station_progress, "field 'mProgress'", ImageView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.station_heart, "field 'mHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.charging_station_pay_tv, "field 'mPayTv' and method 'clickRemoveAd'");
    target.mPayTv = Utils.castView(view, R.id.charging_station_pay_tv, "field 'mPayTv'", TextView.class);
    payTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemoveAd();
      }
    });
    // The share item gets only a click handler and has no activity field.
    view = Utils.findRequiredView(source, R.id.charging_station_content_share_item, "method 'clickShare'");
    shareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  public void unbind() {
    StationActivity target = this.target;
    // A second unbind finds target null and throws rather than running again. Nulling the fields
    // and removing the listeners drops the references that point back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFeedbackItem = null;
    target.mRateItem = null;
    target.mPayItem = null;
    target.mShareImg = null;
    target.mFeedbackImg = null;
    target.mRateImg = null;
    target.mPayImg = null;
    target.mProgress = null;
    target.mHeart = null;
    target.mPayTv = null;

    feedbackItemView.setOnClickListener(null);
    feedbackItemView = null;
    rateItemView.setOnClickListener(null);
    rateItemView = null;
    payItemView.setOnClickListener(null);
    payItemView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
    shareItemView.setOnClickListener(null);
    shareItemView = null;
  }
}
