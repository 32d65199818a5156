/*
 * Shows the browser's saved bookmarks. The activity hosts a BookMarksFragment, builds a
 * BookMarksPresenterImpl over a SearchRepositoryImpl for it, and forwards its toolbar taps to the
 * fragment. The fragment calls back into setEditVisible to swap the toolbar's edit icon and
 * select-all text, so the two classes share the edit state.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class BookMarksActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bookmarks_edit_img)
    ImageView mBookMarksEdtImg;
    @BindView(R.id.bookmarks_edit_text)
    TextView mBookMarksEdtText;
    @BindView(R.id.browse_toolbar_back_flyt)
    FrameLayout mBackFlyt;

    private BookMarksFragment fragment;

    public static void start(Context context) {
        AnalyticsTracker.getUmeng().trackEvent("safe_brower_bookmarks_click");
        Intent intent = new Intent(context, BookMarksActivity.class);
        // Android needs a new task when an activity is started from a non-activity context, such
        // as a service or the application. From an activity the flag is left off, so the screen
        // joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            // Color 0 is fully transparent, so the layout behind the toolbar shows through.
            mToolbar.setBackgroundColor(0);
            mToolbar.setTitle(R.string.item_applock);
            this.setSupportActionBar(mToolbar);
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments get the first chance to handle the back press
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        SearchRepositoryImpl bookmarkRepository = new SearchRepositoryImpl(BookMarksActivity.this);
        // After a configuration change the fragment manager already holds the fragment, so it is
        // reused and no second copy is added to the container.
        fragment = (BookMarksFragment) getSupportFragmentManager().findFragmentById(R.id.fm_bookmarks);
        if (fragment == null) {
            fragment = BookMarksFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fm_bookmarks);
        }
        // The presenter is not kept in a field; its constructor binds it to the fragment.
        new BookMarksPresenterImpl(bookmarkRepository, fragment);
    }

    @OnClick(R.id.bookmarks_edit_text)
    public void clickEditText() {
        // Both click handlers need initData to have set the fragment first, or they throw
        // NullPointerException.
        fragment.toggleSelectAll();
    }

    @OnClick(R.id.bookmarks_edit_img)
    public void clickEditImg() {
        fragment.enterEditMode();
    }

    @OnClick(R.id.browse_toolbar_back_flyt)
    public void clickBackLayout() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_bookmarks_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    public void setEditVisible(boolean isShow) {
        // Passing true shows the edit icon and hides the select-all text, and false does the
        // reverse, so the two never show together.
        mBookMarksEdtImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBookMarksEdtText.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
