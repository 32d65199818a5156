/*
 * Loads bookmarks from SearchRepositoryImpl off the main thread and hands each resulting list to
 * the view, both for the first fetch and after a deletion. Every request is added to one
 * CompositeSubscription, which stop clears, so results that arrive after a pause never reach the
 * view.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class BookMarksPresenterImpl implements BookMarksContract.BookMarksPresenter {

    private SearchRepositoryImpl repository;
    private BookMarksContract.BookMarksView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public BookMarksPresenterImpl(SearchRepositoryImpl repository, BookMarksContract.BookMarksView view) {
        // Both dependencies pass through com.google.common.base.Preconditions.checkNotNull before they are stored.
        this.repository = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();

        this.view.accept(this);
    }

    @Override
    public void start() {
        // The work runs on the computation scheduler and results come back on the main thread.
        // doOnNext calls onLoadComplete just before each list reaches showBookmarks.
        subscriptions.add(repository.fetchBookmarks()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .doOnNext(list -> BookMarksPresenterImpl.this.notifyLoadComplete())
                .subscribe((rx.functions.Action1<List<SearchSuggestion>>) list -> BookMarksPresenterImpl.this.onListLoaded(list)));
    }

    private void notifyLoadComplete() {
        view.onLoadComplete();
    }

    private void onListLoaded(List<SearchSuggestion> list) {
        view.showBookmarks(list);
    }

    @Override
    public void stop() {
        // clear unsubscribes the current work but keeps the composite usable, so start can add to
        // it again on the next resume. Calling unsubscribe would reject later additions.
        subscriptions.clear();
    }

    @Override
    public void deleteBookmarks(List<SearchSuggestion> selectdBookmarks) {
        // Whatever list removeBookmarks emits is passed to showBookmarks as the new contents of
        // the screen.
        subscriptions.add(repository.removeBookmarks(selectdBookmarks)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe((rx.functions.Action1<List<SearchSuggestion>>) list -> BookMarksPresenterImpl.this.onListDeleted(list)));
    }

    private void onListDeleted(List<SearchSuggestion> list) {
        view.showBookmarks(list);
    }
}
