/*
 * About screen that shows the app version and offers two links. The support entry passes the app's
 * package string to MarketUtil.openMarket. The privacy row opens BrowserActivity with a title and
 * a URL read from string resources. Views are bound through ButterKnife annotations, and
 * getLayoutId, initViews and initData override hooks of BaseActivity.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.ui.browser.BrowserActivity;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.MarketUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_version)
    TextView mTxtVersion;
    @BindView(R.id.ly_about_privacy)
    RelativeLayout mAboutPrivacy;
    @BindView(R.id.tv_privacy_content)
    TextView mPrivacyContent;

    /**
     * This adds no FLAG_ACTIVITY_NEW_TASK, unlike NotificationSettingsActivity.start, so callers
     * pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupPrivacyText();
    }

    private void setupPrivacyText() {
        // setFlags replaces the whole flag set with the underline bit alone, which also clears
        // anti-aliasing. That is why the next line turns anti-aliasing back on.
        mPrivacyContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyContent.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.activity_about_title));
            setSupportActionBar(mToolbar);
        }
        // The action bar is read back after setSupportActionBar, so the up arrow is enabled on the
        // toolbar that was just installed.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setBackgroundColor(getResources().getColor(R.color.common_primary_color));
        // Pressing the navigation arrow simply finishes this activity rather than navigating to a
        // declared parent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The version name from AppIconLoader is the format argument of activity_about_version, so
        // that resource must contain a placeholder for it.
        mTxtVersion.setText(getString(R.string.activity_about_version, AppIconLoader.getVersionName(this)));
    }

    @OnClick(R.id.txt_support)
    public void onClickSupport(View view) {
        MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
    }

    @OnClick(R.id.ly_about_privacy)
    public void goPrivacy() {
        // The first string is the page title and the second is the URL, and both come from
        // resources.
        BrowserActivity.start(this, AboutActivity.this.getString(R.string.settings_privacy_policy), getString(R.string.url_privacy));
    }
}
