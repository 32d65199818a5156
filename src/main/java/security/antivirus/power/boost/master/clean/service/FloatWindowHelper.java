/*
 * Keeps a single small floating view on screen through static state shared by every caller. show
 * checks overlay capability once, then adds the view with lazily built layout parameters; hide
 * removes it and clears the reference; refresh re-adds it if needed and reapplies the view's
 * current size. Layout parameters and the WindowManager are cached for the life of the process.
 */
package security.antivirus.power.boost.master.clean.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import security.antivirus.power.boost.master.clean.util.PermissionUtil;
import security.antivirus.power.boost.master.clean.widget.floatball.FloatWindowSmallView;

public class FloatWindowHelper {

    private static FloatWindowSmallView view;
    private static WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;
    /**
     * Boxed so that null means not checked yet; after the first show the cached answer is reused
     * without rechecking.
     */
    private static Boolean enabled;

    public static void show(Context context) {

        if (enabled == null){
            enabled = PermissionUtil.canShowFloatWindow(context);
        }

        if (!enabled){
            return;
        }
        WindowManager manager = getWindowManager(context);
        // Screen size is read on each call but used only the first time the layout parameters are
        // built.
        int screenWidth = manager.getDefaultDisplay().getWidth();
        int screenHeight = manager.getDefaultDisplay().getHeight();

        if (view == null) {
            view = new FloatWindowSmallView(context);
            // layoutParams survives hide, so a later show reuses the same object and its current
            // values rather than the screen-derived start position.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = getWindowType();
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable and not touch-modal, so key input and touches outside the view
                // reach the windows below.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = FloatWindowSmallView.viewWidth;
                layoutParams.height = FloatWindowSmallView.viewHeight;
                // With LEFT|TOP gravity, x and y are offsets from the top-left corner; a 1080x1920
                // screen gives x 1080, the right edge, and y 960, mid-height.
                layoutParams.x = screenWidth;
                layoutParams.y = screenHeight / 2;
            }
            view.setParams(layoutParams);
            manager.addView(view, layoutParams);
        }
    }

    /**
     * By SDK: 26 and up gets APPLICATION_OVERLAY, 24 to 25 PHONE, 19 to 23 TOAST, and older
     * versions SYSTEM_ALERT.
     */
    private static int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        }
        return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    public static void hide(Context context) {
        if (view != null) {
            WindowManager manager = getWindowManager(context);
            manager.removeView(view);
            // Cleared so the next show builds and adds a fresh view.
            view = null;
        }
    }

    public static void updateProgress(int progress) {
        if (view != null) {
            view.setPercent(progress, false);
        }
    }

    public static void refresh(Context context) {
        WindowManager manager = getWindowManager(context);
        // If overlay is not allowed, show returns early, view stays null and the update below is
        // skipped.
        if (view == null) {
            show(context);
        }
        if (view != null && layoutParams != null) {
            layoutParams.width = FloatWindowSmallView.viewWidth;
            layoutParams.height = FloatWindowSmallView.viewHeight;
            manager.updateViewLayout(view, layoutParams);
            view.setAlpha(1.0f);
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

}
