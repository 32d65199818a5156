// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any registry):
// the base of the cleaners, with the callback of a clean: start, bytes freed so far, completion.
package com.superx.android.cleanlibrary.clean;

public abstract class BaseCleaner {

    public interface Callback extends JunkCleaner.CleanListener {
        void onStart();

        void onComplete();
    }
}
