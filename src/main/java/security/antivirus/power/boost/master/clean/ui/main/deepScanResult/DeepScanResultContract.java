/*
 * Pairs the result screen's view and presenter interfaces. The presenter side holds the
 * ScanResult, a remaining count and a cleaning flag. The view side reacts to completion, row
 * removal and scroll requests, and receives its presenter through Callback.
 */
package security.antivirus.power.boost.master.clean.ui.main.deepScanResult;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;

public class DeepScanResultContract {

  interface DeepScanResultView extends Callback<DeepScanResultPresenter> {
    // 扫描完成
    void onScanCompleted();

    // 从列表中删除
    void removeItem(String path);

    // 定位到删除项
    void scrollToItem(int type);
  }

  interface DeepScanResultPresenter extends Lifecycle {

    void setRemainingCount(int count);

    void setSecurities(List<Security> securities);

    ScanResult getResultData();

    void finishPage();

    /**
     * The fragment sets this to true when cleaning starts. It checks the flag to ignore row taps
     * and to decide whether scroll requests are honoured.
     */
    void setCleaning(boolean cleaning);

    boolean isCleaning();

    int getRemainingCount();
  }
}
