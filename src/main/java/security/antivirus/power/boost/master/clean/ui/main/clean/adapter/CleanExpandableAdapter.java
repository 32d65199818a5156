/*
 * Feeds an expandable list of junk groups (JunkType), each holding BaseJunk children, into
 * FloatTitleExpandableListView. Group and child rows carry tri-state checkboxes: toggling one
 * updates the selection held in the JunkType or BaseJunk, reports the affected size to the
 * registered listener and redraws the list. The list view draws a floating header through
 * bindGroupHeader; the adapter keeps that header view and its group position so that a child
 * toggle can refresh the header's size and checkbox as well. Title and icon resources are looked
 * up by group type in getGroupView but by position elsewhere, so the code relies on each group's
 * type equalling its position.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.android.boostlibrary.util.FileSizeFormatter;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkType;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.widget.clean.FloatTitleExpandableListView;
import security.antivirus.power.boost.master.clean.widget.cpu.checkbox.IndeterminateCheckBox;

public class CleanExpandableAdapter extends BaseExpandableListAdapter
        implements FloatTitleExpandableListView.TitleStateProvider {

    /**
     * The caller's list is held as given, so changes the caller makes to it show on the next
     * redraw.
     */
    private List<JunkType> groups;
    private FloatTitleExpandableListView listView;
    private Context context;
    private OnGroupCheckedListener groupCheckedListener;
    private OnChildCheckedListener childCheckedListener;

    /**
     * Both fields are set only by bindGroupHeader and read by updateGroupCheckBox.
     */
    private View headerView;
    private int groupPosition;

    public CleanExpandableAdapter(Context context, List<JunkType> groups, FloatTitleExpandableListView listView) {
        this.context = context;
        this.groups = groups;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // Out-of-range positions count as having no children; getTitleState also reaches this
        // path.
        if (groupPos >= groups.size()) {
            return 0;
        }
        return groups.get(groupPos).getJunkList().size();
    }

    @Override
    public Object getGroup(int groupPos) {
        return groups.get(groupPos);
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        return groups.get(groupPos).getJunkList().get(childPos);
    }

    @Override
    public long getGroupId(int groupPos) {
        // Ids are positions, so hasStableIds() returns false. After a group or child is removed,
        // the ids of the items that follow shift.
        return groupPos;
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A fresh row is inflated and its subviews cached in the tag; a recycled row reuses the
        // cached holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.clean_first_item, parent, false);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.clean_first_item_layout);
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.clean_first_title_textview);
            groupViewHolder.iconView = (ImageView) convertView.findViewById(R.id.clean_first_title_img);
            groupViewHolder.sizeView = (TextView) convertView.findViewById(R.id.clean_first_size_textview);
            groupViewHolder.checkBox = (IndeterminateCheckBox) convertView.findViewById(R.id.clean_first_item_checkbox);
            groupViewHolder.progressBar = (CircularProgressView) convertView.findViewById(R.id.clean_first_item_progressbar);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // A position past the end returns the row without binding data.
        if (groupPos >= groups.size()) {
            return convertView;
        }

        final JunkType group = groups.get(groupPos);
        // The header layout shows only for groups that are neither type 0 or 2 nor selected and
        // empty: a type 1 group with three items shows it, a type 0 group hides it, and a selected
        // type 4 group with no items hides it.
        boolean isDirectClean = group.getType() == 0 || group.getType() == 2;
        boolean isAlwaysExpand = group.isSelected() && group.getJunkList().size() <= 0;
        boolean isGroupExpand = !isDirectClean && !isAlwaysExpand;
        groupViewHolder.itemLayout.setVisibility(isGroupExpand ? View.VISIBLE : View.GONE);
        // While a group has no items it shows a spinner and an invisible checkbox, which keeps its
        // space in the row.
        groupViewHolder.progressBar.setVisibility(group.getJunkList().size() <= 0 ? View.VISIBLE : View.GONE);
        groupViewHolder.titleView.setText(JunkType.junkNameResIds[group.getType()]);
        groupViewHolder.iconView.setBackgroundResource(JunkType.junkIconResIds[group.getType()]);
        groupViewHolder.sizeView.setText(FileSizeFormatter.format(group.getSize()));
        groupViewHolder.checkBox.setVisibility(group.getJunkList().size() > 0 ? View.VISIBLE : View.INVISIBLE);

        // Clearing the listener first stops setState on a recycled row from firing the listener
        // left over from the group it showed before.
        groupViewHolder.checkBox.setOnStateChangedListener(null);
        groupViewHolder.checkBox.setState(group.getSelectedState());
        groupViewHolder.checkBox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
            @Override
            public void onStateChanged(IndeterminateCheckBox checkBox, Boolean isChecked) {
                // Selecting a group selects all its children; the listener receives the group size
                // read after that change, and the redraw refreshes the child checkboxes.
                group.setChildrenSelected(isChecked);
                if (groupCheckedListener != null) {
                    groupCheckedListener.onCheckedChanged(group.getSize(), isChecked);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPos, final int childPos, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.clean_second_item, parent, false);

            childViewHolder = new ChildViewHolder();
            childViewHolder.titleView = (TextView) convertView.findViewById(R.id.clean_second_title_textview);
            childViewHolder.sizeView = (TextView) convertView.findViewById(R.id.clean_second_size_textview);
            childViewHolder.checkBox = (IndeterminateCheckBox) convertView.findViewById(R.id.clean_second_item_checkbox);
            childViewHolder.iconView = (ImageView) convertView.findViewById(R.id.clean_second_item_img);
            childViewHolder.dividerView = convertView.findViewById(R.id.clean_second_item_divider);
            childViewHolder.itemLayout = convertView.findViewById(R.id.clean_second_item_layout);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        if (groupPos >= groups.size()) {
            return convertView;
        }
        final JunkType parentJunkType = groups.get(groupPos);
        final BaseJunk junkInfo =
                (BaseJunk) parentJunkType.getJunkList().get(childPos);
        // Title and icon depend on the group position: 1 appends a suffix to the name, 2 and 5
        // show the path with a folder or file icon, 3 loads the icon by package name, and 0 and 4
        // use the item's own name and icon.
        switch (groupPos) {
            case 0:
                childViewHolder.titleView.setText(junkInfo.getName());
                childViewHolder.iconView.setImageDrawable(junkInfo.getIcon());
                break;
            case 1:
                childViewHolder.titleView.setText(junkInfo.getName() + this.context.getString(R.string.clean_format_junk));
                childViewHolder.iconView.setImageDrawable(junkInfo.getIcon());
                break;
            case 2:
                childViewHolder.titleView.setText(junkInfo.getPath());
                childViewHolder.iconView.setImageResource(R.mipmap.clean_default_folder_ic);
                break;
            case 3:
                childViewHolder.titleView.setText(junkInfo.getName());
                childViewHolder.iconView.setImageDrawable(AppIconLoader.getIcon(context.getPackageManager(), junkInfo.getPackageName()));
                break;
            case 4:
                childViewHolder.titleView.setText(junkInfo.getName());
                childViewHolder.iconView.setImageDrawable(junkInfo.getIcon());
                break;
            case 5:
                childViewHolder.titleView.setText(junkInfo.getPath());
                childViewHolder.iconView.setImageResource(R.mipmap.clean_default_file_ic);
                break;
        }
        childViewHolder.sizeView.setText(FileSizeFormatter.format(junkInfo.getSize()));
        // Same reason as for group rows: detach, set the state, then reattach.
        childViewHolder.checkBox.setOnStateChangedListener(null);
        childViewHolder.checkBox.setChecked(junkInfo.isChecked());
        final ChildViewHolder finalHolder = childViewHolder;
        childViewHolder.checkBox.setOnStateChangedListener(new IndeterminateCheckBox.OnStateChangedListener() {
            @Override
            public void onStateChanged(IndeterminateCheckBox v, final Boolean isChecked) {
                junkInfo.setChecked(isChecked);
                // The group is looked up again because the list may have changed since the row was
                // bound; the floating header is refreshed only if it shows this group.
                if (!groups.isEmpty() && groups.size() > groupPos) {
                    JunkType parent = groups.get(groupPos);
                    updateGroupCheckBox(parent);
                }
                notifyDataSetChanged();
                if (childCheckedListener != null) {
                    childCheckedListener.onCheckedChanged(junkInfo.getSize(), isChecked);
                }
            }
        });
        // Tapping anywhere on the row flips the checkbox, which runs the state listener above.
        childViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.checkBox.setChecked(!finalHolder.checkBox.isChecked());
            }
        });
        // The divider is hidden under the last child of a group.
        childViewHolder.dividerView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

    // 1: collapsed group header, 2: last child of the group, 3: any other position
    @Override
    public int getTitleState(int groupPos, int childPos) {
        // A childPos of -1 marks the group row itself. With three children, childPos 2 gives 2 and
        // childPos 0 gives 3; for an expanded group with no children, childPos -1 equals 0 - 1 and
        // also gives 2.
        if (childPos == -1 && !listView.isGroupExpanded(groupPos)) {
            return 1;
        }
        if (childPos == getChildrenCount(groupPos) - 1) {
            return 2;
        }
        return 3;
    }

    /**
     * The header's checkbox is always shown and its spinner hidden, while size, state, title and
     * icon are filled only for a position in range; the resource arrays are indexed by position.
     */
    public void bindGroupHeader(View view, int groupPos) {
        headerView = view;
        groupPosition = groupPos;
        TextView titleTextView = (TextView) view.findViewById(R.id.clean_first_title_textview);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.clean_first_title_img);
        IndeterminateCheckBox checkBox =
                (IndeterminateCheckBox) headerView.findViewById(R.id.clean_first_item_checkbox);
        TextView sizeTextView = (TextView) headerView.findViewById(R.id.clean_first_size_textview);
        checkBox.setVisibility(View.VISIBLE);
        view.findViewById(R.id.clean_first_item_progressbar).setVisibility(View.GONE);
        if (groupPos < groups.size()) {
            sizeTextView.setText(FileSizeFormatter.format(groups.get(groupPos).getSize()));
            checkBox.setState(groups.get(groupPos).getSelectedState());
            titleTextView.setText(JunkType.junkNameResIds[groupPos]);
            iconImageView.setBackgroundResource(JunkType.junkIconResIds[groupPos]);
        }
    }

    private void updateGroupCheckBox(JunkType parent) {
        // Only the header showing a group whose type equals the stored position is updated; when
        // the header shows another group nothing changes.
        if (headerView != null && parent.getType() == groupPosition) {
            IndeterminateCheckBox checkBox =
                    (IndeterminateCheckBox) headerView.findViewById(R.id.clean_first_item_checkbox);
            TextView sizeTextView = (TextView) headerView.findViewById(R.id.clean_first_size_textview);
            sizeTextView.setText(FileSizeFormatter.format(parent.getSize()));
            checkBox.setState(parent.getSelectedState());
        }
    }

    public void setOnGroupCheckedListener(OnGroupCheckedListener listener) {
        groupCheckedListener = listener;
    }

    public void setOnChildCheckedListener(OnChildCheckedListener listener) {
        childCheckedListener = listener;
    }

    public interface OnGroupCheckedListener {
        /**
         * The adapter passes the group's total size as the first argument.
         */
        void onCheckedChanged(long junkTypes, boolean isChecked);
    }

    public interface OnChildCheckedListener {
        void onCheckedChanged(long size, boolean isChecked);
    }

    private static class GroupViewHolder {
        RelativeLayout itemLayout;
        ImageView iconView;
        TextView titleView;
        TextView sizeView;
        IndeterminateCheckBox checkBox;
        CircularProgressView progressBar;
    }

    private static class ChildViewHolder {
        private TextView titleView;
        private TextView sizeView;
        private IndeterminateCheckBox checkBox;
        private ImageView iconView;
        private View dividerView;
        private View itemLayout;
    }
}
