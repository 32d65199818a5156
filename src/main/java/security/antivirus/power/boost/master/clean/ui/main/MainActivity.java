/*
 * Hosts the home screen in one container. initData reuses a MainNewFragment the FragmentManager
 * restored, or adds a new one, and then builds a MainPresenter for it from a fresh set of data
 * stores. showDeviceFragment places a device report above home. shownCount and
 * launchedFromLauncher are shared by onNewIntent, onEvent and onResume, and together they decide
 * when the toast and the default-browser prompt appear again.
 */
package security.antivirus.power.boost.master.clean.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.quick.android.notifylibrary.helper.NotifyHelperImpl;
import com.quick.android.notifylibrary.helper.SecondaryNotifyHelper;
import com.tencent.bugly.crashreport.CrashReport;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.billing.BillingGatewayImpl;
import security.antivirus.power.boost.master.clean.data.status.MainStatusStore;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.device.DeviceFragment;
import security.antivirus.power.boost.master.clean.device.DevicePresenter;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.util.CustomToast;
import security.antivirus.power.boost.master.clean.util.AppUtil;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.util.notification.NotifyHelper;

public class MainActivity extends BaseActivity {
  /**
   * Read only in onNewIntent. When true, it resets shownCount so onResume can prompt again.
   */
  private static final String EXTRA_LAUNCHER = "EXTRA_LAUNCHER";

  /**
   * Set by startFirstTime. initData switches it off on the stored intent after starting
   * OneKeyActivity.
   */
  private static final String EXTRA_FIRST = "EXTRA_FIRST";

  private static final String TAG = "MainActivity";

  private MainNewFragment mainFragment;

  /**
   * Counts how often the default-browser toast and prompt have run. Both onResume and the dialog's
   * OK callback add one.
   */
  private int shownCount;

  /**
   * Updated only by onNewIntent, so it stays false for an activity that has not received a new
   * intent.
   */
  private boolean launchedFromLauncher;

  /**
   * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not
   * an Activity.
   */
  public static void start(Context context) {
    Intent intentMain = new Intent(context, MainActivity.class);
    if (!(context instanceof Activity)) {
      intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intentMain);
  }


  public static void startFirstTime(Context context) {
    Intent intentMain = new Intent(context, MainActivity.class);
    if (!(context instanceof Activity)) {
      intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intentMain.putExtra(EXTRA_FIRST, true);
    context.startActivity(intentMain);
  }

  @Override
  protected int getStatusBarColor() {
    return 0;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NotifyHelper.fillRandomNumbers();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that later getIntent calls see the new extras.
    setIntent(intent);
    if (intent != null) {
      refreshPreferences();
      launchedFromLauncher = intent.getBooleanExtra(EXTRA_LAUNCHER, false);
      if (mainFragment != null) {
        // The existing home fragment is kept and only marked, not rebuilt.
        mainFragment.markNeedRefresh();
      }
      if (launchedFromLauncher) {
        // Starting from zero allows onResume to show the prompt up to twice more.
        shownCount = 0;
      }
    }
  }

  @Override
  public void onEvent(String message) {
    super.onEvent(message);
    // Reacts only to this one message, and only while the app is not the default browser.
    if (message.equals("finish_browse_safe_activity")
        && !AppUtil.isDefaultBrowser(getApplicationContext())) {
      DialogFactory.create(DialogFactory.DIALOG_TYPE_BROWSE_DEFAULT_DIALOG)
          .setOkCallback(new DialogConfig.OkCallback() {
            @Override
            public void onAction(Dialog dialog) {
              CustomToast.newInstance().showTextAtOffset(
                  getString(R.string.browse_dialog_clear_default_content),
                  (int) getResources().getDimension(R.dimen.browse_custom_toast_height));
              AppUtil.promptDefaultBrowser(MainActivity.this);
              // Bringing shownCount to 1 lets onResume run one follow-up prompt if the app is
              // still not the default browser when the user returns.
              shownCount++;
            }
          })
          .setContext(MainActivity.this);
    }
  }

  @Override
  protected void initViews() {

  }


  @Override
  protected int getLayoutId() {
    return R.layout.common_no_toolbar_fragment_activity;
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      try {
        if (intent.getBooleanExtra(EXTRA_FIRST, false)) {
          // The flag is switched off before the launch so that running initData again on the same
          // intent does not start OneKeyActivity a second time.
          intent.putExtra(EXTRA_FIRST, false);
          OneKeyActivity.start(this);
          // Passing zero for both animations suppresses the transition into OneKeyActivity.
          overridePendingTransition(0, 0);
        }
      } catch (Exception e) {
        // The failure is reported and not thrown, and setupFragment below still runs.
        CrashReport.postCatchedException(e);
      }
      setupFragment();
    }
  }

  private void setupFragment() {
    // Reuses a fragment the FragmentManager restored after recreation instead of adding a second
    // one. A restored device report gets a new presenter, as showDeviceFragment gives one.
    mainFragment = null;
    // After recreation, this loop picks up the last restored MainNewFragment. Any restored
    // DeviceFragment is given a new presenter.
    for (Object restored : getSupportFragmentManager().getFragments()) {
      if (restored instanceof MainNewFragment) {
        mainFragment = (MainNewFragment) restored;
      } else if (restored instanceof DeviceFragment) {
        attachDevicePresenter((DeviceFragment) restored);
      }
    }
    if (mainFragment == null) {
      mainFragment = MainNewFragment.newInstance();
      FragmentUtils.addFragment(getSupportFragmentManager(), mainFragment, R.id
          .common_content_layout);
    }
    // These stores are created new on every setupFragment call, and only the MainPresenter
    // receives them. The activity keeps no reference to the presenter.
    CleanDataSourceImpl cacheScanner = new CleanDataSourceImpl(this);
    MemoryBoostRepositoryImpl memoryBoostRepository = new MemoryBoostRepositoryImpl(this);
    FeatureSettingsImpl featureSettingsRepository = new FeatureSettingsImpl(this);
    ConfigSourceImpl configSource = new ConfigSourceImpl(this);
    WifiScanRepositoryImpl wifiScanRepository = new WifiScanRepositoryImpl(this);
    SettingsStoreImpl saver = new SettingsStoreImpl(this);
    AppLockPrefs appLockRepository = new AppLockPrefs(this);
    CleanSourceImpl cleanSource = new CleanSourceImpl(this);
    NotifyHelperImpl notifyHelper = new NotifyHelperImpl(this);
    SecondaryNotifyHelper secondaryNotifyHelper = new SecondaryNotifyHelper(this);
    BillingGatewayImpl gateway = new BillingGatewayImpl(this);
    MainStatusStore mainStatusStore = new MainStatusStore(this);
    new MainPresenter(cacheScanner, memoryBoostRepository, featureSettingsRepository,
        configSource, saver, wifiScanRepository, appLockRepository, cleanSource,
        notifyHelper, secondaryNotifyHelper, gateway, mainStatusStore, mainFragment);
  }

  /**
   * Shows the device report over home in the same container, on the back stack so Back returns
   * to home.
   */
  public void showDeviceFragment() {
    // A new fragment and presenter are made on every call. mainFragment must already be set by
    // setupFragment before this runs.
    DeviceFragment deviceFragment = new DeviceFragment();
    attachDevicePresenter(deviceFragment);
    FragmentUtils.switchFragment(getSupportFragmentManager(), mainFragment, deviceFragment,
        R.id.common_content_layout, "DeviceFragment");
  }

  /** The device report's presenter sets itself on the fragment. */
  private void attachDevicePresenter(DeviceFragment deviceFragment) {
    // These stores are separate instances from the ones MainPresenter received.
    new DevicePresenter(new CleanDataSourceImpl(this), new SettingsStoreImpl(this),
        new MainStatusStore(this), deviceFragment);
  }

  @Override
  public void onResume() {
    super.onResume();
    // From the launcher, shownCount goes 0→1 on the first resume and 1→2 on the next, and then
    // prompting stops. Otherwise, it prompts only when shownCount is exactly 1 and the app is
    // still not the default browser.
    if ((shownCount < 2 && launchedFromLauncher) || (shownCount == 1 && !AppUtil.isDefaultBrowser(getApplicationContext()))) {
      CustomToast.newInstance().showTextAtOffset(getString(R.string.browse_dialog_clear_default_content),
              (int) getResources().getDimension(R.dimen.browse_custom_toast_height));
      shownCount++;
      AppUtil.promptDefaultBrowser(this);

    }
  }

  @Override
  public void onBackPressed() {
    // Fragments that register with BackHandlerHelper get the back press first. The activity's
    // default back runs only if none of them consumes it.
    if (!BackHandlerHelper.handleBackPress(this)) {
      super.onBackPressed();
    }
  }


  @Override
  public void finish() {
    // The exit toast shows on every call to finish, before the activity actually finishes.
    CustomToast.newInstance().showResource(R.mipmap.exit_app_toast_icon, R.string.exit_app_toast_text);
    super.finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
