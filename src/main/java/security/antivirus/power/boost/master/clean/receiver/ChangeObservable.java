package security.antivirus.power.boost.master.clean.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import security.antivirus.power.boost.master.clean.data.model.ToggleOption;

/**
 * Tells its observers when an app is installed or removed, so result lists can drop an app that
 * is gone. The payload is a ToggleOption: value is the package name, flag is true for an added
 * package and false for a removed one. An update (remove followed by add of the same package) is
 * not reported as a removal.
 */
public class ChangeObservable extends BroadcastObservable {

    private static final Object lock = new Object();
    private static ChangeObservable instance;

    @Override
    protected void onReceive(Context context, Intent intent) {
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
        publish(option);
    }

    private ChangeObservable(Context context) {
        super(context);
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
    protected IntentFilter filter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        return filter;
    }
}
