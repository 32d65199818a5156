/*
 * Declares the contract for the app-lock settings screen. The view can be handed its presenter and
 * asked to close its dialog. The presenter reads and writes each lock setting and, through
 * Checkable, a checked flag.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.setting;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.data.toggle.Checkable;

public class ApplockSettingContract {

    /**
     * ApplockSettingFragment implements this, and the presenter calls dismissDialog once its
     * delayed wrong-count save has run.
     */
    public interface ApplockSettingView extends Callback<ApplockSettingPresenter> {
        void dismissDialog();

    }

    /**
     * Each getter and setter pair maps to one stored preference in ApplockSettingPresenterImpl.
     */
    interface ApplockSettingPresenter extends Checkable {
        int getWrongPasswordNum();

        void setWrongPasswordNum(int num);

        boolean isIntrudersFoundEnabled();

        void setIntrudersFoundEnabled(boolean b);

        boolean isPhotoLockEnabled();

        void setPhotoLockEnabled(boolean b);

        boolean isPhotoScreenOffLockEnabled();

        void setPhotoScreenOffLockEnabled(boolean b);

        boolean isMessageLockEnabled();

        void setMessageLockEnabled(boolean b);

        boolean isMessageReLockEnabled();

        void setMessageReLockEnabled(boolean b);

        int getLockMode();
    }

}
