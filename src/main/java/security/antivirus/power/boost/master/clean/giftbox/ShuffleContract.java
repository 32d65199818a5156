/*
 * Pairs a view that is told when a boost is done with a presenter that shows ads, refreshes, and
 * hands out its AdManager under the shared lifecycle.
 */
package security.antivirus.power.boost.master.clean.giftbox;

import com.screenlocklibrary.ad.manager.AdManager;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class ShuffleContract {
    interface View2 extends Callback<Presenter> {

        void onBoostDone();
    }

    interface Presenter extends Lifecycle {

        void showAd(AdManager.Listener adManager);

        void refresh();

        AdManager getAd();
    }
}
