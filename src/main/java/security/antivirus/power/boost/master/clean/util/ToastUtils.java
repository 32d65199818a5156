/*
 * Shows short plain toasts through one lazily created Toast, so each new message replaces the text
 * of that same toast instead of queueing another.
 */
package security.antivirus.power.boost.master.clean.util;

import android.widget.Toast;

import security.antivirus.power.boost.master.clean.DroidApplication;

public class ToastUtils {

    private static Toast toast;

    private static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(DroidApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void showToast(int title) {
        getToast().setText(title);
        getToast().show();
    }

    public static void showToast(String title) {
        getToast().setText(title);
        getToast().show();
    }
}
