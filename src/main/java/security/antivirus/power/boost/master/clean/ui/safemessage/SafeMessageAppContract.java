/*
 * Declares the view and presenter interfaces for a per-app notification list screen. The view
 * extends Callback typed with the presenter, and the presenter extends Lifecycle, so the two sides
 * connect through those shared base types.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import java.util.List;

import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;
import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * View and presenter pair for the per-app notification list. showNotifies receives whether the list
 * is shown together with the cards themselves.
 */
public class SafeMessageAppContract {

    interface AppView extends Callback<AppPresenter> {

        void showEnableDialog();

        void setNoInfoVisible(boolean visible);

        void setTitleVisible(boolean visible);

        void setLoadingVisible(boolean visible);

        void setCleanEnabled(boolean enabled);

        void showEndPage();

        void showNotifies(boolean visible, List<AppMessages> appCards);
    }

    /**
     * The start and stop methods come from Lifecycle, as SafeMessageLockPresenter's overrides
     * show. The onStart and onStop declared below are separate methods, so an implementation must
     * provide both pairs.
     */
    interface AppPresenter extends Lifecycle {

        void setTimeInterval(long previousTimeInMillis);

        void onStart();

        void onStop();

        void refresh();

        /**
         * Takes the whole list at once, while lockApp below takes a single package name.
         */
        void lockApps(List<NotifyAppInfo> appInfos);

        void lockApp(String packageName);

        void removeMessage(NotifyMessage message);

        void loadNotifies();
    }
}
