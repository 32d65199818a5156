/*
 * Shows a list of SpeedDial entries in a RecyclerView, either as grid tiles or as linear rows with
 * a radio button. The grid flag decides which layout is used when a view holder is created.
 * setItems copies the given entries into the adapter's own list and rebinds everything.
 * onBindViewHolder stores each entry as its item view's tag, and the holder's bind reads it back
 * to fill the title and icon. Clicks on a grid tile's icon area, or on a linear row or its radio
 * button, go to the one registered ItemClickListener with the entry and its current adapter
 * position.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;
import security.antivirus.power.boost.master.clean.util.image.ImageLoader2;

public class BrowserSafeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list: setItems clears it and adds the new entries rather than keeping
     * the caller's list, so later changes to that list do not reach the adapter.
     */
    private List<SpeedDial> items = new ArrayList<>();
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Read only in onCreateViewHolder, so it affects holders created after it is set; set it
     * before items are shown so that every row uses one layout.
     */
    private boolean grid;
    private BrowserSafeAdapter.ItemClickListener listener = null;

    public BrowserSafeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGridMode(boolean grid) {
        this.grid = grid;
    }

    public void setItems(List<SpeedDial> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Marks only the entry at selectPosition as checked and clears all others, e.g. selectPosition
     * 2 with four items gives false, false, true, false. Only rows that are currently laid out
     * return a holder; off-screen rows return null and pick up the new flag when they are bound
     * later. Every holder found is cast to LinearViewHolder, so this is meant for linear mode.
     */
    public void updateCheckedState(RecyclerView recyclerView, int selectPosition) {
        for (int i = 0; i < items.size(); i++) {
            LinearViewHolder holder = (LinearViewHolder)recyclerView.findViewHolderForAdapterPosition(i);
            boolean check = selectPosition == i;
            items.get(i).setCheck(check);
            if (holder != null) {
                holder.radioButton.setChecked(check);
            }
        }
    }

    public void setOnItemClickListener(BrowserSafeAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * viewType is ignored, so each adapter uses a single layout chosen by the grid flag.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (grid) {
            return new BrowserSafeAdapter.GridViewHolder(inflater.inflate(R.layout.browser_safe_url_grid_item, parent, false));
        } else {
            return new BrowserSafeAdapter.LinearViewHolder(inflater.inflate(R.layout.browser_safe_url_linear_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches put the entry on the item view's tag before bind, because bind takes the
        // entry from the tag rather than from the position.
        if (holder instanceof BrowserSafeAdapter.GridViewHolder) {
            BrowserSafeAdapter.GridViewHolder h = (BrowserSafeAdapter.GridViewHolder) holder;
            SpeedDial speedDial = items.get(position);
            View view = holder.itemView;
            view.setTag(speedDial);
            h.bind(view);
        } else if (holder instanceof BrowserSafeAdapter.LinearViewHolder) {
            BrowserSafeAdapter.LinearViewHolder h = (BrowserSafeAdapter.LinearViewHolder) holder;
            SpeedDial speedDial = items.get(position);
            View view = holder.itemView;
            view.setTag(speedDial);
            h.bind(view);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        SimpleDraweeView iconView;
        View iconLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.browser_safe_grid_title_tv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_grid_icon_img);
            iconLayout = itemView.findViewById(R.id.browser_safe_grid_icon_layout);
        }

        void bind(View view) {
            final SpeedDial speedDial = (SpeedDial) view.getTag();
            titleView.setText(speedDial.getName());

            // An icon id of 0 means there is no bundled drawable, so the icon is loaded from the
            // entry's URL with no placeholder. Otherwise the resource id becomes a resource URI
            // string and goes through the same loader.
            if (speedDial.getIconId() == 0) {
                new ImageLoader2.ImageLoadRequest(context, iconView, speedDial.getIconUrl())
                        .setPlaceholder(0)
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            } else {
                Uri uri = UriUtil.getUriForResourceId(speedDial.getIconId());
                new ImageLoader2.ImageLoadRequest(context, iconView, uri.toString())
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            }

            // A new listener is attached on every bind. The position is read when the click
            // happens, so it follows the row after moves and can be RecyclerView.NO_POSITION (-1)
            // while the row is being removed.
            iconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(speedDial, getAdapterPosition());
                    }
                }
            });
        }
    }

    private class LinearViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        SimpleDraweeView iconView;
        RadioButton radioButton;
        View divider;

        public LinearViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.browser_safe_linear_title_tv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_linear_icon_img);
            radioButton = (RadioButton) itemView.findViewById(R.id.browser_safe_linear_radiobtn);
            divider = itemView.findViewById(R.id.browser_safe_linear_divide_view);
        }

        void bind(View view) {
            final SpeedDial speedDial = (SpeedDial) view.getTag();
            // Hides the divider under the last row only: with 5 items, position 4 gives 4 + 1 ==
            // 5, so the divider is GONE, and every other row shows it.
            if (getItemCount() == getAdapterPosition() + 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            titleView.setText(speedDial.getName());
            if (speedDial.getIconId() == 0) {
                new ImageLoader2.ImageLoadRequest(context, iconView, speedDial.getIconUrl())
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            } else {
                Uri uri = UriUtil.getUriForResourceId(speedDial.getIconId());
                new ImageLoader2.ImageLoadRequest(context, iconView, uri.toString())
                        .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            }
            // The check state always comes from the entry's flag, so a recycled row does not keep
            // the radio state of the row it showed before.
            radioButton.setChecked(speedDial.isCheck());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(speedDial, getAdapterPosition());
                    }
                }
            });

            // A click on the radio button checks it on its own; other rows are only unchecked
            // through updateCheckedState.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(speedDial, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(SpeedDial item, int index);
    }
}
