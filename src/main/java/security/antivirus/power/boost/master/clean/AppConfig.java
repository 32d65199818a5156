package security.antivirus.power.boost.master.clean;

/**
 * Build-time settings. In test mode the service's ten-minute delays shrink to ten seconds.
 */
public class AppConfig {
    public static boolean isTestMode = false;
}
