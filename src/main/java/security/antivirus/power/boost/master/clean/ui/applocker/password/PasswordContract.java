/*
 * Pairs the password view with a presenter that reads and writes a password string and an integer
 * password type.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class PasswordContract {
    public interface View2 extends Callback<Presenter> {}

    interface Presenter extends Lifecycle {

        String getPassword();

        void setPassword(String password);

        int getPasswordType();

        void setPasswordType(int type);
    }
}
