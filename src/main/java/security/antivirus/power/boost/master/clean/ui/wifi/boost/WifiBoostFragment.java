/*
 * Lists network-using apps that can be stopped and plays the boosting animation. initViews asks
 * the presenter whether a boost is due and either loads the app list or goes straight to the end
 * page. showApps filters the list and starts an icon scan; the loaded or finished callback builds
 * the RecyclerView, and a failed scan triggers a rescan by AppInfo. The apps list is shared by the
 * adapter, the checked count and the selection, so ticking an item changes what the button acts
 * on. The button stops the checked apps, animates them, then records the boost and hands control
 * to the activity's end page.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.memory.adapter.AppListAdapter;
import security.antivirus.power.boost.master.clean.memory.adapter.MemoryBoostContract;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.widget.wifi.WifiBoostingView;

public class WifiBoostFragment extends BaseFragment implements MemoryBoostContract.MemoryBoostListener, MemoryBoostContract.MemoryItemListener, WifiBoostContract.WifiBoostView {

    public static WifiBoostFragment newInstance() {
        return new WifiBoostFragment();
    }

    @BindView(R.id.wifi_boost_loading)
    View mLoading;

    @BindView(R.id.wifi_boost_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.wifi_boost_btn_wrapper)
    View mBtnWrapper;

    @BindView(R.id.wifi_boost_btn)
    Button mBtn;

    @BindView(R.id.wifi_boost_top_txt)
    TextView mTopTxt;

    @BindView(R.id.wifi_boost_boosting_view)
    WifiBoostingView mBoostingView;

    @BindView(R.id.wifi_boost_boosting_bg)
    View mBoostingBg;

    /**
     * Replaced by showApps; setupList later inserts an extra blank AppInfo at index 0 before the
     * adapter uses it.
     */
    private List<AppInfo> apps = new ArrayList<AppInfo>();

    private AppListAdapter adapter;

    /**
     * Created with the fragment and disposed in onDestroy; the same cache feeds the scan, the
     * adapter and the boosting view.
     */
    private AppIconCache iconCache = new AppIconCache(DroidApplication.getAppContext());
    private WifiBoostContract.WifiBoostPresenter presenter;

    /**
     * Set in onDestroy so an animation ending after destruction neither records the boost nor
     * touches the activity.
     */
    private boolean destroyed;

    @Override
    protected void initViews(View view) {
        // presenter must already be set by the activity's wiring, or this throws a
        // NullPointerException. The header reads a count of "0" until the list is built.
        if (presenter.isBoostDue()) {
            presenter.loadAppList();
            mTopTxt.setText(getString(R.string.wifi_speed_network_app, "0"));
        } else {
            showEndPage();
        }
    }

    /**
     * The host activity must implement EndViewCallback, otherwise this cast throws.
     */
    private void showEndPage() {
        ((EndViewCallback) getActivity()).finishView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_boost_fragment;
    }

    /**
     * apps is narrowed twice, and only an empty first filter goes straight to the end page.
     */
    @Override
    public void showApps(List<AppInfo> appInfos) {
        apps = AppInfoUtils.filterApps(appInfos);
        if (apps.isEmpty()) {
            showEndPage();
        } else {
            // A list emptied by filterInternetApps still goes on to the icon scan with no package
            // names.
            apps = presenter.filterInternetApps(apps);
            presenter.scanPackageNames(AppInfoUtils.getPackageNames(apps), iconCache);
        }
    }

    @Override
    public void onIconsLoaded() {
        // Both this and onIconsFinished build the list, so either outcome of the scan ends the
        // loading state.
        setupList();
    }

    @Override
    public void rescanApps() {
        presenter.scanAppInfos(apps, iconCache);
    }

    @Override
    public void onIconsFinished() {
        setupList();
    }

    public void setupList() {
        // Icon callbacks can arrive after the fragment is detached, so building views then is
        // skipped.
        if (!isAttached()) {
            return;
        }
        // Each call prepends another new AppInfo at position 0 and then builds a fresh adapter
        // over the same list.
        apps.add(0, new AppInfo());
        // 加载完毕
        adapter = new AppListAdapter(getContext(), apps, this, this, iconCache, false);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);

        mLoading.setVisibility(View.GONE);
        mBtnWrapper.setVisibility(View.VISIBLE);

        updateButton();
    }

    /**
     * Recounts from scratch on every change. For example, with three of five entries checked the
     * count is 3, the button is enabled and the header shows "3"; with none checked the button is
     * disabled.
     */
    private void updateButton() {
        boolean hasSelected = false;
        int count = 0;
        // 先看下有没有选中的
        for (AppInfo app : apps) {
            if (app.isChecked()) {
                count++;
                hasSelected = true;
            }
        }
        mBtn.setEnabled(hasSelected);
        mTopTxt.setText(getString(R.string.wifi_speed_network_app, count + ""));
    }

    @Override
    public void setPresenter(WifiBoostContract.WifiBoostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemChecked() {
        updateButton();
    }

    @Override
    public void onItemClick(AppInfo appInfo) {
        // The toggle writes straight into the shared AppInfo, so the count and the adapter both
        // read the new state.
        boolean selected = !appInfo.isChecked();
        appInfo.setChecked(selected);
        updateButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the ticked apps of the list; the animation shows the same apps.
     */
    @OnClick(R.id.wifi_boost_btn)
    public void onClickClean() {
        // The stop request is issued before the animation starts, and does not wait for it to
        // finish.
        presenter.killProcesses(getSelectedApps());
        mBoostingBg.setVisibility(View.VISIBLE);
        mBoostingView.setVisibility(View.VISIBLE);

        ((WifiBoostActivity) getActivity()).changeStatusBarColor(R.color.common_wifi_status_bar_color);

        mBoostingView.startBoosting(getSelectedApps(), iconCache, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                // The boost is recorded through the source before the end page opens.
                presenter.markBoosted();
                showEndPage();
            }
        });
    }

    private List<AppInfo> getSelectedApps() {
        List<AppInfo> ret = new ArrayList<>();
        for (AppInfo app : apps) {
            if (app.isChecked()) {
                ret.add(app);
            }
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The animation is stopped first so its end listener does not run on a dead screen;
        // presenter.stop then drops the list subscription so showApps is not called later.
        if (null != mBoostingView) {
            mBoostingView.stopBoosting();
        }

        if (null != presenter) {
            presenter.stop();
        }

        if (iconCache != null) {
            iconCache.dispose();
        }
    }
}
