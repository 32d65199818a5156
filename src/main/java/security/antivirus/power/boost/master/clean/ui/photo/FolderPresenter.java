package security.antivirus.power.boost.master.clean.ui.photo;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.privatephotosource.FolderSource;
import security.antivirus.power.boost.master.clean.data.storagesource.model.FileCategory;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * Fetches the folder list on AppSchedulers.computation() (a background scheduler) and hands it to
 * the view on mainThread() (the Android main thread).
 */
public class FolderPresenter implements FolderContract.Presenter {

    private FolderContract.View view;
    private FolderSource source;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public FolderPresenter(FolderContract.View view, FolderSource source) {
        this.view = view;
        this.source = source;
        // accept() runs before subscriptions is assigned, so the view must not call loadFolders()
        // from inside it.
        this.view.accept(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void loadFolders() {
        // Each call adds another subscription. An error hands the view an empty list, and the list
        // reaches it only while view is non-null.
        Subscription subscription = source.getFolders()
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<List<FileCategory>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) view.showFolders(new ArrayList<FileCategory>());
                    }

                    @Override
                    public void onNext(List<FileCategory> folderList) {
                        if (view != null) view.showFolders(folderList);
                    }
                })
                ;

        subscriptions.add(subscription);
    }
}
