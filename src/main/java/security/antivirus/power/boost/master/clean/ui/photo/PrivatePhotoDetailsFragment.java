/*
 * Shows private photos one per page and lets the user move the current photo back to the album or
 * delete it. The model in the arguments supplies the photo list and the starting index, and each
 * later page change posts the shown file on the event bus. Both actions ask for confirmation,
 * remove the page from the adapter, and close the activity once no photos are left. A tap fades
 * the toolbar and bottom bar in or out, and the presenter is subscribed only while the fragment is
 * resumed.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.privatephotosource.model.PrivatePhotoDetailsModel;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.ui.photo.service.PrivatePhotoService;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;

public class PrivatePhotoDetailsFragment extends BaseFragment implements PhotoPagerAdapter.PagerListener, DetailsContract.View2 {

    @BindView(R.id.private_photo_details_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.private_photo_details_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.private_photo_details_toolbar_layout)
    View mToolbarLayout;

    @BindView(R.id.app_lock_intruders_details_bottom_layout)
    View mBootomView;

    private PhotoPagerAdapter adapter;
    /**
     * Starts false. onTap fades the bars out when it is false and back in when it is true, then
     * flips it.
     */
    private boolean toolbarVisible;
    private DetailsContract.Presenter presenter;

    public static PrivatePhotoDetailsFragment newInstance(PrivatePhotoDetailsModel model) {
        PrivatePhotoDetailsFragment fragment = new PrivatePhotoDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_DATA", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_photo_details_fragment;
    }

    @Override
    public void setPresenter(DetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews(View view) {
        // Without arguments or a model, the pager gets no adapter and the toolbar is not set up.
        Bundle arguments = getArguments();
        if (arguments != null) {
            PrivatePhotoDetailsModel model = arguments.getParcelable("EXTRA_DATA");
            if (model != null) {
                setupToolbar();

                adapter = new PhotoPagerAdapter(getContext());
                adapter.setPhotos(model.getPhotos());
                adapter.setPagerListener(this);

                mViewPager.setAdapter(adapter);
                // The index is the tapped grid position. The page change listener is added after
                // this call, so the first page shown is not posted on the event bus.
                mViewPager.setCurrentItem(model.getCount());
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        CategoryFile file = adapter.getPhotos().get(position);
                        EventBus.getInstance().post(file);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing in onResume and unsubscribing in onPause limits presenter work to the time
        // the fragment is resumed.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @OnClick(R.id.app_lock_intruders_details_move_back_llyt)
    public void clickMoveBack() {
        DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                .setTitle(getString(R.string.private_photo_move_back))
                .setContent(getString(R.string.private_photo_move_back_album))
                .setOkText(getString(R.string.common_dialog_ok))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();

                        // The current photo is read before removeItem, because removing first
                        // would shift the next photo into this index.
                        ArrayList<CategoryFile> files = new ArrayList<>();
                        files.add(adapter.getPhotos().get(mViewPager.getCurrentItem()));
                        // The service receives only the photo on screen, wrapped in a one-item
                        // list.
                        PrivatePhotoService.startMoveBackPhotos(getContext(), files);

                        adapter.removeItem(mViewPager.getCurrentItem());

                        AnalyticsTracker.getUmeng().trackEvent("private_photo_export_photo");

                        // When the last photo has been moved back, the pager would be empty, so
                        // the screen closes.
                        if (adapter.getPhotos().size() == 0) {
                            getActivity().finish();
                        }
                    }
                })
                .setContext(getContext());
    }

    @OnClick(R.id.app_lock_intruders_details_delete_llyt)
    public void clickDelete() {
        DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                .setTitle(getString(R.string.private_photo_delete))
                .setContent(getString(R.string.private_photo_delete_will))
                .setOkText(getString(R.string.common_dialog_ok))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        // The presenter gets the photo before it leaves the adapter, for the same
                        // index reason as the move-back action.
                        presenter.deletePhoto(adapter.getPhotos().get(mViewPager.getCurrentItem()));
                        dialog.dismiss();

                        adapter.removeItem(mViewPager.getCurrentItem());

                        if (adapter.getPhotos().size() == 0) {
                            getActivity().finish();
                        }
                    }
                })
                .setContext(getContext());
    }

    /**
     * The blank title hides the default activity name, and the cast requires the host to be an
     * AppCompatActivity.
     */
    private void setupToolbar() {
        mToolbar.setTitle("");

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.applock_toolbar_close);
        }

        // The close icon acts like a back press on the host activity.
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Example: on the first tap toolbarVisible is false, so both bars fade to alpha 0 over 300 ms
     * and the flag becomes true; the next tap fades them back to 1. Only alpha changes, so the
     * faded bars stay in the layout.
     */
    @Override
    public void onTap() {
        if (toolbarVisible) {
            mToolbarLayout.animate().alpha(1f).setDuration(300).start();
            mBootomView.animate().alpha(1f).setDuration(300).start();
        } else {
            mToolbarLayout.animate().alpha(0f).setDuration(300).start();
            mBootomView.animate().alpha(0f).setDuration(300).start();
        }

        toolbarVisible = !toolbarVisible;
    }
}
