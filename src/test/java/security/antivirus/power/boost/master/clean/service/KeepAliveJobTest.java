package security.antivirus.power.boost.master.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.ui.screenlock.ScreenSafeLockService;

/**
 * The keep-alive job: the app schedules it when it starts; when it runs, it starts the
 * security service and, with the smart lock on, the lock service, each only when not running.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveJobTest {

    private static Set<String> startedServices() {
        Set<String> names = new HashSet<>();
        Intent intent;
        while ((intent = shadowOf(AppRunner.app()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private static void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(AppRunner.app(), service);
            infos.add(info);
        }
        ActivityManager am = (ActivityManager) AppRunner.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(infos);
    }

    @Test
    public void jobScheduledAtStartRestartsServicesThatAreNotRunning() {
        JobScheduler scheduler = (JobScheduler) AppRunner.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(PowerKeepJobService.class.getName(), jobs.get(0).getService().getClassName());
        assertTrue(jobs.get(0).isPersisted());

        new FeatureSettingsImpl(AppRunner.app()).setSafeLock(true);
        PowerKeepJobService job = Robolectric.buildService(PowerKeepJobService.class).create().get();

        running(PowerAntivirusSecurityService.class, ScreenSafeLockService.class);
        startedServices();
        // The job reads nothing from its parameters.
        job.onStartJob(null);
        assertTrue(startedServices().isEmpty());

        running();
        job.onStartJob(null);
        assertEquals(new HashSet<>(Arrays.asList(PowerAntivirusSecurityService.class.getName(),
                ScreenSafeLockService.class.getName())), startedServices());
    }
}
