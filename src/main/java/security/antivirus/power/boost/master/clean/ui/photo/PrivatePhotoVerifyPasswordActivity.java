/*
 * Checks the user's password in front of the private gallery. A match opens
 * PrivateGalleryActivity, and completeVerify marks the vault unlocked before the base completion
 * runs. initPreferences turns the private photo feature on, and setting up a password posts a
 * checked FlagModel on the EventBus. The launch helpers add FLAG_ACTIVITY_NEW_TASK when the caller
 * is not an Activity.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.data.event.FlagModel;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class PrivatePhotoVerifyPasswordActivity extends BaseVerifyPasswordActivity{

  public static void launch(Context context, int flag) {
    Intent intent = new Intent(context, PrivatePhotoVerifyPasswordActivity.class);
    // Without this flag, starting the activity from the application or a service context makes
    // Android throw.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_TYPE", flag);
    // This overload always sends true; the one below lets the caller choose the value.
    intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
    context.startActivity(intent);
  }

  public static void launch(Context context, int flag, boolean isStartActivity) {
    Intent intent = new Intent(context, PrivatePhotoVerifyPasswordActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_TYPE", flag);
    intent.putExtra("EXTRA_IS_START_ACTIVITY", isStartActivity);
    context.startActivity(intent);
  }

  @Override
  public void onPasswordSetup() {
    // Posts checked set to true, the opposite of the settings password screen.
    EventBus.getInstance().post(new FlagModel().setChecked(true));
  }

  @Override
  public void initPreferences() {
    // Turns the private photo feature on each time the base activity calls this.
    preferences.setPrivatePhotoEnabled(true);
  }

  @Override
  public void onVerifyFailure() {
    // A failed check redraws the header with the private photo background, lock icon and title.
    passwordFragment.setHeader(R.color.applock_input_password_private_photo_bg,
            R.mipmap.private_photo_lock_icon, R.string.private_photo_title);
  }

  @Override
  public void onVerifySuccess() {
    // This activity is the launching context, so the gallery starts in the current task.
    PrivateGalleryActivity.start(this);
  }

  @Override
  public void completeVerify() {
    // A match unlocks the vault until screen off (read when relock after screen off is on).
    preferences.setPrivatePhotoUnlocked(true);
    // The unlocked flag is written before the base completion runs, so it is already saved when
    // that completion goes on.
    super.completeVerify();
  }

  @Override
  public void onPatternSetup() {
    mLayout.setBackgroundResource(R.color.applock_input_password_private_photo_bg);
    // Uses the same color for the layout and the status bar, matching the settings password
    // screen.
    setStatusBarColor(R.color.applock_input_password_private_photo_bg);
  }
}
