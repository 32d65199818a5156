/*
 * Shows the hidden photos in a three-column grid and switches between browsing and a multi-select
 * mode used for deleting. The presenter must be set before initViews, because initViews asks it to
 * load photos. showPhotos then refills the shared files list that the adapter draws. Event bus
 * handlers react to add, move-back and delete progress: adding plays a moving animation and
 * reloads once both the animation and the move are done, while move-back and delete each remove
 * one file. Selection changes are posted as CheckedState events, and host listeners hear about
 * empty-state changes and cleared selections.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.privatephotosource.model.PrivatePhotoDetailsModel;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.ui.photo.adapter.PrivatePhotoAdapter;
import security.antivirus.power.boost.master.clean.ui.photo.event.AddPhotoEvent;
import security.antivirus.power.boost.master.clean.ui.photo.event.CheckedState;
import security.antivirus.power.boost.master.clean.ui.photo.event.DeletePhotoEvent;
import security.antivirus.power.boost.master.clean.ui.photo.event.MoveBackPhotoEvent;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.widget.decoration.GridSpacingItemDecoration;
import security.antivirus.power.boost.master.clean.widget.privatephoto.PrivatePhotoMoveLoading;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

public class PrivateGalleryFragment extends BaseFragment implements FragmentBackHandler, PrivatePhotoAdapter.OnItemClickListener, GalleryContract.View2 {

    @BindView(R.id.private_gallery_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.private_gallery_moving_loading_view)
    PrivatePhotoMoveLoading mMovingLoading;

    @BindView(R.id.private_gallery_float_action_btn)
    FloatingActionButton mFloatBtn;

    @BindView(R.id.private_gallery_bottom_btn_layout)
    View mBottomBtnLayout;

    @BindView(R.id.private_gallery_empty_layout)
    View mEmptyLayout;

    @BindView(R.id.private_gallery_delete_llyt)
    View mDeleteView;

    /**
     * Set when an AddPhotoEvent reports the move as done. finishMoving needs both this and
     * animationFinished to be true before it closes the loading view.
     */
    private boolean moveFinished;
    /**
     * Set when the start animation ends. It pairs with moveFinished, so whichever of the two
     * signals arrives last triggers the reload.
     */
    private boolean animationFinished;
    /**
     * While true, a tap toggles a file's selection instead of opening the details screen, and back
     * press leaves this mode.
     */
    private boolean selectionMode;
    /**
     * Holds the last value posted in CheckedState. On an empty list updateAllSelected leaves it
     * unchanged.
     */
    private boolean allSelected;
    private PrivatePhotoAdapter adapter;
    /**
     * The adapter holds this same list object, so it is edited in place and each edit is followed
     * by notifyDataSetChanged.
     */
    private List<CategoryFile> files = new ArrayList<>();
    private GalleryContract.Presenter presenter;
    private SelectionListener selectionListener;
    private EmptyStateListener emptyListener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gallery_fragment;
    }

    public static PrivateGalleryFragment newInstance() {
        return new PrivateGalleryFragment();
    }

    @Override
    protected void initViews(View view) {
        // The adapter, layout manager and spacing all use the application context rather than the
        // fragment's own context.
        Context context = DroidApplication.getAppContext();

        adapter = new PrivatePhotoAdapter(context, R.layout.layout_gallery_item, files);
        adapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // 12 dp is converted to pixels for the gaps, and the 3 here must match the span count of
        // the layout manager.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dpToPx(context, 12f), true));
        mRecyclerView.setAdapter(adapter);

        // setPresenter must already have been called, otherwise this call fails on a null
        // reference.
        presenter.loadPhotos();
    }

    @Override
    public void showPhotos(List<CategoryFile> privateSourceList) {
        files.clear();
        files.addAll(privateSourceList);
        adapter.notifyDataSetChanged();

        updateEmptyState();
        
        // The listener is optional; when set, it gets the new empty state after every reload.
        if (emptyListener != null) {
            emptyListener.onEmptyChanged(isEmpty());
        }
    }
    
    private void updateEmptyState() {
        mEmptyLayout.setVisibility(isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(GalleryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovingProgress(AddPhotoEvent addPhotoEvent) {
        // The empty view is hidden at once because a photo is being added, even before the list is
        // reloaded.
        mEmptyLayout.setVisibility(View.GONE);

        // Several events can arrive during one move. Only the first starts the animation, while
        // the loading view is not yet moving.
        if (!mMovingLoading.isMoving()) {
            startMoving(addPhotoEvent.getPosition());
        }

        // Each event resets moveFinished, and only an event whose getSelected() is true marks the
        // move as done. Example: events false, false, true start one animation, and the reload
        // waits for both the third event and the animation end.
        moveFinished = false;
        if (addPhotoEvent.getSelected()) {
            moveFinished = true;
            finishMoving();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackProgress(MoveBackPhotoEvent backPhotoEvent) {
        removeFile(backPhotoEvent.getFile(), backPhotoEvent.getSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteProgress(DeletePhotoEvent deletePhotoEvent) {
        removeFile(deletePhotoEvent.getFile(), deletePhotoEvent.getSelected());
    }
    
    /**
     * Removal depends on CategoryFile equality. A file that is not in the list leaves the grid
     * untouched, but shouldExitSelection is still honoured.
     */
    private void removeFile(CategoryFile file, boolean shouldExitSelection) {
        if (files.contains(file)) {
            files.remove(file);
            adapter.notifyDataSetChanged();
            updateEmptyState();
            
            // Update empty state
            if (emptyListener != null) {
                emptyListener.onEmptyChanged(isEmpty());
            }
        }
        
        // Exit selection mode if needed
        if (shouldExitSelection) {
            // Notify selection cleared
            if (selectionListener != null) {
                selectionListener.onSelectionCleared();
            }
            mBottomBtnLayout.setVisibility(View.GONE);
            mFloatBtn.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Enabling selects every file and disabling clears every selection; both post a CheckedState.
     */
    public void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        selectAll(enabled);
    }
    
    /**
     * Leaves the existing selections unchanged. It only swaps the add button for the bottom bar
     * and enables delete if something is already selected.
     */
    public void enterSelectionMode() {
        this.selectionMode = true;
        mFloatBtn.setVisibility(View.GONE);
        mBottomBtnLayout.setVisibility(View.VISIBLE);
        // Update delete button enabled state based on current selections
        updateDeleteEnabled();
    }

    /**
     * Runs only while the loading view is idle. Its listener marks the animation done and then
     * tries to finish, which reloads only if the move was also reported complete.
     */
    private void startMoving(int position) {
        animationFinished = false;
        mMovingLoading.setVisibility(View.VISIBLE);
        mMovingLoading.startLoading(position, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationFinished = true;

                finishMoving();
            }
        });
    }

    /**
     * Called both from the event handler and from the animation end, and does nothing unless both
     * flags are true. After the closing animation the list is reloaded from the presenter.
     */
    private void finishMoving() {
        if (moveFinished && animationFinished) {
            mMovingLoading.finishLoading(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    presenter.loadPhotos();
                }
            });
        }
    }

    @Override
    public void onItemClick(CategoryFile file, int position) {
        // A tap flips the file's flag, then refreshes the grid, the delete button and the
        // select-all state, in that order.
        if (selectionMode) {
            file.setSelected(!file.isSelected());
            adapter.notifyDataSetChanged();
            updateDeleteEnabled();
            updateAllSelected();
        } else {
            // The whole list and the tapped index are passed, so the details pager opens at this
            // photo and can swipe to the others.
            PrivatePhotoDetailsModel model = new PrivatePhotoDetailsModel.Builder()
                    .withPhotos(files)
                    .withCount(position)
                    .build();
            PrivatePhotoDetailsActivity.start(getContext(), model);
        }
    }

    /**
     * Stops with false at the first unselected file; reaching the end means every file is
     * selected. Example: selections true, false, true set the flag to true, then false, break, and
     * post CheckedState(false).
     */
    private void updateAllSelected() {
        for (CategoryFile file : files) {
            if (!file.isSelected()) {
                allSelected = false;
                break;
            }
            allSelected = true;
        }

        EventBus.getInstance().post(new CheckedState(allSelected));
    }

    @OnClick(R.id.private_gallery_float_action_btn)
    public void clickActionBtn() {
        PrivatePhotoAddActivity.start(getContext());
    }

    @OnClick(R.id.private_gallery_cancle_llyt)
    public void clickCancel() {
        // Tells the host first, then clears every selection (which also posts
        // CheckedState(false)), and finally restores the add button.
        selectionMode = false;
        
        // 通知取消选择
        if (selectionListener != null) {
            selectionListener.onSelectionCleared();
        }
        
        selectAll(false);

        mFloatBtn.setVisibility(View.VISIBLE);
        mBottomBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Gives every file the same state and posts it, so subscribers on the event bus can update a
     * select-all control.
     */
    public void selectAll(boolean selectAll) {
        allSelected = selectAll;
        for (CategoryFile file : files) {
            file.setSelected(selectAll);
        }
        adapter.notifyDataSetChanged();

        EventBus.getInstance().post(new CheckedState(allSelected));
    }
    
    /**
     * Delete is enabled only when at least one file is selected, so an empty list keeps it
     * disabled.
     */
    private void updateDeleteEnabled() {
        boolean hasSelection = false;
        for (CategoryFile file : files) {
            if (file.isSelected()) {
                hasSelection = true;
                break;
            }
        }
        mDeleteView.setEnabled(hasSelection);
    }

    @OnClick(R.id.private_gallery_delete_llyt)
    public void clickDelete() {
        // Nothing is deleted until OK is pressed; cancelling the dialog keeps the current
        // selection.
        DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                .setTitle(getString(R.string.private_photo_delete))
                .setContent(getString(R.string.private_photo_delete_will))
                .setOkText(getString(R.string.common_dialog_ok))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        // Selection mode is switched off before the presenter receives a snapshot
                        // of the selected files; the grid itself is not changed here.
                        selectionMode = false;

                        presenter.deletePhotos(getSelectedFiles());
                        dialog.dismiss();
                    }
                })
                .setContext(getContext());
    }

    /**
     * Returns a new list in grid order, so later removals from files do not change what was handed
     * to the presenter.
     */
    private ArrayList<CategoryFile> getSelectedFiles() {
        ArrayList<CategoryFile> selectedFiles = new ArrayList<>();
        for (CategoryFile file : files) {
            if (file.isSelected()) {
                selectedFiles.add(file);
            }
        }
        return selectedFiles;
    }
    
    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
    
    public void setEmptyListener(EmptyStateListener listener) {
        this.emptyListener = listener;
    }
    
    public boolean isEmpty() {
        return files.isEmpty();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is unsubscribed when the fragment is destroyed, and the loading view is
        // stopped only if it exists and is still moving.
        presenter.unsubscribe();

        if (mMovingLoading != null && mMovingLoading.isMoving()) {
            mMovingLoading.stopLoading();
        }
    }
    
    // Back press leaves selection mode first
    @Override
    public boolean onBackPressed() {
        // Returning true consumes the press, so the first back press while selecting only leaves
        // selection mode.
        if (selectionMode) {
            clickCancel();
            return true;
        }
        return false;
    }
    
    /**
     * Called with isEmpty() after every reload and after every removal of a listed file.
     */
    public interface EmptyStateListener {
        void onEmptyChanged(boolean isEmpty);
    }

    /**
     * Called when selection ends through the cancel button, back press, or a removal event that
     * asks to exit selection.
     */
    public interface SelectionListener {
        void onSelectionCleared();
    }
}
