/*
 * Turns one ScanResult into a list of ScanConfig rows for a RecyclerView and binds each row to a
 * layout chosen by the row's level. The constructor calls buildItems, which fills the items list
 * and sets the cloudEmpty and searchEmpty flags. getItemViewType maps each level to a view type,
 * and onCreateViewHolder inflates the matching holder. onBindViewHolder stores the ScanConfig as
 * the row view's tag, and each holder's bind reads it back. Row clicks go to the listener fields
 * set through the setters, and a trailing footer row carries no data.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanConfig;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DeviceUtils;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class ScanCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "a";
    private final LayoutInflater inflater;
    /**
     * Row models in display order, refilled in place by buildItems and shrunk by removeItem. The
     * adapter reports one position more than this list holds, for the footer.
     */
    private List<ScanConfig> items = new ArrayList<>();
    /**
     * Set by buildItems when the virus list is null or empty, or when the search list is empty.
     * getVisibleCount subtracts one for each flag that is set, and buildItems does not clear
     * either flag.
     */
    private boolean cloudEmpty;
    private boolean searchEmpty;
    private ItemClickListener itemClickListener;
    private ScanResult scanResult;
    private Context context;
    private RetryListener retryListener;
    private RealTimeListener realTimeListener;
    private VirusActionListener virusActionListener;
    private TrustListener trustListener;
    private BatteryLockListener batteryLockListener;

    public ScanCompleteAdapter(Context context, ScanResult result) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        scanResult = result;
        buildItems();
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, so an empty items list gives a count of 1 and position
        // 0 is the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the empty footer
        if (position + 1 == getItemCount()) {
            // 100 is the footer type: onCreateViewHolder gives it an EmptyViewHolder and
            // onBindViewHolder skips it.
            return 100;
        } else {
            ScanConfig item = items.get(position);
            // Levels map to view types as 8 → 1, 1 → 2, 3 → 3 and 9 → 4. Every other level (2, 4,
            // 5, 6, 7) falls to type 0, the AllData card.
            switch (item.getLevel()) {
                case 8:
                    return 1;
                case 1:
                    return 2;
                case 3:
                    return 3;
                case 9:
                    return 4;
                default:
                    return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no ScanConfig; at its position items.get would read one past the end of
        // the list.
        if (getItemViewType(position) != 100) {
            ScanConfig config = items.get(position);
            View item = holder.itemView;
            // The tag carries the row's config to bind, which reads it back with getTag instead of
            // taking the position.
            item.setTag(config);

            // onCreateViewHolder fixed the holder class from the view type, and that class picks
            // which bind runs here.
            if (holder instanceof NoNetworkViewHolder) {
                ((NoNetworkViewHolder) holder).bind(item);
            } else if (holder instanceof RealTimeViewHolder) {
                ((RealTimeViewHolder) holder).bind(item);
            } else if (holder instanceof VirusViewHolder) {
                ((VirusViewHolder) holder).bind(item);
            } else if (holder instanceof BatteryLockViewHolder) {
                ((BatteryLockViewHolder) holder).bind(item);
            } else {
                ((AllDataViewHolder) holder).bind(item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout; unknown types, including 0, get the summary card
        // layout.
        switch (viewType) {
            case 1:
                return new NoNetworkViewHolder(inflater.inflate(R.layout.scan_complete_no_network_item, parent, false));
            case 2:
                return new RealTimeViewHolder(inflater.inflate(R.layout.scan_complete_real_time_item, parent, false));
            case 3:
                return new VirusViewHolder(inflater.inflate(R.layout.scan_complete_virus_des_item, parent, false));
            case 4:
                return new BatteryLockViewHolder(inflater.inflate(R.layout.scan_complete_batter_lock_item, parent, false));
            case 100:
                return new EmptyViewHolder(inflater.inflate(R.layout.scan_complete_empty_item, parent, false));
            default:
                return new AllDataViewHolder(inflater.inflate(R.layout.scan_complete_alldata_item, parent, false));
        }
    }

    /**
     * Scans the whole list and keeps overwriting position, so it returns the index of the last row
     * whose level equals type, or -1 when no row matches.
     */
    public int findPositionByType(final int type) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            ScanConfig item = items.get(i);
            if (item.getLevel() == type) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Marks the row enabled and shows its card spinner. The row must be a level 2, 4, 5, 6 or 7
     * card that is currently attached, because the cast expects an AllDataViewHolder and
     * findViewHolderForAdapterPosition gives null for an off-screen row.
     */
    public void showProgress(RecyclerView recyclerView, int position) {
        ScanConfig item = items.get(position);
        item.setEnabled(true);
        AllDataViewHolder holder = (AllDataViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        holder.progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the row and notifies with the same index, so list and RecyclerView stay in step and
     * the footer moves up one place.
     */
    private void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItemByType(final int type) {
        int position = findPositionByType(type);
        if (position >= 0) {
            removeItem(position);
        }
    }

    /**
     * Matches virus rows (level 3) whose summary, the package name set in buildItems, equals path.
     * With several matches the last one is removed, and nothing changes when none match. path must
     * be non-null because equals is called on it.
     */
    public void removeVirusByPath(final String path) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            ScanConfig item = items.get(i);
            if (item.getLevel() == 3 && path.equals(item.getSummary())) {
                position = i;
            }
        }
        if (position >= 0) {
            removeItem(position);
        }
    }

    /**
     * Counts rows without the footer and without each flagged placeholder. Example: with no
     * viruses and no searches, five rows give 5 - 1 - 1 = 3.
     */
    public int getVisibleCount() {
        int count = items.size();
        if (cloudEmpty) {
            count--;
        }

        if (searchEmpty) {
            count--;
        }

        return count;
    }

    /**
     * Clears selection on every virus in the shared ScanResult; the list rows are neither changed
     * nor redrawn.
     */
    public void setAllUnselected() {
        for (Security security : scanResult.getVirusApps()) {
            security.setSelected(false);
        }
    }

    /**
     * Returns the first virus, in ScanResult order, whose isHandled is false, or null when every
     * one is handled or the list is empty.
     */
    public Security getFirstUnhandled() {
        for (Security security : scanResult.getVirusApps()) {
            if (security.isHandled()) {
                continue;
            }

            return security;
        }

        return null;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setRealTimeListener(RealTimeListener listener) {
        this.realTimeListener = listener;
    }

    public void setVirusActionListener(VirusActionListener listener) {
        this.virusActionListener = listener;
    }

    public void setTrustListener(TrustListener trustListener) {
        this.trustListener = trustListener;
    }

    public void setBatteryLockListener(BatteryLockListener batteryLockListener) {
        this.batteryLockListener = batteryLockListener;
    }

    /**
     * Rows come in this order: one level-3 row per virus, level 1 when real-time is off and level
     * 9 when battery lock is set. Then come the counted cards for browser history (5), searches
     * (4), clipboard (6) and junk (7), each added only when its list is non-empty. With no
     * viruses, a cloud row follows: level 8 at index 0 without network, or level 2 at the end when
     * the app list is non-null. Returns the same items list, not a copy.
     */
    public List<ScanConfig> buildItems() {
        items.clear();
        List<Security> viruses = scanResult.getVirusApps();
        List<Security> apps = scanResult.getAllApps();
        if (viruses != null && viruses.size() > 0) {
            for (Security virus : viruses) {
                // Summary holds the package name, which VirusViewHolder uses to load the icon and
                // app name and which removeVirusByPath matches on.
                ScanConfig config = new ScanConfig();
                config.setLevel(3);
                config.setSummary(virus.getPackageName());
                config.setDetail(virus.getDetail());
                config.setLabel(virus.getVirusName());
                items.add(config);
            }
        }

        if (!scanResult.isRealTime()) {
            //实时查杀
            ScanConfig config = new ScanConfig();
            config.setLevel(1);
            items.add(config);
        }

        if (scanResult.isBatteryLock()) {
            //电池锁
            ScanConfig config = new ScanConfig();
            config.setLevel(9);
            items.add(config);
        }

        List<Security> histories = scanResult.getInternetHistories();
        if (histories != null && !histories.isEmpty()) {
            //浏览器记录
            ScanConfig config = new ScanConfig();
            config.setLevel(5);
            config.setCount(histories.size());
            config.setTitle(context.getString(R.string.scan_result_type_browser));
            config.setSubtitle(context.getString(R.string.scan_result_type_browser_hint));
            items.add(config);
        }

        List<Security> searches = scanResult.getSearchHistories();
        if (searches != null && !searches.isEmpty()) {
            //搜索记录
            ScanConfig config = new ScanConfig();
            config.setLevel(4);
            config.setCount(searches.size());
            config.setTitle(context.getString(R.string.scan_result_type_search));
            config.setSubtitle(context.getString(R.string.scan_result_type_search_hint));
            items.add(config);
        }

        List<Security> clips = scanResult.getClipContents();
        if (clips != null && clips.size() > 0) {
            //剪贴板
            ScanConfig config = new ScanConfig();
            config.setLevel(6);
            config.setCount(clips.size());
            config.setTitle(context.getString(R.string.scan_result_type_clip));
            config.setSubtitle(context.getString(R.string.scan_result_type_clip_hint));
            items.add(config);
        }

        List<Security> junks = scanResult.getAllJunks();
        // junkCount is 0 for a null list, so the junk card needs at least one entry.
        int junkCount = junks != null ? junks.size() : 0;
        if (junkCount > 0) {
            //垃圾
            ScanConfig config = new ScanConfig();
            config.setLevel(7);
            config.setCount(junkCount);
            config.setTitle(context.getString(R.string.scan_result_type_junk));

            // The subtitle counts distinct non-empty getPackageName values among junk entries; for
            // example, values A, A, B and an empty one give 2.
            List<String> dirs = new ArrayList<>();
            for (Security junk : junks) {
                if (!dirs.contains(junk.getPackageName()) && !TextUtils.isEmpty(junk.getPackageName())) {
                    dirs.add(junk.getPackageName());
                }
            }
            int pathCount = dirs.size();
            config.setSubtitle(context.getString(R.string.scan_result_type_junk_hint, pathCount));
            items.add(config);
        }

        if (viruses == null || viruses.size() == 0) {
            if (!scanResult.isNetWork()) {
                // Without network, the failure row goes to index 0, ahead of every row added
                // above. Each buildItems call in this state also sends the cloud_scan_fail events.
                ScanConfig config = new ScanConfig();
                config.setLevel(8);
                config.setCount(0);
                config.setTitle(context.getString(R.string.scan_result_type_cloud_fail));
                config.setSubtitle(context.getString(R.string.scan_result_type_cloud_fail_hint));
                AnalyticsTracker.getUmeng().trackEvent("cloud_scan_fail");
                AnalyticsTracker.getAppsFlyer().trackEvent("云查杀扫描失败");
                //云查杀
                items.add(0, config);
            } else if (apps == null || apps.size() < 0) {

            } else {
                //云查杀
                ScanConfig config = new ScanConfig();
                config.setLevel(2);
                config.setCount(0);
                config.setTitle(context.getString(R.string.scan_result_type_virus));
                // The subtitle's number is the count of scanned apps.
                config.setSubtitle(context.getString(R.string.scan_result_type_virus_hint, apps.size()));
                items.add(config);
            }
            // Set whichever branch ran, including the one that adds no row.
            cloudEmpty = true;
        }

        // A search card is always present: this zero-count row stands in when the earlier block
        // added none, and AllDataViewHolder then draws it in the safe style.
        if (searches == null || searches.size() == 0) {
            //搜索记录
            ScanConfig config = new ScanConfig();
            config.setLevel(4);
            config.setCount(0);
            config.setTitle(context.getString(R.string.scan_result_type_search));
            config.setSubtitle(context.getString(R.string.scan_result_type_search_hint));
            items.add(config);
            searchEmpty = true;
        }

        return items;
    }

    public interface ItemClickListener {
        void onItemClick(ScanConfig config);
    }

    /**
     * Shows one detected app with uninstall, ignore and trust actions, each keyed by the package
     * name held in the row's summary.
     */
    private class VirusViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView content;
        private TextView contentDesc;
        private TextView containing;
        private TextView uninstallText;
        private TextView cancelText;
        private ImageView trustIcon;
        private ColorStateList defaultContentColors;
        private CharSequence defaultContentText;

        public VirusViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.scanresult_virus_icon_img);
            title = (TextView) itemView.findViewById(R.id.scanresult_virus_title_img);
            content = (TextView) itemView.findViewById(R.id.sacnresult_content_tv);
            // Captured before any bind, so a recycled holder can return to the layout's own color
            // and text after showing a row without detail.
            defaultContentColors = content.getTextColors();
            defaultContentText = content.getText();
            contentDesc = (TextView) itemView.findViewById(R.id.sacnresult_content_des_tv);
            containing = (TextView) itemView.findViewById(R.id.sacnresult_content_containing_tv);
            uninstallText = (TextView) itemView.findViewById(R.id.sacnresult_uninstall_tv);
            cancelText = (TextView) itemView.findViewById(R.id.sacnresult_cancel_tv);
            trustIcon = (ImageView) itemView.findViewById(R.id.scanresult_add_trustlist_img);
        }

        void bind(View item) {
            final ScanConfig config = (ScanConfig) item.getTag();
            icon.setImageDrawable(AppIconLoader.getIcon(config.getSummary()));
            title.setText(AppIconLoader.getAppName(config.getSummary()));

            // Without detail, the content switches to the risk color and advice text and the
            // description is hidden. Otherwise the saved defaults come back, which matters because
            // holders are reused across rows.
            if (TextUtils.isEmpty(config.getDetail())) {
                content.setTextColor(ContextCompat.getColor(context, R.color.common_risk_color));
                content.setText(R.string.virus_dialog_advice);
                contentDesc.setVisibility(View.GONE);
            } else {
                content.setTextColor(defaultContentColors);
                content.setText(defaultContentText);
                contentDesc.setVisibility(View.VISIBLE);
                contentDesc.setText(config.getDetail());
            }

            containing.setText(context.getString(R.string.virus_dialog_containing, config.getLabel()));

            // onAction gets true from uninstall and false from ignore; either click does nothing
            // when no listener is set.
            uninstallText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (virusActionListener != null) {
                        virusActionListener.onAction(config.getSummary(), true);
                    }
                }
            });

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (virusActionListener != null) {
                        AnalyticsTracker.getUmeng().trackEvent("cloud_scan_ignore");
                        virusActionListener.onAction(config.getSummary(), false);
                    }
                }
            });

            // Opens a popup anchored on the trust icon. Its entry reports the package to
            // trustListener without a null check, so that listener must be set before the entry is
            // tapped, and then the popup is dismissed.
            trustIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = inflater.inflate(R.layout.scan_complete_add_trust_list_view, null);
                    final PopupWindow window = PopupHelper.show(view, trustIcon);
                    view.findViewById(R.id.scanresult_add_whitelist_rlyt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsTracker.getUmeng().trackEvent("cloud_scan_trust");
                            trustListener.onTrust(config.getSummary());
                            if (window != null) {
                                window.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Prompt row whose enable button calls realTimeListener when one is set.
     */
    private class RealTimeViewHolder extends RecyclerView.ViewHolder {
        private TextView enableText;

        public RealTimeViewHolder(View itemView) {
            super(itemView);
            enableText = (TextView) itemView.findViewById(R.id.scanresult_enable_tv);
        }

        void bind(View item) {
            final ScanConfig config = (ScanConfig) item.getTag();
            enableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (realTimeListener != null) {
                        realTimeListener.onRealTimeClick();
                    }
                }
            });
        }
    }

    /**
     * The enable button sends onChanged(true). The ignore icon opens a popup whose entry sends
     * onChanged(false) without a null check on batteryLockListener.
     */
    private class BatteryLockViewHolder extends RecyclerView.ViewHolder {
        private TextView enableText;
        private ImageView ignoreIcon;

        public BatteryLockViewHolder(View itemView) {
            super(itemView);
            enableText = (TextView) itemView.findViewById(R.id.scanresult_enable_tv);
            ignoreIcon = (ImageView) itemView.findViewById(R.id.scanresult_ignore_batter_lock_img);
        }

        void bind(View item) {
            final ScanConfig config = (ScanConfig) item.getTag();
            enableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (batteryLockListener != null) {
                        batteryLockListener.onChanged(true);
                    }
                }
            });

            ignoreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = inflater.inflate(R.layout.common_popwindow_text_view, null);
                    TextView textView = (TextView) view.findViewById(R.id.commom_popwindow_text);
                    textView.setText(R.string.scan_result_ignore);
                    final PopupWindow window = PopupHelper.show(view, ignoreIcon);
                    view.findViewById(R.id.common_popwindow_rlyt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            batteryLockListener.onChanged(false);
                            if (window != null) {
                                window.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Cloud-failure row; retry passes this row's config to retryListener.
     */
    private class NoNetworkViewHolder extends RecyclerView.ViewHolder {
        private TextView retryText;

        public NoNetworkViewHolder(View itemView) {
            super(itemView);
            retryText = (TextView) itemView.findViewById(R.id.scanresult_retry_tv);
        }

        void bind(View item) {
            final ScanConfig config = (ScanConfig) item.getTag();
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry(config);
                    }
                }
            });
        }
    }

    /**
     * Counted summary card for levels 2, 4, 5, 6 and 7, with a spinner that showProgress reveals.
     */
    private class AllDataViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView numText;
        private TextView typeText;
        private TextView contentText;
        private CircularProgressView progressView;

        public AllDataViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.scan_result_card_img);
            numText = (TextView) itemView.findViewById(R.id.tv_tittle_num);
            typeText = (TextView) itemView.findViewById(R.id.tv_tittle_type);
            contentText = (TextView) itemView.findViewById(R.id.tv_tittle_content);
            progressView = (CircularProgressView) itemView.findViewById(R.id.scan_result_card_pgb);
        }

        private void applyStyle(int colorId, int risk) {
            numText.setTextColor(ContextCompat.getColor(context, colorId));
            icon.setImageResource(risk);
        }

        /**
         * Number color and icon follow the level. Level 2 and a zero-count level 4 use the safe
         * color, level 4 with a count and levels 5 and 6 use the risk color, and level 7 uses the
         * danger color.
         */
        void bind(View item) {
            final ScanConfig config = (ScanConfig) item.getTag();
            if (config.getLevel() == 2) {
                applyStyle(R.color.common_safe_color, R.mipmap.scanresult_vrius_blue);
            } else if (config.getLevel() == 4) {
                if (config.getCount() > 0) {
                    applyStyle(R.color.common_risk_color, R.mipmap.search_records);
                } else {
                    applyStyle(R.color.common_safe_color, R.mipmap.search_records_blue);
                }
            } else if (config.getLevel() == 5) {
                applyStyle(R.color.common_risk_color, R.mipmap.browser_records);
            } else if (config.getLevel() == 6) {
                applyStyle(R.color.common_risk_color, R.mipmap.scanresult_cipboard);
            } else if (config.getLevel() == 7) {
                applyStyle(R.color.common_danger_color, R.mipmap.scanresult_junk_found);
                // The junk card shows DeviceUtils' total size of all junk instead of the entry
                // count, which is why the count is written only for the other levels below.
                if (scanResult != null) {
                    numText.setText(DeviceUtils.formatTotalSize(scanResult.getAllJunks()));
                }
            }

            if (config.getLevel() != 7) {
                numText.setText(String.valueOf(config.getCount()));
            }
            typeText.setText(config.getTitle());
            contentText.setText(config.getSubtitle());
            // A tap passes the row's config to itemClickListener when one is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(config);
                    }
                }
            });
        }
    }

    /**
     * Footer row: inflated blank and never bound.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RetryListener {
        void onRetry(ScanConfig config);
    }

    public interface RealTimeListener {
        void onRealTimeClick();
    }

    /**
     * path is the row's package name; uninstall is true from the uninstall button and false from
     * ignore.
     */
    public interface VirusActionListener {
        void onAction(String path, boolean uninstall);
    }

    public interface TrustListener {
        void onTrust(String path);
    }

    public interface BatteryLockListener {
        /**
         * enable is true from the enable button and false from the ignore popup.
         */
        void onChanged(boolean enable);
    }
}
