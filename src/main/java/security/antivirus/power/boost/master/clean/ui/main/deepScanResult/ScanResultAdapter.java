/*
 * Turns a ScanResult into a list of ScanConfig rows and shows them in a RecyclerView, with one
 * extra footer row always placed after the data. buildItems runs from the constructor. It makes
 * one level-3 row per virus app or, when no viruses were found, at most one status row for a
 * failed cloud scan or for a clean result. onBindViewHolder stores each row's ScanConfig as the
 * item view's tag, and the holder's bind reads it back. Deleting a file through a row reports the
 * row's package name to the registered OnDeleteListener, and removeVirusItem can later drop the
 * matching row.
 */
package security.antivirus.power.boost.master.clean.ui.main.deepScanResult;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanConfig;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class ScanResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "b";

    private List<ScanConfig> items = new ArrayList<>();
    private ScanResult scanResult;
    private boolean listLoaded;

    private final LayoutInflater inflater;

    private ScanResultAdapter.OnDeleteListener listener;

    private Context context;

    public ScanResultAdapter(Context ctx,ScanResult result) {

        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        scanResult = result;
        buildItems();
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer. With two virus rows the count is 3: positions 0 and 1
        // use type 3 and position 2 uses type 100.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, so an empty items list still yields one footer row
        // at position 0.
        if(position + 1 == getItemCount()) {
            return 100;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no ScanConfig behind it, and reading items at this position would be out
        // of range.
        if (getItemViewType(position) == 100) return;

        ScanConfig item = items.get(position);
        View itemView = holder.itemView;
        // The tag is how bind receives its data, so it must be set before bind runs.
        itemView.setTag(item);

        if(holder instanceof VirusViewHolder) {
            ((VirusViewHolder) holder).bind(itemView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 100) {
            return new EmptyViewHolder(inflater.inflate(R.layout.scan_complete_empty_item,parent,false));
        }
        return new ScanResultAdapter.VirusViewHolder(inflater.inflate(R.layout.deep_scan_result_virus_des_item,parent,false));
    }

    /**
     * Checks every row and keeps overwriting index, so it returns the last row whose level equals
     * type, or -1 when none does.
     */
    public int findIndexByType(int type) {
        int index = -1;
        for(int i = 0;i<items.size();i++) {
            if (items.get(i).getLevel() == type) index = i;
        }
        return index;
    }

    private void removeItem(int position) {
        items.remove(position);
        // Notifying only the removed position lets the RecyclerView animate the change, and the
        // footer shifts up with the remaining rows.
        notifyItemRemoved(position);
    }

    /**
     * Compares the path argument with each level-3 row's summary, which buildItems fills with the
     * package name. When several rows match, only the last is removed, and nothing happens when
     * none match.
     */
    public void removeVirusItem(String path) {
        int index = -1;
        for(int i = 0;i<items.size();i++) {
            ScanConfig config = items.get(i);
            if(config.getLevel() == 3 && path.equals(config.getSummary())) {
                index = i;
            }
        }
        if(index >= 0) {
            removeItem(index);
        }
    }

    public int getDataCount() {
        int count = items.size();
        // listLoaded is set only when no viruses were found, so the status row that buildItems may
        // then add is not counted as data. The footer is never in items, so it is never counted
        // here.
        return listLoaded ? count - 1 : count;
    }

    /**
     * Only clears the selected flag on the scan result's virus apps. The rows in items are left
     * unchanged and no redraw is requested.
     */
    public void clearSelection(){
        for(Security security : scanResult.getVirusApps()){
            security.setSelected(false);
        }
    }

    public void setListener(ScanResultAdapter.OnDeleteListener listener) {
        this.listener = listener;
    }

    private class VirusViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView content;
        private TextView description;
        private TextView containing;
        private TextView deleteButton;
        /**
         * Captured from the freshly inflated layout so bind can restore the default look after a
         * recycled holder has shown the risk advice.
         */
        private ColorStateList defaultContentColor;
        private CharSequence defaultContentText;

        public VirusViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.scanresult_virus_icon_img);
            title = itemView.findViewById(R.id.scanresult_virus_title_img);
            content = itemView.findViewById(R.id.sacnresult_content_tv);
            description = itemView.findViewById(R.id.sacnresult_content_des_tv);
            containing = itemView.findViewById(R.id.sacnresult_content_containing_tv);
            deleteButton = itemView.findViewById(R.id.delete_file_tv);
            defaultContentColor = content.getTextColors();
            defaultContentText = content.getText();
        }

        void bind(View itemView) {
            // The ScanConfig comes from the tag set in onBindViewHolder, not from a position.
            ScanConfig config = (ScanConfig) itemView.getTag();

            icon.setImageDrawable(AppIconLoader.getIcon(config.getSummary()));
            title.setText(AppIconLoader.getTitle(config.getSummary()));

            // An empty or null detail shows the advice text in the risk colour and hides the
            // description. Otherwise the layout defaults are restored, because both cases reuse
            // the same recycled holders.
            if(TextUtils.isEmpty(config.getDetail())) {
                content.setTextColor(ContextCompat.getColor(context, R.color.common_risk_color));
                content.setText(R.string.virus_dialog_advice);
                description.setVisibility(View.GONE);
            } else {
                content.setTextColor(defaultContentColor);
                content.setText(defaultContentText);
                description.setVisibility(View.VISIBLE);
                description.setText(config.getDetail());
            }

            // The label holds the virus name set in buildItems and is formatted into the
            // containing string.
            containing.setText(context.getString(R.string.virus_dialog_containing,config.getLabel()));

            // A new click listener is set on each bind, so a click always acts on the ScanConfig
            // of the current binding.
            deleteButton.setOnClickListener((view)-> deleteFile(config,view));
        }

        /**
         * Deletes the file named by the row's tag only when it exists and is a regular file, and
         * ignores the boolean result of delete. It then passes the row's package name and false to
         * the listener, whether or not a file was removed. The row itself is not removed here.
         */
        private void deleteFile(ScanConfig config,View view) {
            String path = config.getTag();
            File file = new File(path);
            if(file.exists() && file.isFile()) {
                file.delete();
            }
            if(ScanResultAdapter.this.listener != null) {
                ScanResultAdapter.this.listener.onDelete(config.getSummary(),false);
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Clears items first so it can be rerun on the same ScanResult. Virus rows keep the order of
     * getVirusApps.
     */
    public List<ScanConfig> buildItems() {
        items.clear();
        List<Security> virusList = scanResult.getVirusApps();
        List<Security> allAppList = scanResult.getAllApps();

        // Create virus items
        if(virusList != null && !virusList.isEmpty()) {
            for(Security security : virusList) {
                ScanConfig scanConfig = new ScanConfig();
                // Level 3 marks a virus row, which removeVirusItem relies on. Summary carries the
                // package name used for the icon, the title and removal.
                scanConfig.setLevel(3);
                scanConfig.setSummary(security.getPackageName());
                scanConfig.setDetail(security.getDescription());
                scanConfig.setLabel(security.getVirusName());
                scanConfig.setEnabled(security.getPath());

                items.add(scanConfig);
            }
        }

        // Create common items
        if(virusList == null || virusList.size() == 0) {
            // When the cloud check failed, a level-8 row is added and a failure event goes to both
            // analytics trackers. Otherwise, with a non-null app list, a level-2 row reports how
            // many apps were checked.
            if(!scanResult.isNetWork()) {
                ScanConfig network = new ScanConfig();
                network.setLevel(8);
                network.setCount(0);
                network.setTitle(context.getString(R.string.scan_result_type_cloud_fail));
                network.setSubtitle(context.getString(R.string.scan_result_type_cloud_fail_hint));

                AnalyticsTracker.getUmeng().trackEvent("cloud_scan_fail");
                AnalyticsTracker.getAppsFlyer().trackEvent("云查杀扫描失败");

                // Inserting at index 0 puts this row first, though items is already empty at this
                // point.
                items.add(0,network);
            } else if(allAppList != null && allAppList.size() >= 0) {
                ScanConfig virus = new ScanConfig();
                virus.setLevel(2);
                virus.setCount(0);
                virus.setTitle(context.getString(R.string.scan_result_type_virus));
                virus.setSubtitle(context.getString(R.string.scan_result_type_virus_hint,allAppList.size()));
                items.add(virus);
            }
            // Set whenever the virus list is empty, whether or not a status row was added above.
            listLoaded = true;
        }

        return items;
    }

    /**
     * The first argument is the package name from the row's summary, and deleteFile always passes
     * false as the second.
     */
    public interface OnDeleteListener {
        void onDelete(String packageName,boolean result);
    }
}
