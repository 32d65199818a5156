/*
 * Pairs the floating-window view, which receives its presenter through the Callback setter, with a
 * presenter that adds start and stop monitoring to its lifecycle calls; both interfaces are
 * package-private.
 */
package security.antivirus.power.boost.master.clean.service;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class FloatWindowContract {

    interface FloatWindowView extends Callback<FloatWindowPresenter> {

        void showWindow();

        void updateProgress(int progress);

        void hideWindow();

        void openSettings();
    }

    interface FloatWindowPresenter extends Lifecycle {

        void startMonitoring();

        void stopMonitoring();
    }
}
