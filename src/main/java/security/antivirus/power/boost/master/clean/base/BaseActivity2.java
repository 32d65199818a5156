/*
 * Base activity that ties a password re-check and a deferred finish to onResume and passes
 * lock-related notifications on to subclasses. It observes two Observables from onCreate to
 * onDestroy. A boost switch change, or a screen notification carrying false, calls
 * onLockStateChanged. needVerifyPassword survives recreation through the saved bundle. A FlagModel
 * event can clear that flag and ask for the activity to finish at the next resume.
 */
package security.antivirus.power.boost.master.clean.base;

import android.os.Bundle;

import com.screenlocklibrary.screen.state.ScreenStateObservable;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.data.model.SwitchState;
import security.antivirus.power.boost.master.clean.receiver.BoostStateObservable;

public abstract class BaseActivity2 extends BaseActivity implements Observer {

    protected boolean needVerifyPassword;
    protected boolean finishRequested;

    protected int state;
    protected AppLockPrefs dataSource;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is undone in onDestroy; until then each Observable keeps this activity
        // in its observer list.
        BoostStateObservable.getInstance(this).addObserver(this);
        ScreenStateObservable.getInstance(this).addObserver(this);

        // A null bundle means a fresh start, so no re-check is pending.
        needVerifyPassword = savedInstanceState != null && savedInstanceState.getBoolean("IS_NEED_VERIFY_PASSWORD");
    }

    @Override
    protected void initData() {
        dataSource = new AppLockPrefs(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_NEED_VERIFY_PASSWORD", needVerifyPassword);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, before the password step and before any requested finish.
        onResumeRefresh();

        if (needVerifyPassword) {
            initPreferences();
            // Cleared after one call, so the check runs once each time the flag is set.
            needVerifyPassword = false;
        }


        if (finishRequested) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BoostStateObservable.getInstance(this).deleteObserver(this);
        ScreenStateObservable.getInstance(this).deleteObserver(this);
    }

    @Subscribe
    public void onEvent(FlagModel model) {
        needVerifyPassword = false;
        finishRequested = model.isChecked();
    }

    @Override
    public void update(Observable obs, Object data) {
        if (obs instanceof BoostStateObservable) {
            if (data instanceof SwitchState) {
                onLockStateChanged();
            }
        } else if (obs instanceof ScreenStateObservable) {
            if (data instanceof Boolean) {
                boolean isUnlock = (Boolean) data;
                if (!isUnlock) {
                    onLockStateChanged();
                }
            }
        }
    }

    /**
     * Called on resume when the password has to be verified again.
     */
    public abstract void initPreferences();

    public abstract void onResumeRefresh();

    public abstract void onLockStateChanged();

}
