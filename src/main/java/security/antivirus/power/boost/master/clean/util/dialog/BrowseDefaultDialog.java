/*
 * Binds the default-browser prompt. It records a show event with both analytics trackers each time
 * the view is bound and dismisses on close. On OK it records a click event, runs okCallback and
 * dismisses.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class BrowseDefaultDialog extends BaseDialog {
    @Override
    public void bindView(final View view, final Dialog dialog) {
        AnalyticsTracker.getUmeng().trackEvent("default_browser_dialog_show");
        AnalyticsTracker.getAppsFlyer().trackEvent("默认浏览器弹窗提示展示");
        // Close dismisses without any analytics event or callback.
        view.findViewById(R.id.browse_dialog_close_img).setOnClickListener(v -> onCloseClicked(dialog, v));
        final BrowseDefaultDialog self = this;
        ((TextView) view.findViewById(R.id.browse_dialog_ok_textview)).setOnClickListener(v -> self.onOkClicked(dialog, v));
    }

    private static void onCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onOkClicked(Dialog dialog, View view) {
        AnalyticsTracker.getUmeng().trackEvent("default_browser_dialog_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("默认浏览器弹窗提示点击");
        // Unlike AppLockIntruderDialog, the callback runs before dismiss, while the dialog is
        // still showing.
        if (okCallback != null) okCallback.onAction(dialog);
        dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.browse_set_default_dialog;
    }
}
