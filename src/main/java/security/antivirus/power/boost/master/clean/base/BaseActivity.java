package security.antivirus.power.boost.master.clean.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.language.LanguageRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.dialog.DialogBuilder;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;

/**
 * Template for the app's activities. onCreate sets the layout from getLayoutId, binds the views,
 * registers on the event bus, tints the status bar with getStatusBarColor, then calls initViews
 * and initData in that order. onDestroy unregisters; the views stay bound (ButterKnife needs no
 * unbind for an activity), since subclasses use them after super.onDestroy().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Two calls of isNotDoubleClick closer than this count as one double click. */
    private static final long DOUBLE_CLICK_INTERVAL = 500L;

    /**
     * The user's language choice. The activity's base context is localised with it, and
     * refreshPreferences recreates the screen once the choice has changed.
     */
    protected LanguageRepositoryImpl prefs;

    private boolean registered;
    private long lastClickTime;
    private DialogBuilder exitDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        prefs = new LanguageRepositoryImpl(newBase);
        super.attachBaseContext(prefs.getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);

        // greenrobot throws for a subscriber without any @Subscribe method; such a class simply
        // stays off the bus.
        try {
            EventBus.getDefault().register(this);
            registered = true;
        } catch (EventBusException e) {
            registered = false;
        }

        setStatusBarColor(getStatusBarColor());
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getUmeng().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.getUmeng().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissExitDialog();
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * Colour resource the status bar is tinted with on create; 0 leaves it as the theme sets it.
     */
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * Empty handler that subclasses can override to receive String events.
     */
    @Subscribe
    public void onEvent(String message) {

    }

    /**
     * Tints the status bar with a colour resource. 0 does nothing, as does an API level below 21.
     */
    public void setStatusBarColor(int colorRes) {
        if (colorRes == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Same tint for a screen whose DrawerLayout draws the status bar background itself.
     */
    public void setDrawerStatusBarColor(DrawerLayout drawerLayout, int colorRes) {
        if (colorRes == 0) {
            return;
        }
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
        setStatusBarColor(colorRes);
    }

    /**
     * Full screen: status and navigation bars hidden until the user swipes them back.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * False when the previous call was less than DOUBLE_CLICK_INTERVAL ago.
     */
    public boolean isNotDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean notDouble = now - lastClickTime >= DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return notDouble;
    }

    /**
     * Recreates the screen once after the user picked another language, so it shows the new one.
     */
    public void refreshPreferences() {
        if (prefs.isLanguageChanged()) {
            prefs.setLanguageChanged(false);
            recreate();
        }
    }

    /**
     * Called where a purchase is asked for while billing is not connected: says so.
     */
    public void isDrawerEnabled() {
        showBillingUnavailable();
    }

    public void showBillingUnavailable() {
        Toast.makeText(this, "Billing is not available on this device", Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks before leaving a running scan: the exit choice finishes the activity, the other one
     * only closes the dialog and the scan goes on.
     */
    public void showExitScanDialog() {
        if (exitDialog == null) {
            exitDialog = DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                    .setCancelable(false)
                    .setTitle(getString(R.string.exit_app_dialog_exit_scan_title))
                    .setContent(getString(R.string.exit_app_dialog_exit_scan_text))
                    .setOkText(getString(R.string.exit_app_dialog_exit_scan_ok))
                    .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                    .setCancelCallback(new DialogConfig.CancelCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setOkCallback(new DialogConfig.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        exitDialog.show(this);
    }

    public void dismissExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }
}
