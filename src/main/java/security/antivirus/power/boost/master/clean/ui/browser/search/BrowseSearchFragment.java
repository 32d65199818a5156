/*
 * Hosts an in-app web page view with a toolbar, a search overlay, back/forward/bookmark/clean/home
 * buttons, a progress bar and a "scan" indicator that shows a per-page safety result. Web view
 * callbacks drive a small state machine in scanState: a page start sets it to 0 and shows the
 * presenter's scan UI, a finished load moves it to 1, an SSL error dialog sets 2, and load or HTTP
 * errors set 3. When the presenter is hidden, onHidden turns that state into the icon beside the
 * address text. The presenter must be set before onResume, and the views are bound before
 * initViews, which wires the listeners and loads the first url.
 */
package security.antivirus.power.boost.master.clean.ui.browser.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.data.event.IndexModel;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.browser.X5utils.X5WebView;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksActivity;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeActivity;
import security.antivirus.power.boost.master.clean.ui.browser.main.SearchLayout;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.CustomToast;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.TimeUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.widget.views.HorizontalProgress;

public class BrowseSearchFragment extends BaseFragment implements FragmentBackHandler,
        X5WebView.X5WebViewListener, SearchLayout.CloseListener,
        SearchLayout.EnterListener, BrowseSearchContract.BrowseSearchView {

    private static final String TAG = "BrowseSearchFragment";

    @BindView(R.id.browse_back_llyt)
    LinearLayout mSearchBackLlyt;
    @BindView(R.id.browse_back_img)
    ImageView mSearchBackImg;
    @BindView(R.id.browse_forward_llyt)
    LinearLayout mForwardLlyt;
    @BindView(R.id.browse_forward_img)
    ImageView mSearchForwardImg;
    @BindView(R.id.browse_clean_llyt)
    LinearLayout mCleanLlyt;
    @BindView(R.id.browse_add_bookmarks_llyt)
    LinearLayout mAddBookMarksLlyt;
    @BindView(R.id.browse_add_bookmarks_img)
    ImageView mAddBookMarksImg;
    @BindView(R.id.browse_home_llyt)
    LinearLayout mHomeLlyt;
    @BindView(R.id.browser_icon_img)
    ImageView mSearchIconImg;
    @BindView(R.id.browser_url_editView)
    TextView mSearchUrlTv;
    @BindView(R.id.browser_search_close_img)
    ImageView mSearchCloseImg;
    @BindView(R.id.browser_search_refresh_img)
    ImageView mSearchRefreshImg;
    @BindView(R.id.browser_search_setting_llyt)
    LinearLayout mSearchSettingLlyt;
    @BindView(R.id.browser_safe_search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.browse_webview)
    X5WebView mBrowseWebView;
    @BindView(R.id.common_toolbar)
    Toolbar mCommonToolbar;
    @BindView(R.id.browser_search_layout)
    ViewGroup mTransitionsContainer;
    @BindView(R.id.browser_scan_line_img)
    ImageView mScanLineImg;
    @BindView(R.id.browser_progress_bar)
    HorizontalProgress mBrowserProgressBar;

    /**
     * Holds the single running progress-bar animation so a new target value can cancel the
     * previous one instead of having two animators fight over the bar.
     */
    private ObjectAnimator progressAnimator;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator toolbarAnimator;
    private ObjectAnimator webViewAnimator;
    private ObjectAnimator transitionAnimator;
    private AnimatorSet toolbarSet;
    private AnimatorSet extraAnimatorSet;
    private AnimatorSet scanForwardSet;
    private AnimatorSet scanBackwardSet;

    private SearchSuggestion searchContent;
    private BrowseSearchContract.BrowseSearchPresenter presenter;

    /**
     * Set by the scan sets' start callbacks and cleared in their end callbacks; these flags stop
     * an end callback that fires during cancel() or end() from starting the opposite sweep a
     * second time.
     */
    private boolean forwardRunning;
    private boolean backwardRunning;
    /**
     * True while the SSL warning dialog is open, so repeated SSL errors for the same load do not
     * stack further dialogs.
     */
    private boolean dangerDialogShown;
    /**
     * Decides whether the bookmarks entry in the settings menu opens bookmarks directly or asks
     * for the password first; set from the arguments and updated by FlagModel events.
     */
    private boolean passwordVerified;
    /**
     * Set when the user backs out of the SSL warning, so the next onPageFinished skips one
     * address-text update.
     */
    private boolean urlLoadPending;
    /**
     * Copied from the suggestion's hot-word flag; when true, SSL errors are ignored without
     * showing a dialog, and the value is passed along when a bookmark is created.
     */
    private boolean secure;

    /**
     * The address bar shows title, not url; url is the address reloaded by refresh and checked for
     * bookmarks.
     */
    private String title = "";
    private String url = "";

    /**
     * startToolbarAnimation runs on a page start only while this is false, and the animation's
     * start sets it back to true, so the toolbar slide plays once per reset.
     */
    private boolean pageLoaded = true;
    private int progressDuration = 150;
    private int progress = 0;
    private boolean toolbarAnimating = false;

    /**
     * Scan result for the current page: 0 while loading, 1 finished, 2 SSL warning shown, 3 load
     * or HTTP error; onHidden and clickBrowserIcon branch on these values.
     */
    private int scanState = 0;
    private float scanPosition = 0.0F;

    /**
     * Packs the suggestion and the verified flag under the keys that initViews reads back; a null
     * suggestion makes the first load use an empty url.
     */
    public static BrowseSearchFragment newInstance(SearchSuggestion searchContent, boolean isVerify) {
        BrowseSearchFragment browseSearchFragment = new BrowseSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SEARCH_CONTENT", searchContent);
        bundle.putBoolean("EXTRA_IS_VERIFY_PASSWORD",isVerify);
        browseSearchFragment.setArguments(bundle);
        return browseSearchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_search_layout;
    }

    @Override
    protected void initViews(View view) {

        // Used with the padding to set the far end of the scan sweep.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();      // 屏幕宽度
        int linePadding = getContext().getResources().getDimensionPixelOffset(R.dimen.layout_dimens_46);
        Drawable scanLineDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.browser_scan_line);
        int scanLineWidth = scanLineDrawable.getMinimumWidth();

        // The two rotations flip the scan line image at each end of the sweep so it faces its new
        // direction; each forward sweep ends at 180 degrees and each backward sweep ends back at
        // 0.
        ObjectAnimator forwardFirstAV = AnimatorUtils.ofRotationY(mScanLineImg, -180.0f, 0.0f, 0, 100);

        ObjectAnimator backFirstAV = AnimatorUtils.ofRotationY(mScanLineImg, 0.0f, 180.0f, 0, 100);

        // Sweep runs from just off the left edge to the screen width minus the padding; for
        // example a 1080 px screen with a 138 px padding and a 40 px line moves the line from -40
        // to 942 and back. The linear interpolator keeps the speed steady across the screen.
        ObjectAnimator forwardAV = AnimatorUtils.ofPositionX(mScanLineImg, -scanLineWidth, screenWidth - linePadding, 1000);
        forwardAV.setInterpolator(new LinearInterpolator());

        ObjectAnimator backAV = AnimatorUtils.ofPositionX(mScanLineImg, screenWidth - linePadding, -scanLineWidth, 1000);
        backAV.setInterpolator(new LinearInterpolator());

        // Each set plays a sweep and then the flip; onShown chains the two sets into a
        // back-and-forth loop.
        scanForwardSet = new AnimatorSet();
        scanForwardSet.playSequentially(forwardAV, backFirstAV);
        scanBackwardSet = new AnimatorSet();
        scanBackwardSet.playSequentially(backAV, forwardFirstAV);

        // Parks the line just off screen so nothing shows until a scan starts.
        mScanLineImg.setX(-scanLineWidth);

        // init search view
        mSearchLayout.setOnCloseClickListener(this);
        mSearchLayout.setOnEnterClickListener(this);
        mSearchLayout.setShowContentLayout(false);
        mSearchLayout.setTouchLayoutBg(R.color.common_sixty_black);
        mSearchLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        mBrowseWebView.setX5WebviewListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            searchContent = (SearchSuggestion) bundle.getSerializable("SEARCH_CONTENT");
            passwordVerified = bundle.getBoolean("EXTRA_IS_VERIFY_PASSWORD");
        }
        loadSearchContent(searchContent);
    }

    /**
     * Removes all cookies, branching on API 21: older releases use the synchronous removals, newer
     * ones the asynchronous removals with no completion callback.
     */
    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieManager.removeExpiredCookie();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.removeExpiredCookie();
        }
    }

    /**
     * A null suggestion clears url, title and secure and loads an empty url. The address bar is
     * filled from the title before loading, and focus is requested so the web view takes key
     * input.
     */
    public void loadSearchContent(SearchSuggestion searchContent) {
        if (searchContent != null) {
            this.url = searchContent.getUrl();
            this.secure = searchContent.isHotWord();
            this.title = searchContent.getTitle();
        } else {
            this.url = "";
            this.title = "";
            this.secure = false;
        }
        updateUrlText();
        mBrowseWebView.loadUrl(this.url);
        mBrowseWebView.requestFocus();
        // The sync manager instance is created before getInstance is called, then cookies are
        // flushed.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Does nothing when no sync time was recorded (0) or when TimeUtils does not report it as
     * expired; otherwise it wipes history, cookies and web storage, closes this activity and opens
     * the browser home screen.
     */
    public void clearAndExit() {
        Long recordTime = presenter.getLastSyncTime();
        if (recordTime.longValue() != 0L && TimeUtils.isExpired(recordTime, 1)) {
            presenter.clearHistory();
            clearCookies();
            WebStorage.getInstance().deleteAllData();
            getActivity().finish();
            BrowserSafeActivity.start(getContext(), false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        setBookmarkIcon(presenter.isValidUrl(this.url));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    /**
     * Receives FlagModel events from the event bus and stores the verified flag used by the
     * settings menu.
     */
    @Subscribe
    public void onEvent(FlagModel flagModel) {
        this.passwordVerified = flagModel.isEnabled();
    }

    @Override
    public void setProgress(int progress) {
        mSearchLayout.setSearchIcon(progress);
    }

    @Override
    public void onSearchFinished() {
        setBookmarkIcon(true);
        CustomToast.newInstance().showText(this.getString(R.string.browse_create_shortcut_successed));
    }

    @Override
    public void setPresenter(BrowseSearchContract.BrowseSearchPresenter presenter) {
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onClose() {
        if (mSearchLayout.isShow()) {
            mSearchLayout.setShow(false);
            mSearchLayout.collapse(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    @Override
    public void onSearch(boolean isHotWord, String word) {
        performSearch(isHotWord, word);
    }

    /**
     * Collapses the overlay, swaps the refresh icon for the stop icon, asks the presenter for the
     * search url and loads it. The typed word becomes the title so the bar shows the query, not
     * the url. The back and forward icons reflect history before the new load; onPageFinished
     * refreshes them.
     */
    private void performSearch(boolean isHotWord, String word) {
        onClose();
        mSearchRefreshImg.setVisibility(View.VISIBLE);
        mSearchCloseImg.setVisibility(View.GONE);
        url = presenter.getSearchUrl(isHotWord, word);
        title = word;
        mBrowseWebView.loadUrl(url);
        mSearchUrlTv.setText(word);
        setBackIcon(mBrowseWebView.canGoBack());
        setForwardIcon(mBrowseWebView.canGoForward());
        setBookmarkIcon(presenter.isValidUrl(url));
    }

    @Override
    public void onHotWordClick(HotWord hotword) {

    }

    @OnClick(R.id.browser_icon_img)
    public void clickBrowserIcon() {
        // No popup while the scan is running (0) or after a load error (3); only results 1 and 2
        // are shown.
        if (scanState == 0 || scanState == 3) {
            return;
        }
        PopupHelper.showScanResult((AppCompatActivity) getActivity(), R.layout.browse_search_activity, scanState);
    }

    @OnClick(R.id.browser_url_editView)
    public void clickBrowserUrl() {
        if (!mSearchLayout.isShow()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText(mSearchUrlTv.getText().toString());
            mSearchLayout.expand(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    @OnClick(R.id.browse_back_llyt)
    public void clickBrowseBack() {
        if (null != mBrowseWebView) {
            if (mBrowseWebView.canGoBack()) {
                mBrowseWebView.goBack();
            }
        }
    }

    @OnClick(R.id.browse_forward_llyt)
    public void clickBrowseForward() {
        if (null != mBrowseWebView) {
            if (mBrowseWebView.canGoForward()) {
                mBrowseWebView.goForward();
            }
        }
    }

    @OnClick(R.id.browse_clean_llyt)
    public void clickBrowseClean() {
        clearCookies();
        WebStorage.getInstance().deleteAllData();
        mBrowseWebView.clearCache(true);
        mBrowseWebView.clearHistory();
        ((BrowseSearchActivity)getActivity()).startCircleAnimation();
    }

    @OnClick(R.id.browse_add_bookmarks_llyt)
    public void clickAddBookMarks() {
        if (!presenter.isValidUrl(url)) {
            AnalyticsTracker.getUmeng().trackEvent("safe_brower_collect_click");
            if (TextUtils.isEmpty(title)) title = getString(R.string.browse_bookmarks_blank_title);
            presenter.loadSearchResult(title, url, secure);
        } else {
            setBookmarkIcon(false);
            presenter.saveKeyword(url);
        }
    }

    @OnClick(R.id.browse_home_llyt)
    public void clickBackHome() {
       BrowserSafeActivity.start(getContext(), false, false);
       getActivity().finish();
    }

    @OnClick(R.id.browser_search_close_img)
    public void clickSearchClose() {
        mBrowseWebView.stopLoading();
    }

    @OnClick(R.id.browser_search_setting_llyt)
    public void clickSearchSetting() {
        PopupHelper.showSettingMenu((AppCompatActivity) getActivity(), R.layout.browse_search_activity, presenter.isSearchEnabled(),
                presenter.isAutoSave(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bookmarks route: no search engine opens the app-lock manager, an unverified
                // session opens password verification, otherwise the bookmarks list opens.
                if (BrowseSearchFragment.this.presenter.hasNoSearchEngine()) {
                    ApplockManagerActivity.start(BrowseSearchFragment.this.getContext(), 1);
                } else if (!BrowseSearchFragment.this.passwordVerified) {
                    BookMarksVerifyPasswordActivity.start(BrowseSearchFragment.this.getContext(), 1);
                } else {
                    BookMarksActivity.start(BrowseSearchFragment.this.getContext());
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowseSearchFragment.this.presenter.setAutoSave(true);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then reads it back: when it is now enabled it shows the
                // notify-bar dialog and posts index 6; when it is disabled it posts index 7.
                BrowseSearchFragment.this.presenter.setSearchEnabled(!BrowseSearchFragment.this.presenter.isSearchEnabled());
                if (BrowseSearchFragment.this.presenter.isSearchEnabled()) {
                    DialogFactory.create(DialogFactory.DIALOG_TYPE_BROWSE_NOTIFY_BAR_DIALOG).setContext(BrowseSearchFragment.this.getActivity());
                    EventBus.getInstance().post(new IndexModel().setIndex(6));
                } else {
                    EventBus.getInstance().post(new IndexModel().setIndex(7));
                }
            }
        });
    }


    @OnClick(R.id.browser_search_refresh_img)
    public void clickRefreshWebView() {
        if (null != mBrowseWebView) {
            mBrowseWebView.loadUrl(url);
        }
    }

    @Override
    public void onShown() {
        setSearchIcon(R.mipmap.browser_scan_unkown_icon);
        mScanLineImg.setRotationY(0);
        scanForwardSet.removeAllListeners();
        scanBackwardSet.removeAllListeners();
        forwardRunning = false;
        backwardRunning = false;
        scanForwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                forwardRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is cleared before cancel(), so the end callback that cancel() can fire
                // again finds it false and returns.
                if (forwardRunning) {
                    forwardRunning = false;
                    scanForwardSet.cancel();
                    if (!backwardRunning && presenter.isActive()) {
                        scanBackwardSet.start();
                    }
                }
            }
        });

        scanBackwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                backwardRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (backwardRunning) {
                    backwardRunning = false;
                    scanBackwardSet.cancel();
                    if (!forwardRunning && presenter.isActive()) {
                        scanForwardSet.start();
                    }
                }
            }
        });
        scanForwardSet.start();
    }

    /**
     * end() jumps each set to its final state and fires the end listeners; those start the
     * opposite set only if the presenter still reports active.
     */
    public void stopScanAnimation() {
        if (null != scanForwardSet) scanForwardSet.end();
        if (null != scanBackwardSet) scanBackwardSet.end();
    }

    private void startToolbarAnimation() {
        // Slides the web view down by the 56 dp dimension while the toolbar shows, both at the
        // same time; toolbarAnimating is true only between start and end.
        float position = getContext().getResources().getDimension(R.dimen.layout_dimens_56);
        toolbarAnimator = AnimatorUtils.ofToolbarShow(getContext(), mCommonToolbar);
        webViewAnimator = AnimatorUtils.ofTranslationY(mBrowseWebView, 0, position);
        toolbarSet = new AnimatorSet();
        toolbarSet.playTogether(webViewAnimator, toolbarAnimator);
        toolbarSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                toolbarAnimating = true;
                pageLoaded = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                toolbarAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        toolbarSet.start();
    }

    /**
     * Shows a static icon with no transition, unlike setScanIcons.
     */
    private void setSearchIcon(int icon) {
        mSearchIconImg.setImageResource(icon);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        if (secure) return;

        if (!dangerDialogShown) {
            DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG).setTitle(getString(R.string.browser_scan_danger_title))
                    .setContent(getString(R.string.browser_scan_danger_content))
                    .setOkText(getString(R.string.common_go_back))
                    .setCancelText(getString(R.string.common_go_on))
                    .setOkCallback(new DialogConfig.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            dangerDialogShown = false;
                            scanState = 1;
                            presenter.setActive(true);
                            presenter.hide();
                            urlLoadPending = true;
                            handler.cancel();
                            url = view.getUrl();
                            updateUrlText();
                        }
                    }).setCancelCallback(new DialogConfig.CancelCallback() {
                @Override
                public void onAction(Dialog dialog) {
                    dialog.dismiss();
                    dangerDialogShown = false;
                    scanState = 1;
                    presenter.setActive(true);
                    presenter.hide();
                    handler.proceed();
                }
            }).setContext(getActivity());
            // While the dialog is open the scan shows as state 2, and hiding the presenter now
            // lets onHidden show the danger icon.
            scanState = 2;
            presenter.hide();
            dangerDialogShown = true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        scanState = 0;
        presenter.show();
        progress = 0;
        animateProgress(0, 1);
        if (!pageLoaded) {
            startToolbarAnimation();
        }

        setBookmarkIcon(presenter.isValidUrl(url));
        mSearchRefreshImg.setVisibility(View.GONE);
        mSearchCloseImg.setVisibility(View.VISIBLE);
        AnalyticsTracker.getUmeng().trackEvent("safe_brower_scan");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (scanState == 0) {
            scanState = 1;
            presenter.hide();
        }
        onProgressChanged(view, 100);
        this.url = url;
        // Skips one title refresh after the user backed out of the SSL warning, then clears the
        // flag.
        if (!urlLoadPending) {
            updateUrlText();
        } else {
            urlLoadPending = false;
        }

        mSearchRefreshImg.setVisibility(View.VISIBLE);
        mSearchCloseImg.setVisibility(View.GONE);
        // Back/forward icons are read from the callback's web view, so a null view leaves them
        // unchanged.
        if (null != view) {
            setBackIcon(view.canGoBack());
            setForwardIcon(view.canGoForward());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        scanState = 3;
        presenter.hide();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        scanState = 3;
        presenter.hide();
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.progress >= 100) return;

        this.progress = newProgress;
        animateProgress(this.progress);

        if (this.progress == 100 && scanState == 0) {
            scanState = 1;
            presenter.hide();
        }
    }

    private void animateProgress(final int progress) {
        animateProgressBar(mBrowserProgressBar, progress, 1000);
    }

    private void animateProgress(final int progress, int duration) {
        animateProgressBar(mBrowserProgressBar, progress, duration);
    }

    /**
     * The single-value ObjectAnimator animates the bar's progress property from its current value
     * to p through its setter. The previous animator is cancelled first, and a finished animation
     * toward 100 or more hides the bar; Android also calls onAnimationEnd after a cancel, so
     * cancelling such an animation hides the bar too.
     */
    private void animateProgressBar(final HorizontalProgress pb, final int p, int duration) {
        if (pb.getVisibility() == View.GONE) {
            pb.setVisibility(View.VISIBLE);
        }

        if (null != progressAnimator) progressAnimator.cancel();

        progressAnimator = ObjectAnimator.ofFloat(pb, "progress",
                new float[]{p});
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (p >= 100) {
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        progressAnimator.start();
    }

    /**
     * Listeners are removed first, so neither cancel() nor end() fires end callbacks that could
     * restart a scan sweep or hide the bar during teardown.
     */
    private void cancelAnimator(Animator animator) {
        animator.removeAllListeners();
        animator.cancel();
        animator.end();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebStorage.getInstance().deleteAllData();
        stopScanAnimation();
        if (null != hideAnimator) {
            cancelAnimator(hideAnimator);
        }

        if (null != toolbarAnimator) {
            cancelAnimator(toolbarAnimator);
        }

        if (null != webViewAnimator) {
            cancelAnimator(webViewAnimator);
        }

        if (null != transitionAnimator) {
            cancelAnimator(transitionAnimator);
        }

        if (null != extraAnimatorSet) {
            extraAnimatorSet.removeAllListeners();
            extraAnimatorSet.cancel();
            extraAnimatorSet.end();
        }

        if (null != toolbarSet) {
            toolbarSet.removeAllListeners();
            toolbarSet.cancel();
            toolbarSet.end();
        }

        if (null != progressAnimator) {
            cancelAnimator(progressAnimator);
        }

        if (null != mBrowseWebView) {
            mBrowseWebView.setX5WebviewListener(null);
            mBrowseWebView.destroy();
        }
    }

    // Back press: closes the search layout if it is shown
    @Override
    public boolean onBackPressed() {
        // Returning false lets the host handle the back press when no overlay is open.
        if (mSearchLayout.isShow()) {
            onClose();
            return true;
        }


        return false;
    }

    @Override
    public void onHidden() {
        switch (scanState) {
            case 0:
            case 3:
                setSearchIcon(R.mipmap.browser_scan_unkown_icon);
                AnalyticsTracker.getUmeng().trackEvent("safe_brower_scan_fail");
                break;
            case 1:
                setScanIcons(R.mipmap.browser_scan_unkown_icon, R.mipmap.browser_scan_safe_small_icon);
                break;
            case 2:
                setScanIcons(R.mipmap.browser_scan_unkown_icon, R.mipmap.browser_scan_danger_small_icon);
                AnalyticsTracker.getUmeng().trackEvent("safe_brower_scan_threat");
                break;
        }
    }

    private void setScanIcons(int from, int to) {
        // Returns when the fragment has no context, since the drawables are loaded through it.
        // Otherwise the icon cross-fades from the first drawable to the second over 600 ms.
        if (getContext() == null) return;

        Drawable drawables[] = new Drawable[2];
        drawables[0] = ContextCompat.getDrawable(getContext(), from);
        drawables[1] = ContextCompat.getDrawable(getContext(), to);
        TransitionDrawable drawableTransition = new TransitionDrawable(drawables);
        mSearchIconImg.setImageDrawable(drawableTransition);
        drawableTransition.startTransition(600);
    }

    /**
     * Shows the title, which can be the typed query, the suggestion title or an empty string.
     */
    private void updateUrlText() {
        mSearchUrlTv.setText(this.title);
    }

    /**
     * The pressed image shows when the argument is true; callers pass presenter.isValidUrl for the
     * current url.
     */
    private void setBookmarkIcon(boolean hasAdd) {
        mAddBookMarksImg.setImageResource(hasAdd ? R.mipmap.browse_search_bookmarks_press :
                R.mipmap.browse_search_bookmarks_normal);
    }

    /**
     * Shows the clickable back image only when history allows going back; the forward icon below
     * follows the same rule for forward history.
     */
    private void setBackIcon(boolean isEnable) {
        mSearchBackImg.setImageResource(isEnable ? R.mipmap.browse_search_back_click :
                R.mipmap.browse_search_back_no_click);
    }

    private void setForwardIcon(boolean isEnable) {
        mSearchForwardImg.setImageResource(isEnable ? R.mipmap.browse_search_enter_click :
                R.mipmap.browse_search_enter_no_click);
    }
}
