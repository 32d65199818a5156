package security.antivirus.power.boost.master.clean;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.service.PowerKeepJobService;

/**
 * The process-wide Application. Keeps itself in a static field so that code without a Context can
 * reach the application Context; initialises Fresco before any SimpleDraweeView is inflated, then
 * starts the main security service and schedules the job that restarts it.
 */
public class DroidApplication extends Application {
    private static DroidApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        PowerAntivirusSecurityService.start(this);
        PowerKeepJobService.scheduleJob();
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return getAppContext();
    }
}
