/*
 * Connects the charging dialog's layout to the fields and click methods of a
 * ChargingDialogActivity. The constructor finds each view by id, checks its type and stores it in
 * the activity. Four views (emoji, status title, status text and info layout) all send clicks to
 * clickToBattery, and the close and setting images call clickClose and clickSetting. unbind undoes
 * all of this and leaves the object spent, so binding again needs a new instance.
 */
package security.antivirus.power.boost.master.clean.ui.charge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.charge.ChargeInfoItemView;
import security.antivirus.power.boost.master.clean.widget.charge.EmojyView;

public class ChargingDialogActivity_ViewBinding<T extends ChargingDialogActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each holder keeps a clickable view so that unbind can remove its listener. The close and
   * setting views are kept only in these holders, because the activity has no field for them.
   */
  private View emojyViewHolder;

  private View statusTitleHolder;

  private View statusTxtHolder;

  private View infoLayoutHolder;

  private View closeHolder;

  private View settingHolder;

  public ChargingDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source. The description string is used
    // only in that error message.
    View emojyView = Utils.findRequiredView(source, R.id.charge_dialog_emojy_view, "field 'mEmojyView' and method 'clickToBattery'");
    // castView throws if the view is not an EmojyView, so a layout with a different view type
    // fails here, at bind time, and not later.
    target.mEmojyView = Utils.castView(emojyView, R.id.charge_dialog_emojy_view, "field 'mEmojyView'", EmojyView.class);
    emojyViewHolder = emojyView;
    // A DebouncingOnClickListener drops a second click that arrives before its re-enable post
    // runs. Double taps therefore call clickToBattery once.
    emojyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickToBattery();
      }
    });
    View statusTitleView = Utils.findRequiredView(source, R.id.charge_dialog_status_title_txt, "field 'mStatusTitle' and method 'clickToBattery'");
    target.mStatusTitle = Utils.castView(statusTitleView, R.id.charge_dialog_status_title_txt, "field 'mStatusTitle'", TextView.class);
    statusTitleHolder = statusTitleView;
    statusTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickToBattery();
      }
    });
    View statusTxtView = Utils.findRequiredView(source, R.id.charge_dialog_status_txt, "field 'mStatusTxt' and method 'clickToBattery'");
    target.mStatusTxt = Utils.castView(statusTxtView, R.id.charge_dialog_status_txt, "field 'mStatusTxt'", TextView.class);
    statusTxtHolder = statusTxtView;
    statusTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickToBattery();
      }
    });
    View infoLayoutView = Utils.findRequiredView(source, R.id.charge_dialog_info_layout, "field 'mInfoLayout' and method 'clickToBattery'");
    target.mInfoLayout = Utils.castView(infoLayoutView, R.id.charge_dialog_info_layout, "field 'mInfoLayout'", ViewGroup.class);
    infoLayoutHolder = infoLayoutView;
    infoLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickToBattery();
      }
    });
    // These three info rows and the ad list have no click handlers, so each is found and
    // type-checked in one call and needs no holder.
    target.mTimeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_time_info, "field 'mTimeInfo'", ChargeInfoItemView.class);
    target.mOverChargeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_overcharge_info, "field 'mOverChargeInfo'", ChargeInfoItemView.class);
    target.mTotalChargeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_totalcharge_info, "field 'mTotalChargeInfo'", ChargeInfoItemView.class);
    target.mAdRecycler = Utils.findRequiredViewAsType(source, R.id.charge_dialog_recycler, "field 'mAdRecycler'", RecyclerView.class);
    // view2 is reused for the two views that only have click handlers and no activity field.
    View view2;
    view2 = Utils.findRequiredView(source, R.id.charge_dialog_close_img, "method 'clickClose'");
    closeHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.charge_dialog_setting_img, "method 'clickSetting'");
    settingHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSetting();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any listener is touched, because target is null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity's fields drops its references to the layout, so views are not kept
    // alive after unbinding.
    target.mEmojyView = null;
    target.mStatusTitle = null;
    target.mStatusTxt = null;
    target.mInfoLayout = null;
    target.mTimeInfo = null;
    target.mOverChargeInfo = null;
    target.mTotalChargeInfo = null;
    target.mAdRecycler = null;

    // Each listener captures target, so it is removed before the holder is dropped. Otherwise the
    // view could still call into the activity.
    emojyViewHolder.setOnClickListener(null);
    emojyViewHolder = null;
    statusTitleHolder.setOnClickListener(null);
    statusTitleHolder = null;
    statusTxtHolder.setOnClickListener(null);
    statusTxtHolder = null;
    infoLayoutHolder.setOnClickListener(null);
    infoLayoutHolder = null;
    closeHolder.setOnClickListener(null);
    closeHolder = null;
    settingHolder.setOnClickListener(null);
    settingHolder = null;

    // Set last so that the already-cleared check above triggers on any later call.
    this.target = null;
  }
}
