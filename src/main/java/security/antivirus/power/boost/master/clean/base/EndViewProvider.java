/*
 * The calls an end screen makes on its presenter: two build an EndViewModel for a scene, and
 * onOpen and onClose start that scene's ad work.
 */
package security.antivirus.power.boost.master.clean.base;

import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;

public interface EndViewProvider {

    EndViewModel loadEndViewModel(String title, int resId, String contain, int sceneIndex);

    void onOpen(int sceneIndex);

    EndViewModel loadSecondaryEndViewModel(String title, int resId, String contain, int sceneIndex);

    void onClose(int sceneIndex);
}
