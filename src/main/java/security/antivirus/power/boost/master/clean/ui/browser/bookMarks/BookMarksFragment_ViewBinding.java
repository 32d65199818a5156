/*
 * Connects BookMarksFragment to its layout. Six views are looked up by id into the fragment's
 * fields, and debounced click listeners on the cancel and delete containers call clickCancle and
 * clickDelete. unbind nulls those fields, detaches both listeners and clears target, after which
 * the binding cannot be reused.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class BookMarksFragment_ViewBinding<T extends BookMarksFragment> implements Unbinder {
  /**
   * This is null only after unbind, and a second unbind checks it and throws.
   */
  protected T target;

  /**
   * Only these two views carry listeners, so they are kept for unbind to remove.
   */
  private View cancleLlytView;

  private View deleteLlytView;

  public BookMarksFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field. The fragment therefore never sees a null field here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_recyview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView' and method 'clickCancle'");
    target.mCancleLlytView = Utils.castView(view, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView'", LinearLayout.class);
    cancleLlytView = view;
    // The debouncing listener ignores a tap that closely follows another, so a double tap on
    // delete sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView' and method 'clickDelete'");
    target.mDeleteLlytView = Utils.castView(view, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView'", LinearLayout.class);
    deleteLlytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
    target.mContainerLlytView = Utils.findRequiredViewAsType(source, R.id.bookmarks_container_llyt, "field 'mContainerLlytView'", LinearLayout.class);
    target.mBookMarksNoItemTextView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_no_item_textview, "field 'mBookMarksNoItemTextView'", TextView.class);
    target.mBookMarksRlyt = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_rlyt, "field 'mBookMarksRlyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCancleLlytView = null;
    target.mDeleteLlytView = null;
    target.mContainerLlytView = null;
    target.mBookMarksNoItemTextView = null;
    target.mBookMarksRlyt = null;

    // Removing the listeners releases their hold on target, so views kept after the fragment's
    // view is gone do not keep the fragment alive.
    cancleLlytView.setOnClickListener(null);
    cancleLlytView = null;
    deleteLlytView.setOnClickListener(null);
    deleteLlytView = null;

    this.target = null;
  }
}
