/*
 * Lists bookmarks in a RecyclerView and runs their edit mode. Tapping an entry opens it in the
 * search screen. In edit mode a bottom bar offers cancel and delete for the entries picked in the
 * adapter. The presenter pushes lists in through showBookmarks, both on load and after a delete.
 * Cancel and back both reset the editMode flag, the adapter's flags, the activity toolbar, the bar
 * and its margin together.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.adapter.BookmarkAdapter;
import security.antivirus.power.boost.master.clean.ui.browser.search.BrowseSearchActivity;
import security.antivirus.power.boost.master.clean.util.CustomToast;

/**
 * Besides the view contract and item clicks, this implements FragmentBackHandler, whose onBackPressed() is the
 * back-press hook below.
 */
public class BookMarksFragment extends BaseFragment implements FragmentBackHandler, BookMarksContract.BookMarksView,
        BookmarkAdapter.OnItemClickListener {
    @BindView(R.id.bookmarks_container_llyt)
    LinearLayout mContainerLlytView;
    @BindView(R.id.browser_bookmarks_recyview)
    RecyclerView mRecyclerView;
    @BindView(R.id.browser_bookmarks_rlyt)
    RelativeLayout mBookMarksRlyt;
    @BindView(R.id.browser_bookmarks_no_item_textview)
    TextView mBookMarksNoItemTextView;
    @BindView(R.id.bookmarks_cancle_llyt)
    LinearLayout mCancleLlytView;
    @BindView(R.id.bookmarks_delete_llyt)
    LinearLayout mDeleteLlytView;

    private BookMarksContract.BookMarksPresenter presenter;

    private BookmarkAdapter adapter;

    /**
     * This is set by enterEditMode and cleared by cancel or back. onBackPressed reads it to decide
     * whether to consume the press.
     */
    private boolean editMode;

    /**
     * The adapter is pointed at this list, and enterEditMode checks its size to decide whether
     * there is anything to edit.
     */
    private List<SearchSuggestion> bookmarks = new ArrayList<>();

    public static BookMarksFragment newInstance() {
        return new BookMarksFragment();
    }

    @Override
    protected void initViews(View view) {
        mContainerLlytView.setVisibility(View.GONE);

        // The adapter is built here but is only attached to the list in showBookmarks.
        adapter = new BookmarkAdapter(getContext());
        adapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_bookmarket_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must already be set through setPresenter, or this throws
        // NullPointerException. onPause stops any load still running.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void showBookmarks(List<SearchSuggestion> suggestions) {
        // A null list is ignored and leaves the previous contents on screen.
        if (suggestions != null) {
            // An empty list, for example after every bookmark is deleted, shows the empty text,
            // restores the edit icon and hides the bottom bar.
            if (suggestions.size() == 0) {
                mBookMarksNoItemTextView.setVisibility(View.VISIBLE);
                ((BookMarksActivity) getActivity()).setEditVisible(true);
                setBottomMargin(0);
                mContainerLlytView.setVisibility(View.GONE);
            }

            // Clearing and refilling keeps the same list object, so the adapter that holds it sees
            // the new contents.
            bookmarks.clear();
            bookmarks.addAll(suggestions);
            adapter.setBookmarks(bookmarks);
            mRecyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void setPresenter(BookMarksContract.BookMarksPresenter presenter) {
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @OnClick(R.id.bookmarks_cancle_llyt)
    public void clickCancle() {
        editMode = false;
        adapter.setEditMode(false);
        adapter.setSelectAll(false);
        ((BookMarksActivity) getActivity()).setEditVisible(true);
        setBottomMargin(0);
        mContainerLlytView.setVisibility(View.GONE);
    }

    @OnClick(R.id.bookmarks_delete_llyt)
    public void clickDelete() {
        List<SearchSuggestion> selectdBookmarks = adapter.getSelectedBookmarks();
        // With nothing picked, a toast is shown and nothing is sent. Otherwise the list that
        // remains comes back through showBookmarks.
        if (null != selectdBookmarks && selectdBookmarks.size() > 0) {
            presenter.deleteBookmarks(selectdBookmarks);
        } else {
            CustomToast.newInstance().showText(getString(R.string.applock_default_protect_at_least_one));
        }
    }

    @Override
    public void onItemClick(SearchSuggestion suggestion) {
        BrowseSearchActivity.start(getContext(), suggestion, false);
        // The bookmark screen closes once the search screen starts, if the fragment is still
        // attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // Back press leaves edit mode first; returns true when it was handled here
    @Override
    public boolean onBackPressed() {
        // Does the same reset as clickCancle, but returning true keeps BookMarksActivity from
        // finishing. Outside edit mode, returning false lets the back press close the screen.
        if (editMode) {
            editMode = false;
            ((BookMarksActivity) getActivity()).setEditVisible(true);
            adapter.setSelectAll(false);
            adapter.setEditMode(false);
            setBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void toggleSelectAll() {
        boolean selectedAll = adapter.isSelectAll();
        adapter.setSelectAll(!selectedAll);
    }

    public void enterEditMode() {
        // The flag and the toolbar switch happen even for an empty list, and the toast then
        // reports that there is nothing to edit.
        editMode = true;
        adapter.setEditMode(true);
        ((BookMarksActivity) getActivity()).setEditVisible(false);
        if (bookmarks != null && bookmarks.size() > 0) {
            // getDimension returns pixels as a float and the cast drops the fraction. The margin
            // makes room for the bar while it is shown.
            setBottomMargin((int) getContext().getResources().getDimension(R.dimen.layout_dimens_72));
            mContainerLlytView.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
        } else {
            setBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
            CustomToast.newInstance().showText(getString(R.string.browse_bookmarks_no_item));
        }
    }

    public void setBottomMargin(int bottomMargin) {
        // The cast assumes the parent is a RelativeLayout. setLayoutParams has to be called again
        // for the new margin to take effect.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBookMarksRlyt.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        mBookMarksRlyt.setLayoutParams(lp);
    }
}
