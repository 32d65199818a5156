/*
 * Contract for tracking one charging session from start through level updates to its end, and for
 * showing its dialog.
 */
package security.antivirus.power.boost.master.clean.data.chargesource;

public interface ChargeSource {
    void startCharging(long time, int level);

    void updateBatteryLevel(int level);

    void endCharging(long time, int level);

    void stop();

    boolean isTracking();

    boolean isDialogNeeded();

    void showDialog();
}
