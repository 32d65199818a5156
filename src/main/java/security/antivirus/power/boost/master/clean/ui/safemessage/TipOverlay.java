package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;

/**
 * A tip laid at the bottom of the screen over the system's notification access settings, telling
 * the user to scroll to this app and switch it on. It is shown only with overlay permission (none
 * is asked for here, since the access settings are opening), lets the settings below take touches
 * and keys, and goes away when touched or after a few seconds. Used by the safe message and the
 * notification manager permission pages and by the end page. One process-wide instance holding
 * the application context.
 */
public class TipOverlay implements View.OnTouchListener {
    private static final long SHOW_MILLIS = 6000;

    private static TipOverlay instance;

    private final Context appContext;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private View tipView;

    private TipOverlay(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized TipOverlay getInstance(Context context) {
        if (instance == null) {
            instance = new TipOverlay(context);
        }
        return instance;
    }

    /**
     * Shows the tip, or keeps the one already shown for another full period. Call on the main
     * thread.
     */
    public void showScrollEnableTip() {
        if (!OverlayUtils.hasOverlayPermission(appContext)) {
            return;
        }
        handler.removeCallbacks(hideTask);
        if (tipView == null) {
            View view = LayoutInflater.from(appContext).inflate(R.layout.notify_tip_view, null);
            view.setOnTouchListener(this);
            WindowManager.LayoutParams params = OverlayUtils.createWrapHeightParams();
            params.gravity = Gravity.BOTTOM;
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            try {
                windowManager.addView(view, params);
            } catch (RuntimeException e) {
                // The window was refused (permission withdrawn meanwhile): no tip.
                return;
            }
            tipView = view;
        }
        handler.postDelayed(hideTask, SHOW_MILLIS);
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        if (tipView != null) {
            try {
                windowManager.removeView(tipView);
            } catch (RuntimeException e) {
                // Already gone from the window.
            }
            tipView = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        hide();
        return false;
    }
}
