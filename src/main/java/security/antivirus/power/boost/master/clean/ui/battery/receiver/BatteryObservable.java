package security.antivirus.power.boost.master.clean.ui.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.data.chargesource.model.ChargeHolder;

/**
 * Design Patterns : Observer Pattern and Singleton Pattern
 *
 * Description: Maintain a BatteryChangeReceiver to receive battery changed and process received data to
 * the data holder ChargeHolder, and inform observers to update their view when battery status changes.
 *
 */
public class BatteryObservable extends Observable {

    private static BatteryObservable instance;

    private Context appContext;

    private BatteryChangeReceiver receiver = new BatteryChangeReceiver();

    private static final Object lock = new Object();


    /**
     * Constructor
     * @param context context
     */
    private BatteryObservable(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        appContext = context.getApplicationContext();
    }


    /**
     * Get BatteryObservable instance
     * @param context context
     * @return BatteryObservable instance
     */
    public static BatteryObservable getInstance(Context context) {
        // The shared lock makes concurrent first calls create one instance. The context given on
        // later calls is ignored.
        synchronized (lock) {
            if (instance == null) {
                instance = new BatteryObservable(context);
            }
            return instance;
        }
    }


    /**
     * Add new observer
     * @param observer new observer
     */
    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // The receiver is registered only when the first observer arrives. Later observers share
        // it.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }


    /**
     * Delete observer
     * @param observer observer to delete
     */
    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Once the last observer leaves, the receiver is unregistered and no battery broadcasts
        // arrive until someone observes again.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }


    /**
     * A class for battery changed BroadcastReceiver
     * Notify observers when battery status changed
     */
    class BatteryChangeReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }


        /**
         * Unregister BatteryChangeReceiver
         * @param context context
         */
        public void unregister(Context context) {
            // With a null context nothing is unregistered and the flag stays set.
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }


        /**
         * Register BatteryChangeReceiver
         * @param context context
         */
        public void register(Context context) {
            // With a null context nothing is registered and the flag stays false.
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        /**
         * Get current charge status when receive battery changed
         * Wrap it in a ChargeHolder
         * Notify observers
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer math truncates: level 45 of scale 100 gives 45, and level 91 of scale
                // 200 gives 45.
                int percent = 100 * level / scale;

                // This reads the battery status, so both charging and full count as charging.
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                boolean isCharging = plugged == BatteryManager.BATTERY_STATUS_CHARGING
                        || plugged == BatteryManager.BATTERY_STATUS_FULL;

                ChargeHolder charge = new ChargeHolder();
                charge.setEnabled(isCharging);
                charge.setCount(percent);

                // java.util.Observable delivers nothing unless setChanged is called before
                // notifyObservers.
                setChanged();
                notifyObservers(charge);
            }
        }
    }
}
