/*
 * Plugs app-lock behaviour into the hooks of BaseVerifyPasswordActivity. A completed setup posts a
 * checked FlagModel on the EventBus. A failed check resets the password fragment's header, and a
 * successful one opens ApplockManagerActivity. The two static launchers differ only in who chooses
 * the EXTRA_IS_START_ACTIVITY value.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class AppLockVerifyPasswordActivity extends BaseVerifyPasswordActivity{

    @Override
    public void initPreferences() {
    }

    @Override
    public void onPasswordSetup() {
        EventBus.getDefault().post(new FlagModel().setChecked(true));
    }

    @Override
    public void onVerifyFailure() {
        passwordFragment.setHeader(R.color.common_primary_color, R.mipmap.icon_security, R.string.app_name);
    }

    @Override
    public void onVerifySuccess() {
        // On success this opens ApplockManagerActivity with 0 as its second argument.
        ApplockManagerActivity.start(this, 0);
    }

    @Override
    public void onPatternSetup() {
        mLayout.setBackgroundResource(R.color.common_primary_color);
        setStatusBarColor(R.color.common_primary_color);
    }

    /**
     * Launches the screen with EXTRA_IS_START_ACTIVITY fixed to true and EXTRA_TYPE set from the
     * caller's from value.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, AppLockVerifyPasswordActivity.class);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", from);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    /**
     * Same as start, except the caller picks the EXTRA_IS_START_ACTIVITY value.
     */
    public static void startInMode(Context context, int from, boolean startActivity) {
        Intent intent = new Intent(context, AppLockVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", from);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", startActivity);
        context.startActivity(intent);
    }
}
