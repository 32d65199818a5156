/*
 * Connects the setting view to an ApiService. The constructor registers this presenter with the
 * view, start pushes the list from getReportItems into the view, and saveSearchEngine passes the
 * chosen URL to setToken.
 */
package security.antivirus.power.boost.master.clean.ui.browser.setting;

import security.antivirus.power.boost.master.clean.data.search2.ApiService;

public class BrowserSafeSettingPresenter implements BrowserSafeSettingContract.Presenter {

  private ApiService repository;
  private BrowserSafeSettingContract.View2 view;
  private rx.subscriptions.CompositeSubscription disposables;

  public BrowserSafeSettingPresenter(ApiService repository, BrowserSafeSettingContract.View2 view) {
    this.repository = repository;
    this.view = view;
    // Registering here means the view holds its presenter as soon as this object exists.
    this.view.setPresenter(this);
    this.disposables = new rx.subscriptions.CompositeSubscription();
  }

  @Override public void start() {
    loadSearchEngines();
  }

  private void loadSearchEngines() {
    view.showSearchEngines(repository.getReportItems());
  }

  @Override public void stop() {
  }

  @Override
  public void saveSearchEngine(String url) {
    repository.setToken(url);
  }
}
