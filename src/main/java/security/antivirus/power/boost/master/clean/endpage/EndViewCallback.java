/*
 * Declares the display operations a result screen offers: a message, title and info text, an end
 * model, a locked scan result, and closing itself.
 */
package security.antivirus.power.boost.master.clean.endpage;

import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;

public interface EndViewCallback {

    void showMessage(String message);

    void showTitleAndInfo(String tittle, String info);

    void showEndView(EndViewModel endViewModel);

    void showLockItem(ScanResult scanResult);

    void finishView();

}
