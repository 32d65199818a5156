package security.antivirus.power.boost.master.clean.data.configsource.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of a config request, sent under snake_case keys. A value never set (or set to null)
 * is left out of the map.
 */
public class ConfigRequest {

    private final Map<String, Object> params = new HashMap<>();

    private void put(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setCountry(String country) {
        put("country", country);
    }

    public void setPackageName(String packageName) {
        put("package_name", packageName);
    }

    public void setVersionCode(String versionCode) {
        put("version_code", versionCode);
    }

    public void setSdkVersion(String sdkVersion) {
        put("sdk_version", sdkVersion);
    }

    public void setOsVersion(String osVersion) {
        put("os_version", osVersion);
    }

    public void setTimestamp(String timestamp) {
        put("timestamp", timestamp);
    }

    public void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }

    public void setUniqueId(String uniqueId) {
        put("unique_id", uniqueId);
    }

    public void setAndroidId(String androidId) {
        put("android_id", androidId);
    }

    public void setLocale(String locale) {
        put("locale", locale);
    }

    /**
     * A copy of the parameters set so far.
     */
    public Map<String, Object> toMap() {
        return new HashMap<>(params);
    }

    /**
     * Same as toMap.
     */
    public Map<String, Object> toParams() {
        return toMap();
    }
}
