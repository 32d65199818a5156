/*
 * Checks the user's password before the private photo settings open. A successful check opens
 * ApplockSettingActivity with 2. Setting up a password posts an unchecked FlagModel on the
 * EventBus. Both launch helpers put the type flag and the start-activity flag into the intent.
 * Failure and pattern setup recolor the screen in the private photo colors.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class PrivatePhotoSettingVerifyPasswordActivity extends BaseVerifyPasswordActivity{

  @Override
  public void initPreferences() {

  }

  public static void launch(Context context, int flag) {
    Intent intent = new Intent(context, PrivatePhotoSettingVerifyPasswordActivity.class);
    // Starting an activity from a context that is not an Activity, such as the application
    // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_TYPE", flag);
    // This overload always sends true; the one below lets the caller choose the value.
    intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
    context.startActivity(intent);
  }

  public static void launch(Context context, int flag, boolean isStartActivity) {
    Intent intent = new Intent(context, PrivatePhotoSettingVerifyPasswordActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_TYPE", flag);
    intent.putExtra("EXTRA_IS_START_ACTIVITY", isStartActivity);
    context.startActivity(intent);
  }

  @Override
  public void onPasswordSetup() {
    // Posts checked set to false, while PrivatePhotoVerifyPasswordActivity posts true on the same
    // event.
    EventBus.getInstance().post(new FlagModel().setChecked(false));
  }

  @Override
  public void onVerifyFailure() {
    // A failed check redraws the password header with the private photo background, lock icon and
    // title.
    passwordFragment.setHeader(R.color.applock_input_password_private_photo_bg,
            R.mipmap.private_photo_lock_icon, R.string.private_photo_title);
  }

  @Override
  public void onVerifySuccess() {
    // Opens the settings with this activity as the context, so no new-task flag is needed.
    ApplockSettingActivity.launch(this, 2);
  }

  @Override
  public void onPatternSetup() {
    // The layout background and the status bar get the same color, so the screen reads as one
    // surface.
    mLayout.setBackgroundResource(R.color.applock_input_password_private_photo_bg);
    setStatusBarColor(R.color.applock_input_password_private_photo_bg);
  }
}
