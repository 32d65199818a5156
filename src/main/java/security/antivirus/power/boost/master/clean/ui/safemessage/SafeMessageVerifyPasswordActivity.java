/*
 * A password gate for safe messages. After a correct entry it marks safe messages as unlocked,
 * then opens the settings screen when notification access is missing or the helper is disabled,
 * and the manager screen otherwise. It shares the safe-message header and colours with the
 * settings password screen, but it posts a checked FlagModel on password setup and sets dataSource
 * enabled in initPreferences.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quick.android.notifylibrary.NotifyPermissionHelper;
import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.data.NotifyHelperImpl;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class SafeMessageVerifyPasswordActivity
        extends BaseVerifyPasswordActivity {

    /**
     * Created in initData and read in onVerifySuccess, so it is null until initData has run.
     */
    private NotifyHelper notifyManager;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SafeMessageVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    /**
     * SafeMessageSettingActivity.initPreferences uses this overload to pass its own state and
     * false.
     */
    public static void start(Context context, int type, boolean isStartActivity) {
        Intent intent = new Intent(context, SafeMessageVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", isStartActivity);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        notifyManager = new NotifyHelperImpl(this);
    }

    @Override
    public void onPasswordSetup() {
        EventBus.getDefault().post(new FlagModel().setChecked(true));
    }

    @Override
    public void initPreferences() {
        // Writes dataSource's enabled flag, which the settings password screen leaves unchanged.
        dataSource.setEnabled(true);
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
        // Both checks must pass to reach the manager. For example, granted access with the helper
        // disabled opens the settings screen, without full-screen mode.
        if (!NotifyPermissionHelper.isPermissionGranted(this) || !notifyManager.isEnabled()){
            SafeMessageSettingActivity.start(this,false);
        } else {
            SafeMessageManagerActivity.start(this);
        }
    }

    @Override
    public void completeVerify() {
        // A match unlocks safe messages until screen off (read when relock after screen off is on).
        dataSource.setSafeMessageUnlocked(true);
        // The unlocked flag is written before the base completion step runs.
        super.completeVerify();
    }
}
