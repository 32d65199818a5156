package security.antivirus.power.boost.master.clean.base;

import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;

/**
 * Supplies end-page models and the open and close actions for a scene index.
 * <p>
 * The end screens call these under other names too; the defaults below are those names. Every
 * int-only one is onOpen. The first-time / alternate page builders are
 * loadSecondaryEndViewModel, every other builder is loadEndViewModel.
 */
public interface EndViewProvider {

    EndViewModel loadEndViewModel(String title, int resId, String contain, int sceneIndex);

    void onOpen(int sceneIndex);

    EndViewModel loadSecondaryEndViewModel(String title, int resId, String contain, int sceneIndex);

    void onClose(int sceneIndex);

    default void setEndType(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void setPageType(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void prepare(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void setFeature(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void loadEndPage(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void loadEndData(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void loadFirstEndData(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void loadAltEndPage(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default void a(int sceneIndex) {
        onOpen(sceneIndex);
    }

    default EndViewModel createEndFragment(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel createEndPage(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel createEndView(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel createEndViewModel(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel buildEndPage(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel buildResult(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel createEndPageData(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel createEndEntity(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel a(String title, int resId, String contain, int sceneIndex) {
        return loadEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel createFirstEndView(String title, int resId, String contain, int sceneIndex) {
        return loadSecondaryEndViewModel(title, resId, contain, sceneIndex);
    }

    default EndViewModel createAltEndPage(String title, int resId, String contain, int sceneIndex) {
        return loadSecondaryEndViewModel(title, resId, contain, sceneIndex);
    }
}
