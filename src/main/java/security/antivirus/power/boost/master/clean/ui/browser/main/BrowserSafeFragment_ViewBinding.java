/*
 * Fills BrowserSafeFragment's view fields from the given root view and attaches debounced click
 * listeners that call `clickSearch` and `clickMore`. The constructor sets every field and keeps
 * the two clickable views. `unbind` nulls the fields, detaches both listeners and drops `target`.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.bgabanner.BGABanner;

public class BrowserSafeFragment_ViewBinding<T extends BrowserSafeFragment> implements Unbinder {
  protected T target;

  private View searchTvView;

  private View moreLayoutView;

  public BrowserSafeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field in that error.
    target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.browser_safe_layout, "field 'mTransitionsContainer'", ViewGroup.class);
    target.mHeaderBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_header_banner, "field 'mHeaderBanner'", BGABanner.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mContentLayout'", LinearLayout.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_content_banner, "field 'mContentBanner'", BGABanner.class);
    target.mStickyLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_sticky_layout, "field 'mStickyLayout'", StickyLayout.class);
    View view;
    // The search text view is both a field and a click target, so it is found once, cast for the
    // field, and kept in `searchTvView` so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.browser_safe_search_tv, "field 'mSearchTv' and method 'clickSearch'");
    target.mSearchTv = Utils.castView(view, R.id.browser_safe_search_tv, "field 'mSearchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.mMoreView = Utils.findRequiredView(source, R.id.browser_safe_more_hot_view, "field 'mMoreView'");
    // The more layout has a click handler but no field, so the view is kept only to detach that
    // listener in `unbind`.
    view = Utils.findRequiredView(source, R.id.browser_safe_more_layout, "method 'clickMore'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `unbind` works once: the first call nulls `target`, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTransitionsContainer = null;
    target.mHeaderBanner = null;
    target.mContentLayout = null;
    target.mContentBanner = null;
    target.mStickyLayout = null;
    target.mSearchTv = null;
    target.mSearchLayout = null;
    target.mMoreView = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners that call it.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;

    this.target = null;
  }
}
