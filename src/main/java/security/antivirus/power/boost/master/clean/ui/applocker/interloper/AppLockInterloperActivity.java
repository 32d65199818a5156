package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity2;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.photo.PhotoGroup;
import security.antivirus.power.boost.master.clean.data.photo.PhotoPage;

/**
 * The intruder photos, one row per day, newest first. Opening it counts every photo taken so far
 * as seen, so the new-intruder count starts again from 0; a tap on a photo shows that day's photos
 * full screen and marks the photo as no longer new.
 */
public class AppLockInterloperActivity extends BaseActivity2 implements IntruderContract.IntruderView,
        DatePhotoDelegate.OnDateItemClickListener, DatePhotoDelegate.OnPhotoSelectedListener {

    private IntruderContract.IntruderPresenter presenter;
    private DatePhotoAdapter adapter;
    private RecyclerView recyclerView;
    private View loadingView;
    private TextView emptyView;
    private Dialog photoDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppLockInterloperActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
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
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        toolbar.setTitle(R.string.applock_intruders_shot_intruders);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The list and its loading spinner are the app-lock list page's; the empty text sits on
        // top of them.
        ViewGroup content = (ViewGroup) findViewById(R.id.common_content_layout);
        getLayoutInflater().inflate(R.layout.applock_main_fragment, content, true);
        recyclerView = (RecyclerView) findViewById(R.id.applock_container_recyvew);
        loadingView = findViewById(R.id.common_loading_center_pgb);
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.applock_intruders_shot_intruders_rule);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DatePhotoAdapter(this, new ArrayList<PhotoGroup>(), this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter hands itself over through accept.
        new IntruderListPresenter(dataSource, this);
        // A photo counts as new only when it is later than the show time (PowerApplockService).
        presenter.removeItemById(System.currentTimeMillis());
        presenter.removeItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setPresenter(IntruderContract.IntruderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPhotos(List<PhotoGroup> photos) {
        adapter.setPhotoGroups(photos);
    }

    @Override
    public void setContentVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDateClick(PhotoPage photoPage, int position) {
        IntruderDetailsAdapter detailsAdapter = new IntruderDetailsAdapter(this);
        detailsAdapter.setPhotos(photoPage.getDetailsList());
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(detailsAdapter);
        pager.setCurrentItem(photoPage.getPosition());
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        photoDialog = dialog;
        dialog.setContentView(pager);
        dialog.show();
    }

    @Override
    public void onPhotoSelected(Photo photo) {
        if (photo.isNew()) {
            photo.setNew(false);
            presenter.updatePhoto(photo);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Never asked for: onLockStateChanged closes this screen instead.
     */
    @Override
    public void initPreferences() {
    }

    /**
     * Screen off (or a boost) with a password set closes the photos; the app-lock manager below
     * asks for the password again before anything is shown.
     */
    @Override
    public void onLockStateChanged() {
        if (!TextUtils.isEmpty(dataSource.getPassword())) {
            if (photoDialog != null) {
                photoDialog.dismiss();
            }
            finish();
        }
    }

    @Override
    public void onResumeRefresh() {
    }
}
