// Stand-in for the app maker's boost library (not served by any registry): the same list helpers as
// util.AppListUtils, which it extends.
package com.fast.android.boostlibrary.util;

public class AppInfoUtils extends AppListUtils {
}
