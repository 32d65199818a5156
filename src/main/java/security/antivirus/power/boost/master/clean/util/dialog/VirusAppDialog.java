/*
 * Shows a detected risky app, identified by the package string in data, and lets the user ignore
 * it, uninstall it or add it to a trust list. The inherited title field holds an optional
 * description, and content optionally names what the app contains. The ignore and uninstall
 * buttons run cancelCallback or okCallback and then cancel the dialog. The trust-list icon opens a
 * popup whose entry calls neutralCallback, dismisses the popup and cancels the dialog.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class VirusAppDialog extends BaseDialog {

    @Override
    public void bindView(View view, final Dialog dialog) {
        ImageView icon = view.findViewById(R.id.virus_app_icon_img);
        // The local views named title and content shadow the inherited fields of the same names,
        // so those fields are read below through this.title and this.content.
        TextView title = view.findViewById(R.id.virus_app_title_tv);
        TextView content = view.findViewById(R.id.virus_content_tv);
        TextView contentDes = view.findViewById(R.id.virus_content_des_tv);
        TextView contentContianing = view.findViewById(R.id.virus_content_containing_tv);
        ImageView addTrustListImg = view.findViewById(R.id.virus_add_trustlist_img);
        icon.setImageDrawable(AppIconLoader.getAppIcon((String)data));
        title.setText(AppIconLoader.getAppName((String)data));
        // With no description, the content line switches to the risk colour and shows the advice
        // string, and the description view is hidden.
        if (TextUtils.isEmpty(this.title)){
            content.setTextColor(ContextCompat.getColor(context, R.color.common_risk_color));
            content.setText(R.string.virus_dialog_advice);
            contentDes.setVisibility(View.GONE);
        }else{
            contentDes.setVisibility(View.VISIBLE);
            contentDes.setText(this.title);
        }
        // The containing line appears only when this.content is non-empty, and its value is
        // formatted into the virus_dialog_containing string.
        if (TextUtils.isEmpty(this.content)){
            contentContianing.setVisibility(View.GONE);
        }else{
            contentContianing.setText(context.getString(R.string.virus_dialog_containing,this.content));
        }
        view.findViewById(R.id.virus_cancel_tv).setOnClickListener(v -> {
            onIgnoreClicked(dialog, v);
        });
        view.findViewById(R.id.virus_uninstall_tv).setOnClickListener(v -> {
            onUninstallClicked(dialog, v);
        });

        addTrustListImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is inflated without a parent, so the layout params of its root element
                // are not applied.
                View popview = LayoutInflater.from(context).inflate(R.layout.scan_complete_add_trust_list_view, null);
                PopupWindow popupWindow = PopupHelper.showPopupWindow(popview, addTrustListImg);
                popview.findViewById(R.id.scanresult_add_whitelist_rlyt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters: the callback runs first, then the popup is closed, and
                        // the dialog is cancelled last.
                        if (null != neutralCallback) {
                            neutralCallback.onAction(dialog);
                        }
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                        dialog.cancel();
                    }
                });
            }
        });
    }

    private void onIgnoreClicked(Dialog dialog, View view) {
        if (cancelCallback != null) {
            cancelCallback.onAction(dialog);
        }
        // The ignore event is logged whether or not a cancel callback is set, after that callback
        // has run.
        AnalyticsTracker.getUmeng().trackEvent("cloud_scan_ignore");
        dialog.cancel();
    }

    private void onUninstallClicked(Dialog dialog, View view) {
        if (okCallback != null) {
            okCallback.onAction(dialog);
        }
        // The uninstall request for the package in data is made after okCallback runs, and the
        // dialog is cancelled only afterwards.
        AppIconLoader.uninstall((String)data);
        dialog.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.virus_dialog;
    }
}
