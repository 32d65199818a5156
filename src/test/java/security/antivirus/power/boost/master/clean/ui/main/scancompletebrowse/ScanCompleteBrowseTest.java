package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.event.ScoreModel;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyScanTest;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * The list of found browser or search history that a result row opens with the list's own
 * start(activity, list, type) (on API 23 and later the scan reads no browser history, so here the
 * test calls it from the result page). Clean and ignore both close the list and tell the result
 * page which kind is done.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCompleteBrowseTest {

    private final List<Integer> scores = new ArrayList<>();

    @Subscribe
    public void onScore(ScoreModel model) {
        scores.add(model.getScore());
    }

    @Before
    public void listen() {
        OneKeyScanTest.prepare();
        EventBus.getInstance().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getInstance().unregister(this);
    }

    /** From the result page: the browser list is cleaned, the search list ignored. */
    @Test
    public void cleanAndIgnoreCloseTheListAndReportTheKindDone() {
        AppRunner runner = new AppRunner();
        OneKeyScanTest.scan(runner);
        Activity resultPage = runner.current();

        Activity list = open(runner, resultPage, 1, history("Bank login", "https://bank.example/login"),
                history(null, "https://mail.example/inbox"));
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).containsAll(
                Arrays.asList("Bank login", "https://mail.example/inbox")));
        list.findViewById(R.id.rl_clean).performClick();
        runner.run(500);
        assertTrue(list.isFinishing());

        list = open(runner, resultPage, 0, history(null, "how to hide files"));
        assertTrue(AppRunner.texts(list).contains("how to hide files"));
        list.findViewById(R.id.rl_ignor).performClick();
        runner.run(100);
        assertTrue(list.isFinishing());

        assertEquals(Arrays.asList(1, 0), scores);
    }

    private static Activity open(AppRunner runner, Activity from, int type, Security... items) {
        ScanCompleteBrowseActivity.start(from, new ArrayList<>(Arrays.asList(items)), type);
        runner.run(100);
        return runner.current();
    }

    private static Security history(String title, String url) {
        Security item = new Security();
        item.setTitle(title);
        item.setUrl(url);
        return item;
    }
}
