/*
 * A RecyclerView adapter that shows SearchSuggestion bookmarks as title and URL rows, with an edit
 * mode that shows a checkbox on each row for multi-selection. The picked items live in
 * selectedBookmarks, and checkedStates mirrors them by position. setBookmarks, setSelectAll and
 * setEditMode each rebuild the selection through resetSelection and then refresh every row.
 * Binding restores each checkbox from selectedBookmarks; in edit mode a checkbox listener adds or
 * removes items. A row tap flips the checkbox and hands the bookmark to the OnItemClickListener.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;

public class BookmarkAdapter extends RecyclerView.Adapter {
    /**
     * Maps an adapter position to its shown checked state. It is written on bind and by the
     * checkbox listener, and read by the row tap to decide which way to flip.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    private Context context;
    private List<SearchSuggestion> bookmarks = new ArrayList<SearchSuggestion>();//全部的数据
    private List<SearchSuggestion> selectedBookmarks = new ArrayList<SearchSuggestion>();//选中的数据
    private OnItemClickListener listener;
    /**
     * Decides whether the checkbox is visible and whether a checked-change listener is attached to
     * it.
     */
    private boolean editMode;
    /**
     * While true, resetSelection puts every bookmark into the selection, so each bound row starts
     * checked.
     */
    private boolean selectAll;

    public BookmarkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the internal list and drops any selection (all items are selected
     * while selectAll is true), so later changes to the caller's list are not shown.
     */
    public void setBookmarks(List<SearchSuggestion> bookmarks) {
        this.bookmarks.clear();
        this.bookmarks.addAll(bookmarks);
        resetSelection();
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    /**
     * The selection is emptied here and refilled with every bookmark while selectAll is true.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        resetSelection();
        notifyDataSetChanged();
    }

    /**
     * The selection is reset before the flag changes, so switching modes in either direction drops
     * any picks made by hand.
     */
    public void setEditMode(boolean editMode) {
        resetSelection();
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** Empties the selection, or selects every bookmark while selectAll is true. */
    private void resetSelection() {
        selectedBookmarks.clear();
        if (selectAll) {
            selectedBookmarks.addAll(bookmarks);
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params resolve.
     */
    public BookmarkViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(
                LayoutInflater.from(context).inflate(R.layout.browse_bookmarket_item, parent, false));
    }

    public void bindViewHolder(BookmarkViewHolder holder, int position) {
        SearchSuggestion bookmark = bookmarks.get(position);
        if (bookmark != null) {
            holder.titleView.setText(bookmark.getTitle());
            holder.urlView.setText(bookmark.getUrl());
            holder.itemView.setTag(position);
            // List.contains compares with SearchSuggestion.equals, so the checked state follows
            // the item rather than the row view.
            boolean isChecked = selectedBookmarks.contains(bookmark);
            // A recycled holder may still carry a listener from another position; clearing it
            // first stops the restored state from changing that position's selection.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(isChecked);
            checkedStates.put(position, isChecked);
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnCheckedChangeListener(null);
                // The position is kept in the tag so the listener reads which item this recycled
                // checkbox currently shows.
                holder.checkBox.setTag(position);
                // This listener is attached after the checked state above is restored, so it
                // only reports later changes for this position.
                holder.checkBox.setOnCheckedChangeListener((b, v) -> {
                    int checkBoxPosition = (Integer) b.getTag();
                    checkedStates.put(checkBoxPosition, v);
                    if (v) {
                        // The item is looked up through the checkbox tag, which was set to this
                        // row's position just above.
                        selectedBookmarks.add(bookmarks.get((Integer) holder.checkBox.getTag()));
                    } else {
                        // Unchecking matches selected entries by URL instead of by object, and an
                        // entry is removed only when this bookmark's URL is neither null nor
                        // empty.
                        for (int i = 0; i < selectedBookmarks.size(); i++) {
                            String url = bookmark.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                if (url.equals(selectedBookmarks.get(i).getUrl())) {
                                    selectedBookmarks.remove(i);
                                }
                            }
                        }
                    }
                });
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(v -> {
                boolean checked = checkedStates.get(position, false);
                holder.checkBox.setChecked(!checked);
            });
            /**
             * Item的点击
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the checkbox from the recorded state. In edit mode this fires the
                    // checkbox listener and so updates the selection. Outside edit mode the hidden
                    // box has no listener, and only the listener callback matters.
                    boolean checked = checkedStates.get(position, false);
                    holder.checkBox.setChecked(!checked);
                    if (listener != null) {
                        listener.onItemClick(bookmark);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BookmarkViewHolder.
        bindViewHolder((BookmarkViewHolder) holder, position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live internal list, not a copy. setBookmarks, setSelectAll and setEditMode all
     * reset it.
     */
    public List<SearchSuggestion> getSelectedBookmarks() {
        return selectedBookmarks;
    }

    /**
     * Called on each row tap, in edit mode or not, after the checkbox has been flipped.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchSuggestion bookmark);
    }

    /**
     * Looks up the title, URL and checkbox views once per inflated row so that binding only sets
     * their values.
     */
    class BookmarkViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, urlView;
        CheckBox checkBox;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.browser_bookmarks_title_textView);
            urlView = (TextView) itemView.findViewById(R.id.browser_bookmarks_url_textView);
            checkBox = (CheckBox) itemView.findViewById(R.id.browser_bookmarks_checkbox);
        }
    }
}
