package security.antivirus.power.boost.master.clean.data.configsource.model;

/**
 * Service and feature config of the remote config, stored as JSON under "NEW_SERVICE_CONFIG" and
 * filled by Gson. Most fields read through the getters are ones only the server sends; the local
 * fallback in ConfigSourceImpl sets the other fields (its version tag is the version name; its
 * float, memory and popup switches are read too), so the server-only fields keep the values below
 * until a server config is saved. The garbage-exit frequency and the device-page flag start at the
 * same defaults ConfigSourceImpl uses for its own stored copies.
 */
public class ServiceConfig {

    private boolean serviceEnabled;
    private String serviceAdType;
    private String serviceEffect;
    private String lockScreenEffect;
    private String chargeDialogEffect;
    private String boostDialogEffect;
    private boolean adAllowedForTarget;
    private boolean adAllowedForOthers;
    private int serviceLevel;
    private int serviceLimit;
    private boolean serviceFlagK;
    private boolean serviceFlagD;
    private int firstServiceMode;
    private int secondServiceMode;
    private int garbageExitFrequency = 3;
    private boolean showDevicePage = true;
    private boolean safeLockPrimary;
    private boolean safeLockSecondary;
    private UpdateConfig updateConfig;
    private String versionName;
    private boolean secondaryEnabled;

    private int chargeShowTimes;
    private int boostShowTimes;
    private int cpuShowTimes;
    private int memoryShowTimes;
    private boolean notificationEnabled;
    private boolean cleanEnabled;
    private String chargeAdType;
    private boolean dialogEnabled;
    private boolean chargeEnabled;
    private boolean lockerEnabled;
    private String boostAdType;
    private String cpuAdType;
    private boolean unlockEnabled;
    private String lockerAdType;
    private boolean boostEnabled;
    private boolean cpuEnabled;
    private boolean memoryEnabled;
    private int memoryInterval;
    private String cleanAdType;
    private String dialogAdType;
    private boolean floatEnabled;
    private int cleanInterval;
    private int lockerInterval;
    private int lockerShowTimes;
    private int cleanShowTimes;
    private int chargeInterval;
    private int boostInterval;
    private int cpuInterval;
    private int dialogDelay;
    private boolean shortcutEnabled;
    private int unlockDelay;
    private int firstShowDelay;
    private int serviceDelay;
    private int dailyLimit;
    private int chargeMode;
    private int boostMode;
    private int cpuMode;
    private int memoryMode;
    private int lockerMode;
    private int cleanMode;
    private int notificationMode;
    private int dialogMode;
    private boolean guideEnabled;
    private int serviceMode;
    private boolean popupEnabled;
    private boolean bannerEnabled;

    public boolean isServiceEnabled() {
        return serviceEnabled;
    }

    public String getServiceAdType() {
        return serviceAdType;
    }

    public String getServiceEffect() {
        return serviceEffect;
    }

    public String getLockScreenEffect() {
        return lockScreenEffect;
    }

    public String getChargeDialogEffect() {
        return chargeDialogEffect;
    }

    public String getBoostDialogEffect() {
        return boostDialogEffect;
    }

    public boolean isAdAllowedForTarget() {
        return adAllowedForTarget;
    }

    public boolean isAdAllowedForOthers() {
        return adAllowedForOthers;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public int getServiceLimit() {
        return serviceLimit;
    }

    public boolean isServiceFlagK() {
        return serviceFlagK;
    }

    public boolean isServiceFlagD() {
        return serviceFlagD;
    }

    public int getFirstServiceMode() {
        return firstServiceMode;
    }

    public int getSecondServiceMode() {
        return secondServiceMode;
    }

    public int getGarbageExitFrequency() {
        return garbageExitFrequency;
    }

    public boolean getShowDevicePage() {
        return showDevicePage;
    }

    public boolean isSafeLockPrimary() {
        return safeLockPrimary;
    }

    public boolean isSafeLockSecondary() {
        return safeLockSecondary;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public boolean isFloatEnabled() {
        return floatEnabled;
    }

    public boolean isMemoryEnabled() {
        return memoryEnabled;
    }

    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    public ServiceConfig setChargeShowTimes(int chargeShowTimes) {
        this.chargeShowTimes = chargeShowTimes;
        return this;
    }

    public ServiceConfig setBoostShowTimes(int boostShowTimes) {
        this.boostShowTimes = boostShowTimes;
        return this;
    }

    public ServiceConfig setCpuShowTimes(int cpuShowTimes) {
        this.cpuShowTimes = cpuShowTimes;
        return this;
    }

    public ServiceConfig setMemoryShowTimes(int memoryShowTimes) {
        this.memoryShowTimes = memoryShowTimes;
        return this;
    }

    public ServiceConfig setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
        return this;
    }

    public ServiceConfig setCleanEnabled(boolean cleanEnabled) {
        this.cleanEnabled = cleanEnabled;
        return this;
    }

    public ServiceConfig setChargeAdType(String chargeAdType) {
        this.chargeAdType = chargeAdType;
        return this;
    }

    public ServiceConfig setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
        return this;
    }

    public ServiceConfig setChargeEnabled(boolean chargeEnabled) {
        this.chargeEnabled = chargeEnabled;
        return this;
    }

    public ServiceConfig setLockerEnabled(boolean lockerEnabled) {
        this.lockerEnabled = lockerEnabled;
        return this;
    }

    public ServiceConfig setBoostAdType(String boostAdType) {
        this.boostAdType = boostAdType;
        return this;
    }

    public ServiceConfig setCpuAdType(String cpuAdType) {
        this.cpuAdType = cpuAdType;
        return this;
    }

    /**
     * The fallback's version tag is the version name read by the settings screen.
     */
    public ServiceConfig setVersionTag(String versionTag) {
        this.versionName = versionTag;
        return this;
    }

    public ServiceConfig setUnlockEnabled(boolean unlockEnabled) {
        this.unlockEnabled = unlockEnabled;
        return this;
    }

    public ServiceConfig setLockerAdType(String lockerAdType) {
        this.lockerAdType = lockerAdType;
        return this;
    }

    public ServiceConfig setBoostEnabled(boolean boostEnabled) {
        this.boostEnabled = boostEnabled;
        return this;
    }

    public ServiceConfig setCpuEnabled(boolean cpuEnabled) {
        this.cpuEnabled = cpuEnabled;
        return this;
    }

    public ServiceConfig setMemoryEnabled(boolean memoryEnabled) {
        this.memoryEnabled = memoryEnabled;
        return this;
    }

    public ServiceConfig setMemoryInterval(int memoryInterval) {
        this.memoryInterval = memoryInterval;
        return this;
    }

    public ServiceConfig setCleanAdType(String cleanAdType) {
        this.cleanAdType = cleanAdType;
        return this;
    }

    public ServiceConfig setDialogAdType(String dialogAdType) {
        this.dialogAdType = dialogAdType;
        return this;
    }

    public ServiceConfig setFloatEnabled(boolean floatEnabled) {
        this.floatEnabled = floatEnabled;
        return this;
    }

    public ServiceConfig setCleanInterval(int cleanInterval) {
        this.cleanInterval = cleanInterval;
        return this;
    }

    public ServiceConfig setLockerInterval(int lockerInterval) {
        this.lockerInterval = lockerInterval;
        return this;
    }

    public ServiceConfig setLockerShowTimes(int lockerShowTimes) {
        this.lockerShowTimes = lockerShowTimes;
        return this;
    }

    public ServiceConfig setCleanShowTimes(int cleanShowTimes) {
        this.cleanShowTimes = cleanShowTimes;
        return this;
    }

    public ServiceConfig setChargeInterval(int chargeInterval) {
        this.chargeInterval = chargeInterval;
        return this;
    }

    public ServiceConfig setBoostInterval(int boostInterval) {
        this.boostInterval = boostInterval;
        return this;
    }

    public ServiceConfig setCpuInterval(int cpuInterval) {
        this.cpuInterval = cpuInterval;
        return this;
    }

    public ServiceConfig setDialogDelay(int dialogDelay) {
        this.dialogDelay = dialogDelay;
        return this;
    }

    public ServiceConfig setShortcutEnabled(boolean shortcutEnabled) {
        this.shortcutEnabled = shortcutEnabled;
        return this;
    }

    public ServiceConfig setUnlockDelay(int unlockDelay) {
        this.unlockDelay = unlockDelay;
        return this;
    }

    public ServiceConfig setFirstShowDelay(int firstShowDelay) {
        this.firstShowDelay = firstShowDelay;
        return this;
    }

    public ServiceConfig setServiceDelay(int serviceDelay) {
        this.serviceDelay = serviceDelay;
        return this;
    }

    public ServiceConfig setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
        return this;
    }

    public ServiceConfig setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
        return this;
    }

    public ServiceConfig setBoostMode(int boostMode) {
        this.boostMode = boostMode;
        return this;
    }

    public ServiceConfig setCpuMode(int cpuMode) {
        this.cpuMode = cpuMode;
        return this;
    }

    public ServiceConfig setMemoryMode(int memoryMode) {
        this.memoryMode = memoryMode;
        return this;
    }

    public ServiceConfig setLockerMode(int lockerMode) {
        this.lockerMode = lockerMode;
        return this;
    }

    public ServiceConfig setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
        return this;
    }

    public ServiceConfig setNotificationMode(int notificationMode) {
        this.notificationMode = notificationMode;
        return this;
    }

    public ServiceConfig setDialogMode(int dialogMode) {
        this.dialogMode = dialogMode;
        return this;
    }

    public ServiceConfig setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
        return this;
    }

    public ServiceConfig setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
        return this;
    }

    public ServiceConfig setPopupEnabled(boolean popupEnabled) {
        this.popupEnabled = popupEnabled;
        return this;
    }

    public ServiceConfig setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
        return this;
    }
}
