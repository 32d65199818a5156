/*
 * Butter Knife binding for MemoryShortcutActivity. The constructor resolves eight views by id into
 * the activity's fields and attaches a debounced click listener that calls clickAdClose. unbind
 * clears the target reference first, then nulls every field and removes the listener. It keeps its
 * own reference to the close image for that last step, so a second unbind throws
 * IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.boost.BoostShortCutAnimView;

public final class MemoryShortcutActivity_ViewBinding implements Unbinder {
  private MemoryShortcutActivity target;

  /**
   * Held separately so unbind can detach the click listener after the activity's mAdCloseImg field
   * has been nulled.
   */
  private View closeImgView;

  public MemoryShortcutActivity_ViewBinding(final MemoryShortcutActivity target, View source) {
    this.target = target;

    View view;
    target.mBoostShortcutBg = Utils.findRequiredView(source, R.id.memory_boost_shortcut_bg_view, "field 'mBoostShortcutBg'");
    target.mResultLayout = Utils.findRequiredView(source, R.id.memory_boost_shortcut_result_layout, "field 'mResultLayout'");
    target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.memory_boost_shortcut_result_desc_txt, "field 'mDescTxt'", TextView.class);
    target.mBoostShortCutAnimView = Utils.findRequiredViewAsType(source, R.id.memory_boost_short_cut_anim_view, "field 'mBoostShortCutAnimView'", BoostShortCutAnimView.class);
    target.mShortcutLayout = Utils.findRequiredViewAsType(source, R.id.memory_boost_shortcut_layout, "field 'mShortcutLayout'", LinearLayout.class);
    // The close image is found once as a plain View, cast to ImageView for the field, and reused
    // as the click target; the message names both the field and the bound method.
    view = Utils.findRequiredView(source, R.id.memory_boost_shortcut_close_img, "field 'mAdCloseImg' and method 'clickAdClose'");
    target.mAdCloseImg = Utils.castView(view, R.id.memory_boost_shortcut_close_img, "field 'mAdCloseImg'", ImageView.class);
    closeImgView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while the previous one is
    // still being handled, so rapid taps do not call clickAdClose repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdClose();
      }
    });
    target.mAdContainRlytView = Utils.findRequiredViewAsType(source, R.id.screenlock_ad_rlyt, "field 'mAdContainRlytView'", RelativeLayout.class);
    target.mAdPsLayout = Utils.findRequiredViewAsType(source, R.id.screenlock_ad_ps_llyt, "field 'mAdPsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemoryShortcutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.mBoostShortcutBg = null;
    target.mResultLayout = null;
    target.mDescTxt = null;
    target.mBoostShortCutAnimView = null;
    target.mShortcutLayout = null;
    target.mAdCloseImg = null;
    target.mAdContainRlytView = null;
    target.mAdPsLayout = null;

    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
