/*
 * Wires the app-lock manager activity's toolbar views into the activity's fields and routes their
 * clicks to its handlers, in the Butter Knife binding pattern. The constructor looks up each view
 * by id in the source view and stores it on the target. For the three frames and the close image,
 * it attaches a debouncing listener that calls the matching activity method. It keeps its own
 * references to those four views so unbind can later detach the listeners. unbind must run at most
 * once, since a second call finds target null and throws.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class ApplockManagerActivity_ViewBinding<T extends ApplockManagerActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the three View fields below serve the same
   * purpose.
   */
  private View viewBackFlyt;

  private View viewSearchFlyt;

  private View viewCloseImg;

  private View viewSettingsFlyt;

  public ApplockManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the id is missing from the
    // layout or the view has another type, so a layout change fails here at bind time rather than
    // as a later NullPointerException.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.applock_toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is looked up once as a plain View and then cast, because the same instance both
    // fills the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.applock_toolbar_back_flyt, "field 'mBackFlyt' and method 'backToolBar'");
    target.mBackFlyt = Utils.castView(view, R.id.applock_toolbar_back_flyt, "field 'mBackFlyt'", FrameLayout.class);
    viewBackFlyt = view;
    // The debouncing listener drops a repeated tap that arrives before the main thread has handled
    // the first, so a double tap does not run backToolBar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToolBar();
      }
    });
    target.mApplockLayout = Utils.findRequiredViewAsType(source, R.id.applock_layout, "field 'mApplockLayout'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.applock_toolbar_search_txt, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applock_toolbar_search_flyt, "field 'mSearchFlyt' and method 'clickSearchLayout'");
    target.mSearchFlyt = Utils.castView(view, R.id.applock_toolbar_search_flyt, "field 'mSearchFlyt'", FrameLayout.class);
    viewSearchFlyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.applock_toolbar_close_img, "field 'mCloseImg' and method 'clickClose'");
    target.mCloseImg = Utils.castView(view, R.id.applock_toolbar_close_img, "field 'mCloseImg'", ImageView.class);
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.mSettingsEdt = Utils.findRequiredViewAsType(source, R.id.applock_toolbar_settings_edt, "field 'mSettingsEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.applock_toolbar_settings_flyt, "field 'mSettingsFlyt' and method 'clickSettingLayout'");
    target.mSettingsFlyt = Utils.castView(view, R.id.applock_toolbar_settings_flyt, "field 'mSettingsFlyt'", FrameLayout.class);
    viewSettingsFlyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettingLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbar = null;
    target.mBackFlyt = null;
    target.mApplockLayout = null;
    target.mToolbarTitle = null;
    target.mSearchFlyt = null;
    target.mCloseImg = null;
    target.mSettingsEdt = null;
    target.mSettingsFlyt = null;

    // Listeners are cleared before the references are dropped, so the views stop holding anonymous
    // listeners that capture the target.
    viewBackFlyt.setOnClickListener(null);
    viewBackFlyt = null;
    viewSearchFlyt.setOnClickListener(null);
    viewSearchFlyt = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewSettingsFlyt.setOnClickListener(null);
    viewSettingsFlyt = null;

    this.target = null;
  }
}
