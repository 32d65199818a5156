/*
 * ButterKnife binder for AboutActivity. The constructor finds each annotated view in source,
 * stores it on the target's fields, and attaches debounced click listeners that call goPrivacy and
 * onClickSupport. unbind undoes all of this. The two clickable views are also kept in this
 * binder's own fields, because the support view has no field on the target and unbind could not
 * otherwise reach it to remove its listener.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View supportView;

  private View privacyView;

  /**
   * Each findRequired lookup throws if its id is missing or the view has another type, so a layout
   * that drops one of these ids fails here rather than at first use.
   */
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    // The privacy row serves as both a field and a click target, so it is looked up once and
    // reused for both.
    view = Utils.findRequiredView(source, R.id.ly_about_privacy, "field 'mAboutPrivacy' and method 'goPrivacy'");
    target.mAboutPrivacy = Utils.castView(view, R.id.ly_about_privacy, "field 'mAboutPrivacy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacy();
      }
    });
    target.mPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mPrivacyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_support, "method 'onClickSupport'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupport(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTxtVersion = null;
    target.mAboutPrivacy = null;
    target.mPrivacyContent = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a target whose fields are null.
    privacyView.setOnClickListener(null);
    privacyView = null;
    supportView.setOnClickListener(null);
    supportView = null;

    this.target = null;
  }
}
