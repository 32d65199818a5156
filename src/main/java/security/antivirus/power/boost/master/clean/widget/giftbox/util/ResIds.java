/*
 * Two parallel tables of six resource ids each, one of colors and one of dimensions. Callers pick
 * an entry by index.
 */
package security.antivirus.power.boost.master.clean.widget.giftbox.util;

import security.antivirus.power.boost.master.clean.R;

public class ResIds {

    /**
     * The widget views here read only index 0 of this table, as their starting paint color.
     */
    public static final int[] colorIds = {
            R.color.color10, R.color.color24, R.color.color12,
            R.color.color17, R.color.color14, R.color.color16
    };
    public static final int[] dimenIds = {
            R.dimen.dp120, R.dimen.dp140, R.dimen.dp160,
            R.dimen.dp180, R.dimen.dp200, R.dimen.dp220
    };

}
