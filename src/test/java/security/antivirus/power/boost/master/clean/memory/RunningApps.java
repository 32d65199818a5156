package security.antivirus.power.boost.master.clean.memory;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import security.antivirus.power.boost.master.clean.AppRunner;

/** Device state for the boosters: a running app, the memory in use, the apps stopped. */
public final class RunningApps {

    private RunningApps() {
    }

    /** Records every package whose background processes were killed. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        public static final List<String> killed = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
            super.killBackgroundProcesses(packageName);
        }
    }

    /** Installs an app with one running process, 75 % of memory in use, and clears the kill record. */
    public static void start(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(AppRunner.app().getPackageManager()).installPackage(info);
        ActivityManager am = (ActivityManager) AppRunner.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(pkg, 4242, new String[]{pkg})));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(memory);
        KillRecorder.killed.clear();
    }

    /** Lets app time pass until done holds, at most maxMillis. */
    public static void runUntil(AppRunner runner, long maxMillis, BooleanSupplier done) {
        for (long t = 0; t < maxMillis && !done.getAsBoolean(); t += 200) {
            runner.run(200);
        }
    }
}
