/*
 * Hosts the browser search-engine setting screen. initViews makes the toolbar the action bar with
 * an up arrow. initData places a BrowserSafeSettingFragment in common_content_layout and hands it
 * to a new BrowserSafeSettingPresenter backed by SearchRepositoryImpl.
 */
package security.antivirus.power.boost.master.clean.ui.browser.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class BrowserSafeSettingActivity extends BaseActivity {

  @BindView(R.id.common_toolbar)
  Toolbar mToolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.common_activity;
  }

  @Override
  protected int getStatusBarColor() {
    return R.color.browser_safe_status_bar_color;
  }

  @Override
  protected void initViews() {
    // When view binding left the toolbar null, the title, background and action bar setup are
    // skipped.
    if (mToolbar != null) {
      mToolbar.setTitle(getString(R.string.browser_safe_search_setting));
      mToolbar.setBackgroundResource(R.color.browser_safe_layout_bg_color);
      setSupportActionBar(mToolbar);
    }
    // The action bar is read back so the up arrow is only enabled when one actually exists.
    ActionBar actionbar = getSupportActionBar();
    if (actionbar != null) {
      actionbar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  protected void initData() {
    // A fragment restored into the container is reused, so it is not added twice; a new presenter
    // is still created on every call.
    BrowserSafeSettingFragment browserSafeSettingFragment = (BrowserSafeSettingFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
    if (null == browserSafeSettingFragment) {
      browserSafeSettingFragment = BrowserSafeSettingFragment.newInstance();
      FragmentUtils.addFragment(getSupportFragmentManager(), browserSafeSettingFragment, R.id.common_content_layout);
    }
    // Create the presenter
    new BrowserSafeSettingPresenter(new SearchRepositoryImpl(this), browserSafeSettingFragment);
  }
}
