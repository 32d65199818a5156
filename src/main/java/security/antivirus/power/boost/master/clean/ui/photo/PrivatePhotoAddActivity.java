/*
 * Hosts the two-step flow for adding photos to the private gallery: a folder list first, then the
 * photos in the chosen folders. The folder fragment reports its choice through onFoldersSelected,
 * which swaps in a photo list fragment with its own presenter and data source. onLockStateChanged
 * decides whether a password check is needed, and initPreferences launches the verification
 * screen.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity2;
import security.antivirus.power.boost.master.clean.data.privatephotosource.MediaStoreFolderSource;
import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivatePhotoCommonImpl;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class PrivatePhotoAddActivity extends BaseActivity2 implements FolderListFragment.FolderSelectListener {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    private FolderListFragment folderFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivatePhotoAddActivity.class);
        // On Android, starting an activity from a context that is not an activity needs the
        // new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.private_photo_select_albums));
            setSupportActionBar(mToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // If the container already holds a fragment, as after recreation, no second folder
        // fragment or presenter is added.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content_layout) == null) {
            folderFragment = FolderListFragment.newInstance();
            folderFragment.setFolderSelectListener(this);
            FragmentUtils.addFragment(getSupportFragmentManager(), folderFragment, R.id.common_content_layout);

            MediaStoreFolderSource source = new MediaStoreFolderSource(this);
            // The presenter is not stored, so any wiring to the fragment happens inside its
            // constructor.
            new FolderPresenter(folderFragment, source);
        }
    }

    @Override
    public void onFoldersSelected(List<CategoryFile> files) {
        // The raw cast requires the list to be an ArrayList at runtime; any other list type throws
        // ClassCastException.
        PhotoListFragment photoListFragment = PhotoListFragment.newInstance((ArrayList) files);
        FragmentUtils.switchFragment(getSupportFragmentManager(), folderFragment, photoListFragment, R.id.common_content_layout, "PhotoAddFragment");

        PrivatePhotoCommonImpl source = new PrivatePhotoCommonImpl(this);
        new AddPhotosPresenter(photoListFragment, source);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPreferences() {
        PrivatePhotoVerifyPasswordActivity.launch(this, state, false);
    }

    @Override
    public void onLockStateChanged() {
        // Example: with the lock enabled, skipping enabled and shouldSkipLock true, need becomes
        // false and no check is asked for. An empty password also turns the check off.
        boolean need = dataSource.isLockEnabled();

        if (need && dataSource.isSkipLockEnabled()) {
            need = !dataSource.shouldSkipLock();
        }

        needVerifyPassword = !TextUtils.isEmpty(dataSource.getPassword()) && need;

    }

    @Override
    public void onResumeRefresh() {
        // The inherited state is set to 2 here, and initPreferences later passes it to the verify
        // screen.
        state = 2;
    }
}
