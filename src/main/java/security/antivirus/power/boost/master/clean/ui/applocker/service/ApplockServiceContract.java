/*
 * Declares the two sides of the app-lock service. The presenter has a lifecycle, records intruder
 * photos, and reads or writes lock settings. The view shows the lock screen for a package and
 * receives its presenter through setPresenter.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.service;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.photo.Photo;

public class ApplockServiceContract {

    interface Presenter extends Lifecycle {

        void commitPackage();

        void recordEvent(Photo photo);

        long getLockTime();

        int getLockMode();

        void setLockMode(int lockMode);
    }

    interface View extends Callback<Presenter> {

        void showLockedApp(String packageName, Integer lockMode, boolean shouldTakePhoto, int wrongCount);

    }
}
