/*
 * IntentService that, on its worker thread, calls initialize only when the intent's action equals
 * the INIT action string; null intents and other actions are ignored.
 */
package security.antivirus.power.boost.master.clean.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * 处理异步请求的IntentService
 */
public class PowerInitializeService extends IntentService {

    private static final String TAG = "PowerInitializeService";

    public PowerInitializeService() {
        super("PowerInitializeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            if ("security.antivirus.power.boost.master.clean.service.action.INIT".equals(action)) {
                initialize();
            }
        }
    }


    private void initialize() {

    }
}
