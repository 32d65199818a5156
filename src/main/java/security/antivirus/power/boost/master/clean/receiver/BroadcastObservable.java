package security.antivirus.power.boost.master.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * An Observable fed by one broadcast receiver, registered at run time with the first observer and
 * dropped with the last one.
 */
abstract class BroadcastObservable extends Observable {

    protected final Context context;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BroadcastObservable.this.onReceive(context, intent);
        }
    };

    protected BroadcastObservable(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The broadcasts to listen to. */
    protected abstract IntentFilter filter();

    protected abstract void onReceive(Context context, Intent intent);

    /** Hands the value to every observer. */
    protected void publish(Object value) {
        setChanged();
        notifyObservers(value);
    }

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (!registered) {
            context.registerReceiver(receiver, filter());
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
