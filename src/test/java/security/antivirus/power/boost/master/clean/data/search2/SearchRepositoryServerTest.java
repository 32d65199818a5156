package security.antivirus.power.boost.master.clean.data.search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import security.antivirus.power.boost.master.clean.LocalServer;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWordResponse;

/** The browser's hot words and click reports go to the configured server, here the local one. */
@RunWith(RobolectricTestRunner.class)
public class SearchRepositoryServerTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        base = LocalServer.ensureStarted();
    }

    @Test
    public void hotWordsAreServedAndClicksRecorded() throws IOException {
        SearchRepositoryImpl repository = new SearchRepositoryImpl(RuntimeEnvironment.getApplication());

        HotWordResponse words = repository.fetchStatus().toBlocking().first();
        assertEquals("Weather today", words.getHotWords().get(0).getTitle());

        repository.uploadReport("Weather today", "", "weather", "source_browser_search", false)
                .toBlocking().first();
        try (InputStream in = new URL(base + "/search/hot_word_click").openStream()) {
            String clicks = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(clicks, clicks.contains("Weather"));
        }
    }
}
