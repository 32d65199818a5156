// Stand-in for the app maker's boost library (not served by any registry): runs work on the
// library's worker threads (util.ThreadUtils); execute(work, callback) then calls the callback on
// the main thread with the time the work took, in milliseconds.
package com.fast.android.boostlibrary.process;

import com.fast.android.boostlibrary.util.ThreadUtils;

import rx.functions.Action1;

public class TaskRunner extends ThreadUtils {

    public static void execute(final Runnable work, final Action1<? super Long> callback) {
        execute(() -> {
            long start = System.currentTimeMillis();
            work.run();
            final long took = System.currentTimeMillis() - start;
            if (callback != null) {
                runOnMainThread(() -> callback.call(took));
            }
        });
    }
}
