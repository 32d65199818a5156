/*
 * ListView adapter that renders a fixed string array as rows with a radio button; only the row
 * whose position equals the selected index appears checked.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

public class RegularScanAdapter extends BaseAdapter {

    private Context context;

    private String[] items;

    /**
     * Defaults to 0, so the first row shows as checked until setSelectedIndex is called. A value
     * outside the array checks no row.
     */
    private int selectedIndex;

    public RegularScanAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does not redraw; callers need notifyDataSetChanged before visible rows change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed, so callers identify rows by position, which getItemId also
        // returns.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Reuses a recycled row when one is given. Checked state and text are set on every call,
        // so a reused row never keeps another position's state.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.settings_regular_scan_item, parent, false);
        }

        TextView titleTxv = (TextView) view.findViewById(R.id.settings_regular_scan_day_text);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.settings_regular_scan_radiobtn);
        radioButton.setChecked(selectedIndex == position);
        titleTxv.setText(items[position]);
        if (Build.VERSION.SDK_INT >= 21) {
            // clear the background of the compound button in the second child
            ViewGroup vg = (ViewGroup) view;
            if (vg.getChildAt(1) != null) {
                if (vg.getChildAt(1) instanceof CompoundButton) {
                    vg.getChildAt(1).setBackground(null);
                }
            }
        }
        return view;
    }
}
