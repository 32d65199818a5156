// Stand-in for the app maker's boost library (not served by any registry): the scanner for Android
// versions where ActivityManager.getRunningAppProcesses still lists every app's processes; it lists
// the packages of the running processes.
package com.fast.android.boostlibrary.process;

import android.content.Context;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LegacyProcessScanner extends ProcessScanner {

    public LegacyProcessScanner(Context context) {
        super(context);
    }

    @Override
    protected Collection<String> packagesToList(Map<String, List<Integer>> running) {
        return running.keySet();
    }
}
