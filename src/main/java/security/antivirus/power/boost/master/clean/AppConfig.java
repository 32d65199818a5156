package security.antivirus.power.boost.master.clean;

import java.net.URI;

/**
 * Build-time settings. In test mode the service's ten-minute delays shrink to ten seconds.
 * <p>
 * The outside hosts are settings too, each read once from a Java system property and defaulting
 * to the host the code was written for. The property app.server (e.g. http://127.0.0.1:8088)
 * points all four at one replacement server (stubs/server/ReplacementServer) at once; a property
 * of its own still wins. RetrofitClient reads apiBaseUrl once, when it is first built.
 */
public class AppConfig {
    public static boolean isTestMode = false;

    /** Config and search API base (RetrofitClient). Property app.api.base. */
    public static String apiBaseUrl = setting("app.api.base", "", "http://www.api.example");

    /** Captive-portal check base; its generate_204 must answer 204. Property app.portal.check. */
    public static String portalCheckUrl = setting("app.portal.check", "", "http://connect.rom.miui.com/");

    /** Reachability check URL, any 2xx passes. Property app.reach.check. */
    public static String reachCheckUrl = setting("app.reach.check", "", "http://www.google.com/");

    /** Speed-test download URL. Property app.speedtest.url. */
    public static String speedTestUrl = setting("app.speedtest.url", "empathyst", "http://speedtest.example/empathyst");

    /** The root of speedTestUrl, as the base URL its Retrofit client needs. */
    public static String speedTestBase() {
        return URI.create(speedTestUrl).resolve("/").toString();
    }

    private static String setting(String property, String serverPath, String defaultUrl) {
        String server = System.getProperty("app.server");
        String fallback = server == null || server.isEmpty() ? defaultUrl
                : server.replaceAll("/+$", "") + "/" + serverPath;
        return System.getProperty(property, fallback);
    }
}
