package security.antivirus.power.boost.master.clean.data.wifisource.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the current Wi-Fi connection from WifiManager and ConnectivityManager.
 */
public class WifiInfoHelper {

    /** Security types: open networks are 0; -1 when the type can't be told. */
    private static final int SECURITY_UNKNOWN = -1;
    private static final int SECURITY_NONE = 0;
    private static final int SECURITY_WEP = 1;
    private static final int SECURITY_PSK = 2;
    private static final int SECURITY_EAP = 3;

    private static WifiInfoHelper instance;

    private final Context context;
    private final WifiManager wifiManager;

    private WifiInfoHelper(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiInfoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WifiInfoHelper(context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private WifiInfo getConnectionInfo() {
        if (wifiManager == null || !isWifiConnected()) {
            return null;
        }
        return wifiManager.getConnectionInfo();
    }

    /**
     * SSID of the connected network without the quotes, or null when Wi-Fi is not connected or
     * the system hides the name.
     */
    public String getSsid() {
        WifiInfo info = getConnectionInfo();
        if (info == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** Same as getSsid. */
    public String getWifiName() {
        return getSsid();
    }

    /** The network's SSID, which names it in the stored lists and texts. */
    public String getWifiId() {
        return getSsid();
    }

    /**
     * Signal strength of the connection as 0 (none) to 4 (full); 0 when not connected.
     */
    public int getSignalLevel() {
        WifiInfo info = getConnectionInfo();
        if (info == null) {
            return 0;
        }
        return WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }

    /**
     * Security of the connected network from the scan results (by BSSID, then SSID), or from the
     * saved network configuration.
     */
    @SuppressWarnings("deprecation")
    public int getSecurityType() {
        WifiInfo info = getConnectionInfo();
        if (info == null) {
            return SECURITY_UNKNOWN;
        }
        String bssid = info.getBSSID();
        String ssid = getSsid();
        ScanResult match = null;
        for (ScanResult result : getWifiList()) {
            if (bssid != null && bssid.equalsIgnoreCase(result.BSSID)) {
                match = result;
                break;
            }
            if (match == null && ssid != null && ssid.equals(result.SSID)) {
                match = result;
            }
        }
        if (match != null) {
            return fromCapabilities(match.capabilities);
        }
        List<WifiConfiguration> configs = null;
        try {
            configs = wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            // Needs location access on newer systems.
        }
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (config.networkId == info.getNetworkId()) {
                    return fromConfiguration(config);
                }
            }
        }
        return SECURITY_UNKNOWN;
    }

    private static int fromCapabilities(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            return SECURITY_NONE;
        }
        if (capabilities.contains("WEP")) {
            return SECURITY_WEP;
        }
        if (capabilities.contains("EAP")) {
            return SECURITY_EAP;
        }
        if (capabilities.contains("PSK") || capabilities.contains("SAE") || capabilities.contains("WPA")) {
            return SECURITY_PSK;
        }
        return SECURITY_NONE;
    }

    @SuppressWarnings("deprecation")
    private static int fromConfiguration(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        if (config.wepKeys != null && config.wepKeys[0] != null) {
            return SECURITY_WEP;
        }
        return SECURITY_NONE;
    }

    /** Networks found by the last Wi-Fi scan; empty when none or not allowed. */
    public List<ScanResult> getWifiList() {
        List<ScanResult> results = null;
        try {
            results = wifiManager == null ? null : wifiManager.getScanResults();
        } catch (SecurityException e) {
            // Needs location access on newer systems.
        }
        return results == null ? new ArrayList<ScanResult>() : results;
    }
}
