package security.antivirus.power.boost.master.clean.ui.applocker.setting;

import security.antivirus.power.boost.master.clean.base.BaseActivity2;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;

/**
 * Host activity that the settings fragment casts to. onSettingsLoaded does nothing unless a
 * subclass overrides it.
 */
public abstract class ApplockSettingActivity2 extends BaseActivity2 {

    /** The lock settings: dataSource, under the names the two hosts use. */
    protected AppLockPrefs settings;
    protected AppLockPrefs settingsStore;

    /** The lock type that initPreferences hands on to the verify screen. */
    protected int previousLockType;
    protected int verifyType;

    @Override
    protected void initData() {
        super.initData();
        settings = settingsStore = dataSource;
    }

    public void onSettingsLoaded() {}

    /**
     * The fragment always passes setNew true... false and clear true; only isFromSetting changes
     * between its calls.
     */
    public abstract void openPasswordSetup(boolean setNew, boolean clear, boolean isFromSetting, boolean finish);

    public abstract void openSecurityQuestion();

    public abstract void prepareSettings();

    public abstract void onPhotoLockChanged(boolean b);

    public abstract void onMessageLockChanged(boolean b);

    public abstract void onBackRequested();

    public abstract void resetLockState();

}
