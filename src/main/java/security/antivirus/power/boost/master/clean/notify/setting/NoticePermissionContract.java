/*
 * Pairs the permission screen's presenter, which polls and runs a check, with a view that is asked
 * to refresh permission state, report a finished check and release.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class NoticePermissionContract {
  interface Presenter extends Lifecycle {
    void startCheck();
  }

  interface View2 extends Callback<Presenter> {
    void refreshPermissionState();
    void release();
    void onCheckFinished();
  }
}
