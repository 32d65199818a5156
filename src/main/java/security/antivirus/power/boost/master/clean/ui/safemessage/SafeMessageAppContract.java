package security.antivirus.power.boost.master.clean.ui.safemessage;

import java.util.List;

import com.quick.android.notifylibrary.data.model.NotifyCard;
import com.quick.android.notifylibrary.data.model.NotifyItem;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * View and presenter pair for the per-app notification list. showApps receives whether the cards
 * can be toggled together with the cards themselves.
 */
public class SafeMessageAppContract {

    interface AppView extends Callback<AppPresenter> {

        void showEmpty();

        void hideEmpty();

        void setPermissionVisible(boolean visible);

        void setLoadingVisible(boolean visible);

        void setSwitchChecked(boolean checked);

        void setMenuEnabled(boolean enabled);

        void showApps(boolean togglable, List<NotifyCard> appCards);
    }

    interface AppPresenter extends Lifecycle {

        void setTimeInterval(long previousTimeInMillis);

        void onStart();

        void onStop();

        void refresh();

        void lockApps(List<NotifyItem> appInfos);

        void lockApp(NotifyItem appInfo);
    }
}
