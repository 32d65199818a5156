/*
 * Connects the language repository to the language list view. It registers itself with the view
 * when constructed and pushes the repository's languages on start. On a selection it stores the
 * choice, then shows the chosen item's title.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import security.antivirus.power.boost.master.clean.data.language.LanguageRepository;
import security.antivirus.power.boost.master.clean.data.option.OptionItem;

public class LanguagePresenter implements SettingsContracts.RegularScanPresenterView {

    private LanguageRepository languageModel;
    private SettingsContracts.LanguageListView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public LanguagePresenter(LanguageRepository languageModel, SettingsContracts.LanguageListView view) {
        this.languageModel = languageModel;
        this.view = view;
        view.accept(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void start() {
        refreshLanguages();
    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    private void refreshLanguages() {
        view.showLanguages(languageModel.getLanguages());
    }

    @Override
    public void onItemSelected(OptionItem model, int position) {
        // Storing first means the repository already holds the choice when the view updates its
        // current-language label.
        languageModel.selectLanguage(model, position);
        view.showCurrentLanguage(model.getTitle());
    }
}
