/*
 * Declares the interfaces the fragment and presenter implement: the view takes a presenter and
 * button text, and the presenter keeps an enabled flag switched by connection changes.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.result;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * 一键扫描当前有问题的wifi信息显示界面{@link WifiResultActivity} 对应的MVP Contract约束类
 */

public class WifiWrongContract {


    interface WifiView  extends Callback<WifiPresenter> {
        void setScanText(String ssid);
    }

    interface WifiPresenter  extends Lifecycle {
        void enable();

        void disable();

        boolean isEnabled();
    }


}
