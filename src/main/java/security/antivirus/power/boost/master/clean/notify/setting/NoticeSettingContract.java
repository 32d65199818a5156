/*
 * Defines the presenter and view pair for the app-list screen. The presenter wraps the manager
 * switch, the permission check and per-app switches, while the view receives permission, manager
 * and loading state plus the apps split into enabled and disabled lists.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import java.util.List;

import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class NoticeSettingContract {
  interface Presenter extends Lifecycle {
    boolean isPermissionGranted();
    boolean isManagerEnabled();
    void setManagerEnabled(boolean enable);
    void enableApp(String pkg);
    void disableApp(String pkg);
  }

  /**
   * The view gets its presenter through Callback's accept, which NoticeAppPresenter calls from its
   * constructor.
   */
  interface View2 extends Callback<Presenter> {
    void showPermissionGranted(boolean enable);
    void showManagerEnabled(boolean enable);
    void showLoading(boolean isLoading);
    void showPermissionTip(boolean show);
    void showEnabledApps(List<NotifyAppInfo> apps);
    void showDisabledApps(List<NotifyAppInfo> apps);
  }
}
