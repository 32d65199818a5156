/*
 * Adds up the sizes of the entries in a junk list that are marked selected, giving the total a
 * clean of that selection would cover.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean.junk;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

public class JunkSizeCalculator {
    public static long sumSelectedSize(List<BaseJunk> junkList) {
        long totalSelected = 0;

        // A null or empty list, and any null entry, adds nothing, so the result is then 0. For
        // example, selected sizes 100 and 250 plus one unselected entry give 350.
        if (junkList != null && !junkList.isEmpty()) {
            for (BaseJunk junk : junkList) {
                if (junk != null && junk.isSelected()) {
                    totalSelected += junk.getSize();
                }
            }

            return totalSelected;
        }

        return totalSelected;
    }
}
