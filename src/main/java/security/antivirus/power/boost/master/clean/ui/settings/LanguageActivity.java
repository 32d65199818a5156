/*
 * Language picker. initData creates a LanguagePresenter, which passes itself back through
 * setPresenter, and then attaches a LanguageAdapter to the RecyclerView with this activity as its
 * row click listener. The presenter is started in onResume and stopped in onDestroy. It sends data
 * back through showLanguages and showCurrentLanguage. A row click goes first to the presenter and
 * then to the adapter, which moves the selection mark.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import com.google.common.base.Preconditions;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.option.OptionItem;

public class LanguageActivity extends BaseActivity
        implements SettingsContracts.LanguageListView,
        LanguageAdapter.OnLanguageClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.language_list_recycler_view)
    RecyclerView mLanguageListRecyclerView;
    private LanguageAdapter adapter;
    /**
     * This is set only through setPresenter and is used with no null check, so it must be assigned
     * before onResume, onDestroy or any row click.
     */
    private SettingsContracts.RegularScanPresenterView presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.activity_language_title));
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setBackgroundColor(getResources().getColor(R.color.common_primary_color));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // start runs on every resume, not just the first, so the list is refreshed each time the
        // screen returns to the front.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.stop();
    }

    @Override
    protected void initData() {
        // the presenter registers itself through setPresenter
        new LanguagePresenter(prefs, this);

        // The adapter is given its layout manager and then set on the RecyclerView before the
        // listener is attached. Rows therefore report clicks back to onLanguageClick.
        adapter = new LanguageAdapter();
        mLanguageListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLanguageListRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onEvent(String event) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.language_activity;
    }

    @Override
    public void onLanguageClick(View view, OptionItem item, int position) {
        // The presenter is told first so it can record the choice, and then the adapter marks
        // item.getKey() at position as the selected row.
        presenter.onItemSelected(item, position);
        adapter.selectLanguage(item.getKey(), position);
    }

    @Override
    public void showLanguages(ArrayList<OptionItem> items) {
        adapter.setItems(items);
        // A full notifyDataSetChanged redraws every row for the new list, whatever its size.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCurrentLanguage(String language) {
        // This overwrites the title set in initViews with the language name the presenter
        // supplies.
        mToolbar.setTitle(language);
    }

    @Override
    public void setPresenter(SettingsContracts.RegularScanPresenterView presenter) {
        // checkNotNull throws NullPointerException for a null presenter, so faulty wiring fails
        // during initData and not at the first onResume.
        this.presenter = Preconditions.checkNotNull(presenter);
    }
}
