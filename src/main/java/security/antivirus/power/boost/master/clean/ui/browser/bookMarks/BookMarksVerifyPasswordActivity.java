/*
 * A password screen placed in front of the bookmarks. start opens it with a type and a
 * start-activity flag. The hooks inherited from BaseVerifyPasswordActivity style the screen, post
 * a checked FlagModel on the EventBus after a password is set up, and open BookMarksActivity once
 * verification succeeds.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class BookMarksVerifyPasswordActivity extends BaseVerifyPasswordActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BookMarksVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The extra keys are plain string literals, so any code that reads them must use the same
        // spelling.
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    @Override
    public void initPreferences() {

    }

    @Override
    public void onPasswordSetup() {
        EventBus.getInstance().post(new FlagModel().setChecked(true));
    }

    @Override
    public void onVerifyFailure() {
        // After a failed attempt, the bookmark header color, image and title are applied again.
        passwordFragment.setHeader(R.color.applock_input_password_bg, R.mipmap.browse_screen_bookmarks, R.string.browser_lock_title);
    }

    @Override
    public void onPatternSetup() {
        mLayout.setBackgroundResource(R.color.applock_input_password_bg);
        setStatusBarColor(R.color.applock_input_password_bg);
    }

    @Override
    public void onVerifySuccess() {
        BookMarksActivity.start(this);
    }
}
