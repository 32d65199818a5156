/*
 * Shows selectable option items as RecyclerView rows, each with a name and a check mark, and
 * reports row clicks to one registered listener. Callers fill the list with setItems;
 * selectLanguage later marks exactly the row at a given position as checked and redraws every row.
 * Each bound row keeps its item as the view tag. The click handler therefore passes the item bound
 * to that view, together with the position captured when the row was bound.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.option.OptionItem;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. setItems replaces its contents rather than the reference, so
     * later changes to the caller's list don't reach the rows.
     */
    private List<OptionItem> items = new ArrayList<>();
    private LanguageAdapter.OnLanguageClickListener listener = null;

    public interface OnLanguageClickListener {
        void onLanguageClick(View view, OptionItem summary, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createLanguageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindLanguageHolder((LanguageViewHolder) holder, position);
    }

    /**
     * Copies the given entries but does not notify the adapter, so rows already on screen change
     * only after a later notify call, such as the one in selectLanguage. A null argument makes
     * addAll throw.
     */
    public void setItems(ArrayList<OptionItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setListener(LanguageAdapter.OnLanguageClickListener listener) {
        this.listener = listener;
    }

    public LanguageViewHolder createLanguageHolder(final ViewGroup parent, int viewType) {
        LanguageViewHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        holder = new LanguageViewHolder(view);
        return holder;
    }

    public void bindLanguageHolder(final LanguageViewHolder holder, final int position) {
        // The position must be a valid index into items; RecyclerView only binds positions below
        // getItemCount.
        final OptionItem summary = items.get(position);
        holder.itemView.setTag(summary);
        holder.nameText.setText(summary.getSummary());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is set are ignored.
                if (listener != null) {
                    listener.onLanguageClick(view, (OptionItem) view.getTag(), position);
                }
            }
        });

        // A checked row gets the primary color and a visible check mark. Otherwise the mark is
        // made INVISIBLE rather than GONE, so it keeps its layout space and names don't shift
        // between checked and unchecked rows.
        if (summary.isChecked()) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(DroidApplication.getAppContext().getResources().getColor(R.color.common_primary_color));
        } else {
            holder.nameText.setTextColor(DroidApplication.getAppContext().getResources().getColor(R.color.common_title_color));
            holder.checkImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Walks every item so that only the one at position stays checked. With four items and
     * position 2, items 0, 1 and 3 become unchecked. A position outside the list leaves every item
     * unchecked.
     */
    protected void selectLanguage(String title, int position) {
        // update current language selected.
        for (int i = 0; i < items.size(); i++) {
            OptionItem item = items.get(i);
            if (i == position) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        // A full redraw is needed because any row may have changed its check state.
        notifyDataSetChanged();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView checkImage;

        public LanguageViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.language_name_tv);
            checkImage = (ImageView) view.findViewById(R.id.language_check_imv);
        }
    }
}
