/*
 * A password screen, opened from SafeMessageSettingActivity's menu once the lock is on but was not
 * yet on at the last resume. It gives the shared password screen the safe-message header and
 * colours and, after a correct entry, opens lock settings. The two start overloads build the same
 * intent; the two-argument one always sets EXTRA_IS_START_ACTIVITY to true.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class SafeMessageSettingVerifyPasswordActivity
        extends BaseVerifyPasswordActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SafeMessageSettingVerifyPasswordActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, boolean isStartActivity) {
        Intent intent = new Intent(context, SafeMessageSettingVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", isStartActivity);
        context.startActivity(intent);
    }

    /**
     * Left empty, unlike SafeMessageVerifyPasswordActivity, which sets dataSource enabled here.
     */
    @Override
    public void initPreferences() {

    }

    @Override
    public void onPasswordSetup() {
        // Posts an unchecked FlagModel, where SafeMessageVerifyPasswordActivity posts a checked
        // one.
        EventBus.getDefault().post(new FlagModel().setChecked(false));
    }

    @Override
    public void onVerifyFailure() {
        passwordFragment.setHeader(R.color.applock_input_password_safe_message_bg, R.mipmap.safe_message_lock_icon, R.string.safe_message_security);
    }

    @Override
    public void onPatternSetup() {
        mLayout.setBackgroundResource(R.color.applock_input_password_safe_message_bg);
        setStatusBarColor(R.color.applock_input_password_safe_message_bg);
    }

    @Override
    public void onVerifySuccess() {
        // Uses the same launch argument as the settings menu's direct route to lock settings.
        ApplockSettingActivity.launch(this, 4);
    }
}
