/*
 * Opens a full-screen pager over private photos. start packs a PrivatePhotoDetailsModel into the
 * intent, and initData reads it back, attaches the details fragment, and builds a DetailsPresenter
 * from the lock data source, the private directory source and the fragment. Lock checks follow the
 * same rules as the add-photo screen.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity2;
import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivateDirectoryFileSource;
import security.antivirus.power.boost.master.clean.data.privatephotosource.model.PrivatePhotoDetailsModel;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class PrivatePhotoDetailsActivity extends BaseActivity2 {

    public static void start(Context context, PrivatePhotoDetailsModel model) {
        Intent intent = new Intent(context, PrivatePhotoDetailsActivity.class);
        // initData reads the model back with the same key; if the keys differ, the model comes
        // back null.
        intent.putExtra("EXTRA_DATA", model);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.black;
    }

    /**
     * All view setup is done by the details fragment.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        PrivatePhotoDetailsModel model = intent.getParcelableExtra("EXTRA_DATA");

        // After recreation the existing fragment is reused, and the model from the intent is used
        // only when a new fragment is created.
        PrivatePhotoDetailsFragment fragment = (PrivatePhotoDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = PrivatePhotoDetailsFragment.newInstance(model);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        PrivateDirectoryFileSource source = new PrivateDirectoryFileSource(this);
        // A presenter is built on every initData, for a new or a reused fragment alike.
        new DetailsPresenter(dataSource, source, fragment);
    }

    @Override
    public void initPreferences() {
        PrivatePhotoVerifyPasswordActivity.launch(this, state, false);
    }

    @Override
    public void onLockStateChanged() {
        boolean need = dataSource.isLockEnabled();

        if (need && dataSource.isSkipLockEnabled()) {
            need = !dataSource.shouldSkipLock();
        }

        // A password check needs both a non-empty password and a lock that is not being skipped.
        needVerifyPassword = !TextUtils.isEmpty(dataSource.getPassword()) && need;

    }

    @Override
    public void onResumeRefresh() {
        state = 2;
    }
}
