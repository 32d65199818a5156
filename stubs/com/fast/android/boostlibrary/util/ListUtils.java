// Stand-in for the app maker's boost library (not served by any registry): safeList gives the list,
// or an empty list for null.
package com.fast.android.boostlibrary.util;

import java.util.Collections;
import java.util.List;

public class ListUtils {

    public static <T> List<T> safeList(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }
}
