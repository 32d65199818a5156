// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any registry):
// deletes the junk it is given (BaseJunk items, and the selected items of junk groups): a cache folder is
// emptied, anything else is deleted with its contents. It works on a background thread and reports on
// the main thread: onStart, onProgress with the bytes freed so far after each item, onComplete.
package com.superx.android.cleanlibrary.clean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.JunkGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JunkCleaner extends BaseCleaner {

    /** Progress of a clean. */
    public interface CleanListener {
        /** Bytes freed so far. */
        void onProgress(long size);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public JunkCleaner(Context context) {
    }

    public void clean(List<?> items, final Callback callback) {
        final List<BaseJunk> junks = new ArrayList<>();
        collect(items, junks);
        if (callback != null) main.post(callback::onStart);
        new Thread(() -> {
            long freed = 0;
            for (BaseJunk junk : junks) {
                if (junk.getPath() == null) continue;
                File file = new File(junk.getPath());
                freed += junk.getType() == BaseJunk.TYPE_CACHE ? deleteContents(file) : delete(file);
                if (callback != null) {
                    final long now = freed;
                    main.post(() -> callback.onProgress(now));
                }
            }
            if (callback != null) main.post(callback::onComplete);
        }, "junk-clean").start();
    }

    private static void collect(Collection<?> items, List<BaseJunk> out) {
        if (items == null) return;
        for (Object item : items) {
            if (item instanceof BaseJunk) {
                out.add((BaseJunk) item);
            } else if (item instanceof JunkGroup && ((JunkGroup) item).getJunkList() != null) {
                for (BaseJunk junk : ((JunkGroup) item).getJunkList()) {
                    if (junk != null && junk.isSelected()) out.add(junk);
                }
            } else if (item instanceof Collection) {
                collect((Collection<?>) item, out);
            }
        }
    }

    /** Deletes file (a folder with its contents; a link itself only) and returns the bytes freed. */
    private static long delete(File file) {
        long freed = file.isDirectory() && !isLink(file) ? deleteContents(file) : file.length();
        if (!file.delete() && file.isFile()) freed = 0;
        return freed;
    }

    private static boolean isLink(File file) {
        try {
            File parent = file.getParentFile();
            if (parent == null) return false;
            File same = new File(parent.getCanonicalFile(), file.getName());
            return !same.getCanonicalPath().equals(same.getAbsolutePath());
        } catch (java.io.IOException e) {
            return true;
        }
    }

    private static long deleteContents(File dir) {
        long freed = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                freed += delete(child);
            }
        }
        return freed;
    }
}
