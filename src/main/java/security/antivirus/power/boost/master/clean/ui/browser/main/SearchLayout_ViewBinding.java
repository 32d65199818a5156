/*
 * Connects SearchLayout's annotated fields and handlers to the views of an inflated source view.
 * Each required view is looked up by id, cast to its field type and assigned, and views that carry
 * handlers get listeners that call the matching SearchLayout method. The views that have listeners
 * are kept in fields so unbind can detach them. unbind clears every field and listener and can run
 * only once, because the target is nulled at the end and a second call throws.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.bgabanner.BGABanner;

/**
 * The type parameter lets the same binding serve subclasses of SearchLayout.
 */
public class SearchLayout_ViewBinding<T extends SearchLayout> implements Unbinder {
    protected T target;

    /**
     * Views that have listeners attached; they are kept only so unbind can remove those listeners.
     */
    private View search2, search3, search4, search5, search6, search7;

    public SearchLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup fails with an IllegalStateException that quotes this
        // description when the id is absent, and the cast fails when the view has another type.
        target.mSearchEtv = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_etv, "field 'mSearchEtv'", EditText.class);
        // This view backs both a field and a handler, so it is found once and then cast, instead
        // of being looked up twice.
        view = Utils.findRequiredView(source, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout' and method 'touchClose'");
        target.mTouchLayout = Utils.castView(view, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout'", FrameLayout.class);
        search2 = view;
        // Forwards every touch event to touchClose and returns its result, which is always true,
        // so the touch layout consumes the whole gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.touchClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout' and method 'clickEnableLayout'");
        target.mEnableLayout = Utils.castView(view, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout'", LinearLayout.class);
        search3 = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnableLayout();
            }
        });
        target.mHotWordLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_layout, "field 'mHotWordLayout'", LinearLayout.class);
        target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_banner, "field 'mContentBanner'", BGABanner.class);
        target.mSearchIconImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_icon_img, "field 'mSearchIconImg'", ImageView.class);
        target.mClearImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_clear_img, "field 'mClearImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browser_safe_search_bar_layout, "field 'mBarLayout' and method 'clickSearchBar'");
        target.mBarLayout = Utils.castView(view, R.id.browser_safe_search_bar_layout, "field 'mBarLayout'", LinearLayout.class);
        search4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearchBar();
            }
        });
        target.mSearchContentLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_content_layout, "field 'mSearchContentLayout'", LinearLayout.class);
        // These views are bound only for their click methods, so SearchLayout has no fields for
        // them and they stay in this class.
        search5 = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_tv, "method 'clickEnable'");
        search5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnable();
            }
        });
        search6 = Utils.findRequiredView(source, R.id.browser_safe_search_icon_layout, "method 'clickSearchIcon'");
        search6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearchIcon();
            }
        });
        search7 = Utils.findRequiredView(source, R.id.browser_safe_search_clear_layout, "method 'clickClear'");
        search7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClear();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this guard turns a second call into an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchEtv = null;
        target.mTouchLayout = null;
        target.mEnableLayout = null;
        target.mHotWordLayout = null;
        target.mContentBanner = null;
        target.mSearchIconImg = null;
        target.mClearImg = null;
        target.mBarLayout = null;
        target.mSearchContentLayout = null;
        // Listeners are removed before the references are dropped, so the views can no longer call
        // back into the layout after unbinding.
        search2.setOnTouchListener(null);
        search2 = null;
        search3.setOnClickListener(null);
        search3 = null;
        search4.setOnClickListener(null);
        search4 = null;
        search5.setOnClickListener(null);
        search5 = null;
        search6.setOnClickListener(null);
        search6 = null;
        search7.setOnClickListener(null);
        search7 = null;

        // Cleared last; this is the value the guard at the top of unbind checks.
        this.target = null;
    }
}
