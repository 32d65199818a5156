package security.antivirus.power.boost.master.clean.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

/**
 * Small popups: a caller-built view dropped under an icon (show, showPopupWindow), and menus
 * opened at the top right of an activity (the int layout argument is the activity's own layout;
 * the menu is placed over the activity's window). A menu item runs its listener and closes the
 * menu; a checkable item shows the current state.
 */
public class PopupHelper {

    /**
     * Shows the content view under the anchor; null when the anchor is not attached to a window.
     */
    public static PopupWindow show(View content, ImageView anchor) {
        if (content == null || anchor == null || anchor.getWindowToken() == null) {
            return null;
        }
        PopupWindow window = createWindow(content);
        window.showAsDropDown(anchor);
        return window;
    }

    public static PopupWindow showPopupWindow(View content, ImageView anchor) {
        return show(content, anchor);
    }

    /**
     * One-item menu with the text resource.
     */
    public static void show(Activity activity, int layoutRes, int textRes, View.OnClickListener listener) {
        if (!DialogUtil.isContextAlive(activity)) {
            return;
        }
        LinearLayout menu = createMenu(activity);
        PopupWindow window = createWindow(menu);
        menu.addView(createItem(activity, activity.getString(textRes), window, listener));
        showAtTopEnd(activity, window);
    }

    public static void showPopup(Activity activity, int layoutRes, int textRes, View.OnClickListener listener) {
        show(activity, layoutRes, textRes, listener);
    }

    /**
     * One checkable item: the Wi-Fi auto-scan switch in its current state.
     */
    public static void showWifiAutoScanMenu(Activity activity, int layoutRes, boolean checked, View.OnClickListener listener) {
        if (!DialogUtil.isContextAlive(activity)) {
            return;
        }
        LinearLayout menu = createMenu(activity);
        PopupWindow window = createWindow(menu);
        menu.addView(createCheckItem(activity, activity.getString(R.string.end_page_wifi_auto_scan_title),
                checked, window, listener));
        showAtTopEnd(activity, window);
    }

    /**
     * The page's scan verdict: state 1 safe, 2 dangerous; other states show nothing.
     */
    public static void showScanResult(AppCompatActivity activity, int layoutRes, int state) {
        if (!DialogUtil.isContextAlive(activity) || (state != 1 && state != 2)) {
            return;
        }
        LinearLayout menu = createMenu(activity);
        PopupWindow window = createWindow(menu);
        TextView text = createItem(activity, activity.getString(state == 2
                ? R.string.browser_scan_danger_title : R.string.main_status_safe), window, null);
        text.setCompoundDrawablesWithIntrinsicBounds(state == 2
                ? R.mipmap.browser_scan_danger_small_icon : R.mipmap.browser_scan_safe_small_icon, 0, 0, 0);
        text.setCompoundDrawablePadding(dp(activity, 8));
        menu.addView(text);
        showAtTopEnd(activity, window);
    }

    /**
     * Safe-search browser menu: bookmarks, auto-save (checked when on), safe search (checked when
     * on).
     */
    public static void showSettingMenu(AppCompatActivity activity, int layoutRes, boolean searchEnabled,
                                       boolean autoSave, View.OnClickListener bookmarksListener,
                                       View.OnClickListener autoSaveListener,
                                       View.OnClickListener searchListener) {
        showBookmarksMenu(activity, "Auto-save", autoSave, searchEnabled, bookmarksListener,
                autoSaveListener, searchListener);
    }

    /**
     * Safe browser home menu: bookmarks, ad blocking (checked when on), protection (checked when
     * on).
     */
    public static void showMenu(AppCompatActivity activity, int layoutRes, boolean protectionEnabled,
                                boolean adBlocked, View.OnClickListener bookmarksListener,
                                View.OnClickListener adBlockListener,
                                View.OnClickListener protectionListener) {
        showBookmarksMenu(activity, "Ad block", adBlocked, protectionEnabled, bookmarksListener,
                adBlockListener, protectionListener);
    }

    /** Bookmarks, then the option named middleLabel, then safe search, each item checked as given. */
    private static void showBookmarksMenu(AppCompatActivity activity, String middleLabel,
                                          boolean middleChecked, boolean searchChecked,
                                          View.OnClickListener bookmarksListener,
                                          View.OnClickListener middleListener,
                                          View.OnClickListener searchListener) {
        if (!DialogUtil.isContextAlive(activity)) {
            return;
        }
        LinearLayout menu = createMenu(activity);
        PopupWindow window = createWindow(menu);
        menu.addView(createItem(activity, activity.getString(R.string.common_bookmarks), window, bookmarksListener));
        menu.addView(createCheckItem(activity, middleLabel, middleChecked, window, middleListener));
        menu.addView(createCheckItem(activity, activity.getString(R.string.browser_safe_search_title),
                searchChecked, window, searchListener));
        showAtTopEnd(activity, window);
    }

    private static PopupWindow createWindow(View content) {
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return window;
    }

    private static LinearLayout createMenu(Context context) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.setMinimumWidth(dp(context, 180));
        menu.setElevation(dp(context, 4));
        return menu;
    }

    private static TextView createItem(Context context, CharSequence text, final PopupWindow window,
                                       final View.OnClickListener listener) {
        TextView item = new TextView(context);
        styleItem(context, item, text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return item;
    }

    private static CheckBox createCheckItem(Context context, CharSequence text, boolean checked,
                                            final PopupWindow window, final View.OnClickListener listener) {
        CheckBox item = new CheckBox(context);
        styleItem(context, item, text);
        item.setChecked(checked);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return item;
    }

    private static void styleItem(Context context, TextView item, CharSequence text) {
        int padding = dp(context, 16);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding, padding, padding);
    }

    private static void showAtTopEnd(Activity activity, PopupWindow window) {
        View parent = activity.getWindow().getDecorView();
        if (parent.getWindowToken() == null) {
            return;
        }
        int y = DensityUtil.getStatusBarHeight(activity) + dp(activity, 56);
        window.showAtLocation(parent, Gravity.TOP | Gravity.END, dp(activity, 8), y);
    }

    private static int dp(Context context, float value) {
        return DensityUtil.dpToPx(value, context);
    }
}
