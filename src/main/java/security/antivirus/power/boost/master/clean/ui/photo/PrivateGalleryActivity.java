/*
 * Hosts the private photo gallery: a toolbar with edit, select-all, more and back controls around
 * a gallery fragment that it creates or reuses, paired with a presenter over the private photo
 * directory. Edit switches the toolbar into selection mode. The fragment then calls back through
 * onSelectionCleared and onEmptyChanged to restore or hide the edit control. An event-bus
 * CheckedState flips the select-all label, which onClickAll reads to decide whether to select or
 * clear everything. The more menu and the lock callbacks read the inherited dataSource to choose
 * between setup, enabling and verification screens.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity2;
import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivateDirectoryFileSource;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity;
import security.antivirus.power.boost.master.clean.ui.photo.event.CheckedState;
import security.antivirus.power.boost.master.clean.util.DialogUtils;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.ToastUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class PrivateGalleryActivity extends BaseActivity2 implements PrivateGalleryFragment.SelectionListener, PrivateGalleryFragment.EmptyStateListener {
    @BindView(R.id.private_gallery_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.private_gallery_toolbar_more)
    ImageView mMore;

    @BindView(R.id.private_gallery_toolbar_edit)
    ImageView mEdit;

    @BindView(R.id.private_gallery_toolbar_all)
    TextView mAll;

    private PrivateGalleryFragment galleryFragment;
    private boolean passwordSet;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivateGalleryActivity.class);
        // Starting an activity from a context that is not an activity requires the new-task flag.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        if (this.mToolbar != null) {
            this.mToolbar.setTitle(R.string.private_photo_title);
            setSupportActionBar(this.mToolbar);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Reuses a fragment already in the container, such as after recreation, before creating a
        // new one.
        this.galleryFragment = ((PrivateGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout));
        if (this.galleryFragment == null) {
            this.galleryFragment = PrivateGalleryFragment.newInstance();
            this.galleryFragment.setSelectionListener(this);
            this.galleryFragment.setEmptyListener(this);
            FragmentUtils.addFragment(getSupportFragmentManager(), this.galleryFragment, R.id.common_content_layout);
        }
        PrivateDirectoryFileSource fileSource = new PrivateDirectoryFileSource(this);
        // The presenter is built with the fragment and the directory source, and no reference to
        // it is kept here.
        new GalleryPresenter(this.galleryFragment, fileSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A snapshot of the lock state taken on every resume, which onClickMore compares against.
        this.passwordSet = this.dataSource.isEnabled();
        // Shows a dialog on each resume. Confirming it closes the gallery, and cancelling leaves
        // it open.
        DialogUtils.show(this, new DialogUtils.DialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                PrivateGalleryActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.private_gallery_toolbar_back_layout)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.private_gallery_toolbar_edit)
    public void onClickEdit()
    {
        this.galleryFragment.enterSelectionMode();
        this.mEdit.setVisibility(View.GONE);
        this.mMore.setVisibility(View.GONE);
        this.mAll.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.private_gallery_toolbar_all)
    public void onClickAll() {
        // When the label reads the select-all text, everything is selected. Any other label, such
        // as the cancel text set by doCheckAll, clears the selection.
        boolean selectAll = TextUtils.equals(getString(R.string.browser_bookmarks_all_select), this.mAll.getText().toString());
        this.galleryFragment.selectAll(selectAll);
    }

    @OnClick(R.id.private_gallery_toolbar_more)
    public void onClickMore() {
        AnalyticsTracker.getUmeng().trackEvent("private_photo_click_more");
        // With no password yet, the popup leads to the app-lock manager so one can be set up.
        if (TextUtils.isEmpty(this.dataSource.getPassword())) {
            PopupHelper.show(this, R.layout.layout_gallery_activity, R.string.private_photo_albums_lock, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplockManagerActivity.start(PrivateGalleryActivity.this, 3);
                }
            });
            return;
        }
        // A password exists but the lock is off, so the popup turns the lock on and shows a
        // confirmation toast.
        if (!this.dataSource.isEnabled()) {
            PopupHelper.show(this, R.layout.layout_gallery_activity, R.string.private_photo_albums_lock, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateGalleryActivity.this.dataSource.setLockEnabled(true);
                    ToastUtils.showToast(PrivateGalleryActivity.this.getString(R.string.browse_create_shortcut_successed));
                }
            });
        } else if (!this.passwordSet) {
            // The lock is on now but was off at the last resume, so the password is verified
            // before the settings screen opens.
            PrivatePhotoSettingVerifyPasswordActivity.launch(this, 3);
        } else {
            // The lock was already on at resume, so the settings screen opens directly.
            ApplockSettingActivity.launch(this, 2);
        }
    }

    @Override
    public void onSelectionCleared() {
        // The edit control comes back only when there is still something to select.
        if (!this.galleryFragment.isEmpty())
            this.mEdit.setVisibility(View.VISIBLE);
        this.mMore.setVisibility(View.VISIBLE);
        this.mAll.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Fragments get the back press first, and the activity handles it only if none of them
        // consumed it.
        if (!BackHandlerHelper.handleBackPress(this))
            super.onBackPressed();
    }

    @Override
    public void onEmptyChanged(boolean empty) {
        this.mEdit.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initPreferences() {
        PrivatePhotoVerifyPasswordActivity.launch(this, this.state, false);
    }

    @Override
    public void onLockStateChanged() {
        boolean passwordLock = this.dataSource.isEnabled();
        // For example, with the lock enabled and secured, a pattern lock gives false here and a
        // non-pattern lock gives true. An enabled lock that is not secured stays true.
        if ((passwordLock) && (this.dataSource.isSecured()))
            passwordLock = !this.dataSource.isPattern();
        // Verification is needed only when a password exists and the lock check above still holds.
        this.needVerifyPassword = !TextUtils.isEmpty(this.dataSource.getPassword()) && passwordLock;
    }

    @Override
    public void onResumeRefresh() {
        // Sets the inherited state value that initPreferences later passes to the verify screen.
        this.state = 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gallery_activity;
    }

    @Subscribe
    public void doCheckAll(CheckedState checkedState) {
        // A checked state shows the cancel text and any other state shows the select-all text,
        // which onClickAll reads back.
        if (checkedState.getChecked()) {
            this.mAll.setText(getString(R.string.common_dialog_cancel));
        } else {
            this.mAll.setText(R.string.browser_bookmarks_all_select);
        }
    }
}
