package security.antivirus.power.boost.master.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.data.model.ToggleOption;

/**
 * Tells its observers when an app is installed or removed, so result lists can drop an app that
 * is gone. The payload is a ToggleOption: value is the package name, flag is true for an added
 * package and false for a removed one. An update (remove followed by add of the same package) is
 * not reported as a removal.
 */
public class ChangeObservable extends Observable {

    private static final Object lock = new Object();
    private static ChangeObservable instance;

    private final Context context;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
            if (!added && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            ToggleOption option = new ToggleOption();
            option.setFlag(added);
            option.setValue(data.getSchemeSpecificPart());
            setChanged();
            notifyObservers(option);
        }
    };

    private ChangeObservable(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ChangeObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ChangeObservable(context);
            }
        }
        return instance;
    }

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0 && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
