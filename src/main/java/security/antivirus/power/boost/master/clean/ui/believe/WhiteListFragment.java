/*
 * Displays the white list in a vertical RecyclerView, with a progress indicator and a description
 * text for the empty case. The presenter is attached from outside through setPresenter; it loads
 * on each onResume and stops on onPause. Loaded names go into WhiteListAdapter, whose delete
 * callbacks come back here to update storage and to show the description once nothing remains.
 */
package security.antivirus.power.boost.master.clean.ui.believe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;

public class WhiteListFragment extends BaseFragment
        implements WhiteListAdapter.OnItemRemoveListener, WhiteListContract.WhiteListView {

    private WhiteListContract.WhiteListPresenter presenter;
    @BindView(R.id.trust_list_recyvew)
    RecyclerView mTrustListRecyVew;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mTrustListProgress;
    @BindView(R.id.trust_list_description_tv)
    TextView mTrustListDecsritpionTv;

    private WhiteListAdapter adapter;

    public static WhiteListFragment newInstance() {
        return new WhiteListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(View root) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTrustListRecyVew.setLayoutManager(layoutManager);
        adapter = new WhiteListAdapter(getContext());
        adapter.setRemoveListener(this);
        mTrustListRecyVew.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A presenter must be attached before the first resume. Loading here refreshes the list
        // each time the screen returns.
        presenter.start();
    }

    @Override
    public void onPause() {
        // Cancels any load still in flight, so its result is not delivered after pause.
        presenter.stop();
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trust_list_fragment;
    }

    @Override
    public void setPresenter(WhiteListContract.WhiteListPresenter presenter) {
        // Guava's checkNotNull throws NullPointerException for a null presenter.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showLoading() {
        mTrustListProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<String> items) {
        // A null or empty list leaves the adapter and the description text as they were, but the
        // progress indicator is still hidden.
        if (items != null && items.size() > 0) {
            mTrustListDecsritpionTv.setVisibility(View.GONE);
            adapter.replaceItems(items);
        }
        mTrustListProgress.setVisibility(View.GONE);
    }

    @Override
    public void onItemRemoved(String packageName) {
        presenter.removeItem(packageName);
    }

    @Override
    public void onAllRemoved() {
        mTrustListDecsritpionTv.setVisibility(View.VISIBLE);
    }
}
