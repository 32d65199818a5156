/*
 * Manages the app's display language, stored as a code under language_code, where auto means
 * follow the system locale. getLanguages builds the picker list and marks the stored code.
 * selectLanguage saves a new code, raises a changed flag and posts an event. getSelectedLocale
 * turns the stored code into a Locale, which applySelectedLocale and getContext put onto resources
 * or a derived context.
 */
package security.antivirus.power.boost.master.clean.data.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Locale;

import net.grandcentrix.tray.AppPreferences;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.option.OptionItem;
import security.antivirus.power.boost.master.clean.ui.screenlock.ScreenLockManager;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class LanguageRepositoryImpl implements LanguageRepository {
    private final Context context;
    private AppPreferences preferences;

    public LanguageRepositoryImpl(Context context) {
        // A null context throws NullPointerException here, since resources and preferences both
        // come from it.
        this.context = com.google.common.base.Preconditions.checkNotNull(context);

        preferences = new AppPreferences(this.context);
    }

    @Override
    public ArrayList<OptionItem> getLanguages() {
        ArrayList<OptionItem> languages = new ArrayList<>();

        // The auto entry comes first; its third value is the language screen title looked up in
        // the system locale, like the fixed entries' own-language phrases.
        languages.add(new OptionItem("auto", DroidApplication.getAppContext().getResources().getString(R.string.language_auto_detection),
                getStringForLocale(getSystemLocale(), R.string.activity_language_title)));
        // Each key is the code later stored; zh keys carry a region suffix that getSelectedLocale
        // maps to CHINA or TAIWAN.
        languages.add(new OptionItem("ar", "العربية", "تغيير اللغة"));
        languages.add(new OptionItem("de", "Deutsch", "Sprache ändern"));
        languages.add(new OptionItem("en", "English", "Change language"));
        languages.add(new OptionItem("es", "español", "Cambiar de idioma"));
        languages.add(new OptionItem("fr", "Française", "Changer de langue"));
        languages.add(new OptionItem("in", "Indonesia", "Ubah bahasa"));
        languages.add(new OptionItem("it", "lingua italiana", "Cambia lingua"));
        languages.add(new OptionItem("ja", "日本語", "言語を変更"));
        languages.add(new OptionItem("ko", "한국의", "언어 변경"));
        languages.add(new OptionItem("ms", "Malay", "Tukar bahasa"));
        languages.add(new OptionItem("pt", "português", "mudar a língua"));
        languages.add(new OptionItem("ru", "русский", "Изменить язык"));
        languages.add(new OptionItem("th", "ไทย", "เปลี่ยนภาษา"));
        languages.add(new OptionItem("tr", "Türk", "Dili değiştir"));
        languages.add(new OptionItem("vi", "tiếng việt", "Thay đổi ngôn ngữ"));
        languages.add(new OptionItem("zh_CN", "简体中文", "更换语言"));
        languages.add(new OptionItem("zh_HK", "繁體中文（香港）", "更換語言"));
        languages.add(new OptionItem("zh_TW", "繁體中文（台灣）", "更換語言"));

        // With unique keys, at most one item ends checked; an unknown stored code leaves none
        // checked, and the default auto checks the first entry.
        String key = preferences.getString("language_code", "auto");
        for (int i = 0; i < languages.size(); i++) {
            OptionItem item = languages.get(i);
            if (item.getKey().equals(key)) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        return languages;
    }

    public Locale getSystemLocale() {
        Locale locale;
        // M is API 23, so getLocales runs from API 24.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        // Only language, plus country for Chinese, survives: en_US becomes Locale("en"), zh_CN
        // becomes CHINA, and zh_HK or bare zh becomes TAIWAN.
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if ("zh".equalsIgnoreCase(lang)) {
            //zh中文简繁判断
            if ("cn".equalsIgnoreCase(country)) {
                return Locale.CHINA;
            }
            return Locale.TAIWAN;
        }
        return new Locale(lang);
    }

    private void updateResourcesLocale(Resources resources) {
        Configuration configuration = new Configuration(resources.getConfiguration());

        setConfigLocale(configuration, getSelectedLocale());

        new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
    }

    private Locale getSelectedLocale() {
        Locale locale = getSystemLocale();


        // "pt" yields new Locale("pt"), zh_HK and zh_TW both yield TAIWAN, and auto falls back to
        // the system locale.
        String key = preferences.getString("language_code", "auto");
        if (!"auto".equals(key)) {
            if ("zh_CN".equals(key)) {
                return Locale.CHINA;
            } else if ("zh_HK".equals(key) || "zh_TW".equals(key)) {
                return Locale.TAIWAN;
            }
            return new Locale(key);
        }
        return locale;
    }

    public String getStringForLocale(Locale locale, int resId) {
        //当然可以提前缓存resource对象用于优化性能
        Resources resources = context.getResources();
        // Copying the configuration leaves the app's resources in their current locale while the
        // temporary Resources answers in the requested one.
        Configuration configuration = new Configuration(resources.getConfiguration());
        setConfigLocale(configuration, locale);
        Resources resources1 = new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
        String string = resources1.getString(resId);
        updateResourcesLocale(resources);
        return string;
    }

    public void applySelectedLocale() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // This edits the configuration object in place and applies it, changing the locale of
        // strings later read through these resources.
        Configuration conf = resources.getConfiguration();

        setConfigLocale(conf, getSelectedLocale());
        resources.updateConfiguration(conf, dm);
    }

    @Override
    public Context getContext() {
        Configuration conf = context.getResources().getConfiguration();
        setConfigLocale(conf, getSelectedLocale());
        return context.createConfigurationContext(conf);
    }

    private void setConfigLocale(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
    }

    @Override
    public void selectLanguage(OptionItem item, int position) {
        // The code is stored before the event is posted, so handlers reading language_code see the
        // new choice.
        preferences.put("language_code", item.getKey());
        setLanguageChanged(true);

        EventBus.getInstance().post("refresh_language_event");

        ScreenLockManager.getInstance(context).saveLanguageCode(item.getKey());
    }

    /**
     * selectLanguage sets this true and isLanguageChanged defaults to false, so it stays true
     * until a caller passes false.
     */
    public void setLanguageChanged(boolean changed) {
        preferences.put("CHANGE_LANGUAGE", changed);
    }

    public boolean isLanguageChanged() {
        return preferences.getBoolean("CHANGE_LANGUAGE", false);
    }
}
