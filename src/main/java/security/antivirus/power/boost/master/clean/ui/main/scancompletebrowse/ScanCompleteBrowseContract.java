/*
 * Defines the browse screen's view, which gets finish callbacks after a search or browser clean,
 * and its presenter, which has only the lifecycle calls.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class ScanCompleteBrowseContract {

    interface View2 extends Callback<Presenter> {

        /**
         * 浏览器清理完成跳转界面
         */
        void finishAfterBrowserClean();

        /**
         * 搜索记录跳转清理完成后
         */
        void finishAfterSearchClean();
    }

    interface Presenter extends Lifecycle {

    }
}
