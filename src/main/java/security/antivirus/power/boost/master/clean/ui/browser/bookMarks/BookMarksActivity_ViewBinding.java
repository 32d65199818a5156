/*
 * Connects BookMarksActivity to its layout. The constructor looks up four views by id into the
 * activity's fields and attaches debounced click listeners that call clickEditImg, clickEditText
 * and clickBackLayout. unbind undoes all of this, and after that the binding is spent.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class BookMarksActivity_ViewBinding<T extends BookMarksActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View editImgView;

  private View editTextView;

  private View backFlytView;

  public BookMarksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw at once, naming the field from the
    // description string, so the field is never left null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg' and method 'clickEditImg'");
    target.mBookMarksEdtImg = Utils.castView(view, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg'", ImageView.class);
    editImgView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEditImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText' and method 'clickEditText'");
    target.mBookMarksEdtText = Utils.castView(view, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText'", TextView.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt' and method 'clickBackLayout'");
    target.mBackFlyt = Utils.castView(view, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt'", FrameLayout.class);
    backFlytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here and does not fail later on the view references already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mBookMarksEdtImg = null;
    target.mBookMarksEdtText = null;
    target.mBackFlyt = null;

    // Detaching the listeners drops their references to target, so views that outlive the activity
    // do not keep it in memory.
    editImgView.setOnClickListener(null);
    editImgView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
    backFlytView.setOnClickListener(null);
    backFlytView = null;

    this.target = null;
  }
}
