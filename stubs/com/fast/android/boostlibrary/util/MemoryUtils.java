// Stand-in for the app maker's boost library (not served by any registry): fills an
// ActivityManager.MemoryInfo on a worker thread, then runs done on the main thread.
package com.fast.android.boostlibrary.util;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    public static void getMemoryInfo(Context context, final ActivityManager.MemoryInfo memoryInfo,
                                     final Runnable done) {
        final ActivityManager am =
                (ActivityManager) context.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
        ThreadUtils.execute(() -> {
            am.getMemoryInfo(memoryInfo);
            ThreadUtils.runOnMainThread(done);
        });
    }
}
