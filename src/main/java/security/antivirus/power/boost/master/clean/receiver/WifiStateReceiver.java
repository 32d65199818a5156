package security.antivirus.power.boost.master.clean.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import security.antivirus.power.boost.master.clean.data.model.ConnectableItem;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiInfoHelper;

/**
 * Watches the Wi-Fi connection and tells its observers with a ConnectableItem: isConnect is true
 * while Wi-Fi is connected, name is the network's SSID. A state equal to the last one sent is not
 * sent again; the first broadcast after registering (the sticky connectivity state) always is.
 */
public class WifiStateReceiver extends BroadcastObservable {

    private static final Object lock = new Object();
    private static WifiStateReceiver instance;

    private Boolean lastConnected;
    private String lastName;

    @Override
    protected void onReceive(Context context, Intent intent) {
        WifiInfoHelper info = WifiInfoHelper.getInstance(context);
        boolean connected = info.isWifiConnected();
        String name = connected ? info.getSsid() : null;
        if (lastConnected != null && lastConnected == connected && TextUtils.equals(lastName, name)) {
            return;
        }
        lastConnected = connected;
        lastName = name;
        ConnectableItem item = new ConnectableItem();
        item.setConnect(connected);
        item.setName(name);
        publish(item);
    }

    private WifiStateReceiver(Context context) {
        super(context);
    }

    public static WifiStateReceiver getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new WifiStateReceiver(context);
            }
        }
        return instance;
    }

    @Override
    protected IntentFilter filter() {
        // A new registration starts afresh: its first (sticky) broadcast is always sent.
        lastConnected = null;
        lastName = null;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }
}
