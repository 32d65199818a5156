/*
 * Stores and serves search data: the search config, the chosen search engine URL, hot words, speed
 * dials, bookmarks and several flags, all kept in one AppPreferences store as strings, booleans,
 * longs or Gson JSON. fetchConfig and fetchStatus go through a Retrofit NewConfigService with the
 * parameters from buildConfigParams and return their Observables without caching, so results reach
 * readers such as getCachedSearchConfig and getSettings only after a caller passes them to
 * saveConfig or saveStatus. Readers fall back to defaults built from string and mipmap resources
 * when a key holds no text. uploadReport URL-encodes click details and posts them, and
 * fillTemplate fills URL templates with the query and device values.
 */
package security.antivirus.power.boost.master.clean.data.search2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.ResponseBody;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.configsource.model.ConfigRequest;
import security.antivirus.power.boost.master.clean.data.configsource.utils.NewConfigService;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWordResponse;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchConfig;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchParams;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDialResponse;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SuggestionList;
import security.antivirus.power.boost.master.clean.ui.screenlock.ScreenLockManager;
import security.antivirus.power.boost.master.clean.util.DeviceIds;
import security.antivirus.power.boost.master.clean.util.network.RetrofitClient;

/**
 * Each read goes back to the preferences store rather than a field, so values written through one
 * instance are seen by later reads on any instance sharing the same store.
 */
public class SearchRepositoryImpl implements ApiService {
  private final Context context;
  private NewConfigService configService;
  private Gson gson;
  /**
   * Shared key-value store for every persisted value here; keys are string literals repeated at
   * each reader and writer, so a renamed key must change in both places.
   */
  private AppPreferences prefs;

  /**
   * checkNotNull throws NullPointerException for a null context before any preferences or service
   * are created.
   */
  public SearchRepositoryImpl(Context context) {
    this.context = com.google.common.base.Preconditions.checkNotNull(context);
    prefs = new AppPreferences(this.context);
    configService = RetrofitClient.getInstance().createService(NewConfigService.class);
    gson = new Gson();
  }

  /**
   * The fetched config is not written here; getCachedSearchConfig keeps returning the old or
   * default value until saveConfig stores it.
   */
  @Override public Observable<SearchConfig> fetchConfig() {
    return configService.getSearchConfig(buildConfigParams());
  }

  /**
   * With nothing saved under SEARCH_CONFIG, both the search URL and the hot-word URL default to
   * common_search_url.
   */
  public SearchConfig getCachedSearchConfig() {
    String json = prefs.getString("SEARCH_CONFIG", "");
    if (TextUtils.isEmpty(json)) {
      return new SearchConfig.SearchConfigBuilder().setSearchUrl(context.getString(R.string.common_search_url))
          .setHotWordUrl(context.getString(R.string.common_search_url))
          .build();
    } else {
      return gson.fromJson(json, SearchConfig.class);
    }
  }

  @Override public void saveConfig(SearchConfig config) {
    prefs.put("SEARCH_CONFIG", gson.toJson(config));
  }

  @Override public String getDeviceId() {
    // Returns the search engine the user chose (setToken), else the cached config's search URL, or
    // common_search_url when it is empty; uploadReport sends this as the search URL for browser and
    // lock-screen sources.
    String str = getCachedSearchConfig().getSearchUrl();
    if (TextUtils.isEmpty(str)) str = context.getString(R.string.common_search_url);
    return prefs.getString("SEARCH_ENGINE_URL", str);
  }

  /**
   * uploadReport sends this value as the search URL for sources other than the browser and
   * lock-screen searches.
   */
  @Override public String getLanguage() {
    String str = getCachedSearchConfig().getHotWordUrl();
    if (TextUtils.isEmpty(str)) str = context.getString(R.string.common_search_url);
    return str;
  }

  @Override public List<List<SpeedDial>> getGroups() {
    // Pages of 8 speed dials; the last page holds the remainder.
    List<List<SpeedDial>> glist = new ArrayList<>();
    List<SpeedDial> list = getCommonUrlData().getSpeedDials();
    // Integer division gives the number of full pages; for the default 12 dials, num is 1, giving
    // subList(0, 8).
    int num = list.size() / 8;
    for (int i = 0; i < num; i++) {
      glist.add(list.subList(8 * i, 8 * (i + 1)));
    }
    if (list.size() % 8 != 0) {
      // The remainder page; for 12 dials, 12 % 8 is 4, so subList(8, 12) is added. Pages are
      // subList views of the decoded list, not copies.
      glist.add(list.subList(8 * num, 8 * num + list.size() % 8));
    }
    return glist;
  }

  /**
   * Builds the six fixed engine choices each call; an entry is checked only when its URL string
   * equals the stored engine URL exactly, so a stored URL matching none of them leaves every entry
   * unchecked.
   */
  @Override public List<SpeedDial> getReportItems() {
    String url = getSearchEngineUrl();
    List<SpeedDial> list = new ArrayList<>();
    list.add(new SpeedDial().setName(context.getString(R.string.common_google))
        .setIconId(R.mipmap.browser_safe_search_google_icon)
        .setClickUrl(context.getString(R.string.common_search_google_url))
        .setCheck(context.getString(R.string.common_search_google_url).equals(url)));
    list.add(new SpeedDial().setName(context.getString(R.string.common_baidu))
        .setIconId(R.mipmap.browser_safe_search_baidu_icon)
        .setClickUrl(context.getString(R.string.common_search_baidu_url))
        .setCheck(context.getString(R.string.common_search_baidu_url).equals(url)));
    list.add(new SpeedDial().setName(context.getString(R.string.common_yahoo))
        .setIconId(R.mipmap.browser_safe_search_yahoo_icon)
        .setClickUrl(context.getString(R.string.common_search_yahoo_url))
        .setCheck(context.getString(R.string.common_search_yahoo_url).equals(url)));
    list.add(new SpeedDial().setName(context.getString(R.string.common_bing))
        .setIconId(R.mipmap.browser_safe_search_bing_icon)
        .setClickUrl(context.getString(R.string.common_search_bing_url))
        .setCheck(context.getString(R.string.common_search_bing_url).equals(url)));
    list.add(new SpeedDial().setName(context.getString(R.string.common_aol))
        .setIconId(R.mipmap.browser_safe_search_aol_icon)
        .setClickUrl(context.getString(R.string.common_search_aol_url))
        .setCheck(context.getString(R.string.common_search_aol_url).equals(url)));
    list.add(new SpeedDial().setName(context.getString(R.string.common_duckduckgo))
        .setIconId(R.mipmap.browser_safe_search_duck_icon)
        .setClickUrl(context.getString(R.string.common_search_duckduckgo_url))
        .setCheck(context.getString(R.string.common_search_duckduckgo_url).equals(url)));
    return list;
  }

  /**
   * For URLs only a scheme is added; for queries the format is treated as a template and filled by
   * fillTemplate.
   */
  @Override public String formatMessage(boolean isUrl, String format, String content) {
    if (isUrl) {
      return !content.contains("http://") && !content.contains("https://") ? "http://" + content
          : content;
    }
    return fillTemplate(format, content);
  }

  /**
   * The hot word's title is used as the {query} value.
   */
  @Override public String buildSignature(String sign, HotWord hotWord) {
    return fillTemplate(sign, hotWord.getTitle());
  }

  // Replaces the {query}, {local}, {aid} and {device_id} placeholders of the template.
  private String fillTemplate(String sign, String title) {
    String result = sign;
    // {query} gets the title URL-encoded, as uploadReport encodes its values, so '&', spaces and
    // braces in it stay part of the query.
    if (sign.contains("{query}")) {
      try {
        // URLEncoder turns '{' and '}' into %7B and %7D, so a title cannot carry a placeholder
        // into the later replacements.
        result = sign.replace("{query}", URLEncoder.encode(title, "UTF-8"));
      } catch (UnsupportedEncodingException ex) {
        // On failure result still equals sign, so {query} stays in the output while the other
        // placeholders are still filled.
        CrashReport.postCatchedException(ex);
      }
    }
    if (result.contains("{local}")) {
      result = result.replace("{local}", DeviceIds.getLocale(context));
    }
    if (result.contains("{aid}")) {
      result = result.replace("{aid}", DeviceIds.getAndroidId(context));
    }
    // {aid} and {device_id} both receive the Android ID.
    if (result.contains("{device_id}")) {
      result = result.replace("{device_id}", DeviceIds.getAndroidId(context));
    }
    return result;
  }

  /**
   * Unlike getDeviceId, this falls back to common_search_url without consulting the cached config.
   */
  public String getSearchEngineUrl() {
    return prefs.getString("SEARCH_ENGINE_URL", context.getString(R.string.common_search_url));
  }

  @Override public void setToken(String token) {
    prefs.put("SEARCH_ENGINE_URL", token);
  }

  /**
   * Three boolean flags follow, each a getter and setter sharing one key: SEARCH_BAR_SHOW defaults
   * to false, SEARCH_MENU_MORE to true and SEARCH_CLICK_SHORTCUT to false.
   */
  @Override public boolean isFirstRun() {
    return prefs.getBoolean("SEARCH_BAR_SHOW", false);
  }

  @Override public void setAutoScan(boolean boo) {
    prefs.put("SEARCH_BAR_SHOW", boo);
  }

  @Override public boolean isPremium() {
    return prefs.getBoolean("SEARCH_MENU_MORE", true);
  }

  @Override public void setNotify(boolean boo) {
    prefs.put("SEARCH_MENU_MORE", boo);
  }

  @Override public boolean isScanning() {
    return prefs.getBoolean("SEARCH_CLICK_SHORTCUT", false);
  }

  @Override public void setDarkMode(boolean boo) {
    prefs.put("SEARCH_CLICK_SHORTCUT", boo);
  }

  /**
   * An empty store yields a fresh HotWordResponse; otherwise the JSON written by saveStatus is
   * decoded.
   */
  public HotWordResponse getHotWordData() {
    String str = prefs.getString("SEARCH_NEW_HOT_WORD_DATA", "");
    if (TextUtils.isEmpty(str))
      return new HotWordResponse();
    else {
      return gson.fromJson(str, HotWordResponse.class);
    }
  }

  @Override public void saveStatus(HotWordResponse data) {
    prefs.put("SEARCH_NEW_HOT_WORD_DATA", gson.toJson(data));
  }

  /**
   * When COMMON_URL_DATA holds no text, a default list of 12 dials is built on every call and
   * returned without being stored.
   */
  public SpeedDialResponse getCommonUrlData() {
    String str = prefs.getString("COMMON_URL_DATA", "");
    if (TextUtils.isEmpty(str)) {
      SpeedDialResponse data = new SpeedDialResponse();
      List<SpeedDial> list = new ArrayList<>();
      list.add(new SpeedDial().setName(context.getString(R.string.common_bookmarks))
          .setIconId(R.mipmap.browser_safe_bookmarks_icon)
          .setClickUrl(context.getString(R.string.common_bookmarks_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_facebook))
          .setIconId(R.mipmap.browser_safe_facebook_icon)
          .setClickUrl(context.getString(R.string.common_facebook_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_youtube))
          .setIconId(R.mipmap.browser_safe_youtube_icon)
          .setClickUrl(context.getString(R.string.common_youtube_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_amazon))
          .setIconId(R.mipmap.browser_safe_amazon_icon)
          .setClickUrl(context.getString(R.string.common_amazon_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_magazine))
          .setIconId(R.mipmap.browser_safe_news_icon)
          .setClickUrl(context.getString(R.string.common_magazine_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_macys))
          .setIconId(R.mipmap.browser_safe_macys_icon)
          .setClickUrl(context.getString(R.string.common_macys_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_booking))
          .setIconId(R.mipmap.browser_safe_booking_icon)
          .setClickUrl(context.getString(R.string.common_booking_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_homedepot))
          .setIconId(R.mipmap.browser_safe_homedepot_icon)
          .setClickUrl(context.getString(R.string.common_homedepot_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_google))
          .setIconId(R.mipmap.browser_safe_google_icon)
          .setClickUrl(context.getString(R.string.common_google_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_yahoo))
          .setIconId(R.mipmap.browser_safe_yahoo_icon)
          .setClickUrl(context.getString(R.string.common_yahoo_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_twitter))
          .setIconId(R.mipmap.browser_safe_homedepot_icon)
          .setClickUrl(context.getString(R.string.common_homedepot_url)));
      list.add(new SpeedDial().setName(context.getString(R.string.common_ebay))
          .setIconId(R.mipmap.browser_safe_ebay_icon)
          .setClickUrl(context.getString(R.string.common_ebay_url)));
      // Twelve dials here give getGroups one page of 8 and one of 4.
      data.setSpeedDials(list);
      return data;
    } else {
      return gson.fromJson(str, SpeedDialResponse.class);
    }
  }

  @Override public long getLastScanTime() {
    return prefs.getLong("COMMON_URL_DATA_LAST_TIME", 0L);
  }

  @Override public void clearCache() {
    String data = prefs.getString("SEARCH_NEW_HOT_WORD_DATA", "");
    ScreenLockManager.getInstance(context).setPasscode(data);
  }

  /**
   * Shares SEARCH_HOT_WORD_DATA_LAST_TIME with setLastUpdate and returns 0 until a time has been
   * written.
   */
  @Override public long getCacheSize() {
    return prefs.getLong("SEARCH_HOT_WORD_DATA_LAST_TIME", 0L);
  }

  @Override public void setLastUpdate(long time) {
    prefs.put("SEARCH_HOT_WORD_DATA_LAST_TIME", time);
  }

  /**
   * Maps the stored engine URL to its icon resource by exact string comparison, in the same order
   * as getReportItems.
   */
  @Override public int getCount() {
    String url = getSearchEngineUrl();
    if (url.equals(context.getString(R.string.common_search_google_url))) {
      return R.mipmap.browser_safe_search_google_icon;
    } else if (url.equals(context.getString(R.string.common_search_baidu_url))) {
      return R.mipmap.browser_safe_search_baidu_icon;
    } else if (url.equals(context.getString(R.string.common_search_yahoo_url))) {
      return R.mipmap.browser_safe_search_yahoo_icon;
    } else if (url.equals(context.getString(R.string.common_search_bing_url))) {
      return R.mipmap.browser_safe_search_bing_icon;
    } else if (url.equals(context.getString(R.string.common_search_aol_url))) {
      return R.mipmap.browser_safe_search_aol_icon;
    } else if (url.equals(context.getString(R.string.common_search_duckduckgo_url))) {
      return R.mipmap.browser_safe_search_duck_icon;
    } else {
      return R.mipmap.browser_safe_search_duck_icon;
    }
  }

  @Override public Observable<HotWordResponse> fetchStatus() {
    return configService.getHotWordModel(buildConfigParams());
  }

  /**
   * Each text value is URL-encoded before being placed in SearchParams; the timestamp is the
   * current time in milliseconds.
   */
  @Override public Observable<ResponseBody> uploadReport(String title, String coverImageUrl, String url,
      String source, boolean hasUrl) {
    SearchParams params = new SearchParams();
    String titleParams = title;
    String coverImageUrlParams = coverImageUrl;
    String keywordParams = url;
    String timeStampParams;
    String appId;
    String deviceid;
    String language;
    try {
      titleParams = URLEncoder.encode(title, "UTF-8");
      // A null or empty cover URL is kept as is and, below, never set on the params.
      coverImageUrlParams = TextUtils.isEmpty(coverImageUrl) ? coverImageUrl
          : URLEncoder.encode(coverImageUrl, "UTF-8");
      keywordParams = URLEncoder.encode(url, "UTF-8");
      timeStampParams = URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "UTF-8");
      appId = URLEncoder.encode("security.antivirus.power.boost.master.clean", "UTF-8");
      deviceid = URLEncoder.encode(getDeviceId(), "UTF-8");
      language = URLEncoder.encode(getLanguage(), "UTF-8");
      // Comparing the encoded source below still works, because the two source names contain only
      // letters and underscores, which URLEncoder leaves unchanged.
      source = URLEncoder.encode(source, "UTF-8");
    } catch (UnsupportedEncodingException ex) {
      // Values encoded before the failure are kept; the rest are sent as they are.
      CrashReport.postCatchedException(ex);
      timeStampParams = String.valueOf(System.currentTimeMillis());
      appId = "security.antivirus.power.boost.master.clean";
      deviceid = getDeviceId();
      language = getLanguage();
    }
    params.setTitle(titleParams);
    if (!TextUtils.isEmpty(coverImageUrlParams)) {
      params.setCoverImageUrl(coverImageUrlParams);
    }
    if (!TextUtils.isEmpty(keywordParams)) {
      params.setKeyword(keywordParams);
    }
    params.setTimestamp(timeStampParams);
    params.setAppId(appId);
    // Only when the caller has no URL of its own is a search URL attached: the engine URL for
    // browser and lock-screen sources, else the hot-word URL.
    if (!hasUrl) {
      if (TextUtils.equals(source, "source_browser_search") || TextUtils.equals(source,
          "source_locker_screen_search")) {
        params.setSearchUrl(deviceid);
      } else {
        params.setSearchUrl(language);
      }
    }
    params.setSource(source);
    return configService.postClickHotWord(params.getParams());
  }

  public Observable<List<SearchSuggestion>> fetchBookmarks() {
    return Observable.from(getBookmarkList()).toList();
  }

  /**
   * Reads the whole list, appends only if no bookmark has the same URL, and rewrites the whole
   * list; a duplicate URL leaves the store untouched.
   */
  public Observable<String> addBookmark(String title, String url, boolean isHotWork) {
    List<SearchSuggestion> list = getBookmarkList();
    if (!containsBookmark(list, url)) {
      SearchSuggestion suggestion = new SearchSuggestion();
      suggestion.setUrl(url);
      suggestion.setTitle(title);
      suggestion.setHotWord(isHotWork);
      list.add(suggestion);
      SuggestionList suggestionList = new SuggestionList();
      suggestionList.setSuggestions(list);
      prefs.put("BROWSE_BOOK_MARKES", gson.toJson(suggestionList));
    }
    // The emitted value is always an empty string, whether or not a bookmark was added.
    return Observable.just("");
  }

  /**
   * Removes bookmarks whose URL matches any of models, saves the result and emits the remaining
   * list.
   */
  public Observable<List<SearchSuggestion>> removeBookmarks(List<SearchSuggestion> models) {
    List<SearchSuggestion> models2 = getBookmarkList();
    // When models has as many entries as the stored list, the stored list is cleared without
    // comparing URLs.
    if (models2.size() == models.size()) {
      models2.clear();
    } else {
      for (int i = 0; i < models2.size(); i++) {
        SearchSuggestion model2 = models2.get(i);
        for (SearchSuggestion model : models) {
          if (model2.getUrl().equals(model.getUrl())) {
            models2.remove(i);
            // Stepping i back re-checks the element that shifted into slot i; with URLs [a, b, c]
            // and models [a, b], removing a moves b to index 0, which is then found and removed
            // too, leaving [c].
            i--;
            break;
          }
        }
      }
    }
    saveBookmarks(models2);
    return Observable.from(models2).toList();
  }

  private void saveBookmarks(List<SearchSuggestion> list) {
    SuggestionList suggestionList = new SuggestionList();
    suggestionList.setSuggestions(list);
    prefs.put("BROWSE_BOOK_MARKES", gson.toJson(suggestionList));
  }

  /**
   * Only the first bookmark with this URL is removed; the list is saved even when nothing matched.
   */
  public void removeBookmark(String url) {
    List<SearchSuggestion> bookmarks = getBookmarkList();
    for (int i = 0; i < bookmarks.size(); i++) {
      if (url.equals(bookmarks.get(i).getUrl())) {
        bookmarks.remove(i);
        break;
      }
    }
    saveBookmarks(bookmarks);
  }

  public void recordSearchClickHomeTime() {
    prefs.put("BROWSE_SEARCH_CLICK_HOME_TIME", System.currentTimeMillis());
  }

  public void clearSearchClickHomeTime() {
    prefs.put("BROWSE_SEARCH_CLICK_HOME_TIME", 0);
  }

  public boolean isBookmarked(String url) {
    return containsBookmark(getBookmarkList(), url);
  }

  public Long getSearchClickHomeTime() {
    return prefs.getLong("BROWSE_SEARCH_CLICK_HOME_TIME", 0L);
  }

  /**
   * Matching is an exact, case-sensitive string comparison, and url must not be null since equals
   * is called on it.
   */
  private boolean containsBookmark(List<SearchSuggestion> list, String url) {
    for (SearchSuggestion model : list) {
      if (url.equals(model.getUrl())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a new empty list when nothing is stored, otherwise the list decoded from
   * BROWSE_BOOK_MARKES, which callers then change and save back.
   */
  public List<SearchSuggestion> getBookmarkList() {
    List<SearchSuggestion> list = new ArrayList<>();
    String str = prefs.getString("BROWSE_BOOK_MARKES", "");
    return TextUtils.isEmpty(str) ? list : gson.fromJson(str, SuggestionList.class).getSuggestions();
  }

  @Override public SearchHotWords getSettings() {
    // Pages of 9 hot words; an incomplete last page is dropped.
    HotWordResponse response = getHotWordData();
    SearchHotWords data = new SearchHotWords();
    List<List<HotWord>> lists = new ArrayList<>();
    List<HotWord> hotWords = shuffleHotWords(response.getHotWords());
    int size = hotWords.size();
    // Integer division drops the rest: 20 hot words with cover images give 2 pages and leave 2
    // out; fewer than 9 give no pages.
    int num = size / 9;
    for (int i = 0; i < num; i++) {
      List<HotWord> list = hotWords.subList(i * 9, (i + 1) * 9);
      lists.add(list);
    }
    data.setHotWords(lists);
    return data;
  }

  // Returns the hot words that have a cover image, in random order.
  private List<HotWord> shuffleHotWords(List<HotWord> list) {
    List<HotWord> filteredList = filterValidHotWords(list);
    List<HotWord> shuffleList = new ArrayList<>();
    // Marks indices already taken so each hot word is added exactly once.
    boolean[] array = new boolean[filteredList.size()];
    for (int i = 0; i < filteredList.size(); i++) {
      Random random = new Random();
      int index = random.nextInt(filteredList.size());
      // Redraws until an unused index comes up, so later iterations retry more often; for 3 items
      // the last pick has a 1 in 3 chance per draw.
      while (array[index]) {
        index = random.nextInt(filteredList.size());
      }
      array[index] = true;
      shuffleList.add(filteredList.get(index));
    }
    return shuffleList;
  }

  private List<HotWord> filterValidHotWords(List<HotWord> list) {
    List<HotWord> filteredList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      HotWord item = list.get(i);
      if (isValidHotWord(item)) {
        filteredList.add(item);
      }
    }
    return filteredList;
  }

  private boolean isValidHotWord(HotWord data) {
    String str = data.getCoverImageUrl();
    return !TextUtils.isEmpty(str);
  }

  /**
   * Builds the request parameters shared by fetchConfig and fetchStatus; the timestamp is taken
   * anew on each call.
   */
  private Map<String, Object> buildConfigParams() {
    ConfigRequest params = new ConfigRequest();
    // The country comes from the resource configuration's locale, lower-cased.
    params.setCountry(context.getResources().getConfiguration().locale.getCountry().toLowerCase());
    params.setPackageName("security.antivirus.power.boost.master.clean");
    params.setVersionCode(String.valueOf(3));
    params.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
    params.setTimestamp(String.valueOf(System.currentTimeMillis()));
    String aid = DeviceIds.getAndroidId(context);
    String locale = DeviceIds.getLocale(context);
    // An empty Android ID leaves both androidId and deviceId unset, and an empty locale leaves
    // locale unset.
    if (!TextUtils.isEmpty(aid)) {
      params.setAndroidId(aid);
      params.setDeviceId(aid);
    }
    if (!TextUtils.isEmpty(locale)) {
      params.setLocale(locale);
    }
    return params.toParams();
  }
}
