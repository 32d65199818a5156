/*
 * Binds the gallery activity's toolbar and its edit, more and select-all controls from the
 * inflated view. Clicks on those three controls and on the back layout are routed to the matching
 * activity methods. Each click listener is a debouncing listener, so quick repeat taps are
 * dropped. The four clickable views are kept in fields so that unbind can detach their listeners.
 * unbind also nulls the activity's bound fields and may run only once.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class PrivateGalleryActivity_ViewBinding<T extends PrivateGalleryActivity>
  implements Unbinder
{
  protected T target;
  /**
   * Held only for unbind, which removes the click listener set on this view.
   */
  private View editView;
  private View moreView;
  private View allView;
  private View backView;

  public PrivateGalleryActivity_ViewBinding(final T paramT, View paramView)
  {
    this.target = paramT;
    paramT.mToolbar = Utils.findRequiredViewAsType(paramView, R.id.private_gallery_toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing id makes the binding fail here, with a message naming the field and the method.
    View localView = Utils.findRequiredView(paramView, R.id.private_gallery_toolbar_edit, "field 'mEdit' and method 'onClickEdit'");
    paramT.mEdit = Utils.castView(localView, R.id.private_gallery_toolbar_edit, "field 'mEdit'", ImageView.class);
    this.editView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClickEdit();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.private_gallery_toolbar_more, "field 'mMore' and method 'onClickMore'");
    paramT.mMore = Utils.castView(localView, R.id.private_gallery_toolbar_more, "field 'mMore'", ImageView.class);
    this.moreView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClickMore();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.private_gallery_toolbar_all, "field 'mAll' and method 'onClickAll'");
    paramT.mAll = Utils.castView(localView, R.id.private_gallery_toolbar_all, "field 'mAll'", TextView.class);
    this.allView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClickAll();
      }
    });
    // The back layout is only clicked and never stored on the activity, so it has no field there.
    localView = Utils.findRequiredView(paramView, R.id.private_gallery_toolbar_back_layout, "method 'onClickBack'");
    this.backView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClickBack();
      }
    });
  }

  @Override
  public void unbind()
  {
    T localPrivateGalleryActivity = this.target;
    // Guards against a second unbind.
    if (localPrivateGalleryActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    localPrivateGalleryActivity.mToolbar = null;
    localPrivateGalleryActivity.mEdit = null;
    localPrivateGalleryActivity.mMore = null;
    localPrivateGalleryActivity.mAll = null;
    // Listeners are removed so that taps arriving after unbind do not reach the activity.
    this.editView.setOnClickListener(null);
    this.editView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;
    this.allView.setOnClickListener(null);
    this.allView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.target = null;
  }
}
