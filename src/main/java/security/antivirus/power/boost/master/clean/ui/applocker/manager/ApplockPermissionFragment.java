/*
 * Base fragment for app-lock screens that need the usage-access permission. It supplies no layout
 * and no view setup itself. It offers a non-cancelable permission dialog, and after a settings
 * screen returns it records analytics and, where the device needs an extra ROM permission, opens
 * that settings page.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.search.AppLockManager;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeTipWindow;
import security.antivirus.power.boost.master.clean.util.PermissionUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;

public class ApplockPermissionFragment extends BaseFragment {
    /**
     * Set by subclasses when the screen was opened from a notification; it is false by default and
     * adds one extra analytics event once access is granted.
     */
    protected boolean mFromNotify;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) { }

    protected void showPermissionDialog(boolean lock, View.OnClickListener close) {
        // With lock false, no dialog is shown and close is never called.
        if (lock) {
            DialogFactory.create(DialogFactory.DIALOG_TYPE_APP_LOCK_PERMISSION_DIALOG)
                    .setContent(getString(R.string.applock_open_permission_description,
                            getString(R.string.item_applock)))
                    .setCancelable(false)
                    .setOkCallback(new DialogConfig.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            try {
                                // Without usage access, the system request starts and the activity
                                // posts a refresh event. With access already granted, the ROM
                                // permission page opens instead when the device needs one.
                                if (!AppLockManager.hasUsageAccess(getContext())) {
                                    AppLockManager.requestUsageAccess(ApplockPermissionFragment.this);
                                    ((ApplockManagerActivity) getActivity()).postRefreshEvent();
                                } else {
                                    if (PermissionUtil.needsRomPermission()) {
                                        PermissionUtil.openRomPermissionSettings();
                                    }
                                }
                                // The notice tip window appears only on devices that need no extra
                                // ROM permission.
                                if (!PermissionUtil.needsRomPermission()) {
                                    NoticeTipWindow.getInstance(getContext())
                                            .showWithTitle(R.string.applock_notify_tip_title);
                                }
                            } catch (Exception e) {
                                // Any exception in the OK flow calls close with a null view, so
                                // close listeners must not use their argument.
                                close.onClick(null);
                            }
                        }
                    }).setContext(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only granted usage access leads to tracking and the ROM check; a refused request does
        // nothing here.
        if (AppLockManager.hasUsageAccess(getContext())) {
            if (mFromNotify) {
                AnalyticsTracker.getUmeng().trackEvent("applock_open_access_permission_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("点击应用锁通知开启权限");
            }
            AnalyticsTracker.getUmeng().trackEvent("applock_open_access_permission");
            AnalyticsTracker.getAppsFlyer().trackEvent("开启应用锁权限");
            if (PermissionUtil.needsRomPermission()) {
                // ROM settings open when checkRomPermission returns true or the ROM permission is
                // not granted.
                if (PermissionUtil.checkRomPermission(getContext())
                        || !PermissionUtil.isRomPermissionGranted(getContext())) {
                    PermissionUtil.openRomPermissionSettings();
                }
            }
        }
    }
}
