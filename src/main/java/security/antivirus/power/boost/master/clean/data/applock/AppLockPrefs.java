/*
 * Stores the app lock settings in a Tray AppPreferences store: the locked package list, the memo
 * answer, usage-access and intruder options, intruder photos, and the private-photo and
 * safe-message lock flags. Structured values are kept as Gson JSON strings. The locked list is one
 * serialized PkgSelection under a single key: getLockedPackages reads it and saveLockList is its
 * only writer. The Observable.create methods do their work only when subscribed. Intruder photos
 * form one PhotoPage that each add, update or remove reads, edits and writes back whole. The
 * aliases at the end map other method names onto the same stored flags.
 */
package security.antivirus.power.boost.master.clean.data.applock;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import rx.Observable;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.photo.PhotoGroup;
import security.antivirus.power.boost.master.clean.data.photo.PhotoPage;
import security.antivirus.power.boost.master.clean.data.search.AppLockManager;
import security.antivirus.power.boost.master.clean.data.selection.PkgSelection;
import security.antivirus.power.boost.master.clean.data.toggle.ToggleImpl;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DateUtil;
import security.antivirus.power.boost.master.clean.util.FileUtil;
import security.antivirus.power.boost.master.clean.util.PermissionUtil;

/**
 * A Preferences implementation for applocker(AppLock) features.
 */
public class AppLockPrefs extends ToggleImpl implements AppLockSettings {

    /**
     * One serializer shared by the PkgSelection and PhotoPage JSON values.
     */
    private Gson gson;
    private Context context;
    /**
     * Every setting below is read from and written to this store under a fixed string key.
     */
    private AppPreferences prefs;
    private boolean screenVisible;


    public AppLockPrefs(Context context) {
        // Throws at once on a null context, because the store and every system lookup below depend
        // on it.
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        this.prefs = new AppPreferences(this.context);
        this.gson = new Gson();
    }

    /**
     * Returns the launchable apps.
     *
     * @return List of launchable packages.
     */
    public Observable<List<String>> loadLaunchableApps() {
        // Emits the launchable packages as a single List item.
        return Observable.from(AppIconLoader.getLaunchablePackages(context)).toList();
    }

    /**
     * Saves the packages of the given items as the locked list, or an empty selection
     * when the locker is not used.
     */
    public Observable<Boolean> saveLockedApps(final boolean isLockerUsed, final List<Security> items) {
        // Runs on subscribe, not on call. When the locker is in use, the items' package names
        // replace the stored list; when it is not, a PkgSelection with no list set is saved in its
        // place. Emits true, then completes.
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            List<String> pkgList = new ArrayList<>();
            PkgSelection pkgSelection = new PkgSelection();
            if (isLockerUsed) {
                for (Security item : items) {
                    pkgList.add(item.getPackageName());
                }
                pkgSelection.setSelectPkgList(pkgList);
            }
            saveLockList(pkgSelection);
            subscriber.onNext(Boolean.valueOf(true));
            subscriber.onCompleted();
        });
    }

    /**
     * Returns the saved locked packages once a memo answer is set, otherwise the
     * default privacy apps.
     *
     * @return List of locked packages.
     */
    public Observable<List<String>> loadLockedPackages() {

        // A non-empty memo answer marks the lock as set up. Until then the stored list is ignored,
        // and the privacy packages that AppIconLoader reports as available are offered as
        // defaults.
        if (!TextUtils.isEmpty(getMemoAnswer())) {
            List<String> lockedPackages = getLockedPackages();
            return Observable.from(lockedPackages).toList();

        } else {
            List<String> pkgList = new ArrayList<>();
            for (String pkgName : AppIconLoader.getPrivacyPackages()) {
                if (AppIconLoader.isPackageAvailable(pkgName)) {
                    pkgList.add(pkgName);
                }
            }

            return Observable.from(pkgList).toList();
        }
    }

    /**
     * Set and retrieve privacy lockers(AppLock)
     *
     * @return Locked packages object.
     */
    public Observable<List<String>> toggleLockedApp(final boolean isLocked, final String pkg) {

        // Runs on subscribe. Reads the stored list, adds pkg when isLocked is true and otherwise
        // removes it, saves the result and emits the edited list. List.remove drops only the first
        // matching entry.
        return Observable.create((Observable.OnSubscribe<List<String>>) subscriber -> {
            List<String> pkgList = getLockedPackages();

            if (isLocked) {
                pkgList.add(pkg);

            } else {
                pkgList.remove(pkg);
            }

            PkgSelection pkgSelection = new PkgSelection();
            pkgSelection.setSelectPkgList(pkgList);
            saveLockList(pkgSelection);
            subscriber.onNext(pkgList);
            subscriber.onCompleted();
        });
    }

    /**
     * Returns a new empty list when nothing is stored; otherwise it returns the list from the
     * stored PkgSelection JSON.
     */
    public List<String> getLockedPackages() {
        List<String> pkgList = new ArrayList<>();
        String result = prefs.getString("applock_lock_pkgname", "");
        if (!TextUtils.isEmpty(result)) {
            PkgSelection selection = gson.fromJson(result, PkgSelection.class);
            pkgList = selection.getSelectPkgList();
        }
        return pkgList;
    }

    /**
     * Moves locked packages to the front and edits pkgList in place: the locked entries are
     * removed, then lockPkgList is inserted at index 0 in its own order. For example, pkgList [a,
     * b, c] with locks [c] becomes [c, a, b], and only c comes out locked. Locked packages missing
     * from pkgList are added as well.
     */
    public Observable<Security> sortLockedPackages(List<String> pkgList, final List<String> lockPkgList) {
        pkgList.removeAll(lockPkgList);
        pkgList.addAll(0, lockPkgList);
        return Observable.from(pkgList).flatMap(pkg -> toSecurityItem(lockPkgList, pkg));
    }

    /**
     * Builds an item with the package name, its label from AppIconLoader, and the lock flag set
     * only when the package is in lockPkgList.
     */
    private static Observable<Security> toSecurityItem(List<String> lockPkgList, String pkg) {
        Security item = new Security();
        if (lockPkgList.contains(pkg)) {
            item.setLock(true);
        }
        item.setPackageName(pkg);
        item.setLabel(AppIconLoader.getAppLabel(pkg));
        return Observable.just(item);
    }

    /**
     * Saves at call time, unlike the Observable.create methods, and writes nothing when the locker
     * is unused. The empty string it emits only signals that the work is done.
     */
    public Observable<String> saveLockedPackages(List<String> pkgList, boolean isLockerUsed) {
        if (isLockerUsed) {
            PkgSelection pkgSelection = new PkgSelection();
            pkgSelection.setSelectPkgList(pkgList);
            saveLockList(pkgSelection);
        }
        return Observable.just("");
    }



    private void saveLockList(PkgSelection pkgSelection) {
        // Stored as JSON under applock_lock_pkgname, the key getLockedPackages parses back.
        prefs.put("applock_lock_pkgname", gson.toJson(pkgSelection));
    }

    /**
     * Returns the package name of the foreground app, or an empty string if it is unknown.
     *
     * @return Foreground package name.
     */
    @Override
    public String getForegroundPackage() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // AppLockManager finds the top component; a null result becomes the empty string.
        ComponentName cn = AppLockManager.getForegroundComponent(context, activityManager);
        if (cn != null) {
            return cn.getPackageName();
        } else {
            return "";
        }
    }

    public void setUnlockPasswordStyle(int unlockPasswordStyle) {
        prefs.put("unlock_password_style", unlockPasswordStyle);
    }

    @Override
    public int getUnlockPasswordStyle() {
        // 0 is returned when no style has been stored.
        return prefs.getInt(
                "unlock_password_style", 0);
    }

    @Override
    public boolean isRelatedPackage(String foreground, String target) {
        List<String> lockedPackages = getLockedPackages();
        // True only when target is in the locked list, both names are non-empty, and they differ.
        // For example, foreground a with locked target b gives true, while foreground b with
        // target b gives false.
        if (null != lockedPackages && lockedPackages.contains(target) && !TextUtils.isEmpty(foreground)
                && !TextUtils.isEmpty(target) && !foreground.equals(target)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasUsageAccess() {
        return PermissionUtil.hasUsageAccess(context);
    }

    @Override
    public String getMemoAnswer() {
        // The empty default is what loadLockedPackages and isPasswordSet treat as not set up.
        return prefs.getString("memo_answer", "");
    }

    @Override
    public void setMemoAnswer(String memoAnswer) {
        prefs.put("memo_answer", memoAnswer);
    }

    @Override
    public int getMemoPosition() {
        return prefs.getInt("memo_position", 0);
    }

    @Override
    public void setMemoPosition(int memoPosition) {
        prefs.put("memo_position", memoPosition);
    }

    @Override
    public boolean isNoActionUsageAccess() {
        // Defaults to true until a value is stored.
        return prefs.getBoolean("no_action_usage_access_settings", true);
    }

    @Override
    public void setNoActionUsageAccess(boolean noActionUsageAccess) {
        prefs.put("no_action_usage_access_settings", noActionUsageAccess);
    }

    @Override
    public boolean isIntruderSwitchOn() {
        return prefs.getBoolean("APP_LOCK_INTRUDERS_SWITCH",
                false);
    }

    public void setIntruderSwitchOn(boolean isIntruderSwitchOn) {
        prefs.put("APP_LOCK_INTRUDERS_SWITCH", isIntruderSwitchOn);
    }

    @Override
    public int getIntruderWrongNum() {
        // Defaults to 2 when never set.
        return prefs.getInt(
                "APP_LOCK_INTRUDERS_WRONG_NUM", 2);
    }

    public void setIntruderWrongNum(int intruderWrongNum) {
        prefs.put("APP_LOCK_INTRUDERS_WRONG_NUM", intruderWrongNum);
    }

    /**
     * Returns a fresh PhotoPage when nothing is stored, otherwise one parsed from JSON. Each call
     * yields a new object, so edits last only once savePhotoSettings writes them back.
     */
    public PhotoPage getPhotoSettings() {
        String photoJson = prefs.getString(
                "APP_LOCK_PHOTO",
                "");
        if (TextUtils.isEmpty(photoJson)) {
            return new PhotoPage();
        }

        return gson.fromJson(photoJson, PhotoPage.class);
    }

    public void savePhotoSettings(PhotoPage photoSettings) {
        prefs.put("APP_LOCK_PHOTO", gson.toJson(photoSettings));
    }

    /**
     * Swaps in the given photo where an equal one is stored, then saves. With no match the
     * unchanged page is still rewritten.
     */
    public void updateIntruderRecord(Photo photo) {
        PhotoPage settings = getPhotoSettings();
        List<Photo> photos = settings.getDetailsList();
        if(photos.contains(photo)){
            photos.set(photos.indexOf(photo),photo);
        }
        savePhotoSettings(settings);
    }

    /**
     * The photo's local file, its small copy and its media entry are deleted only when it was in
     * the list; the page is saved either way.
     */
    public void removeIntruderRecord(Photo photo) {
        PhotoPage settings = getPhotoSettings();
        List<Photo> photos = settings.getDetailsList();
        if (photos.contains(photo)) {
            photos.remove(photo);
            FileUtil.deleteFile(photo.getLocalPath());
            FileUtil.deleteFile(photo.getLocalSmallPath());
            FileUtil.deleteMediaFile(context, photo.getPhotoPath());
        }
        savePhotoSettings(settings);
    }

    @Override
    public void addIntruderRecord(Photo photo) {
        PhotoPage photoPage = getPhotoSettings();
        List<Photo> photoList = photoPage.getDetailsList();
        photoList.add(photo);
        // The whole list is sorted again after every add, so the stored order stays newest first.
        Collections.sort(photoList, new Comparator<Photo>() {
            @Override
            public int compare(Photo lhs, Photo rhs) {
                return compareIntruderRecords(lhs, rhs);
            }
        });
        savePhotoSettings(photoPage);
    }

    /**
     * Returns a negative value when lhs is newer, which puts larger times first. Collections.sort
     * is stable, so photos with equal times keep their order.
     */
    private static int compareIntruderRecords(Photo lhs, Photo rhs) {
        // Newest first; photos with equal times are treated as ties and keep their order.
        return Long.compare(rhs.getTime(), lhs.getTime());
    }

    /**
     * Groups photos by the formatted date of their time, in the order each date first appears. For
     * each new date key the whole list is scanned again, so the work grows with the square of the
     * photo count. Each group takes its time from its first photo, which is the newest in that
     * group while the list is newest first.
     */
    public List<PhotoGroup> getIntruderGroups() {
        List<PhotoGroup> intruderGroups = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        PhotoPage photoPage = getPhotoSettings();
        List<Photo> photos = photoPage.getDetailsList();
        for (Photo photo : photos) {
            final String timeKey = DateUtil.formatDate(photo.getTime());
            if (!groups.contains(timeKey)) {
                groups.add(timeKey);
                PhotoGroup.Builder group = new PhotoGroup.Builder();
                List<Photo> photosForGroup = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    Photo item = photos.get(i);
                    if (TextUtils.equals(timeKey, DateUtil.formatDate(item.getTime()))) {
                        photosForGroup.add(item);
                    }
                }
                // The list holds at least the photo that produced the key, since it matches its
                // own date.
                if (photosForGroup.size() > 0) {
                    group.setPhotoList(photosForGroup).setDateTime(photosForGroup.get(0).getTime());
                    intruderGroups.add(group.build());
                }
            }
        }
        return intruderGroups;
    }

    @Override
    public long getIntruderActivityShowTime() {
        // 0 when the intruder screen has never been recorded as shown.
        return prefs.getLong(
                "APP_LOCK_INTRUDERS_ACTIVITY_SHOW_TIME", 0L);
    }

    public void setIntruderActivityShowTime(long intruderActivityShowTime) {
        prefs.put("APP_LOCK_INTRUDERS_ACTIVITY_SHOW_TIME", intruderActivityShowTime);
    }

    @Override
    public int getIntruderNewPhotoCount() {
        return prefs.getInt(
                "APP_LOCK_INTRUDERS_NEW_PHOTO", 0);
    }

    @Override
    public void setIntruderNewPhotoCount(int intruderNewPhotoCount) {
        // Stored as given; callers set it back to 0 themselves.
        prefs.put("APP_LOCK_INTRUDERS_NEW_PHOTO",
                intruderNewPhotoCount);
    }

    @Override
    public boolean isPrivatePhotoLocked() {
        return prefs.getBoolean(
                "IS_LOCK_PRIVATE_PHOTO", false);
    }

    public void setPrivatePhotoLocked(boolean isPrivatePhotoLocked) {
        prefs.put("IS_LOCK_PRIVATE_PHOTO", isPrivatePhotoLocked);
    }

    @Override
    public boolean isPrivatePhotoLockedScreenOff() {
        return prefs.getBoolean(
                "IS_LOCK_PRIVATE_PHOTO_SCREEN_OFF", false);
    }

    public void setPrivatePhotoLockedScreenOff(boolean isPrivatePhotoScreenOff) {
        prefs.put("IS_LOCK_PRIVATE_PHOTO_SCREEN_OFF", isPrivatePhotoScreenOff);
    }

    @Override
    public boolean isPrivatePhotoUnlocked() {
        return prefs.getBoolean(
                "IS_UNLOCK_PRIVATE_PHOTO", false);
    }

    @Override
    public void setPrivatePhotoUnlocked(boolean isPrivatePhotoUnlocked) {
        prefs.put(
                "IS_UNLOCK_PRIVATE_PHOTO", isPrivatePhotoUnlocked);
    }

    @Override
    public boolean isSafeMessageLocked() {
        return prefs.getBoolean(
                "IS_LOCK_SAFE_MESSAGE", false);
    }

    public void setSafeMessageLocked(boolean isSafeMessageLocked) {
        prefs.put("IS_LOCK_SAFE_MESSAGE", isSafeMessageLocked);
    }

    @Override
    public boolean isSafeMessageLockedScreenOff() {
        return prefs.getBoolean(
                "IS_LOCK_SAFE_MESSAGE_SCREEN_OFF", false);
    }

    public void setSafeMessageLockedScreenOff(boolean isSafeMessageLockedScreenOff) {
        prefs.put("IS_LOCK_SAFE_MESSAGE_SCREEN_OFF", isSafeMessageLockedScreenOff);
    }

    @Override
    public boolean isSafeMessageUnlocked() {
        return prefs.getBoolean(
                "IS_UNLOCK_SAFE_MESSAGE", false);
    }

    @Override
    public void setSafeMessageUnlocked(boolean isSafeMessageUnlocked) {
        prefs.put("IS_UNLOCK_SAFE_MESSAGE", isSafeMessageUnlocked);
    }

    // The names below are the ones the lock screens use for the stored values above.

    /**
     * The app lock password: the memo answer, whose presence marks the lock as set up.
     */
    @Override
    public String getPassword() {
        return getMemoAnswer();
    }

    public boolean isPasswordSet() {
        // The same memo-answer test that loadLockedPackages uses to choose saved packages over the
        // defaults.
        return !TextUtils.isEmpty(getPassword());
    }

    /**
     * Whether the lock settings screen is showing. Kept in memory only; nothing reads it yet.
     */
    public void setScreenVisible(boolean visible) {
        screenVisible = visible;
    }

    /**
     * The private-photo lock, as the gallery reads it; written with setLockEnabled.
     */
    @Override
    public boolean isEnabled() {
        return isPrivatePhotoLocked();
    }

    /** Private-photo lock on. */
    public boolean isLockEnabled() {
        return isPrivatePhotoLocked();
    }

    public void setLockEnabled(boolean enabled) {
        setPrivatePhotoLocked(enabled);
    }

    /**
     * setLockEnabled, setPrivatePhotoEnabled and setPrivatePhotoLockEnabled all write the one
     * IS_LOCK_PRIVATE_PHOTO key.
     */
    public void setPrivatePhotoEnabled(boolean enabled) {
        setPrivatePhotoLocked(enabled);
    }

    @Override
    public void setPrivatePhotoLockEnabled(boolean enabled) {
        setPrivatePhotoLocked(enabled);
    }

    /** Private photos lock again only after the screen goes off. */
    public boolean isSkipLockEnabled() {
        return isPrivatePhotoLockedScreenOff();
    }

    /**
     * Another name for the screen-off private-photo flag; it returns the same value as
     * isSkipLockEnabled.
     */
    public boolean isSecured() {
        return isPrivatePhotoLockedScreenOff();
    }

    /** Private photos were unlocked since the screen came on. */
    public boolean shouldSkipLock() {
        return isPrivatePhotoUnlocked();
    }

    /**
     * Reads the private-photo unlocked flag, the same value as shouldSkipLock.
     */
    public boolean isPattern() {
        return isPrivatePhotoUnlocked();
    }

    /** Safe-message lock on. */
    public boolean isSafeMessageEnabled() {
        return isSafeMessageLocked();
    }

    public void setSafeMessageEnabled(boolean enabled) {
        setSafeMessageLocked(enabled);
    }

    @Override
    public void setSafeMessageLockEnabled(boolean enabled) {
        setSafeMessageLocked(enabled);
    }

    /** Safe messages lock again only after the screen goes off. */
    public boolean isTempUnlockEnabled() {
        return isSafeMessageLockedScreenOff();
    }

    /**
     * Another name for the safe-message screen-off flag, the same as isTempUnlockEnabled.
     */
    public boolean isTimeLockEnabled() {
        return isSafeMessageLockedScreenOff();
    }

    /** Safe messages were unlocked since the screen came on. */
    public boolean isTempUnlocked() {
        return isSafeMessageUnlocked();
    }

    /**
     * Reads the safe-message unlocked flag, the same value as isTempUnlocked.
     */
    public boolean isTimeLockExpired() {
        return isSafeMessageUnlocked();
    }
}
