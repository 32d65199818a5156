/*
 * Builds WindowManager.LayoutParams for overlay windows, and checks or requests permission to draw
 * over other apps. Every builder fixes portrait orientation, top-left gravity, full width,
 * RGBA_8888 format and the window type from getOverlayType. The builders differ in dimming, touch
 * handling, height and window animation. The permission helpers treat versions before Android M as
 * already granted.
 */
package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import java.lang.reflect.Field;

import security.antivirus.power.boost.master.clean.R;

public class OverlayUtils {

    /**
     * Full-screen overlay that dims what lies behind it by 0.4 and uses the app-lock window
     * animation.
     */
    @SuppressWarnings("ResourceType")
    public static WindowManager.LayoutParams createDimmedOverlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.format = PixelFormat.TRANSPARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = getOverlayType();
        params.format = PixelFormat.RGBA_8888;
        params.windowAnimations = R.style.Theme_AppLock_Window_Anim;
        // Replaces the flags assigned above with getOverlayFlags, which includes FLAG_DIM_BEHIND
        // only above API 18, so the 0.4 dim applies only there.
        params.flags = getOverlayFlags();
        return params;
    }



    /**
     * Overlay that takes neither focus nor touches, so input passes to the windows underneath.
     * With dimAmount 0, FLAG_DIM_BEHIND darkens nothing, and no window animation is set.
     */
    @SuppressWarnings("ResourceType")
    public static WindowManager.LayoutParams createPassThroughParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.dimAmount = 0f;
        params.format = PixelFormat.TRANSPARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = getOverlayType();
        params.format = PixelFormat.RGBA_8888;
        return params;
    }

    /**
     * Same type and flags as the dimmed variant, but dimAmount is left at the LayoutParams
     * default.
     */
    @SuppressWarnings("ResourceType")
    public static WindowManager.LayoutParams createOverlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = getOverlayType();
        params.format = PixelFormat.RGBA_8888;
        params.windowAnimations = R.style.Theme_AppLock_Window_Anim;
        params.flags = getOverlayFlags();
        return params;
    }

    /**
     * Full width but only as tall as its content, pinned to the top, with the WIFI_AUTO_SCAN
     * animation style and no dimming amount.
     */
    @SuppressWarnings({"WrongConstant", "ResourceType"})
    public static WindowManager.LayoutParams createWrapHeightParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.dimAmount = 0f;
        params.format = PixelFormat.TRANSPARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = getOverlayType();
        params.format = PixelFormat.RGBA_8888;
        params.windowAnimations = R.style.WIFI_AUTO_SCAN;
        params.flags = getOverlayFlags();
        return params;
    }

    /**
     * Picks the window type by API level: TYPE_APPLICATION_OVERLAY from 26 on, TYPE_PHONE on
     * 24–25, TYPE_TOAST on 19–23, and TYPE_SYSTEM_ALERT below 19. From API 26, apps may not add
     * windows of the older overlay types.
     */
    public static int getOverlayType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return WindowManager.LayoutParams.TYPE_PHONE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        }
        return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    public static int getOverlayFlags() {
        int overlayFlags = 0;
        // API level above 18, that is, 19 and later.
        if (Build.VERSION.SDK_INT > 18) {
            overlayFlags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        overlayFlags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        overlayFlags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        overlayFlags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
        // LAYOUT_IN_SCREEN and LAYOUT_NO_LIMITS lay the window out against the whole screen.
        overlayFlags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        return overlayFlags;
    }

    /**
     * Returns true when drawing over apps is already allowed. Otherwise it opens the system
     * overlay settings page for this package and returns false, so the caller must check again
     * later, for example with hasOverlayPermission.
     */
    public static boolean requestOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        try {
            // The action string is read from Settings by reflection. If the lookup or the launch
            // fails, the error is swallowed and false is still returned.
            Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            Object fieldValue = field.get(null);
            Intent intent = new Intent(fieldValue.toString());
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK is required when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
