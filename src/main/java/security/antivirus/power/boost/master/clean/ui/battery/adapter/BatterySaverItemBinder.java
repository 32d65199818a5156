/*
 * Binds one AppInfo to a battery saver row, setting the app name, the icon and a checkbox that
 * mirrors the item's checked flag. The adapter supplies the listeners through the chained setters
 * before any binding happens. convert then wires the checkbox to write back into the item and
 * report through OnSwitchChangedListener. A tap on the whole row flips the checkbox and passes the
 * item to OnAppClickListener.
 */
package security.antivirus.power.boost.master.clean.ui.battery.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.fast.android.boostlibrary.model.AppInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.widget.cpu.checkbox.IndeterminateCheckBox;

/**
 * Battery Saver List Item Binder
 */

public class BatterySaverItemBinder implements ItemViewDelegate<AppInfo> {

    private BatterySaverItemBinder.OnSwitchChangedListener switchListener;
    private BatterySaverItemBinder.OnAppClickListener clickListener;

    /**
     * Built once per binder with the application context, and used for every row's icon lookup.
     */
    private AppIconCache pathResolver = new AppIconCache(DroidApplication.getAppContext());

    @Override
    public void convert(ViewHolder holder, final AppInfo appInfo, int position) {
        // init holder
        holder.setText(R.id.battery_saver_app_name_txt, appInfo.getAppName());
        String uriPath = pathResolver.getIconPath(appInfo.getPackageName());
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.battery_saver_list_icon_img);

        // A cached icon file wins; the AppInfo drawable is used only when no regular file exists
        // at that path, and a null drawable leaves the view untouched.
        File file = new File(uriPath);
        if (file.isFile() && file.exists()){
            draweeView.setImageURI(Uri.fromFile(file));
        } else {
            if (appInfo.getIcon() != null){
                draweeView.setImageDrawable(appInfo.getIcon());
            }
        }


        final IndeterminateCheckBox checkBox = (IndeterminateCheckBox) holder.getView(R.id.battery_saver_list_item_checkbox);
        // Cleared first because views are recycled: setting the checked state while the previous
        // row's listener is still attached would write that state into the other AppInfo and fire
        // the switch callback.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(appInfo.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                appInfo.setChecked(isChecked);
                if (switchListener != null) {
                    switchListener.onSwitchChanged();
                }
            }
        });
        View itemRootView = holder.getView(R.id.battery_saver_item_root);
        itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling through the checkbox lets its listener above update the AppInfo and
                // call the switch listener before the click listener sees the item.
                boolean newStatus = !checkBox.isChecked();
                checkBox.setChecked(newStatus);
                if (clickListener != null){
                    clickListener.showLockItem(appInfo);
                }
            }
        });
    }

    public BatterySaverItemBinder setSwitchListener(OnSwitchChangedListener switchListener) {
        this.switchListener = switchListener;
        return this;
    }

    public BatterySaverItemBinder setClickListener(OnAppClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.battery_saver_list_item;
    }

    @Override
    public boolean isForViewType(AppInfo battery, int position) {
        return true;
    }

    public interface OnSwitchChangedListener{
        void onSwitchChanged();
    }

    public interface OnAppClickListener{
        public void showLockItem(AppInfo appInfo);
    }
}
