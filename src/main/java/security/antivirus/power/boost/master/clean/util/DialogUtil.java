package security.antivirus.power.boost.master.clean.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fast.android.boostlibrary.utils.AppSettingsUtil;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.settings.RegularScanAdapter;

public class DialogUtil {

    /**
     * 创建Content与主题style(@style/common_custom_dialog)的Dialog
     */
    public static Dialog createDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context, R.style.common_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(contentView);

        return dialog;
    }

    public static boolean isContextAlive(Context context) {
        if(null == context) {
            return false;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * 显示圈圈的PrograssDialog
     *
     * @param context
     * @param isCancel
     */
    public static Dialog showProgressDialog(Context context, boolean isCancel, String content) {
        if(!isContextAlive(context)) {
            return null;
        }

        Dialog progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.progress_dialog);

        progressDialog.setCancelable(isCancel);
        progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.progress_dialog_bg);
        TextView loadingMessageTv = (TextView) progressDialog.findViewById(R.id.loading_message_tv);
        if (content.isEmpty()) {
            loadingMessageTv.setVisibility(View.GONE);
        } else {
            loadingMessageTv.setVisibility(View.VISIBLE);
            loadingMessageTv.setText(content);
        }

        progressDialog.show();

        return progressDialog;
    }

    /**
     * 显示title+列表的Dialog
     *
     * @param context
     * @param title
     * @param checkedItem
     * @param adapter
     * @param listener
     */
    public static AlertDialog showSingleChoiceDialog(Context context, String title,
                                                     int checkedItem, RegularScanAdapter adapter,
                                                     final DialogInterface.OnClickListener listener) {
        if(!isContextAlive(context)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.common_select_title_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.common_select_title_tv);
        textView.setText(title);
        builder.setCustomTitle(view);

        adapter.setSelectedIndex(checkedItem);
        builder.setSingleChoiceItems(adapter, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != listener) {
                    listener.onClick(dialog, which);
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.common_dialog_width);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    public static AlertDialog createOptionDialog(Context context, String title, int checkedItem,
                                                 RegularScanAdapter adapter,
                                                 DialogInterface.OnClickListener listener) {
        return showSingleChoiceDialog(context, title, checkedItem, adapter, listener);
    }

    public static void showStoragePermissionDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.main_storage_permission_tips)
                .setCancelable(false)
                .setPositiveButton(R.string.common_enable, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppSettingsUtil.openAppSettings(context, DroidApplication.getAppContext().getPackageName(), false);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .create().show();
    }
}
