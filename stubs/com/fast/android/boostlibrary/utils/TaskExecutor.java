// Stand-in for the app maker's boost library (not served by any registry): execute(work) runs on
// the worker pool of util.ThreadUtils, which it extends.
package com.fast.android.boostlibrary.utils;

import com.fast.android.boostlibrary.util.ThreadUtils;

public class TaskExecutor extends ThreadUtils {
}
