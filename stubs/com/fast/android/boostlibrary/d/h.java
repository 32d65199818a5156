// Stand-in for the app maker's boost library (not served by any registry): obfuscated helper whose
// b(list) is process.ProcessFilter.filterBoostable (for lists of c.a_2 or of model.AppInfo).
package com.fast.android.boostlibrary.d;

import com.fast.android.boostlibrary.c.a_2;
import com.fast.android.boostlibrary.process.ProcessFilter;

import java.util.List;

public class h {

    public static <T extends a_2> List<T> b(List<T> list) {
        return ProcessFilter.filterBoostable(list);
    }
}
