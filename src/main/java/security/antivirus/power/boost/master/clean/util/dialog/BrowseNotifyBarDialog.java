/*
 * Binds the notification-bar prompt, whose single text view closes the dialog when clicked.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.view.View;

import security.antivirus.power.boost.master.clean.R;

public class BrowseNotifyBarDialog extends BaseDialog {
    @Override
    public void bindView(View view, final Dialog dialog) {
        view.findViewById(R.id.browse_botify_bar_textview).setOnClickListener(v -> onNotifyBarClicked(dialog, v));
    }

    private static void onNotifyBarClicked(Dialog dialog, View view) {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs as it
        // closes.
        dialog.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.browse_notify_bar_dialog;
    }
}
