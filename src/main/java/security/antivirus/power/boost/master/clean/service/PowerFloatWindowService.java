/*
 * Service that hosts the floating window: it is the view for FloatWindowPresenterImpl and an
 * Observer of the time and screen notifiers. onCreate goes to the foreground where needed,
 * subscribes to the event bus and both notifiers, builds the presenter from settings, memory and
 * app-lock sources, and starts it; onDestroy undoes each step. Screen off stops the presenter's
 * timers, screen on or a time change restarts them, and CounterModel events switch monitoring and
 * the window.
 */
package security.antivirus.power.boost.master.clean.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.search.AppLockManager;
import security.antivirus.power.boost.master.clean.data.event.CounterModel;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.receiver.ScreenStateNotifier;
import security.antivirus.power.boost.master.clean.receiver.TimeChangeNotifier;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.notification.NotifyHelper;

public class PowerFloatWindowService extends Service implements Observer, FloatWindowContract.FloatWindowView {

    private FloatWindowContract.FloatWindowPresenter presenter;

    public static void startFloating(Context context) {
        // Any exception from either start call is swallowed, so the caller gets no sign of
        // failure.
        try {
            Intent intent = new Intent(context, PowerFloatWindowService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
            // On O and later, startService follows startForegroundService with the same intent; a
            // started service gets one onCreate however many start calls arrive.
            context.startService(intent);
        } catch (Exception e) {

        }

    }

    public static void stopFloating(Context context) {
        Intent intent = new Intent(context, PowerFloatWindowService.class);
        context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O, startFloating starts the service with startForegroundService, and a
        // service so started must go to the foreground at once or the system stops the app.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The condition excludes only API 25: 24 passes as N and 26 passes as O.
            startForegroundCompat();
        }

        EventBus.getInstance().register(this);
        // The first observer of each notifier registers that notifier's system receiver.
        TimeChangeNotifier.getInstance(this).addObserver(this);
        ScreenStateNotifier.getInstance(this).addObserver(this);
        FeatureSettings settings = new FeatureSettingsImpl(this);
        MemoryBoostRepository repository = new MemoryBoostRepositoryImpl(this);
        AppLockSettings appLockSettings = new AppLockPrefs(this);
        // The presenter's constructor already calls setPresenter(this), which sets this same
        // field.
        presenter = new FloatWindowPresenterImpl(settings, appLockSettings, repository, this);
        // start only schedules the foreground check; the window appears on its first tick, 500 ms
        // later.
        presenter.start();
    }

    @Override
    public void onDestroy() {

        stopForeground(true);
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // Removing the last observer unregisters each notifier's system receiver.
        TimeChangeNotifier.getInstance(this).deleteObserver(this);
        ScreenStateNotifier.getInstance(this).deleteObserver(this);
        // Timers are cancelled before the window is removed, so the check cannot show it again.
        presenter.stop();
        hideWindow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY: if the process is killed, the system recreates the service and calls
        // this with a null intent.
        return 1;
    }

    @Override
    public void setPresenter(FloatWindowContract.FloatWindowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWindow() {
        FloatWindowHelper.show(this);
    }

    @Override
    public void hideWindow() {
        FloatWindowHelper.hide(this);
    }

    @Override
    public void openSettings() {
        // When the check fails nothing happens, and the poll keeps calling back until its own
        // limit.
        if (AppLockManager.isEnabled(this)) {
            SettingsActivity.start(this);
            presenter.stopMonitoring();
        }
    }

    @Override
    public void updateProgress(int progress) {
        FloatWindowHelper.updateProgress(progress);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ScreenStateNotifier) {
            // ScreenStateNotifier always passes a Boolean, so the cast and unboxing hold for it.
            boolean isOn = (Boolean) arg;
            if (!isOn){
                presenter.stop();
            }else {
                presenter.start();
            }
        }
        else if (o instanceof TimeChangeNotifier){
            presenter.start();
        }
    }

    @Subscribe
    public void onEvent(CounterModel count){
        // Counts other than 0, 1 and 2 are ignored.
        switch (count.getCount()){
            case 0:presenter.startMonitoring();break;
            case 1:presenter.stop();hideWindow();break;
            case 2:presenter.start();break;
        }
    }

    /**
     * Both branches use foreground id 2011; below API 18 the notification is a bare Notification.
     */
    private void startForegroundCompat() {
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(2011, new Notification());
        } else {
            startForeground(2011, NotifyHelper.buildExitNotification(this));
            startService(new Intent(this, InnerService.class));
        }
    }

    /**
     * Helper service: it goes foreground under the same id 2011, falling back to a bare
     * Notification if building one throws, then stops itself at once; its onDestroy removes its
     * notification.
     */
    public static class InnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();

            try {
                startForeground(2011, NotifyHelper.buildExitNotification(this));
            } catch (RuntimeException e) {
                startForeground(2011, new Notification());
            }
            stopSelf();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onDestroy() {

            stopForeground(true);
            super.onDestroy();
        }
    }
}
