/*
 * Drives the end page. start tells the view to show its result, and after that the presenter
 * answers the fragment's guide clicks by writing feature flags into several settings stores and
 * passes ad and hot-word data from LockAdSource and ApiService to the view. The constructor
 * registers the presenter with the view, so it must be built before the fragment's initViews runs,
 * or the fragment closes its activity. stop clears the subscription set.
 */
package security.antivirus.power.boost.master.clean.endpage;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.setting.NotifySetting;
import com.screenlocklibrary.ads.model.InterstitialAd;
import com.screenlocklibrary.ads.model.NativeAd;
import com.screenlocklibrary.model.AdItem;
import com.screenlocklibrary.model.ViewAdItem;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.endviewsource.EndViewSource;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.search2.ApiService;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class EndViewPresenterImpl implements EndViewContracts.EndViewPresenter {
    private final EndViewContracts.EndViewView view;
    private final SchedulerProvider threadHelper;
    private final AppLockSettings browserSettings;
    private final EndViewSource endViewSource;
    /**
     * Two NotifySetting instances are kept apart: setNoticeEnabled writes the secondary one and
     * setSafeMessageNotify writes the primary one.
     */
    protected NotifySetting notifyDelegate;
    protected NotifySetting notifyDelegateSecondary;
    private final FeatureSettings notifySettings;
    private final CleanDataSource guideSettings;
    private final ConfigSource configRepository;
    /**
     * Created once in the constructor; clear, unlike unsubscribe, leaves it usable, so the
     * presenter can be started and stopped again.
     */
    private CompositeSubscription subscriptions;
    private LockAdSource screenLockRepository;
    private final ApiService hotWordRepository;
    protected SettingsStore smartLockSettings;

    public EndViewPresenterImpl(EndViewSource endViewSource,
                                FeatureSettings notifySettings,
                                AppLockSettings browserSettings,
                                CleanDataSource guideSettings,
                                ApiService hotWordRepository,
                                NotifySetting notifyDelegate,
                                NotifySetting notifyDelegateSecondary,
                                SettingsStore smartLockSettings,
                                ConfigSource configRepository,
                                LockAdSource screenLockRepository,
                                EndViewContracts.EndViewView view, SchedulerProvider schedulerProvider) {
        this.endViewSource = Preconditions.checkNotNull(endViewSource);
        this.notifySettings = Preconditions.checkNotNull(notifySettings);
        this.browserSettings = Preconditions.checkNotNull(browserSettings);
        this.guideSettings = Preconditions.checkNotNull(guideSettings);
        this.hotWordRepository = Preconditions.checkNotNull(hotWordRepository);
        this.notifyDelegate = Preconditions.checkNotNull(notifyDelegate);
        this.notifyDelegateSecondary = Preconditions.checkNotNull(notifyDelegateSecondary);
        this.smartLockSettings = Preconditions.checkNotNull(smartLockSettings);
        this.configRepository = Preconditions.checkNotNull(configRepository);
        // Stored without checkNotNull, unlike the other arguments, so a null source is accepted
        // here and only fails once an ad getter runs.
        this.screenLockRepository = screenLockRepository;
        this.view = Preconditions.checkNotNull(view);
        this.threadHelper = Preconditions.checkNotNull(schedulerProvider);
        // Hands this presenter to the view; the fragment's initViews depends on this having
        // happened before it runs.
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // A synchronous call back into the view; the fragment relies on it running inside
        // initViews, after the animator exists.
        view.showResult();
    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    @Override
    public String formatHotWord(HotWord word) {
        // Passes ApiService's current language and the word to buildSignature; the fragment uses
        // the returned string as the search URL.
        return hotWordRepository.buildSignature(hotWordRepository.getLanguage(), word);
    }

    @Override
    public void setWifiScanEnabled(boolean useful) {
        notifySettings.setWifiAutoScan(useful);
    }

    @Override
    public void setAppLockEnabled(boolean enabled) {
        // The fragment passes false here only when opening usage-access settings throws.
        browserSettings.setNoActionUsageAccess(enabled);
    }

    @Override
    public void setPrivatePhotoEnabled(boolean enabled) {
        // The fragment passes false here after opening the private gallery.
        smartLockSettings.setNewPrivatePhoto(enabled);
    }

    @Override
    public void setSafeMessageEnabled(boolean enabled) {
        // The safe-message card calls this with false and then setSafeMessageNotify with true.
        smartLockSettings.setNewSafeMessage(enabled);
    }

    @Override
    public void setNoticeEnabled(boolean enabled) {
        notifyDelegateSecondary.setEnabled(enabled);
    }

    @Override
    public void setSafeMessageNotify(boolean enabled) {
        notifyDelegate.setEnabled(enabled);
    }

    @Override
    public void setRateEnabled(boolean enabled) {
        // Set to true by the fragment after it opens the market listing.
        guideSettings.setClickRate(enabled);
    }

    @Override
    public void setSmartLockEnabled(boolean enabled) {
        // Shares FeatureSettings with setWifiScanEnabled but writes the safe-lock flag.
        notifySettings.setSafeLock(enabled);
    }


    /**
     * Each ad getter passes straight through to LockAdSource: getLockInfo returns its native ad,
     * getLockSettings its interstitial, and the two list getters its ad items and native ad items.
     */
    @Override
    public NativeAd getLockInfo() {
        return screenLockRepository.getNativeAd();
    }

    @Override
    public InterstitialAd getLockSettings() {
        return screenLockRepository.getInterstitialAd();
    }

    @Override
    public List<AdItem> getCleanItems() {
        return screenLockRepository.getAdItems();
    }

    @Override
    public List<ViewAdItem> getBoostItems() {
        return screenLockRepository.getNativeAdItems();
    }
}
