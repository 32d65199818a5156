/*
 * Pairs the forget-password view with a presenter that reads and writes a question index and reads
 * the saved answer.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class ForgetPasswordContract {
    public interface View2 extends Callback<Presenter> {}

    interface Presenter extends Lifecycle {

        int getQuestionIndex();

        void setQuestionIndex(int index);

        String getAnswer();
    }
}
