/*
 * Hosts the end page. start packs an EndViewModel into the intent; initData reads it back, places
 * an EndViewFragment in common_content_layout and builds an EndViewPresenterImpl around it with
 * its data sources and thread helper. Without an intent or a model, the activity finishes. The
 * layout and status bar color come from getLayoutId and getStatusBarColor.
 */
package security.antivirus.power.boost.master.clean.endpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quick.android.notifylibrary.helper.NotifyHelperImpl;
import com.quick.android.notifylibrary.helper.NotifyHelperSecondaryImpl;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.endviewsource.EndViewSourceImpl;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

public class EndViewActivity extends BaseActivity {
  private static final String TAG = EndViewActivity.class.getSimpleName();

  /** Opens the end page for a model; initData reads it back as EXTRA_ENDVIEW_MODEL. */
  public static void start(Context context, EndViewModel model) {
    Intent intent = new Intent(context, EndViewActivity.class);
    intent.putExtra("EXTRA_ENDVIEW_MODEL", model);
    // Starting an activity from a non-Activity context, such as a service or the application,
    // needs FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override protected void initData() {
    if (getIntent() != null) {
      EndViewModel model =
          getIntent().getParcelableExtra("EXTRA_ENDVIEW_MODEL");
      if (model != null) {
        // A fragment already in the container, as after recreation, is reused instead of adding a
        // second one.
        EndViewFragment fragment =
            (EndViewFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
          fragment = EndViewFragment.newInstance(model);
          FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        // A new presenter is built on each initData call, with the reused or new fragment as its
        // screen; the instance is not kept in a field here.
        new EndViewPresenterImpl(new EndViewSourceImpl(EndViewActivity.this),
            new FeatureSettingsImpl(EndViewActivity.this),
            new AppLockPrefs(EndViewActivity.this),
            new CleanDataSourceImpl(EndViewActivity.this),
            new SearchRepositoryImpl(EndViewActivity.this),
            new NotifyHelperImpl(EndViewActivity.this),
            new NotifyHelperSecondaryImpl(EndViewActivity.this),
            new SettingsStoreImpl(this),
            new ConfigSourceImpl(this),
            new LockAdSourceImpl(EndViewActivity.this), fragment, ThreadUtil.getInstance());
      } else {
        // With no model there is nothing to show, so the activity closes.
        finish();
      }
    } else {
      finish();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.layout_endpage_activity;
  }

  @Override protected void initViews() {

  }

  @Override protected int getStatusBarColor() {
    // Matches the color EndNativeFragment applies through setStatusBarColor.
    return R.color.common_end_page_status_bar_color;
  }

}
