package security.antivirus.power.boost.master.clean.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.fast.android.boostlibrary.utils.AppSettingsUtil;

import java.util.Map;
import java.util.WeakHashMap;

import security.antivirus.power.boost.master.clean.R;

/**
 * Storage permission: asking for it (checkStoragePermission, requestStoragePermission, with the
 * answer on DialogListener.onGranted/onDenied) and, where it is missing, a dialog that sends the
 * user to the app's settings (show, showIfNeeded, with onConfirm/onCancel).
 */
public class DialogUtils {

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String REQUEST_TAG = "storage_permission_request";
    private static final int REQUEST_CODE = 0x5354;

    /** The settings dialog shown for each activity, so a resume does not stack a second one. */
    private static final Map<Activity, Dialog> shownDialogs = new WeakHashMap<>();

    public interface DialogListener {
        default void onGranted() {
        }

        default void onDenied() {
        }

        default void onConfirm() {
        }

        default void onCancel() {
        }
    }

    private static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the installed package holds the permission.
     */
    public static boolean hasPermission(PackageManager packageManager, String packageName, String permission) {
        try {
            return packageManager.checkPermission(permission, packageName)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void checkStoragePermission(FragmentActivity activity, DialogListener listener) {
        requestStoragePermission(activity, listener);
    }

    /**
     * onGranted at once when the permission is held; otherwise the system asks the user and the
     * answer arrives as onGranted or onDenied.
     */
    public static void requestStoragePermission(FragmentActivity activity, DialogListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        if (hasStoragePermission(activity)) {
            listener.onGranted();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved() || fm.findFragmentByTag(REQUEST_TAG) != null) {
            return;
        }
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.listener = listener;
        fm.beginTransaction().add(fragment, REQUEST_TAG).commitAllowingStateLoss();
    }

    public static void show(Activity activity, DialogListener listener) {
        showIfNeeded(activity, listener);
    }

    /**
     * When storage permission is missing, explains it and offers the app's settings screen:
     * the positive button opens them and calls onConfirm, the negative one calls onCancel.
     * Nothing is shown while the permission is held.
     */
    public static void showIfNeeded(final Activity activity, final DialogListener listener) {
        if (!DialogUtil.isContextAlive(activity) || hasStoragePermission(activity)) {
            return;
        }
        Dialog shown = shownDialogs.get(activity);
        if (shown != null && shown.isShowing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.main_storage_permission_tips)
                .setCancelable(false)
                .setPositiveButton(R.string.common_enable, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        AppSettingsUtil.openAppSettings(activity, activity.getPackageName(), false);
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                shownDialogs.remove(activity);
            }
        });
        shownDialogs.put(activity, dialog);
        dialog.show();
    }

    /**
     * Headless fragment that asks for the storage permissions and reports the answer. It is
     * retained across configuration changes so the listener survives; it removes itself when done.
     */
    public static class PermissionRequestFragment extends Fragment {
        DialogListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (savedInstanceState == null) {
                requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            DialogListener target = listener;
            listener = null;
            boolean granted = getContext() != null && hasStoragePermission(getContext());
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (target == null) {
                return;
            }
            if (granted) {
                target.onGranted();
            } else {
                target.onDenied();
            }
        }
    }
}
