package security.antivirus.power.boost.master.clean.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.screenlocklibrary.ad.config.AdSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.LocalServer;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;

/**
 * Remote config refresh: the security service fetches the service, update, ad-placement and
 * search configs and the hot words when it starts. Offline, every call fails and the built-in
 * config stays; once the config server answers (here the local replacement), the next start
 * stores what it serves.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRefreshTest {

    /** Starts the service and lets app time pass until {@code done} holds, at most {@code millis}. */
    private static ServiceController<PowerAntivirusSecurityService> startService(long millis,
            BooleanSupplier done) {
        ServiceController<PowerAntivirusSecurityService> service =
                Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) {
            AppRunner.idle(100);
        }
        return service;
    }

    /** What the app keeps of each config: versions, update text, ad slots, search URL, hot words. */
    private static List<Object> stored() {
        ConfigSourceImpl config = new ConfigSourceImpl(AppRunner.app());
        SearchRepositoryImpl search = new SearchRepositoryImpl(AppRunner.app());
        List<String> chargeAdIds = new ArrayList<>();
        for (AdSetting setting : config.getChargeDialogConfig().getAdSettings()) {
            chargeAdIds.add(setting.getAdId());
        }
        List<HotWord> words = search.getHotWordData().getHotWords();
        return Arrays.asList(config.getServiceConfig().getVersionName(),
                config.getUpdateConfig().getContent(), chargeAdIds,
                search.getCachedSearchConfig().getSearchUrl(),
                words == null || words.isEmpty() ? null : words.get(0).getTitle());
    }

    @Test
    public void offlineKeepsBuiltInConfigAndNextStartStoresServedConfig() throws Exception {
        List<Object> builtIn = stored();
        startService(2000, () -> false).destroy();
        assertEquals(builtIn, stored());
        assertEquals("V201705b06A", builtIn.get(0));

        String server = LocalServer.ensureStarted();
        List<Object> served = Arrays.asList("V3-local", "You have the latest version.",
                List.of("local-charge_dialog-1"), server + "/search?q={query}", "Weather today");
        startService(10000, () -> served.equals(stored()));
        assertEquals(served, stored());
    }
}
