/*
 * Shows the safe-browser home: a header banner of speed-dial pages in a four-column grid, a
 * content banner of hot-word pages in a three-column grid, and a SearchLayout overlay that opens
 * and closes. As the SearchContract view, it receives data from the presenter through the show,
 * refresh and visibility methods, and it asks the presenter for URLs, password state and
 * protection state. Clicks either post SearchItemModel events on the app event bus or start the
 * bookmarks, app-lock or search activities. The `vip` flag, updated by FlagModel events, picks the
 * password path. The presenter must be set before `onResume` calls `start`, and `onPause` calls
 * `stop`.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.data.event.IndexModel;
import security.antivirus.power.boost.master.clean.data.event.SearchItemModel;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksActivity;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.browser.search.BrowseSearchActivity;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.widget.bgabanner.BGABanner;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.google.common.base.Preconditions;

public class BrowserSafeFragment extends BaseFragment implements FragmentBackHandler,
        SearchLayout.CloseListener, SearchLayout.EnableListener,
        SearchLayout.EnterListener, StickyLayout.OnGiveUpTouchListener,
        SearchContract.BrowserSafeView {
    @BindView(R.id.common_content)
    LinearLayout mContentLayout;
    @BindView(R.id.browser_safe_header_banner)
    BGABanner mHeaderBanner;
    @BindView(R.id.browser_safe_content_banner)
    BGABanner mContentBanner;
    @BindView(R.id.browser_safe_layout)
    ViewGroup mTransitionsContainer;
    @BindView(R.id.browser_safe_sticky_layout)
    StickyLayout mStickyLayout;
    @BindView(R.id.browser_safe_search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.browser_safe_search_tv)
    TextView mSearchTv;
    @BindView(R.id.browser_safe_more_hot_view)
    View mMoreView;

    /**
     * This comes from the arguments. When it is true, `initViews` opens the search overlay at
     * once.
     */
    private boolean startNotify;
    private SearchContract.BrowserSafePresenterApi presenter;
    /**
     * This starts false and changes only in `onEvent`. It decides whether bookmarks open directly,
     * and it is passed as the verify-password flag on every posted search item and on
     * BrowseSearchActivity starts.
     */
    private boolean vip;

    public static BrowserSafeFragment newInstance(boolean startNotify) {
        BrowserSafeFragment fragment = new BrowserSafeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_START_NOTIFY", startNotify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment is built without `newInstance`, and then
        // `startNotify` stays false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            startNotify = arguments.getBoolean("EXTRA_START_NOTIFY");
        }
    }

    @Override
    protected void initViews(final View rootView) {
        mSearchLayout.setOnCloseClickListener(this);
        mSearchLayout.setOnEnableClickListener(this);
        mSearchLayout.setOnEnterClickListener(this);
        mSearchLayout.setShowContentLayout(true);
        mHeaderBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<SpeedDial>>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<SpeedDial> model, int position) {
                // Each banner page gets its own RecyclerView adapter and grid manager. Here
                // `model` is the list of speed dials for that one page.
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.browser_safe_header_recycle);
                BrowserSafeAdapter browserSafeAdapter = new BrowserSafeAdapter(getContext());
                browserSafeAdapter.setGridMode(true);
                recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                recyclerView.setAdapter(browserSafeAdapter);
                browserSafeAdapter.setItems(model);
                browserSafeAdapter.setOnItemClickListener(new BrowserSafeAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(SpeedDial speedDial, int position) {
                        // The bookmarks tile is recognised by comparing its name with the
                        // localized bookmarks string. If no password is set, the app-lock manager
                        // starts with argument 1. If `vip` is false, password verification starts.
                        // Only when `vip` is true do bookmarks open directly.
                        if (speedDial.getName().equals(getString(R.string.common_bookmarks))) {
                            if (presenter.hasNoPassword()) {
                                ApplockManagerActivity.start(getContext(), 1);
                            } else if (!vip) {
                                BookMarksVerifyPasswordActivity.start(getContext(), 1);
                            } else {
                                BookMarksActivity.start(getContext());
                            }
                        } else {
                            AnalyticsTracker.getUmeng().trackEvent("browser_navigation_click");
                            // Any other tile is wrapped as a SearchSuggestion flagged as a hot
                            // word, carrying the tile's click URL and name, and is opened in
                            // BrowseSearchActivity.
                            SearchSuggestion hotWord = new SearchSuggestion();
                            hotWord.setUrl(speedDial.getClickUrl());
                            hotWord.setTitle(speedDial.getName());
                            hotWord.setHotWord(true);
                            BrowseSearchActivity.start(getContext(), hotWord, false, vip);
                        }
                    }
                });

            }
        });
        mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<HotWord>>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<HotWord> model, int position) {
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.browser_safe_banner_recycle);
                HotWordAdapter hotWordAdapter = new HotWordAdapter(getContext());
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(hotWordAdapter);
                hotWordAdapter.setData(model);
                hotWordAdapter.setOnItemClickListener(new HotWordAdapter.HotWordClickListener() {
                    @Override
                    public void onItemClick(HotWord item) {
                        AnalyticsTracker.getUmeng().trackEvent("safe_brower_trending_click");
                        AnalyticsTracker.getAppsFlyer().trackEvent("安全浏览器点击热词");
                        // The presenter turns the hot word into the URL to load. The source
                        // "source_browser_hot_word" marks banner clicks, while overlay clicks in
                        // `onHotWordClick` use "source_search_browser_hot_word".
                        String filteredUrl = presenter.getFilteredUrl(item);
                        EventBus.getInstance().post(new SearchItemModel().setTitle(item.getTitle())
                                .setKeyword(item.getKeyword()).setCoverImageUrl(item.getCoverImageUrl())
                                .setSearchUrl(filteredUrl).setHotWord(true).setVerifyPassword(vip)
                                .setSource("source_browser_hot_word"));
                    }
                });
            }
        });
        mStickyLayout.setOnGiveUpTouchEventListener(this);

        // `openSearch` reads `presenter.isProtectionEnabled()`, so the presenter must already be
        // set when `initViews` runs with `startNotify` true.
        if (startNotify) {
            openSearch();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Presenter work is tied to the visible period: it starts on resume and stops on pause,
        // and the keyboard is hidden on pause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
        mSearchLayout.hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(SearchContract.BrowserSafePresenterApi presenter) {
        // A null presenter throws NullPointerException here rather than failing later in
        // `onResume` or a click handler.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showHeaderBanner(List<List<SpeedDial>> speedDials) {
        // The header banner never auto-plays. After it is filled, an IndexModel with index 9 goes
        // out on the bus.
        mHeaderBanner.setAutoPlayAble(false);
        mHeaderBanner.setData(R.layout.browser_safe_url_banner_item, speedDials, null);
        EventBus.getInstance().post(new IndexModel().setIndex(9));
    }

    @Override
    public void showContent(SearchHotWords data) {
        // Auto-play is on only with more than one page, so one page stays still while three pages
        // cycle. Unlike `refreshContent`, which only replaces the banner pages, `showContent` also
        // feeds the search layout and posts index 8.
        mContentBanner.setAutoPlayAble(data.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, data.getHotWords(), null);
        mSearchLayout.setData(data);
        EventBus.getInstance().post(new IndexModel().setIndex(8));
    }

    @Override
    public void refreshContent(SearchHotWords data) {
        mContentBanner.setAutoPlayAble(data.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, data.getHotWords(), null);
    }

    @Override
    public void updateSearchData(SearchHotWords data) {
        mSearchLayout.setData(data);
    }

    public void openSearch() {
        // The `isShow` guard means a repeat call does nothing while the overlay is open. Unlike
        // `clickSearch`, this path calls `showBar` instead of running the expand transition from
        // the search text position.
        if (!mSearchLayout.isShow()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText("");
            setSearchBarVisible(presenter.isProtectionEnabled());
            mSearchLayout.showBar();
        }
    }

    @Override
    public void setStickyHasContent(boolean hasContent) {
        mStickyLayout.setHasContent(hasContent);
    }

    @Override
    public void setContentVisible(boolean visible) {
        mContentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHotWordVisible(boolean visible) {
        mSearchLayout.setHotWordVisibility(visible);
    }

    @Override
    public void setSearchOffset(int offset) {
        mSearchLayout.setSearchIcon(offset);
    }

    @Override
    public void setSearchBarVisible(boolean isEnabled) {
        mSearchLayout.setEnableLayoutVisible(isEnabled);
    }

    @Override
    public void setMoreVisible(boolean isEnabled) {
        mMoreView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onGiveUpTouchEvent(MotionEvent ev) {
        // This returns false while the content banner is unbound or its top has moved above its
        // parent. For example, a top of -10 gives false and a top of 0 gives true.
        if (mContentBanner == null || mContentBanner.getTop() < 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onHeaderScroll(float percentage) {
        // Header paging is allowed only when the percentage is exactly 1.0F. Any partial value,
        // such as 0.5, disables swiping.
        mHeaderBanner.setAllowUserScrollable(percentage == 1.0F);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.browser_safe_search_tv)
    public void clickSearch() {
        if (!mSearchLayout.isShow()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText("");
            setSearchBarVisible(presenter.isProtectionEnabled());
            mSearchLayout.expand(mTransitionsContainer, mSearchTv.getY());
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.browser_safe_more_layout)
    public void clickMore() {
        // Opening the menu hides the "more" indicator and clears the presenter's download guard
        // before the popup shows.
        setMoreVisible(false);
        presenter.setDownloadGuard(false);
        // The three listeners are, in order: bookmarks (the same three-way password check as the
        // speed-dial tile), ad blocking (which only ever sets it to true), and the protection
        // toggle.
        PopupHelper.showMenu((AppCompatActivity) getActivity(), R.layout.browser_safe_activity,
                presenter.isProtectionEnabled(), presenter.isAdBlocked(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter.hasNoPassword()) {
                            ApplockManagerActivity.start(getContext(), 1);
                        } else if (!vip) {
                            BookMarksVerifyPasswordActivity.start(getContext(), 1);
                        } else {
                            BookMarksActivity.start(getContext());
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.setAdBlocked(true);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Protection is flipped and then read back. If it is now on, the
                        // notify-bar dialog shows and index 6 is posted; otherwise index 7 is
                        // posted.
                        presenter.setProtectionEnabled(!presenter.isProtectionEnabled());
                        if (presenter.isProtectionEnabled()) {
                            DialogFactory.create(DialogFactory.DIALOG_TYPE_BROWSE_NOTIFY_BAR_DIALOG).show(getActivity());
                            EventBus.getInstance().post(new IndexModel().setIndex(6));
                        } else {
                            EventBus.getInstance().post(new IndexModel().setIndex(7));
                        }
                    }
                });
    }

    @Override
    public void onSearch(boolean isHotWord, String keyword) {
        AnalyticsTracker.getUmeng().trackEvent("safe_brower_search");
        AnalyticsTracker.getAppsFlyer().trackEvent("首页点击搜索");
        // The presenter builds the URL from the keyword and `isHotWord`. The posted item uses the
        // keyword as its title with an empty cover image, and the overlay then closes.
        String searchUrl = presenter.getSearchUrl(isHotWord, keyword);
        EventBus.getInstance().post(new SearchItemModel().setTitle(keyword).setKeyword(keyword)
                .setCoverImageUrl("").setSearchUrl(searchUrl).setHotWord(false)
                .setVerifyPassword(vip).setSource("source_browser_search"));
        onClose();
    }

    @Override
    public void onHotWordClick(HotWord item) {
        AnalyticsTracker.getUmeng().trackEvent("safe_brower_trending_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("安全浏览器点击热词");
        String filteredUrl = presenter.getFilteredUrl(item);
        EventBus.getInstance().post(new SearchItemModel().setTitle(item.getTitle())
                .setKeyword(item.getKeyword()).setCoverImageUrl(item.getCoverImageUrl())
                .setSearchUrl(filteredUrl).setHotWord(true).setVerifyPassword(vip)
                .setSource("source_search_browser_hot_word"));
        onClose();
    }

    @Subscribe
    public void onEvent(FlagModel flag) {
        // This is a bus subscriber that only copies the flag's enabled state into `vip`. Clicks
        // made after the event pick it up.
        vip = flag.isEnabled();
    }

    @Override
    public void onClose() {
        // The `isShow` guard makes repeated close calls harmless. Collapse animates the overlay
        // back toward the search text view's Y position.
        if (mSearchLayout.isShow()) {
            mSearchLayout.setShow(false);
            mSearchLayout.collapse(mTransitionsContainer, mSearchTv.getY());
        }
    }

    @Override
    public void onEnable() {
        // Enabling from the search bar always turns protection on and shows the same dialog and
        // index 6 event as the menu toggle.
        presenter.setProtectionEnabled(true);
        DialogFactory.create(DialogFactory.DIALOG_TYPE_BROWSE_NOTIFY_BAR_DIALOG).show(getActivity());
        EventBus.getInstance().post(new IndexModel().setIndex(6));
    }

    // back press: closes the search layout if it is open and consumes the event
    @Override
    public boolean onBackPressed() {
        if (mSearchLayout.isShow()) {
            onClose();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_safe_fragment;
    }
}
