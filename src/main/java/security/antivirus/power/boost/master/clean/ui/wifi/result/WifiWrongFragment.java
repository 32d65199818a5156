/*
 * Shows the title, subtitle and list of a WifiResultInfo from its arguments, plus a button whose
 * text and action follow the wifi connection state. Between onCreate and onDestroy it observes
 * WifiStateReceiver. Each update calls the presenter's enable or disable, which stores a flag and
 * calls back setScanText to relabel the button. A click reads that flag: when enabled it opens
 * WifiSafeActivity and closes this screen, otherwise it calls AppIconLoader.load.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.result;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.model.ConnectableItem;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiResultInfo;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSafeActivity;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;

/**
 * 一键扫描当前有问题的wifi信息展示界面 {@link WifiResultActivity}
 */

public class WifiWrongFragment extends BaseFragment implements Observer, WifiWrongContract.WifiView {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wifi_wrong_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.wifi_wrong_btn)
    Button mButton;
    @BindView(R.id.wifi_wrong_title_tv)
    TextView mTitleTv;
    @BindView(R.id.wifi_wrong_sub_title_tv)
    TextView mSubTitleTv;

    private WifiWrongAdapter adapter;

    private WifiWrongContract.WifiPresenter presenter;

    /**
     * Arguments survive recreation, and initViews reads the model back under this same key.
     */
    public static WifiWrongFragment newInstance(WifiResultInfo model) {
        WifiWrongFragment fragment = new WifiWrongFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_MODEL", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_wrong_fragment;
    }

    @Override
    public void setPresenter(WifiWrongContract.WifiPresenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy so the receiver stops calling update on a
        // destroyed fragment.
        WifiStateReceiver.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WifiStateReceiver.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    protected void initViews(View view) {
        setupToolbar();

        // Without a model the adapter stays null and the title, subtitle and list are left as the
        // layout defines them.
        WifiResultInfo model = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            model = (WifiResultInfo) arguments.getSerializable("EXTRA_MODEL");
        }
        if (model != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            adapter = new WifiWrongAdapter(getContext());
            adapter.addItems(model.getItems());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter);
            mTitleTv.setText(model.getTitle());
            mSubTitleTv.setText(model.getSubTitle());
        }
    }

    private void setupToolbar() {
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionbar != null) {
            // 左侧添加一个默认的返回图标
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.wifi_wrong_btn)
    public void clickSelectWifi() {
        // The flag stays false until a connected update has reached the presenter, so early clicks
        // take the else branch.
        if (presenter.isEnabled()) {
            WifiSafeActivity.start(getContext(), false);
            getActivity().finish();
        } else {
            AppIconLoader.load(getContext());
        }
    }

    @Override
    public void setScanText(String path) {
        // An empty or null path gives the generic select label; otherwise the path is formatted
        // into the scan label.
        if (TextUtils.isEmpty(path)) {
            mButton.setText(getString(R.string.wifi_result_select_wifi));
        } else {
            mButton.setText(getString(R.string.wifi_result_scan_wifi, path));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof WifiStateReceiver) {
            // Relies on the receiver passing a ConnectableItem as arg and on the presenter having
            // been set by WifiWrongPresenterImpl's constructor.
            ConnectableItem connectableItem = (ConnectableItem) arg;
            if (connectableItem.isConnect()) {
                presenter.enable();
            } else {
                presenter.disable();
            }
        }
    }
}
