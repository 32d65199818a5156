/*
 * The ButterKnife binding for BoostShortCutAnimView: the constructor looks up each annotated view
 * by ID inside source and assigns it to the target's field. unbind clears those fields and the
 * target.
 */
package security.antivirus.power.boost.master.clean.widget.boost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class BoostShortCutAnimView_ViewBinding<T extends BoostShortCutAnimView> implements Unbinder {
  protected T target;

  public BoostShortCutAnimView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the ID is absent from source, with the field name in the message,
    // so a layout missing any of these views fails at bind time.
    target.mCloud = Utils.findRequiredView(source, R.id.memory_boost_shortcut_cloud, "field 'mCloud'");
    target.mSmokeCloud = Utils.findRequiredView(source, R.id.memory_boost_shortcut_smoke_cloud, "field 'mSmokeCloud'");
    target.mRocket = Utils.findRequiredView(source, R.id.memory_boost_shortcut_rocket, "field 'mRocket'");
    target.mAnimView = Utils.findRequiredView(source, R.id.memory_boost_cloud_rocket_anim_view, "field 'mAnimView'");
    target.mAnimCloud = Utils.findRequiredView(source, R.id.memory_boost_shortcut_cloud_anim, "field 'mAnimCloud'");
    target.mGear = Utils.findRequiredView(source, R.id.memory_boost_shortcut_gear, "field 'mGear'");
    // This lookup also casts the view to CircleRainyView, failing if the view has another type.
    target.mCircleRainyView = Utils.findRequiredViewAsType(source, R.id.memory_boost_shortcut_circle_rainy_view, "field 'mCircleRainyView'", CircleRainyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloud = null;
    target.mSmokeCloud = null;
    target.mRocket = null;
    target.mAnimView = null;
    target.mAnimCloud = null;
    target.mGear = null;
    target.mCircleRainyView = null;

    this.target = null;
  }
}
