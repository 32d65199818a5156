/*
 * Runs vault photo operations on the IntentService worker thread, one intent at a time: hiding
 * photos, moving them back and deleting them. Each static start method packs a photo list under an
 * action string. onHandleIntent sends that list to the matching presenter call. The service also
 * acts as the presenter's view, and it turns each progress and completion callback into an event
 * on the bus. onCreate builds the presenter, which hands itself back through setPresenter, so the
 * presenter field is set before any intent is handled.
 */
package security.antivirus.power.boost.master.clean.ui.photo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivatePhotoManagerImpl;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.ui.photo.PhotoContract;
import security.antivirus.power.boost.master.clean.ui.photo.PhotoPresenter;
import security.antivirus.power.boost.master.clean.ui.photo.event.AddPhotoEvent;
import security.antivirus.power.boost.master.clean.ui.photo.event.DeletePhotoEvent;
import security.antivirus.power.boost.master.clean.ui.photo.event.MoveBackPhotoEvent;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class PrivatePhotoService extends IntentService implements PhotoContract.View {

    private PhotoContract.Presenter presenter;

    public PrivatePhotoService() {
        // IntentService uses this name for its worker thread.
        super("PrivatePhotoService");
    }

    /**
     * 添加文件到隐私保险柜
     */
    public static void startAddPhotos(Context context, ArrayList<CategoryFile> photos) {
        // The three start methods differ only in the action string. The list travels as a
        // parcelable extra under KEY_PHOTOS, which onHandleIntent reads back.
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction("ACTION_ADD_PHOTO");
        intent.putParcelableArrayListExtra("KEY_PHOTOS", photos);

        context.startService(intent);
    }

    /**
     * 隐私保险柜文件移回原来位置
     */
    public static void startMoveBackPhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction("ACTION_MOVE_BACK_PHOTO");
        intent.putParcelableArrayListExtra("KEY_PHOTOS", photos);

        context.startService(intent);
    }

    /**
     * 删除隐私保险柜文件
     */
    public static void startDeletePhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction("ACTION_DELETE_PHOTO");
        intent.putParcelableArrayListExtra("KEY_PHOTOS", photos);

        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is given this service as its Context.
        PrivatePhotoManagerImpl privatePhotoManager = new PrivatePhotoManagerImpl(this);
        // the presenter hands itself back through setPresenter()
        new PhotoPresenter(this, privatePhotoManager);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The system can pass a null intent to an IntentService; in that case nothing is done.
        if (intent == null) return;

        ArrayList<CategoryFile> photos = intent.getParcelableArrayListExtra("KEY_PHOTOS");

        // With a missing or empty list, the method returns at once and no completion event is
        // posted, so subscribers hear nothing for that request.
        if (photos == null || photos.isEmpty()) return;

        String action = intent.getAction();
        // An action that matches none of the three strings is ignored. Results come back through
        // the on...Progress and on...Complete callbacks below.
        if ("ACTION_ADD_PHOTO".equals(action)) {
            presenter.hide(photos);
        } else if ("ACTION_MOVE_BACK_PHOTO".equals(action)) {
            presenter.restore(photos);
        } else if ("ACTION_DELETE_PHOTO".equals(action)) {
            presenter.delete(photos);
        }
    }

    @Override
    public void setPresenter(PhotoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHideProgress(CategoryFile file, int position, int index) {
        // A per-file progress event: selected false tells subscribers it carries a file, position
        // and index.
        AddPhotoEvent event = new AddPhotoEvent();
        event.setFile(file);
        event.setPosition(position);
        event.setIndex(index);
        event.setSelected(false);

        EventBus.getDefault().post(event);
    }

    @Override
    public void onRestoreProgress(CategoryFile file, int position, int index) {
        // This works like hide progress, but posts a move-back event.
        MoveBackPhotoEvent event = new MoveBackPhotoEvent();
        event.setFile(file);
        event.setPosition(position);
        event.setIndex(index);
        event.setSelected(false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeleteProgress(CategoryFile file, int position, int index) {
        // This works like hide progress, but posts a delete event.
        DeletePhotoEvent event = new DeletePhotoEvent();
        event.setFile(file);
        event.setPosition(position);
        event.setIndex(index);
        event.setSelected(false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRestoreComplete() {
        // The completion event has selected true and no file set, so subscribers must check
        // getSelected before they use getFile.
        MoveBackPhotoEvent event = new MoveBackPhotoEvent();
        event.setSelected(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onHideComplete() {
        // The completion event for a hide batch has selected true and no file.
        AddPhotoEvent event = new AddPhotoEvent();
        event.setSelected(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeleteComplete() {
        // The completion event for a delete batch has selected true and a null file.
        DeletePhotoEvent event = new DeletePhotoEvent();
        event.setSelected(true);
        EventBus.getDefault().post(event);
    }
}
