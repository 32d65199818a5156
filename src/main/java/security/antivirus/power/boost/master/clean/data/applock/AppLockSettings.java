/*
 * Declares the lock settings that lock screens and services read through a Toggle. These cover the
 * password and memo answer, usage access, the foreground-app check, intruder settings, counters
 * and photo records, and the lock, screen-off and unlocked flags of private photos and safe
 * messages. AppLockPrefs implements it and stores each value under its own key. Most members here
 * are reads; the few setters cover only the values that readers of this interface change.
 */
package security.antivirus.power.boost.master.clean.data.applock;

import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.toggle.Toggle;

/**
 * Defines every configuration which is related to the AppLock feature.
 *
 */
public interface AppLockSettings extends Toggle {

    int getUnlockPasswordStyle();

    int getMemoPosition();

    String getMemoAnswer();

    void setMemoPosition(int memoPosition);

    void setMemoAnswer(String memoAnswer);

    boolean isNoActionUsageAccess();

    void setNoActionUsageAccess(boolean noActionUsageAccess);

    boolean isRelatedPackage(String foreground, String target);

    String getForegroundPackage();

    boolean isIntruderSwitchOn();

    int getIntruderWrongNum();

    void setIntruderNewPhotoCount(int intruderNewPhotoCount);

    long getIntruderActivityShowTime();

    int getIntruderNewPhotoCount();

    boolean isPrivatePhotoLockedScreenOff();

    void setPrivatePhotoUnlocked(boolean isPrivatePhotoUnlocked);

    boolean isPrivatePhotoLocked();

    boolean isPrivatePhotoUnlocked();

    boolean isSafeMessageLockedScreenOff();

    void setSafeMessageUnlocked(boolean isSafeMessageUnlocked);

    boolean isSafeMessageLocked();

    boolean isSafeMessageUnlocked();

    boolean hasUsageAccess();

    void addIntruderRecord(Photo photo);

    String getPassword();

    void setPrivatePhotoLockEnabled(boolean enabled);

    void setSafeMessageLockEnabled(boolean enabled);
}
