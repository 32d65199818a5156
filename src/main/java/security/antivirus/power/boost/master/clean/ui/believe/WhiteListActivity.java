/*
 * Screen that hosts the white list. It inflates the shared toolbar-plus-container layout, puts a
 * WhiteListFragment in the container and connects it to a new WhiteListPresenterImpl backed by a
 * TrustListStoreImpl. start launches it from any Context.
 */
package security.antivirus.power.boost.master.clean.ui.believe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStore;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class WhiteListActivity extends BaseActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, WhiteListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Reuses a fragment already in the container, such as one the fragment manager restored
        // after recreation, so a second copy is not added.
        WhiteListFragment fragment = (WhiteListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = WhiteListFragment.newInstance();
            FragmentUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    fragment,
                    R.id.common_content_layout);
        }
        TrustListStore model = new TrustListStoreImpl(WhiteListActivity.this);
        // The presenter is not stored here, because it attaches itself to the fragment in its
        // constructor. Each call therefore gives the fragment a fresh presenter and store.
        new WhiteListPresenterImpl(model, fragment);
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.settings_white_list_toolbar_title));
            setSupportActionBar(mToolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 添加返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }
}
