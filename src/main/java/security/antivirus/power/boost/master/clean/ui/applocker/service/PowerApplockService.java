/*
 * Runs the app lock as a long-lived service that also acts as the presenter's view. On creation it
 * goes to the foreground, registers with the event bus and three observables, prepares the lock
 * overlay manager, and starts the presenter's polling. Screen-off stops polling, while screen-on
 * or a time change restarts it. A boost switch change dismisses the overlay. When the overlay is
 * dismissed, the presenter commits the package. Intruder photo events can raise the new-photo
 * count before they are stored.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.service;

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
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.model.SwitchState;
import security.antivirus.power.boost.master.clean.receiver.BoostStateObservable;
import security.antivirus.power.boost.master.clean.receiver.ScreenStateNotifier;
import security.antivirus.power.boost.master.clean.receiver.TimeChangeNotifier;
import security.antivirus.power.boost.master.clean.ui.applocker.view.AppLockerViewManager;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.notification.NotificationHelper;

public class PowerApplockService extends Service implements Observer, ApplockServiceContract.View, AppLockerViewManager.OnDismissListener {

    private ApplockServiceContract.Presenter presenter;
    private AppLockerViewManager viewManager;


    public static void launch(Context context) {
        try {
            Intent intent = new Intent(context, PowerApplockService.class);
            // On API 26 and above, startForegroundService runs and then startService runs as well.
            // Any exception thrown while starting is ignored, so callers never see a failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
            context.startService(intent);
        } catch (Exception exp) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // API 24 and below, and API 26 and above, promote to foreground here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 25 is the only level at which the service stays in the background.
            promoteToForeground();
        }
        EventBus.getDefault().register(this);
        viewManager = AppLockerViewManager.getInstance(this);
        viewManager.setOnDismissListener(this);
        viewManager.loadNumberAd();
        viewManager.loadPatternAd();
        TimeChangeNotifier.getInstance(this).addObserver(this);
        BoostStateObservable.getInstance(this).addObserver(this);
        ScreenStateNotifier.getInstance(this).addObserver(this);
        AppLockPrefs pfs = new AppLockPrefs(this);
        // the presenter hands itself back through setPresenter()
        presenter = new ApplockServicePresenter(pfs, this);
        // start runs only after the presenter is built, because it begins the poll that calls
        // showLockedApp.
        presenter.start();
    }

    private void promoteToForeground() {
        // Below API 18 an empty Notification is used. Otherwise the exit notification is posted
        // and InnerService is started, which uses the same id, 1017.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1017, new Notification());
        } else {
            startForeground(1017, NotificationHelper.buildExitNotification(this));
            startService(new Intent(this, InnerService.class));
        }
    }

    // Takes the same foreground notification id and stops itself right away
    public static class InnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
            try {
                // If posting the exit notification throws, an empty Notification is used instead.
                // stopSelf then ends the service, and its onDestroy removes the foreground
                // notification.
                startForeground(1017, NotificationHelper.buildExitNotification(this));
            } catch (RuntimeException exp) {
                startForeground(1017, new Notification());
            }
            stopSelf();
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TimeChangeNotifier.getInstance(this).deleteObserver(this);
        ScreenStateNotifier.getInstance(this).deleteObserver(this);
        BoostStateObservable.getInstance(this).deleteObserver(this);
        // presenter.stop ends polling so no new lock screen is requested. The listener on the
        // manager obtained through getInstance is set back to null after dismiss.
        presenter.stop();
        viewManager.dismiss();
        viewManager.setOnDismissListener(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // itself is not read.
        return START_STICKY;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Screen notifications carry a boolean: off stops polling and on starts it again.
        if (o instanceof ScreenStateNotifier) {
            boolean on = (boolean) arg;
            if (!on) {
                presenter.stop();
            } else {
                presenter.start();
            }
        } else if (o instanceof BoostStateObservable) {
            if (arg instanceof SwitchState) {
                viewManager.dismiss();
            }
        } else if (o instanceof TimeChangeNotifier) {
            // start stops any running poll first, so a time change simply restarts polling.
            presenter.start();
        }
    }

    @Subscribe
    public void onEvent(Photo event) {
        // Only photos newer than the stored show time add one to the new-photo count, and every
        // photo is recorded either way. Example: with show time 1000 and photo time 1500, a count
        // of 2 becomes 3; a photo at 900 leaves it at 2.
        if (event.getTime() > presenter.getLockTime()) {
            presenter.setLockMode(presenter.getLockMode() + 1);
        }
        presenter.recordEvent(event);
    }

    @Override
    public void setPresenter(ApplockServiceContract.Presenter presenter) {
        // Called from the presenter's constructor, so the field is already set before the
        // assignment in onCreate completes.
        this.presenter = presenter;
    }

    @Override
    public void showLockedApp(String packageName, Integer lockMode, boolean shouldTakePhoto, int wrongCount) {
        viewManager.show(packageName, lockMode, shouldTakePhoto, wrongCount);
    }

    @Override
    public void onDismiss() {
        // The package the overlay was shown for becomes the last package, so later ticks compare
        // against it.
        presenter.commitPackage();
    }
}
