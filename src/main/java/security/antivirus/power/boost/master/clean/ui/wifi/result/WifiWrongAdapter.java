/*
 * Feeds a RecyclerView with a list of strings followed by one trailing footer row. getItemCount
 * adds one row for the footer, and getItemViewType marks the last position as that footer.
 * onCreateViewHolder inflates a different layout per type, and onBindViewHolder hands each string
 * to its holder through the row view's tag.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;

public class WifiWrongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int normalType = 0;
    /**
     * The two type values only need to differ; the footer is recognised by this value.
     */
    private int emptyType = 100;
    private List<String> items = new ArrayList<>();

    private Context context;
    private final LayoutInflater inflater;

    public WifiWrongAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without clearing, so calling twice shows the strings twice; the whole list is
     * redrawn.
     */
    public void addItems(List<String> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 strings give 4 rows, positions 0 to 2 for strings and 3 for the footer; an
        // empty list gives only the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type = normalType;
        int num = position + 1;
        // With 3 strings, position 3 gives num 4, which equals getItemCount, so it is the footer.
        if (num == getItemCount()) {
            type = emptyType;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != emptyType) {
            WifiItemViewHolder viewHolder = (WifiItemViewHolder) holder;
            // The footer is skipped above, so position is always below items.size() here.
            String item = items.get(position);
            View itemView = holder.itemView;
            itemView.setTag(item);
            viewHolder.bind(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyType) {
            return new EmptyViewHolder(inflater.inflate(R.layout.scan_complete_empty_item,
                    parent, false));
        }
        return new WifiItemViewHolder(inflater.inflate(R.layout.wifi_wrong_item, parent, false));
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WifiItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView label;

        public WifiItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.wifi_wrong_card_img);
            label = (TextView) itemView.findViewById(R.id.wifi_wrong_card_tv);
        }

        /**
         * Reads the string stored as tag in onBindViewHolder; the icon keeps whatever the layout
         * sets.
         */
        void bind(View view) {
            String item = (String) view.getTag();
            label.setText(item);
        }
    }
}
