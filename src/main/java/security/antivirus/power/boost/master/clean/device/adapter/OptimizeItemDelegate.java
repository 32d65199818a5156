/*
 * Renders list rows of type 0 as device optimization items and reports taps on them. The
 * multi-type adapter asks isForViewType which delegate owns a row, inflates getItemViewLayoutId,
 * then calls convert to fill the views from an AdDetailModel. Taps on the whole row and on its
 * button both go to the same ItemClickListener, which EndNativeFragment implements to pick the
 * screen to open.
 */
package security.antivirus.power.boost.master.clean.device.adapter;

import android.view.View;
import android.widget.Button;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.ad.model.AdDetailModel;
import security.antivirus.power.boost.master.clean.data.ad.model.BaseAdModel;

/**
 * 设备优化列表中的条目
 */
public class OptimizeItemDelegate implements ItemViewDelegate<BaseAdModel> {
    /**
     * May be null; taps are then ignored.
     */
    private ItemClickListener listener;

    public OptimizeItemDelegate(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(BaseAdModel item, int position) {
        // Only the type is checked here; convert still skips any type-0 item that is not an
        // AdDetailModel, so that row stays unfilled.
        return item.getType() == 0;
    }

    @Override public void convert(ViewHolder holder, final BaseAdModel ori_item, int position) {
        if (ori_item instanceof AdDetailModel) {
            AdDetailModel item = (AdDetailModel) ori_item;
            // The model's position value is applied as the background color and its count as the
            // drawable resource id, so both must hold ints that are valid for those uses.
            holder.setBackgroundColor(R.id.device_optimize_left_layout, item.getPosition());
            holder.setImageResource(R.id.device_optimize_item_img, item.getCount());
            holder.setText(R.id.device_optimize_item_title_txt, item.getIconUrl());
            holder.setText(R.id.device_optimize_item_desc_txt, item.getBgUrl());
            Button button = (Button) holder.getView(R.id.device_optimize_item_btn);
            button.setText(item.getTitle());

            final AdDetailModel finalItem = item;
            holder.setOnClickListener(R.id.device_optimize_item_root, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(finalItem);
                    }
                }
            });
            holder.setOnClickListener(R.id.device_optimize_item_btn, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(finalItem);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_optimize_item;
    }

    public interface ItemClickListener {
        void onItemClick(AdDetailModel item);
    }
}
