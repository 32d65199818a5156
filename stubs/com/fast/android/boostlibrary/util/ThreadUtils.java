// Stand-in for the app maker's boost library (not served by any registry): runs work on a shared
// pool of worker threads or on the main thread. util.TaskRunner, process.TaskRunner and
// utils.TaskExecutor extend it.
package com.fast.android.boostlibrary.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "boostlibrary-worker");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable work) {
        WORKERS.execute(work);
    }

    public static void runOnWorkerThread(Runnable work) {
        execute(work);
    }

    public static void runInBackground(Runnable work) {
        execute(work);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            MAIN.post(work);
        }
    }

    public static void runOnUiThread(Runnable work) {
        runOnMainThread(work);
    }
}
