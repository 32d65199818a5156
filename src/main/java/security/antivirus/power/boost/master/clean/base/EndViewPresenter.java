/*
 * Builds the EndViewModel shown on the result page and drives the ad source for a scene, with
 * ConfigSource choosing card types and isSecured choosing paths. One constructor takes the notify
 * helpers and settings store, the other the memory, CPU, battery and clean repositories. Fields
 * the chosen constructor skips stay null, and getScanState and getLoadValue read only the second
 * set. In every builder the type is 0 when isSecured is true, and a config value otherwise. onOpen
 * hands item lists to the ad source, and onOpen and onClose ask it to load native or interstitial
 * ads.
 */
package security.antivirus.power.boost.master.clean.base;

import com.facebook.common.internal.Preconditions;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.screenlocklibrary.core.config.ItemConfig;
import com.screenlocklibrary.core.factory.NativeAdItemFactory;
import com.screenlocklibrary.core.factory.ScreenItemFactory;
import com.screenlocklibrary.model.AdItem;
import com.screenlocklibrary.model.NativeAdItem;
import com.screenlocklibrary.model.ScreenItem;
import com.screenlocklibrary.model.ViewAdItem;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepository;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSource;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.search2.ApiService;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.util.TemperatureUtils;

public class EndViewPresenter implements EndViewProvider {

    protected ConfigSource configSource;
    protected ApiService featureSource;
    protected FeatureSettings presenterSource;

    protected CpuDataSource cpuSource;
    protected BatterySaverRepository memorySource;
    protected MemoryBoostRepository batterySource;
    protected CleanSource junkSource;

    protected NotifyHelper notifySource;
    protected NotifyHelper notifySourceSecond;
    protected SettingsStore lockSource;

    protected CleanDataSource adSource;
    protected LockAdSource cleanSource;

    /**
     * Checks every argument for null except appSource. The four repository fields stay null, so
     * getScanState and getLoadValue have none to read.
     */
    public EndViewPresenter(ConfigSource configSource, ApiService featureSource, FeatureSettings cleanSource, CleanDataSource adSource,
                            NotifyHelper notifySource, NotifyHelper notifySourceSecond, SettingsStore lockSource,
                            LockAdSource appSource) {
        this.configSource = Preconditions.checkNotNull(configSource);
        this.featureSource = Preconditions.checkNotNull(featureSource);
        this.presenterSource = Preconditions.checkNotNull(cleanSource);

        this.adSource = Preconditions.checkNotNull(adSource);
        this.notifySource = Preconditions.checkNotNull(notifySource);
        this.notifySourceSecond = Preconditions.checkNotNull(notifySourceSecond);
        this.lockSource = Preconditions.checkNotNull(lockSource);

        // The ad source is stored in the field cleanSource, which every ad call below goes
        // through.
        this.cleanSource = appSource;
    }

    /**
     * Checks the first three arguments and the four repositories for null. adSource and appSource
     * are stored unchecked, and the notify helpers and lockSource stay null.
     */
    public EndViewPresenter(ConfigSource configSource, ApiService featureSource, FeatureSettings presenterSource, CleanDataSource adSource,
                            MemoryBoostRepository batterySource, CpuDataSource cpuSource, BatterySaverRepository memorySource,
                            CleanSource junkSource, LockAdSource appSource) {
        this.configSource = Preconditions.checkNotNull(configSource);
        this.featureSource = Preconditions.checkNotNull(featureSource);
        this.presenterSource = Preconditions.checkNotNull(presenterSource);

        this.batterySource = Preconditions.checkNotNull(batterySource);
        this.cpuSource = Preconditions.checkNotNull(cpuSource);
        this.memorySource = Preconditions.checkNotNull(memorySource);
        this.junkSource = Preconditions.checkNotNull(junkSource);

        this.adSource = adSource;
        this.cleanSource = appSource;
    }

    /**
     * The int named type is passed on in the builders' resId position. isDetailed picks the
     * detailed builder, which marks the model primary.
     */
    public EndViewModel buildEndViewModel(String endViewLastTitle, int type, String title, int sceneIndex, boolean isDetailed) {
        if (isDetailed) {
            return buildDetailedModel(endViewLastTitle, type, title, sceneIndex);
        } else {
            return buildPlainModel(endViewLastTitle, type, title, sceneIndex);
        }
    }

    @Override
    public EndViewModel loadEndViewModel(String endViewLastTitle, int type, String title, int sceneIndex) {
        // Always takes the detailed path.
        return buildEndViewModel(endViewLastTitle, type, title, sceneIndex, true);
    }

    @Override
    public EndViewModel loadSecondaryEndViewModel(String title, int resId, String contain, int sceneIndex) {

        // When secured, the type stays 0 and no summary is built.
        final boolean isEnabled = isSecured();
        int type = 0;
        if (!isEnabled) {
            type = getScanState();
        }
        String summary = "";
        // Only type 12 gets a summary. The cast to int truncates, so a reading of 45.9 shows as 45
        // when no conversion applies.
        if (type == 12) {
            String unit = presenterSource.getTempUnit();
            // temperature in the configured unit, e.g. "45 <unit>"
            summary = (int) (TemperatureUtils.isFahrenheit(unit) ? TemperatureUtils.celsiusToFahrenheit((float) getLoadValue()) : (float) getLoadValue()) + " " + unit;
        }
        // Unlike the other two builders, this one sets a summary and leaves withEnabled and
        // withPrimary unset.
        return new EndViewModel.Builder().withResId(resId).withTitle(title).withContain(contain)
                .withKeywords(getPrimaryLabels(sceneIndex)).withSelected(isEnabled)
                .withType(type).withSummary(summary).withDetails(getSecondaryLabels(sceneIndex)).build();
    }

    public EndViewModel buildPlainModel(String title, int resId, String contain, int sceneIndex) {

        boolean isEnabled = isSecured();
        int type = 0;
        if (!isEnabled) {
            // The plain model takes its type from the default page type; the detailed one takes it
            // from the default card type.
            type = getSecondaryState();
        }

        EndViewModel.Builder builder = new EndViewModel.Builder().withTitle(title).withResId(resId)
                .withContain(contain).withKeywords(getPrimaryLabels(sceneIndex)).withSelected(isEnabled)
                .withDetails(getSecondaryLabels(sceneIndex)).withType(type).withEnabled(configSource.isServiceModeOne());

        // Type 8 also carries the first entry of the hot words from featureSource.
        if (type == 8) {
            builder.withItems(getDataSource().getHotWords().get(0));
        }

        return builder.build();
    }

    public EndViewModel buildDetailedModel(String title, int resId, String contain, int sceneIndex) {

        boolean isEnabled = isSecured();
        int type = 0;
        if (!isEnabled) {
            type = getPrimaryState();
        }

        EndViewModel.Builder builder = new EndViewModel.Builder()
                .withTitle(title).withResId(resId).withContain(contain)
                .withKeywords(getPrimaryLabels(sceneIndex)).withSelected(isEnabled)
                .withDetails(getSecondaryLabels(sceneIndex)).withPrimary(true)
                .withEnabled(configSource.isServiceModeOne()).withType(type);

        if (type == 8) {
            builder.withItems(getDataSource().getHotWords().get(0));
        }

        return builder.build();
    }

    /**
     * The service flag from config. True makes every builder use type 0 and switches the primary
     * labels to native ad ids.
     */
    public boolean isSecured() {
        return configSource.isServiceEnabled();
    }


    public int getSecondaryState() {
        return configSource.getDefaultPageType();
    }

    public int getPrimaryState() {
        return configSource.getDefaultCardType();
    }

    public int getScanState() {
        // Reads the four repository fields, which only the nine-argument constructor sets.
        return configSource.getAdPriority(batterySource, memorySource, cpuSource, junkSource);
    }


    public double getLoadValue() {
        // cpuSource is set only by the nine-argument constructor.
        return cpuSource.getTemperature();
    }

    public void loadCleanItems(int sceneIndex) {
        cleanSource.setAdItems(buildScreenItems(sceneIndex));
    }

    /**
     * Picks one item config list by scene index, and any unmatched index uses the other-end-page
     * config. Each entry is then wrapped as a ScreenItem whose index is its position. For example,
     * three configs give items indexed 0, 1 and 2, each built from its config id.
     */
    public List<AdItem> buildScreenItems(int sceneIndex) {
        List<AdItem> items = new ArrayList<>();
        List<ItemConfig> itemConfigs = new ArrayList<>();

        if (sceneIndex == 16385) {
            itemConfigs.addAll(configSource.getMemoryEndPageConfig().getItems());
        } else if (sceneIndex == 69632) {
            itemConfigs.addAll(configSource.getChargeDialogConfig().getItems());
        } else if (sceneIndex == 69633) {
            itemConfigs.addAll(configSource.getBoostDialogConfig().getItems());
        } else {
            itemConfigs.addAll(configSource.getOtherEndPageConfig().getItems());
        }

        int length = itemConfigs.size();
        for (int index = 0; index < length; index++) {
            items.add(new ScreenItem()
                    .setIndex(index)
                    .setContent(ScreenItemFactory.create(DroidApplication.getAppContext(), itemConfigs.get(index).getId())));
        }

        return items;
    }

    public void loadSecurityItems(int sceneIndex) {
        List<ViewAdItem> items = new ArrayList<>();
        List<ItemConfig> itemConfigs = new ArrayList<>();

        // Items come from the banner end page config and are handed over as NativeAdItems indexed
        // by position.
        itemConfigs.addAll(configSource.getBannerEndPageConfig().getItems());

        int length = itemConfigs.size();
        for (int index = 0; index < length; index++) {
            items.add(new NativeAdItem()
                    .setIndex(index)
                    .setContent(NativeAdItemFactory.create(DroidApplication.getAppContext(), itemConfigs.get(index).getId())));
        }

        cleanSource.setNativeAdItems(items);
    }

    public SearchHotWords getDataSource() {
        return featureSource.getSettings();
    }

    public void showItems(int sceneIndex, boolean isSwitch) {
        // Order on the true path: screen items, then native items, then a native ad load through
        // clearItem.
        if (isSwitch) {
            loadCleanItems(sceneIndex);
            loadSecurityItems(sceneIndex);
            clearItem(sceneIndex);
        } else {
            onHideOrRemove(sceneIndex);
        }
    }

    @Override
    public void onOpen(int sceneIndex) {
        showItems(sceneIndex, true);
    }

    /**
     * When secured, only the interstitial is loaded; otherwise the native ad is loaded first, then
     * the interstitial.
     */
    public void onHideOrRemove(int sceneIndex) {
        boolean isEnabled = isSecured();
        if (isEnabled) {
            cleanSource.loadInterstitialAd(sceneIndex);
        } else {
            cleanSource.loadNativeAd(sceneIndex);
            cleanSource.loadInterstitialAd(sceneIndex);
        }
    }

    @Override
    public void onClose(int sceneIndex) {
        boolean isEnable = isSecured();
        if (isEnable) {
            cleanSource.loadInterstitialAd(sceneIndex);
        } else {
            cleanSource.loadNativeAd(sceneIndex);

            // When not secured, the interstitial follows only if the scan state is 14, and the
            // scan state needs the repository fields.
            int scanState = getScanState();
            if (scanState == 14) {
                cleanSource.loadInterstitialAd(sceneIndex);
            }
        }
    }

    public void clearItem(int sceneIndex) {
        // Only asks the ad source to load the native ad; nothing is removed here.
        cleanSource.loadNativeAd(sceneIndex);
    }

    /**
     * Returns native ad ids when secured and interstitial ids otherwise. getSecondaryLabels always
     * returns native ids, so a secured model gets the same ids in both places.
     */
    public String[] getPrimaryLabels(int sceneIndex) {
        if (isSecured()) {
            return cleanSource.getNativeAdIds(sceneIndex);
        }

        return cleanSource.getInterstitialAdIds(sceneIndex);
    }

    public String[] getSecondaryLabels(int sceneIndex) {
        return cleanSource.getNativeAdIds(sceneIndex);
    }

}
