/*
 * Shows the search-engine choices as a vertical list through BrowserSafeAdapter in non-grid mode
 * and forwards taps to the presenter. The presenter arrives through setPresenter, is started in
 * onResume and is stopped in onPause, so the list is reloaded on every resume. A tap saves the
 * item's click URL and then moves the checked mark to the tapped row.
 */
package security.antivirus.power.boost.master.clean.ui.browser.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeAdapter;

public class BrowserSafeSettingFragment extends BaseFragment
        implements BrowserSafeAdapter.ItemClickListener, BrowserSafeSettingContract.View2 {

    @BindView(R.id.browser_safe_setting_search_recycle)
    RecyclerView mSearchRecyclerView;
    private BrowserSafeAdapter adapter;
    private BrowserSafeSettingContract.Presenter presenter;
    private LinearLayoutManager layoutManager;

    public static BrowserSafeSettingFragment newInstance() {
        return new BrowserSafeSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_safe_setting_fragment;
    }

    @Override
    protected void initViews(View view) {
        adapter = new BrowserSafeAdapter(getContext());
        adapter.setGridMode(false);
        layoutManager = new LinearLayoutManager(view.getContext());
        mSearchRecyclerView.setLayoutManager(layoutManager);
        mSearchRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setPresenter must have run before the first resume, otherwise presenter is null here.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setPresenter(BrowserSafeSettingContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null, so a missing presenter fails
        // at registration rather than later.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showSearchEngines(List<SpeedDial> speedDials) {
        adapter.setItems(speedDials);
    }

    @Override
    public void onItemClick(SpeedDial model, int position) {
        // The URL is saved before the checked state changes, so the stored choice and the
        // highlighted row refer to the same item.
        presenter.saveSearchEngine(model.getClickUrl());
        adapter.updateCheckedState(mSearchRecyclerView, position);
    }
}
