// Stand-in for the app maker's boost library (not served by any registry): the process scanner.
// scan() reads the device each time (so force changes nothing) and calls back on the calling
// thread with one AppInfo per app: label, icon, memory in use from
// ActivityManager.getProcessMemoryInfo for its running processes (0 when none is visible), and a
// type (see model.AppInfo) from the black list and from SystemHelper. The subclasses choose which
// packages are listed. Largest memory first.
package com.fast.android.boostlibrary.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.text.TextUtils;

import com.fast.android.boostlibrary.model.AppInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ProcessScanner {

    public interface ScanCallback {
        void onScanned(List<AppInfo> list);
    }

    protected final Context context;

    protected ProcessScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scan(ScanCallback callback, List<String> blackList, boolean force) {
        Map<String, List<Integer>> running = runningPackages();
        PackageManager pm = context.getPackageManager();
        String launcher = SystemHelper.getLauncherPackage(context);
        String inputMethod = SystemHelper.getInputMethodPackage(context);
        Map<Integer, Long> pssByPid = pssByPid(running);

        List<AppInfo> apps = new ArrayList<>();
        for (String pkg : packagesToList(running)) {
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            long memory = 0;
            List<Integer> pids = running.get(pkg);
            if (pids != null) {
                for (int pid : pids) {
                    Long pss = pssByPid.get(pid);
                    memory += pss != null ? pss : 0;
                }
            }
            boolean system = (ai.flags & (ApplicationInfo.FLAG_SYSTEM
                    | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
            int type;
            if (system || pkg.equals(context.getPackageName()) || pkg.equals(launcher)
                    || pkg.equals(inputMethod)) {
                type = 3;
            } else if (blackList != null && blackList.contains(pkg)) {
                type = 2;
            } else {
                type = 1;
            }
            AppInfo app = new AppInfo();
            app.setPackageName(pkg);
            CharSequence label = ai.loadLabel(pm);
            app.setAppName(TextUtils.isEmpty(label) ? pkg : label.toString());
            app.setIcon(ai.loadIcon(pm));
            app.setMemorySize(memory);
            app.setSize(memory);
            app.setType(type);
            app.setChecked(type == 1);
            apps.add(app);
        }
        apps.sort((x, y) -> Long.compare(y.getMemorySize(), x.getMemorySize()));
        callback.onScanned(apps);
    }

    /** The packages to list, given the running ones (package name to the pids of its processes). */
    protected abstract Collection<String> packagesToList(Map<String, List<Integer>> running);

    /** Package name to the pids of its processes, from ActivityManager.getRunningAppProcesses. */
    private Map<String, List<Integer>> runningPackages() {
        Map<String, List<Integer>> running = new LinkedHashMap<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                am != null ? am.getRunningAppProcesses() : null;
        if (processes == null) {
            return running;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] pkgs = process.pkgList;
            if ((pkgs == null || pkgs.length == 0) && process.processName != null) {
                pkgs = new String[]{process.processName.split(":")[0]};
            }
            if (pkgs == null) {
                continue;
            }
            for (String pkg : pkgs) {
                List<Integer> pids = running.get(pkg);
                if (pids == null) {
                    pids = new ArrayList<>();
                    running.put(pkg, pids);
                }
                pids.add(process.pid);
            }
        }
        return running;
    }

    /** Memory in use (total PSS, bytes) of each running pid. */
    private Map<Integer, Long> pssByPid(Map<String, List<Integer>> running) {
        Map<Integer, Long> pss = new LinkedHashMap<>();
        List<Integer> pidList = new ArrayList<>();
        for (List<Integer> pids : running.values()) {
            for (int pid : pids) {
                if (!pidList.contains(pid)) {
                    pidList.add(pid);
                }
            }
        }
        if (pidList.isEmpty()) {
            return pss;
        }
        int[] pids = new int[pidList.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = pidList.get(i);
        }
        Debug.MemoryInfo[] infos = null;
        try {
            ActivityManager am =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            infos = am.getProcessMemoryInfo(pids);
        } catch (RuntimeException e) {
            // Memory of processes that can't be read counts as 0.
        }
        if (infos != null) {
            for (int i = 0; i < infos.length && i < pids.length; i++) {
                if (infos[i] != null) {
                    pss.put(pids[i], infos[i].getTotalPss() * 1024L);
                }
            }
        }
        return pss;
    }
}
