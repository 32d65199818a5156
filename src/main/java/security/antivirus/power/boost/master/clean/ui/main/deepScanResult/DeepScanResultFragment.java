/*
 * Shows the deep scan findings in a list, with a severity header and a clean button, backed by a
 * presenter that must be set through setPresenter before initViews reads it. Rows leave the list
 * in three ways: a tap on a non-virus row, an uninstall that returns with the package gone, and a
 * ChangeObservable toggle event whose flag is false. Each of these goes through removeItem, which
 * keeps the presenter count, the adapter and the ScanResult in step. Pressing clean sets the
 * cleaning flag and hands the virus apps to the presenter, which calls back through scrollToItem
 * and onScanCompleted.
 */
package security.antivirus.power.boost.master.clean.ui.main.deepScanResult;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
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
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.model.ToggleOption;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.receiver.ChangeObservable;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.animator.CleanItemAnimator;

/**
 * 扫描详情列表
 */
public class DeepScanResultFragment extends BaseFragment implements Observer, DeepScanResultContract.DeepScanResultView,
    ScanResultAdapter.OnDeleteListener {

  private static final String TAG = "DeepScanResultFragment";

  @BindView(R.id.common_toolbar) Toolbar mToolbar;
  @BindView(R.id.scan_result_recycler) RecyclerView mRecyclerView;
  @BindView(R.id.scan_result_bar_layout) CollapsingToolbarLayout mScanResultBar;
  @BindView(R.id.scan_result_clean_btn) Button mCleanButton;
  @BindView(R.id.tv_scan_result_all_text) TextView mResultAllText;
  @BindView(R.id.tv_scan_result_all_content) TextView mGetResultAllContent;

  private ScanResultAdapter adapter;
  /**
   * Package remembered between requesting an uninstall and onActivityResult, because the result
   * intent is not used to identify it.
   */
  private String selectedPath;

  private DeepScanResultContract.DeepScanResultPresenter presenter;

  public static DeepScanResultFragment newInstance(ScanResult result) {
    return new DeepScanResultFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and removed in onDestroy, so toggle events reach update for the fragment's
    // whole life.
    ChangeObservable.getInstance(getContext()).addObserver(this);
  }

  @Override public void setPresenter(DeepScanResultContract.DeepScanResultPresenter presenter) {
    this.presenter = presenter;
  }

  @Override protected int getLayoutId() {
    return R.layout.scan_complete_alldata_fragment;
  }

  @Override protected void initViews(View view) {
    setupToolbar();

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    // Requires the presenter to be set already. The adapter is built over the same ScanResult that
    // removeItem later edits.
    adapter = new ScanResultAdapter(getContext(), presenter.getResultData());
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new CleanItemAnimator());
    mRecyclerView.setAdapter(adapter);
    adapter.setListener(this);

    // Runs once here so the header matches the data. If the list starts empty, it asks the
    // presenter to finish the page at once.
    updateSummary();
  }

  /**
   * Sets the header text, the activity's status bar colour and the header background together. The
   * cast requires the host to be a DeepScanResultActivity.
   */
  private void updateResultHeader(int resultTitle, int color,int bg) {
    mResultAllText.setText(resultTitle);
    ((DeepScanResultActivity) getActivity()).setStatusBarColor(color);
    mScanResultBar.setBackgroundResource(bg);

  }

  @Override public void onDelete(String pkg, boolean isVirusItem) {
    // Row taps are ignored while cleaning is in progress.
    if (presenter.isCleaning()) {
      return;
    }
    // A virus row starts an uninstall and is removed only if the package is gone when the result
    // comes back. Any other row is dropped at once.
    if (isVirusItem) {
      openFile(pkg);
    } else {
      removeItem(pkg);
    }
  }

  @Override public void removeItem(String pkg) {
    // Decrements the count first, then removes the row from the adapter and from the ScanResult,
    // so all three agree before updateSummary recounts. For example, 3 remaining becomes 2.
    presenter.setRemainingCount(presenter.getRemainingCount() - 1);
    adapter.removeVirusItem(pkg);
    presenter.getResultData().removeVirusApp(pkg);
    updateSummary();
  }

  /**
   * 更新结果
   */
  public void updateSummary() {
    // Severity is picked in order: needing attention wins over privacy traces, and anything else
    // shows as optimizable.
    if (presenter.getResultData().needsAttention()) {
      updateResultHeader(R.string.scan_result_danger, R.color.common_danger_linear_end_color,R.drawable.scanresult_danger_bg);
    } else if (presenter.getResultData().hasPrivacyTraces()) {
      updateResultHeader(R.string.scan_result_risky, R.color.common_risk_linear_end_color,R.drawable.scanresult_risk_bg);
    } else {
      updateResultHeader(R.string.scan_result_optimizable, R.color.common_safe_linear_end_color,R.drawable.scanresult_safe_bg);
    }
    // The issue count is read from the adapter, so it already reflects removed rows.
    mGetResultAllContent.setText(getContext().getString(R.string.scan_result_issue_num,adapter.getDataCount()));
    // 没有病毒了
    if (adapter.getDataCount() <= 0) {
      presenter.finishPage();
    }
  }

  private void setupToolbar() {
    // Empty title so the toolbar shows no text of its own; the header views carry the result text.
    mToolbar.setTitle("");
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(mToolbar);
    ActionBar supportActionBar = activity.getSupportActionBar();
    if (supportActionBar != null){
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The presenter runs only while the fragment is resumed and is stopped again in onPause.
    presenter.start();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.stop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears the cleaning flag and stops the presenter before unregistering, so no cleaning state
    // outlives the fragment.
    presenter.setCleaning(false);
    presenter.stop();
    ChangeObservable.getInstance(getContext()).deleteObserver(this);
  }

  public void openFile(String path) {
    selectedPath = path;
    // The outcome comes back through onActivityResult under request code 35.
    AppIconLoader.requestUninstall(this, path);
  }

  @OnClick(R.id.scan_result_clean_btn)
  public void clickScanClean() {
    // The flag is set and the button disabled before the virus apps are handed over. Row taps
    // during the run are then ignored, and a second tap cannot restart cleaning.
    presenter.setCleaning(true);
    mCleanButton.setEnabled(false);
    adapter.clearSelection();
    presenter.setSecurities(presenter.getResultData().getVirusApps());
  }

  @Override public void onScanCompleted() {
    ((EndViewCallback) getActivity()).finishView();
    AnalyticsTracker.eventTracker().trackEvent("deep_scan_end_show");
    AnalyticsTracker.labelTracker().trackEvent("深度扫描结束页展示");
  }

  /**
   * The argument is a type that findIndexByType maps to an adapter position, where a negative
   * value means no such row. Scrolling happens only while cleaning.
   */
  @Override public void scrollToItem(int index) {
    if (presenter.isCleaning()) {
      int position = adapter.findIndexByType(index);
      if (position >= 0) {
        mRecyclerView.smoothScrollToPosition(position);
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only the uninstall started by openFile; an empty selectedPath means none is pending.
    if (requestCode == 35 && !TextUtils.isEmpty(selectedPath)) {
      // Checks whether the package is still installed rather than looking at resultCode, so a
      // cancelled uninstall leaves the row in place.
      if (!AppIconLoader.isInstalled(selectedPath)) {
        removeItem(selectedPath);
      }
      // During cleaning the app is marked handled whether or not it was removed. The current virus
      // list is then passed back to the presenter.
      if (presenter.isCleaning()) {
        Security s = presenter.getResultData().findVirusApp(selectedPath);
        if (s != null) {
          s.setHandled(true);
        }
        presenter.setSecurities(presenter.getResultData().getVirusApps());
      }
    }
  }

  @Override public void update(Observable obj, Object arg) {
    if (obj instanceof ChangeObservable) {
      if (arg instanceof ToggleOption) {
        ToggleOption dao = (ToggleOption) arg;
        // A false flag removes the row named by the option's value; a true flag changes nothing.
        if (!dao.isFlag()) {
          removeItem(dao.getValue());
        }
      }
    }
  }
}
