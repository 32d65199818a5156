/*
 * Contract for listing selectable languages, recording the user's choice and supplying a Context
 * localized to it.
 */
package security.antivirus.power.boost.master.clean.data.language;

import android.content.Context;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.data.option.OptionItem;

public interface LanguageRepository {
    ArrayList<OptionItem> getLanguages();

    void selectLanguage(OptionItem item, int position);

    Context getContext();
}
