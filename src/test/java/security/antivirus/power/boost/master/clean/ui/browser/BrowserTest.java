package security.antivirus.power.boost.master.clean.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.tencent.smtt.sdk.WebView;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.LocalServer;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.event.SearchItemModel;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.applocker.AppLockTest;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksActivity;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeActivity;
import security.antivirus.power.boost.master.clean.ui.browser.search.BrowseSearchActivity;
import security.antivirus.power.boost.master.clean.ui.browser.setting.BrowserSafeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * The safe browser: its home from the home screen's browser item (speed dials, hot
 * words, search), the page a speed dial opens (bookmark add, data cleared after leaving it), the
 * password-gated bookmarks from the browser menu, the search-engine choice from the search field's
 * engine icon and the search bar notification of the security service.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /** What the browser asks to be searched or opened (the items it posts on the event bus). */
    public static class Searches {
        final List<SearchItemModel> items = new ArrayList<>();

        @Subscribe
        public void onEvent(SearchItemModel item) {
            items.add(item);
        }
    }

    private final Searches searches = new Searches();
    private final AppRunner runner = new AppRunner();
    private ServiceController<PowerAntivirusSecurityService> service;

    @Before
    public void setUp() throws Exception {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        // Process-wide observables keep the context of the first test's application.
        AppLockTest.resetSingleton("security.antivirus.power.boost.master.clean.receiver.BoostStateObservable", "instance");
        EventBus.getInstance().register(searches);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getInstance().unregister(searches);
        if (service != null) {
            service.destroy();
        }
        AppLockTest.resetSingleton("security.antivirus.power.boost.master.clean.ui.applocker.view.AppLockerViewManager", "instance");
        AppLockTest.resetSingleton("security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockServiceManager", "sInstance");
    }

    /**
     * The home screen's browser item opens the safe browser: the speed dials, the hot words
     * the config server served (stored by the config refresh), a hot-word tap and a typed search,
     * each asked for with the URL built from the served templates.
     */
    @Test
    public void homeBrowserShowsSpeedDialsAndHotWordsAndSearchesWithServedUrl() throws Exception {
        String server = LocalServer.ensureStarted();
        SearchRepositoryImpl repository = new SearchRepositoryImpl(AppRunner.app());
        // What the config refresh stores: the search config and the hot words.
        repository.saveConfig(repository.fetchConfig().toBlocking().first());
        repository.saveStatus(repository.fetchStatus().toBlocking().first());

        // Both asks below go out as a SearchItemModel on the event bus; the running security
        // service reports the click and opens the page.
        service = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        BrowserSafeActivity browser = openBrowser();
        List<String> dials = AppRunner.texts(browser.findViewById(R.id.browser_safe_header_banner));
        assertTrue(dials.toString(), dials.containsAll(List.of("Bookmarks", "Facebook", "YouTube", "Amazon")));
        View content = browser.findViewById(R.id.browser_safe_content_banner);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.common_content).getVisibility());
        List<String> words = AppRunner.texts(content);
        assertTrue(words.toString(), words.size() >= 9);

        String word = words.get(0);
        row(content, R.id.browser_safe_hot_word_layout, word).performClick();
        SearchItemModel hot = last();
        assertEquals(word, hot.getTitle());
        // the served hot-word template, filled with the word (encoded)
        assertTrue(hot.getSearchUrl(), hot.getSearchUrl().startsWith(server + "/search?q=")
                && hot.getSearchUrl().endsWith(word.substring(word.lastIndexOf(' ') + 1)));
        assertTrue(hot.isHotWord());
        assertEquals(hot.getSearchUrl(), pageAsked().getUrl());

        runner.tap(R.id.browser_safe_search_tv, 300);
        EditText input = browser.findViewById(R.id.browser_safe_search_etv);
        input.setText("cats");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runner.run(300);
        SearchItemModel typed = last();
        assertEquals(server + "/search?q=cats", typed.getSearchUrl());
        assertEquals("source_browser_search", typed.getSource());
        assertFalse(typed.isHotWord());
        assertTrue(runner.current() instanceof BrowseSearchActivity);
        assertEquals(typed.getSearchUrl(), ((SearchSuggestion) runner.current().getIntent()
                .getSerializableExtra("SEARCH_CONTENT")).getUrl());

        // back: the browsing data is cleared with the exit animation, then the browser closes
        browser.onBackPressed();
        AppLockTest.until(runner, "browser closed after the clean animation", browser::isFinishing);
    }

    /** Offline, with no hot words ever stored: the hot-word area stays hidden, the speed dials show. */
    @Test
    public void offlineWithoutHotWordsHidesTheHotWordArea() {
        BrowserSafeActivity browser = openBrowser();
        assertEquals(View.GONE, browser.findViewById(R.id.common_content).getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.browser_safe_search_layout)
                .findViewById(R.id.browser_safe_hot_word_layout).getVisibility());
        assertTrue(AppRunner.texts(browser.findViewById(R.id.browser_safe_header_banner)).contains("Facebook"));
    }

    /**
     * A speed dial opens the page; the bookmark button adds it to the bookmarks; leaving with
     * the home key marks the data for cleaning, which happens on return once a minute has passed:
     * the page closes and the browser home opens.
     */
    @Test
    public void speedDialOpensPageBookmarkAddsItAndDataIsClearedAfterLeaving() {
        BrowserSafeActivity browser = openBrowser();
        ((View) row(browser.findViewById(R.id.browser_safe_header_banner), R.id.browser_safe_grid_title_tv, "Facebook")
                .getParent()).findViewById(R.id.browser_safe_grid_icon_layout).performClick();
        Intent toPage = shadowOf(browser).getNextStartedActivity();
        assertEquals(BrowseSearchActivity.class.getName(), toPage.getComponent().getClassName());
        ActivityController<BrowseSearchActivity> page = Robolectric.buildActivity(BrowseSearchActivity.class, toPage).setup();
        runner.screens.add(page.get());
        runner.run(300);
        String url = AppRunner.app().getString(R.string.common_facebook_url);
        assertTrue(AppRunner.texts(page.get()).contains("Facebook"));

        runner.tap(R.id.browse_add_bookmarks_llyt, 300);
        SearchRepositoryImpl repository = new SearchRepositoryImpl(AppRunner.app());
        List<SearchSuggestion> marks = repository.getBookmarkList();
        assertEquals(1, marks.size());
        assertEquals("Facebook", marks.get(0).getTitle());
        assertEquals(url, marks.get(0).getUrl());

        // home key: the page is left
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        runner.run(100);
        page.pause().stop();
        assertTrue(repository.getSearchClickHomeTime() > 0);
        page.restart().resume();
        runner.run(100);
        assertFalse("back within the minute: the page stays", page.get().isFinishing());

        // once more, coming back after more than a minute
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        runner.run(100);
        page.pause().stop();
        new AppPreferences(AppRunner.app()).put("BROWSE_SEARCH_CLICK_HOME_TIME", System.currentTimeMillis() - 61_000);
        page.restart().resume();
        runner.run(100);
        assertTrue(page.get().isFinishing());
        assertEquals(0L, (long) repository.getSearchClickHomeTime());
        assertTrue("browser home opened", runner.current() instanceof BrowserSafeActivity);
    }

    /** A second tap on the bookmark button of a bookmarked page takes it out of the bookmarks again. */
    @Test
    public void secondBookmarkTapRemovesThePage() {
        SearchSuggestion page = new SearchSuggestion();
        page.setTitle("Example");
        page.setUrl("https://example.org/");
        BrowseSearchActivity.start(AppRunner.app(), page, false);
        runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
        runner.run(300);
        SearchRepositoryImpl repository = new SearchRepositoryImpl(AppRunner.app());
        runner.tap(R.id.browse_add_bookmarks_llyt, 300);
        assertTrue(repository.isBookmarked("https://example.org/"));
        runner.tap(R.id.browse_add_bookmarks_llyt, 300);
        assertFalse(repository.isBookmarked("https://example.org/"));
    }

    /**
     * A page's other starts: a link from another app (the browser as default browser) opens as a page;
     * the home-screen shortcut opens the browser home instead.
     */
    @Test
    public void linkFromAnotherAppOpensPageAndShortcutOpensBrowserHome() {
        ActivityController<BrowseSearchActivity> link = Robolectric.buildActivity(BrowseSearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news")).setClass(AppRunner.app(), BrowseSearchActivity.class)).setup();
        Activity page = link.get();
        runner.screens.add(page);
        runner.run(300);
        assertFalse(page.isFinishing());
        assertTrue(AppRunner.texts(page).contains("https://example.org/news"));
        assertEquals("https://example.org/news", ((WebView) page.findViewById(R.id.browse_webview)).getUrl());
        // a second link sent to the open page replaces it
        link.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/second")));
        runner.run(300);
        assertEquals("https://example.org/second", ((WebView) page.findViewById(R.id.browse_webview)).getUrl());

        Activity shortcut = runner.open(BrowseSearchActivity.createIntent(AppRunner.app()));
        runner.run(300);
        assertTrue(shortcut.isFinishing());
        assertTrue(runner.current() instanceof BrowserSafeActivity);
    }

    /**
     * The search field's engine icon opens the engine choice; after Google is picked there,
     * a search goes to Google's search URL (not the served one), its words encoded.
     */
    @Test
    public void engineIconOpensEngineChoiceAndSearchUsesTheChosenEngine() throws Exception {
        LocalServer.ensureStarted();
        SearchRepositoryImpl repository = new SearchRepositoryImpl(AppRunner.app());
        repository.saveConfig(repository.fetchConfig().toBlocking().first());
        service = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        BrowserSafeActivity browser = openBrowser();
        runner.tap(R.id.browser_safe_search_tv, 300);
        runner.tap(R.id.browser_safe_search_icon_layout, 300);
        assertTrue("engine choice opened", runner.current() instanceof BrowserSafeSettingActivity);
        row(runner.current().findViewById(R.id.browser_safe_setting_search_recycle), View.NO_ID, "Google").performClick();

        EditText input = browser.findViewById(R.id.browser_safe_search_etv);
        input.setText("fish & chips");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runner.run(300);
        assertTrue(runner.current() instanceof BrowseSearchActivity);
        assertEquals("https://www.google.com/search?q=fish+%26+chips",
                ((WebView) runner.current().findViewById(R.id.browse_webview)).getUrl());
    }

    /**
     * The browser menu's bookmarks first ask for a password to be set up (PIN twice, security
     * answer), then show the bookmarks; the next time the PIN is asked: a wrong one is refused,
     * the right one opens the list, and a bookmark opens its page.
     */
    @Test
    public void menuBookmarksAreGuardedByThePassword() {
        new SearchRepositoryImpl(AppRunner.app()).addBookmark("Example", "https://example.org/", false);
        openBrowser();
        menu(0, "Bookmarks");
        AppLockTest.until(runner, "password setup", () -> runner.current() instanceof ApplockManagerActivity);
        AppLockTest.setUpPin(runner, "1397", "blue");
        AppLockTest.until(runner, "bookmarks", () -> runner.current() instanceof BookMarksActivity);
        runner.run(300);
        assertTrue(AppRunner.texts(runner.current()).contains("Example"));

        openBrowser();
        menu(0, "Bookmarks");
        Activity gate = AppLockTest.refuseWrongPin(runner, BookMarksVerifyPasswordActivity.class);
        AppLockTest.enterPin(gate.findViewById(R.id.applock_number_lockview), "1397");
        AppLockTest.until(runner, "bookmarks after the PIN", () -> runner.current() instanceof BookMarksActivity);
        assertTrue(gate.isFinishing());
        runner.run(300);
        Activity list = runner.current();
        row(list.findViewById(R.id.browser_bookmarks_recyview), View.NO_ID, "Example").performClick();
        AppLockTest.until(runner, "page opened", () -> runner.current() instanceof BrowseSearchActivity);
        assertTrue(list.isFinishing());
        assertTrue(AppRunner.texts(runner.current()).contains("Example"));
    }

    /**
     * "Notification bar" switched on from the browser's search; the security service then
     * keeps the search bar notification (id 413), and a tap on it opens the browser with the
     * search open.
     */
    @Test
    public void searchBarNotificationOpensTheBrowserSearch() throws Exception {
        BrowserSafeActivity browser = openBrowser();
        runner.tap(R.id.browser_safe_search_tv, 300);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.browser_safe_notification_enable_layout).getVisibility());
        runner.tap(R.id.browser_safe_notification_enable_tv, 300);

        service = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        runner.run(300);
        Notification bar = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("search bar shown", bar);
        assertEquals(413, shadowOf(service.get()).getLastForegroundNotificationId());

        bar.contentIntent.send();
        runner.run(500);
        assertTrue("browser opened", runner.current() instanceof BrowserSafeActivity);
        Activity fromBar = runner.current();
        assertTrue(fromBar != browser);
        assertEquals(View.VISIBLE, fromBar.findViewById(R.id.browser_safe_search_layout).getVisibility());
        assertEquals("the bar is on: no offer to switch it on",
                View.GONE, fromBar.findViewById(R.id.browser_safe_notification_enable_layout).getVisibility());
    }

    /** The browser menu's search-bar item switches the running service's bar (id 413) at once. */
    @Test
    public void browserMenuSwitchesTheSearchBarNotification() {
        service = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        BrowserSafeActivity browser = openBrowser();
        NotificationManager bars = (NotificationManager) browser.getSystemService(Context.NOTIFICATION_SERVICE);
        menu(2, browser.getString(R.string.browser_safe_search_title));
        assertNotNull("bar on", shadowOf(bars).getNotification(413));
        menu(2, browser.getString(R.string.browser_safe_search_title));
        assertNull("bar off", shadowOf(bars).getNotification(413));
    }

    // ---- helpers ----

    /** Home screen, then its browser item. */
    private BrowserSafeActivity openBrowser() {
        runner.open(MainActivity.class);
        runner.tap(R.id.browser_contain_relayout, 500);
        assertTrue("browser opened", runner.current() instanceof BrowserSafeActivity);
        return (BrowserSafeActivity) runner.current();
    }

    /** The browser menu ("more"), then its item {@code index}, which reads {@code text}. */
    private void menu(int index, String text) {
        runner.tap(R.id.browser_safe_more_layout, 200);
        PopupWindow menu = shadowOf(AppRunner.app()).getLatestPopupWindow();
        assertNotNull("menu shown", menu);
        ViewGroup items = (ViewGroup) menu.getContentView();
        assertEquals(text, AppRunner.texts(items.getChildAt(index)).get(0));
        items.getChildAt(index).performClick();
        runner.run(300);
    }

    /** The page the app asked to open last, not yet opened. */
    private static SearchSuggestion pageAsked() {
        Intent page = shadowOf(AppRunner.app()).peekNextStartedActivity();
        assertNotNull("no page opened", page);
        assertEquals(BrowseSearchActivity.class.getName(), page.getComponent().getClassName());
        return (SearchSuggestion) page.getSerializableExtra("SEARCH_CONTENT");
    }

    private SearchItemModel last() {
        assertFalse("nothing asked for", searches.items.isEmpty());
        return searches.items.get(searches.items.size() - 1);
    }

    /** The view with {@code id} (any clickable one for NO_ID) under root whose texts hold {@code text}. */
    static View row(View root, int id, String text) {
        View found = search(root, id, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(root));
        }
        return found;
    }

    private static View search(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        boolean match = id == View.NO_ID ? view.hasOnClickListeners() : view.getId() == id;
        if (match && AppRunner.texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
