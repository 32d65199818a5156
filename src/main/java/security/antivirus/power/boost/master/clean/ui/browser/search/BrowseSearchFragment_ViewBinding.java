/*
 * Binds the views of a BrowseSearchFragment layout to the fragment's fields and wires click
 * handlers to its methods. The constructor looks up each view by resource id under the given root
 * and stores it on the target. For each of the ten clickable views it also keeps a private
 * reference and installs a debouncing listener that calls the matching fragment method. unbind
 * undoes all of this once: it nulls every bound field, detaches each listener and drops the
 * target, so a second call fails.
 */
package security.antivirus.power.boost.master.clean.ui.browser.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.browser.X5utils.X5WebView;
import security.antivirus.power.boost.master.clean.ui.browser.main.SearchLayout;
import security.antivirus.power.boost.master.clean.widget.views.HorizontalProgress;

/**
 * Generic in the fragment type so subclasses of BrowseSearchFragment bind with the same code. The
 * target's fields are assigned directly from this class, so they cannot be private.
 */
public class BrowseSearchFragment_ViewBinding<T extends BrowseSearchFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here as the sign that bindings
     * were already cleared.
     */
    protected T target;
    /**
     * These ten fields each hold a view that was given a click listener. They are kept only so
     * unbind can detach those listeners, and views bound without a handler are not stored here.
     */
    private View searchIconView;
    private View searchUrlView;
    private View searchBackView;
    private View forwardView;
    private View cleanView;
    private View addBookMarksView;
    private View homeView;
    private View searchCloseView;
    private View searchRefreshView;
    private View searchSettingView;

    /**
     * source is the root searched for every id. Each lookup is required, so a layout missing any
     * of these ids, or declaring the wrong view type for one, makes the constructor throw instead
     * of leaving a null field.
     */
    public BrowseSearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view so the same object can be cast into the target field,
        // saved for unbind and given its listener.
        View view;
        // The quoted text only names the field (and handler) in the error message raised when the
        // id is missing or has the wrong type.
        target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.browser_search_layout, "field 'mTransitionsContainer'", ViewGroup.class);
        target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", Toolbar.class);
        // Clickable views are found as a plain View first and cast second, so the same reference
        // serves the field, the saved copy and the listener.
        view = Utils.findRequiredView(source, R.id.browser_icon_img, "field 'mSearchIconImg' and method 'clickBrowserIcon'");
        target.mSearchIconImg = Utils.castView(view, R.id.browser_icon_img, "field 'mSearchIconImg'", ImageView.class);
        searchIconView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does
        // not call clickBrowserIcon twice. The anonymous class captures target, which is why
        // unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBrowserIcon();
            }
        });
        // No handler for the scan line, so it uses the one-step lookup and is not kept for unbind.
        target.mScanLineImg = Utils.findRequiredViewAsType(source, R.id.browser_scan_line_img, "field 'mScanLineImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browser_url_editView, "field 'mSearchUrlTv' and method 'clickBrowserUrl'");
        target.mSearchUrlTv = Utils.castView(view, R.id.browser_url_editView, "field 'mSearchUrlTv'", TextView.class);
        searchUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBrowserUrl();
            }
        });
        // The cast requires the layout to declare an X5WebView (or subclass) at this id, otherwise
        // binding throws.
        target.mBrowseWebView = Utils.findRequiredViewAsType(source, R.id.browse_webview, "field 'mBrowseWebView'", X5WebView.class);
        // The back, forward, clean, bookmark, home and setting entries are LinearLayout rows, and
        // each listener sits on the row.
        view = Utils.findRequiredView(source, R.id.browse_back_llyt, "field 'mSearchBackLlyt' and method 'clickBrowseBack'");
        target.mSearchBackLlyt = Utils.castView(view, R.id.browse_back_llyt, "field 'mSearchBackLlyt'", LinearLayout.class);
        searchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBrowseBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_forward_llyt, "field 'mForwardLlyt' and method 'clickBrowseForward'");
        target.mForwardLlyt = Utils.castView(view, R.id.browse_forward_llyt, "field 'mForwardLlyt'", LinearLayout.class);
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBrowseForward();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_clean_llyt, "field 'mCleanLlyt' and method 'clickBrowseClean'");
        target.mCleanLlyt = Utils.castView(view, R.id.browse_clean_llyt, "field 'mCleanLlyt'", LinearLayout.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBrowseClean();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt' and method 'clickAddBookMarks'");
        target.mAddBookMarksLlyt = Utils.castView(view, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt'", LinearLayout.class);
        addBookMarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddBookMarks();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_home_llyt, "field 'mHomeLlyt' and method 'clickBackHome'");
        target.mHomeLlyt = Utils.castView(view, R.id.browse_home_llyt, "field 'mHomeLlyt'", LinearLayout.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBackHome();
            }
        });
        // The close and refresh entries are ImageViews that carry their own listeners.
        view = Utils.findRequiredView(source, R.id.browser_search_close_img, "field 'mSearchCloseImg' and method 'clickSearchClose'");
        target.mSearchCloseImg = Utils.castView(view, R.id.browser_search_close_img, "field 'mSearchCloseImg'", ImageView.class);
        searchCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearchClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg' and method 'clickRefreshWebView'");
        target.mSearchRefreshImg = Utils.castView(view, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg'", ImageView.class);
        searchRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRefreshWebView();
            }
        });
        // Last clickable view, and the lookups after it only fill fields.
        view = Utils.findRequiredView(source, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt' and method 'clickSearchSetting'");
        target.mSearchSettingLlyt = Utils.castView(view, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt'", LinearLayout.class);
        searchSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearchSetting();
            }
        });
        // These icons are bound without listeners and are not kept for unbind.
        target.mAddBookMarksImg = Utils.findRequiredViewAsType(source, R.id.browse_add_bookmarks_img, "field 'mAddBookMarksImg'", ImageView.class);
        target.mSearchBackImg = Utils.findRequiredViewAsType(source, R.id.browse_back_img, "field 'mSearchBackImg'", ImageView.class);
        target.mSearchForwardImg = Utils.findRequiredViewAsType(source, R.id.browse_forward_img, "field 'mSearchForwardImg'", ImageView.class);
        // HorizontalProgress and SearchLayout are app widgets, and the cast checks that the layout
        // declares these types at those ids.
        target.mBrowserProgressBar = Utils.findRequiredViewAsType(source, R.id.browser_progress_bar, "field 'mBrowserProgressBar'", HorizontalProgress.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
    }

    /**
     * After this returns, every bound field on the target is null, so the fragment must not use
     * them until a new binding is made.
     */
    @Override
    public void unbind() {
        T t = this.target;
        // A second call finds target null and throws here, before it could dereference the
        // already-nulled listener views below.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Fields are cleared through t, the local copy, while the target reference still
            // exists.
            t.mTransitionsContainer = null;
            t.mCommonToolbar = null;
            t.mSearchIconImg = null;
            t.mScanLineImg = null;
            t.mSearchUrlTv = null;
            t.mBrowseWebView = null;
            t.mSearchBackLlyt = null;
            t.mForwardLlyt = null;
            t.mCleanLlyt = null;
            t.mAddBookMarksLlyt = null;
            t.mHomeLlyt = null;
            t.mSearchCloseImg = null;
            t.mSearchRefreshImg = null;
            t.mSearchSettingLlyt = null;
            t.mAddBookMarksImg = null;
            t.mSearchBackImg = null;
            t.mSearchForwardImg = null;
            t.mBrowserProgressBar = null;
            t.mSearchLayout = null;
            // Each listener captured the target, so clearing it removes the view's path back to
            // the fragment before the saved view itself is dropped.
            this.searchIconView.setOnClickListener(null);
            this.searchIconView = null;
            this.searchUrlView.setOnClickListener(null);
            this.searchUrlView = null;
            this.searchBackView.setOnClickListener(null);
            this.searchBackView = null;
            this.forwardView.setOnClickListener(null);
            this.forwardView = null;
            this.cleanView.setOnClickListener(null);
            this.cleanView = null;
            this.addBookMarksView.setOnClickListener(null);
            this.addBookMarksView = null;
            this.homeView.setOnClickListener(null);
            this.homeView = null;
            this.searchCloseView.setOnClickListener(null);
            this.searchCloseView = null;
            this.searchRefreshView.setOnClickListener(null);
            this.searchRefreshView = null;
            this.searchSettingView.setOnClickListener(null);
            this.searchSettingView = null;
            // Cleared last, and this null is what the guard above checks on a repeated call.
            this.target = null;
        }
    }
}
