/*
 * Binds a type-1 list row that shows memory, CPU and battery threshold rules as three progress
 * bars with labels and click targets. convert sorts the model's rules into three slots by their
 * comparison code, then fills each section from its slot. Each bar is colored by the rule's
 * triggered flag. Clicks go to the listener set through setOnAdClickListener, which is read when
 * the click happens rather than when the row is bound.
 */
package security.antivirus.power.boost.master.clean.endpage.adapter;

import android.graphics.Color;
import android.view.View;

import com.screenlocklibrary.screen.view.progressbar.RoundCornerProgressBar;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.ThresholdRule;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.ThresholdRulesModel;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.TypedModel;

public class EndAdDelegate  implements ItemViewDelegate<TypedModel> {

    /**
     * Optional callback; it may stay null, and each click handler checks it before calling.
     */
    private OnAdClickListener listener;

    public interface OnAdClickListener {
        void onAdClick(ThresholdRule rule);
    }

    /**
     * Bar color for a rule whose isTriggered() is true; GREEN_COLOR below is used when it is
     * false.
     */
    private static final int RED_COLOR = Color.parseColor("#ff425b"); //红色
    private static final int GREEN_COLOR = Color.parseColor("#5be4c2"); //绿色

    @Override
    public boolean isForViewType(TypedModel typedModel, int i) {
        // Only models reporting type 1 are routed here; the other delegates in EndPageAdapter
        // claim types 2 and 4.
        return typedModel.getType() == 1;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_function_item;
    }

    @Override
    public void convert(ViewHolder holder, TypedModel item, int position) {
        // Rows whose model is not a ThresholdRulesModel, or whose rule list is null or empty,
        // return here and leave the row's views as they were.
        if (item == null || !(item instanceof ThresholdRulesModel)) {
            return;
        }

        ThresholdRulesModel adItem = (ThresholdRulesModel) item;
        if (adItem.getRules() == null || adItem.getRules().isEmpty()) {
            return;
        }

        ThresholdRule memoryItem = null;
        ThresholdRule cpuItem = null;
        ThresholdRule batteryItem = null;

        // 0: memory, 1: cpu, 2: battery
        for (ThresholdRule rule : adItem.getRules()) {
            // The comparison code picks the slot. A later rule with the same code overwrites an
            // earlier one, and codes other than 0, 1 and 2 are ignored. For example, rules with
            // codes [0, 2, 0] leave memoryItem as the third rule, batteryItem as the second, and
            // cpuItem null.
            switch (rule.getComparison()) {
                case 0: {
                    memoryItem = rule;
                    break;
                }
                case 1: {
                    cpuItem = rule;
                    break;
                }
                case 2: {
                    batteryItem = rule;
                    break;
                }
            }
        }


        //内存
        RoundCornerProgressBar memoryBar = (RoundCornerProgressBar) holder.getView(R.id.end_native_function_item_memory_progressbar);
        // Memory section: label text, progress from the rule's value, and the triggered color.
        holder.setText(R.id.end_native_function_item_memory_desc_txt, memoryItem.getLabel());
        memoryBar.setProgress(memoryItem.getValue());
        memoryBar.setProgressColor(memoryItem.isTriggered() ? RED_COLOR : GREEN_COLOR);
        // The anonymous click listener can only capture a final local, so the chosen rule is
        // copied here. Each click then reports the rule bound at this position.
        final ThresholdRule memoryClickRule = memoryItem;
        holder.setOnClickListener(R.id.end_native_function_item_memory_item_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onAdClick(memoryClickRule);
            }
        });
        //CPU
        RoundCornerProgressBar cpuBar = (RoundCornerProgressBar) holder.getView(R.id.end_native_function_item_cpu_progressbar);
        holder.setText(R.id.end_native_function_item_cpu_desc_txt, cpuItem.getLabel());
        cpuBar.setProgress(cpuItem.getValue());
        cpuBar.setProgressColor(cpuItem.isTriggered() ? RED_COLOR : GREEN_COLOR);
        // Same capture as for memory, so the CPU section reports its own rule.
        final ThresholdRule cpuClickItem = cpuItem;
        holder.setOnClickListener(R.id.end_native_function_item_cpu_item_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClick(cpuClickItem);
            }
        });
        //电量
        RoundCornerProgressBar batteryBar = (RoundCornerProgressBar) holder.getView(R.id.end_native_function_item_battery_progressbar);
        holder.setText(R.id.end_native_function_item_battery_desc_txt, batteryItem.getLabel());
        batteryBar.setProgress(batteryItem.getValue());
        // Battery section follows the same label, progress and color steps as the two above.
        batteryBar.setProgressColor(batteryItem.isTriggered() ? RED_COLOR : GREEN_COLOR);
        //处理点击监听
        final ThresholdRule batteryClickItem = batteryItem;
        holder.setOnClickListener(R.id.end_native_function_item_battery_item_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClick(batteryClickItem);
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction, as EndPageAdapter does.
     */
    public EndAdDelegate setOnAdClickListener(OnAdClickListener listener) {
        this.listener = listener;
        return this;
    }
}
