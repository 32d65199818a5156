/*
 * Pairs the lock-type view with a presenter that reports the stored lock type as an Integer.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class LockTypeContract {
    public interface View2 extends Callback<Presenter> {}

    interface Presenter extends Lifecycle {

        Integer getLockType();
    }
}
