package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import java.util.List;

import e.c.b_2;
import e.f_2;
import e.l;
import com.google.common.base.Preconditions;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.photo.PhotoGroup;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class IntruderListPresenter implements IntruderContract.IntruderPresenter {

    private IntruderContract.IntruderView view;
    private e.i.b_2 subscriptions;
    private AppLockPrefs repository;

    public IntruderListPresenter(AppLockPrefs repository, IntruderContract.IntruderView view) {
        this.repository = Preconditions.checkNotNull(repository);
        this.view = Preconditions.checkNotNull(view);

        subscriptions = new e.i.b_2();
        this.view.accept(this);
    }

    @Override
    public void start() {
        // Content and empty state are hidden before the loader shows, so only the loader is
        // visible while loading.
        view.setContentVisible(false);
        view.setEmptyVisible(false);
        view.setLoading(true);
        loadPhotos();
    }

    @Override
    public void stop() {
        subscriptions.c();
    }

    @Override
    public void removePhoto(Photo photo) {
    }

    @Override
    public void removeItem(int position) {
        repository.setIntruderNewPhotoCount(position);
    }

    @Override
    public void updatePhoto(Photo photo) {
        repository.updateIntruderRecord(photo);
    }

    @Override
    public void removeItemById(long sequenceId) {
        repository.setIntruderActivityShowTime(sequenceId);
    }

    private void loadPhotos() {
        // The load is registered with subscriptions, the same set stop acts on.
        subscriptions.a(f_2
                .a(new f_2.a_2<List<PhotoGroup>>() {
                    @Override
                    public void call(l<? super List<PhotoGroup>> subscriber) {
                        // Emits the grouped records once, then completes.
                        subscriber.a(repository.getIntruderGroups());
                        subscriber.a();
                    }
                })
                .b(AppSchedulers.getInstance().mainThread())
                .a(AppSchedulers.getInstance().computation())
                .a(new b_2<List<PhotoGroup>>() {
                    @Override
                    public void call(List<PhotoGroup> photoGroups) {
                        // The list reaches the view even when empty. The empty state shows only
                        // for zero groups, and the list is refreshed only when it has content.
                        view.showPhotos(photoGroups);
                        view.setLoading(false);
                        if (photoGroups.size() > 0) {
                            view.setContentVisible(true);
                            view.refreshList();
                        } else {
                            view.setEmptyVisible(true);
                        }
                    }
                }));
    }
}
