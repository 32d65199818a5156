// Stand-in for the app maker's boost library (not served by any registry): execute(work) runs on
// the worker pool of ThreadUtils; executeSerial(work) runs the work items one after another on a
// single worker thread, in the order given.
package com.fast.android.boostlibrary.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner extends ThreadUtils {

    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "boostlibrary-serial");
        thread.setDaemon(true);
        return thread;
    });

    public static void executeSerial(Runnable work) {
        SERIAL.execute(work);
    }
}
