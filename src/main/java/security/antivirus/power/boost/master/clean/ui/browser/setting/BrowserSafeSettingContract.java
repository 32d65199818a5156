/*
 * Pairs a view that shows a list of SpeedDial search engines and receives its presenter through
 * Callback with a presenter that has lifecycle calls and stores the chosen URL.
 */
package security.antivirus.power.boost.master.clean.ui.browser.setting;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;

public interface BrowserSafeSettingContract {
  interface View2 extends Callback<Presenter> {
    void showSearchEngines(List<SpeedDial> tasks);
  }

  interface Presenter extends Lifecycle {
    void saveSearchEngine(String url);
  }
}
