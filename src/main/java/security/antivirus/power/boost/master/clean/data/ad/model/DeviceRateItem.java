package security.antivirus.power.boost.master.clean.data.ad.model;

/**
 * The "rate us" card (type 1): how many days the device has been protected, how many scans ran
 * and how many problems were handled.
 */
public class DeviceRateItem extends BaseAdModel {

    private final int protectDays;
    private final int scanTimes;
    private final int problemCount;

    public DeviceRateItem(int protectDays, int scanTimes, int problemCount) {
        setType(1);
        this.protectDays = protectDays;
        this.scanTimes = scanTimes;
        this.problemCount = problemCount;
    }

    public int getProtectDays() {
        return protectDays;
    }

    public int getScanTimes() {
        return scanTimes;
    }

    public int getProblemCount() {
        return problemCount;
    }
}
