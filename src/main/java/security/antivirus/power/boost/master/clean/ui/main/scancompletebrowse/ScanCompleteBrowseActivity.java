/*
 * Shows one scanned list of Security items, either search history (type 0) or browser history
 * (type 1), and lets the user ignore or clean it. start() packs the list into the launching Intent
 * under a key chosen by the type, and onResume reads the type and that list back and rebuilds the
 * adapter each time. The ignore button posts a ScoreModel on the event bus and closes the screen,
 * the clean button hands over to the presenter, and onPause stops the presenter.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.event.ScoreModel;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class ScanCompleteBrowseActivity extends BaseActivity implements ScanCompleteBrowseContract.View2 {
    private static final String TAG = "ScanCompleteBrowseActivity";

    private ArrayList<Security> results = new ArrayList<>();
    private int browseType;

    private ScanCompleteBrowseAdapter adapter;

    private ScanCompletePresenter presenter;

    /**
     * Must stay equal to the literal key start() uses for the type, because onResume reads the
     * type through this field.
     */
    private String typeExtraKey = "mType";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_network)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_ignor)
    RelativeLayout mRelativeLayoutIgnor;
    @BindView(R.id.rl_clean)
    RelativeLayout mRelativeLayoutClean;

    public static void start(Context context, ArrayList<Security> result, int browseType) {
        Intent intent = new Intent(context, ScanCompleteBrowseActivity.class);
        // Types other than 0 and 1 attach no list, so onResume then builds no adapter.
        if (browseType == 0) {
            intent.putParcelableArrayListExtra("scan_result_serch", result);
        } else if (browseType == 1) {
            intent.putParcelableArrayListExtra("scan_result_internet", result);
        }
        intent.putExtra("mType", browseType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mToolbar.setTitle("");
        // Finishes the screen when the clicked item has the home id; every click is reported as
        // handled.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == android.R.id.home) {
                    finish();
                }
                return true;
            }
        });
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The up arrow is enabled only when an action bar exists after setSupportActionBar.
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is created in initData and must exist before this line, or onResume throws
        // NullPointerException.
        presenter.start();
        setStatusBarColor(R.color.common_risk_color);
        Intent intent = getIntent();
        if (intent != null) {
            LinearLayoutManager layoutManager;
            layoutManager = new LinearLayoutManager(this);
            // A missing type reads as -1, which matches neither branch and leaves the recycler
            // without an adapter.
            browseType = intent.getIntExtra(typeExtraKey, -1);
            if (browseType == 0) {
                mToolbar.setTitle(R.string.scan_result_type_search);
                // The list and adapter are rebuilt on every resume from the same Intent extras.
                results = intent.getParcelableArrayListExtra("scan_result_serch");
                adapter = new ScanCompleteBrowseAdapter(this, results, browseType);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(adapter);
            } else if (browseType == 1) {
                mToolbar.setTitle(R.string.scan_result_type_browser);
                results = intent.getParcelableArrayListExtra("scan_result_internet");
                adapter = new ScanCompleteBrowseAdapter(this, results, browseType);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(adapter);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stop();
    }

    @OnClick(R.id.rl_ignor)
    public void clickIgnore() {
        // Each ignore branch stops the presenter, posts a score and finishes; the finish() below
        // then runs for every type, including types with no branch.
        if (browseType == 0) {
            AnalyticsTracker.getUmeng().trackEvent("search_history_ignore");
            AnalyticsTracker.getAppsFlyer().trackEvent("点击忽略搜索历史");
            finishAfterSearchClean();
        } else if (browseType == 1) {
            AnalyticsTracker.getUmeng().trackEvent("browser_privacy_ignore");
            finishAfterBrowserClean();
        }
        finish();
    }

    @OnClick(R.id.rl_clean)
    public void clickClean() {
        if (browseType == 0) {
            presenter.startPrivacyCheck();
        } else if (browseType == 1) {
            presenter.startVirusCheck();
        }
    }

    @Override
    public void finishAfterSearchClean() {
        presenter.stop();
        // The score carries which list was ignored: 0 here for search history, 1 in
        // finishAfterBrowserClean.
        ScoreModel model = new ScoreModel();
        model.setScore(0);
        EventBus.getInstance().post(model);
        finish();
    }

    @Override
    public void finishAfterBrowserClean() {
        presenter.stop();
        ScoreModel model = new ScoreModel();
        model.setScore(1);
        EventBus.getInstance().post(model);
        finish();
    }

    /**
     * Left empty: the presenter is built in initData instead of being handed in here.
     */
    @Override
    public void setPresenter(ScanCompleteBrowseContract.Presenter presenter) {

    }

    @Override
    protected void initData() {
        CleanDataSourceImpl dataSource = new CleanDataSourceImpl(this);
        // Built once per activity instance with a fresh data source; onResume, onPause and both
        // click handlers use it.
        presenter = new ScanCompletePresenter(dataSource, this, ThreadUtil.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_complete_browse_activity;
    }

    @Override
    protected int getStatusBarColor() {
        // onResume sets the status bar colour itself with common_risk_color.
        return 0;
    }
}
