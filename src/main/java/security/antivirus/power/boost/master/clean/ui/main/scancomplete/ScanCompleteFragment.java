/*
 * Shows the finished scan results in a list and lets the user act on each finding, while the
 * presenter holds the scan result and the scanning state. initViews builds an adapter over
 * presenter.getScanResult() and registers this fragment as each of the adapter's listeners. Each
 * user action then either calls the presenter or removes an entry and runs showResult, which
 * restyles the header and recounts issues. While presenter.isScanning() is true, several handlers
 * return early, so a batch clean started from the clean button is not disturbed. Other input
 * arrives through ChangeObservable (registered in onCreate, removed in onDestroy), ScoreModel bus
 * events and onActivityResult.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.event.ScoreModel;
import security.antivirus.power.boost.master.clean.data.event.SizeModel;
import security.antivirus.power.boost.master.clean.data.model.ToggleOption;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanConfig;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.receiver.ChangeObservable;
import security.antivirus.power.boost.master.clean.ui.believe.WhiteListActivity;
import security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse.ScanCompleteBrowseActivity;
import security.antivirus.power.boost.master.clean.ui.screenlock.ScreenSafeLockService;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DecimalUtils;
import security.antivirus.power.boost.master.clean.util.DeviceUtils;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.widget.animator.CleanItemAnimator;
import security.antivirus.power.boost.master.clean.widget.views.ClipboardDialog;
import security.antivirus.power.boost.master.clean.widget.views.ConfirmDialog;

public class ScanCompleteFragment extends BaseFragment
    implements Observer, ScanCompleteAdapter.TrustListener, ScanCompleteAdapter.BatteryLockListener,
    ScanCompleteAdapter.VirusActionListener, ScanCompleteAdapter.RetryListener,
    ScanCompleteAdapter.RealTimeListener, ScanCompleteAdapter.ItemClickListener,
    ScanCompleteContract.View2 {
  private static final String TAG = ScanCompleteFragment.class.getSimpleName();
  @BindView(R.id.scan_result_clean_btn) Button mCleanButton;
  @BindView(R.id.common_toolbar) Toolbar mToolbar;
  @BindView(R.id.tv_scan_result_all_text) TextView mResultAllText;
  @BindView(R.id.tv_scan_result_all_content) TextView mGetResultAllContent;
  @BindView(R.id.scan_result_recycler) RecyclerView mRecyclerView;
  @BindView(R.id.scan_result_bar_layout) CollapsingToolbarLayout mScanResultBar;
  /**
   * Supplied through setPresenter, which must happen before initViews; without it initViews
   * finishes the host activity.
   */
  private ScanCompleteContract.Presenter presenter;
  private ScanCompleteAdapter adapter;
  private ConfirmDialog confirmDialog;
  private ClipboardDialog clipboardDialog;
  /**
   * Path passed to showTitle, read back in onActivityResult to mark that entry handled.
   */
  private String pendingPath;
  /**
   * Visible item count from the previous showResult call; zero means no earlier count, which skips
   * the junk-count adjustment.
   */
  private int issueCount;

  public static ScanCompleteFragment newInstance() {
    return new ScanCompleteFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with deleteObserver in onDestroy; while registered, update receives toggle changes.
    ChangeObservable.getInstance(getContext()).addObserver(this);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.scanresult_trust_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.scanresult_trust_list_menu) {
      WhiteListActivity.start(getContext());
    }
    // The trust-list item still falls through to super, so the return value is whatever the base
    // class reports.
    return super.onOptionsItemSelected(item);
  }

  @Override public void setPresenter(ScanCompleteContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override protected void initViews(View view) {
    // Guard for a fragment shown without a presenter: every later step reads presenter, so the
    // activity is closed instead.
    if (presenter == null) {
      getActivity().finish();
      return;
    }
    confirmDialog = new ConfirmDialog(getContext());
    clipboardDialog = new ClipboardDialog(getContext());
    setupToolbar();

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    // The adapter is built from the presenter's scan result; removeItem later updates the adapter
    // and the scan result separately.
    adapter = new ScanCompleteAdapter(getContext(), presenter.getScanResult());
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new CleanItemAnimator());
    mRecyclerView.setAdapter(adapter);
    adapter.setItemClickListener(this);
    adapter.setRetryListener(this);
    adapter.setRealTimeListener(this);
    adapter.setVirusActionListener(this);
    adapter.setTrustListener(this);
    adapter.setBatteryLockListener(this);
    // Sets the header style and issue count for the initial list.
    showResult();
  }
  /**
   * Takes resource ids: title string, status bar color, header background drawable and title text
   * color. The host activity must be a BaseActivity for the cast to succeed.
   */
  private void updateResultStyle(final int title, final int status, final int bg,
      final int color) {
    mResultAllText.setText(title);
    ((BaseActivity) getActivity()).setStatusBarColor(status);
    mScanResultBar.setBackgroundResource(bg);
    mResultAllText.setTextColor(ContextCompat.getColor(getContext(), color));
  }

  @Override public void onItemClick(ScanConfig item) {
    // Taps are ignored while a batch clean runs.
    if (presenter.isScanning()) {
      return;
    }
    Logger.d(TAG, "tag=16842961");
    // The item's level selects the action: 4 and 5 open the browse screen with search history
    // (mode 0) or browser history (mode 1), 7 opens the clean dialog, 6 the clipboard dialog;
    // other levels do nothing.
    if (item.getLevel() == 4) {
      // Search history with no entries does not open the browse screen.
      if (item.getCount() <= 0) {
        return;
      }
      AnalyticsTracker.getUmeng()
          .trackEvent("search_history_click");
      ScanCompleteBrowseActivity.start(getActivity(),
          (ArrayList) presenter.getScanResult().getSearchHistory(), 0);
    } else if (item.getLevel() == 5) {
      AnalyticsTracker.getUmeng()
          .trackEvent("browser_privacy_click");
      ScanCompleteBrowseActivity.start(getActivity(),
          (ArrayList) presenter.getScanResult().getBrowserHistory(), 1);
    } else if (item.getLevel() == 7) {
      showCleanDialog();
    } else if (item.getLevel() == 6) {
      // show clip board
      AnalyticsTracker.getUmeng()
          .trackEvent("clipboard_residual_click");
      showClipboardDialog();
    }
  }

  @Override public void onRetry(ScanConfig item) {
    if (presenter.isScanning()) {
      return;
    }
    // Posts a SizeModel with size 0 before finishing the activity; hideProgress posts size 1 on
    // the same bus.
    SizeModel sizeModel = new SizeModel();
    sizeModel.setSize(0);
    EventBus.getInstance().post(sizeModel);
    getActivity().finish();
  }

  @Override public void onRealTimeClick() {
    if (presenter.isScanning()) {
      return;
    }
    presenter.cleanAll();
  }

  @Override public void onAction(String path, boolean flag) {
    if (presenter.isScanning()) {
      return;
    }
    // flag true starts the icon load for the path and keeps it pending; false removes the entry
    // right away.
    if (flag) {
      showTitle(path);
    } else {
      removeItem(path);
    }
  }

  private void removeItem(final String path) {
    // Decrements the virus count on every call, then drops the path from both the adapter and the
    // scan result before showResult recomputes the header.
    presenter.setVirusCount(this.presenter.getVirusCount() - 1);
    adapter.removeVirusByPath(path);
    presenter.getScanResult().removeByPath(path);
    showResult();
  }

  @Override public void setProgress(int progress) {
    // The progress value is used as an item type to remove from the list.
    adapter.removeItemByType(progress);
  }

  @Override public void showResult() {
    // Danger outranks risk, which outranks the optimizable style.
    if (presenter.getScanResult().hasDanger()) {
      updateResultStyle(R.string.scan_result_danger, R.color.common_danger_linear_end_color,
          R.drawable.scanresult_danger_bg, R.color.common_danger_linear_txt_color);
    } else if (presenter.getScanResult().hasRisk()) {
      updateResultStyle(R.string.scan_result_risky, R.color.common_risk_linear_end_color,
          R.drawable.scanresult_risk_bg, R.color.common_risk_linear_txt_color);
    } else {
      updateResultStyle(R.string.scan_result_optimizable, R.color.common_safe_linear_end_color,
          R.drawable.scanresult_safe_bg, R.color.common_safe_linear_txt_color);
    }
    int count = adapter.getVisibleCount();
    // Adjusts the junk count by the number of items that disappeared since the last call. Example:
    // itemCount 10, previous count 5, current count 3 gives setJunkCount(12).
    if (issueCount != 0) {
      presenter.setJunkCount(presenter.getItemCount() + issueCount - count);
    }
    issueCount = count;
    mGetResultAllContent.setText(
        getContext().getString(R.string.scan_result_issue_num, issueCount));
    if (adapter.getVisibleCount() <= 0) {
      // no more items wait for handle
      presenter.complete();
    }
  }

  private void showClipboardDialog() {
    // Nothing is shown without clipboard items; only the first item's content is displayed.
    if (presenter.getScanResult().getClipboardItems().isEmpty()) {
      return;
    }
    clipboardDialog.showDialog();
    clipboardDialog.setClipboardText(
        presenter.getScanResult().getClipboardItems().get(0).getContent());
    // The clean button calls presenter.onRetry and the ignore button stops the scan; both close
    // the dialog.
    clipboardDialog.setCleanListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.onRetry();
        clipboardDialog.dismissDialog();
      }
    });
    clipboardDialog.setIgnoreListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logger.d(TAG, "cleanClipBoard");
        AnalyticsTracker.getUmeng()
            .trackEvent("clipboard_residual_ignore");
        presenter.stopScan();
        clipboardDialog.dismissDialog();
      }
    });
  }

  private void showCleanDialog() {
    // The same dialog instance is reused across clicks, so it is reset before the new texts are
    // set.
    confirmDialog.reset();

    final String signalText = DeviceUtils.formatTotalSize(presenter.getScanResult().getSignalSize());
    final String allText = DeviceUtils.formatTotalSize(presenter.getScanResult().getAllSize());
    final String scoreText = DeviceUtils.formatTotalSize(presenter.getScanResult().getScoreSize());
    // The total text is derived from the three formatted sizes by adjustSizeText.
    final String tolText = adjustSizeText(signalText, allText, scoreText);

    confirmDialog.setScoreText(scoreText);
    confirmDialog.setSignalText(signalText);
    confirmDialog.setTotalText(tolText);
    confirmDialog.updateViews();
    confirmDialog.show();
    confirmDialog.setConfirmListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The two checkboxes pick one of four presenter calls; only the single-checked cases
        // report the matching size text. dismiss and removeVirus("") run in every case.
        if (confirmDialog.isTotalChecked()
            && confirmDialog.isScoreChecked()) {
          presenter.onCloudScanEnd();
        } else if (confirmDialog.isTotalChecked()) {
          presenter.onResumeScan();
          presenter.reportEvent(tolText);
        } else if (confirmDialog.isScoreChecked()) {
          presenter.onCleanFinish();
          presenter.reportEvent(scoreText);
        } else {
          presenter.onCloudScanStart();
        }
        confirmDialog.dismiss();
        presenter.removeVirus("");
      }
    });
  }

  /**
   * Only when all three texts end in MB: difference = signal - (score + all), rounded to one
   * decimal, and if nonzero the total is all + difference. Example: signal 10.0MB, all 4.0MB,
   * score 2.0MB gives difference 4.0 and total 8.0MB. Otherwise allText is returned unchanged.
   */
  private String adjustSizeText(final String signalText, final String allText,
      final String scoreText) {
    String tolText = allText;
    if (signalText.endsWith("MB") && allText.endsWith("MB") && scoreText.endsWith("MB")) {
      float sizer = Float.parseFloat(signalText.replace("MB", ""));
      float allText1 = Float.parseFloat(allText.replace("MB", ""));
      float byteSizeReal = Float.parseFloat(
          DecimalUtils.formatOneDecimal(sizer - (Float.parseFloat(scoreText.replace("MB", ""))
              + allText1)));
      if (byteSizeReal != 0) {
        tolText = DecimalUtils.formatOneDecimal(allText1 + byteSizeReal) + "MB";
      }
    }
    return tolText;
  }

  private void setupToolbar() {
    // The empty title keeps the toolbar text blank; the toolbar then becomes the activity's action
    // bar with an up button.
    mToolbar.setTitle("");
    ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.scan_complete_alldata_fragment;
  }

  @Override public void onResume() {
    super.onResume();
    // presenter may be null when initViews finished the activity, hence the null checks in these
    // lifecycle calls.
    if (presenter != null) {
      presenter.resume();
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (presenter != null) {
      presenter.pause();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // Clears the scanning flag and pauses before unregistering from ChangeObservable.
      presenter.setScanning(false);
      presenter.pause();
    }
    ChangeObservable.getInstance(getContext()).deleteObserver(this);
  }

  /**
   * Delivered on the main thread: score 1 reloads data, score 0 starts a scan, and other scores
   * are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onNetCleanResult(
      ScoreModel scoreModel) {
    if (scoreModel.getScore() == 1) {
      presenter.loadData();
    } else if (scoreModel.getScore() == 0) {
      presenter.startScan();
    }
  }

  @Override public void showTitle(String item) {
    // Stored first so onActivityResult can find this entry later.
    pendingPath = item;
    AppIconLoader.load(this, item);
  }

  @Override public void refresh() {
    // Re-enables the clean button that clickScanClean disabled, but only while visible items
    // remain.
    if (adapter.getVisibleCount() != 0) {
      mCleanButton.setEnabled(true);
    }
  }

  /**
   * Starts the batch clean. It sets the scanning flag, which blocks most item handlers, disables
   * the button, clears selections, records analytics, broadcasts MAIN_STATUS_OPTIMIZED and hands
   * the first unhandled item to the presenter.
   */
  @OnClick(R.id.scan_result_clean_btn) public void clickScanClean() {
    presenter.setScanning(true);
    mCleanButton.setEnabled(false);
    adapter.setAllUnselected();
    AnalyticsTracker.getUmeng()
        .trackEvent("cloud_scan_resolve_all");
    AnalyticsTracker.getAppsFlyer()
        .trackEvent("\u4e00\u952e\u626b\u63cf\u7ed3\u679c\u9875\u70b9\u51fb\u4e00\u952e\u6e05\u7406");
    EventBus.getInstance().post("MAIN_STATUS_OPTIMIZED");
    presenter.ignoreItem(adapter.getFirstUnhandled());
    presenter.removeVirus("");
  }

  @Override public void showDialog() {
    AnalyticsTracker.getUmeng()
        .trackEvent("cloud_scan_end_show");
    AnalyticsTracker.getAppsFlyer()
        .trackEvent("\u4e00\u952e\u626b\u63cf\u7ed3\u679c\u9875\u5c55\u793a");
    // The host activity must implement EndViewCallback, or this cast throws ClassCastException.
    EndViewCallback callback = (EndViewCallback) getActivity();
    callback.finishView();
  }

  @Override public void hideProgress() {
    SizeModel sizeModel = new SizeModel();
    sizeModel.setSize(1);
    EventBus.getInstance().post(sizeModel);
  }

  @Override public void showEmpty() {
    // Progress is shown only when an item of type 7 is in the list.
    int scanType = adapter.findPositionByType(7);
    if (scanType >= 0) {
      adapter.showProgress(mRecyclerView, scanType);
    }
  }

  @Override public void scrollToType(int type) {
    // Auto-scrolling happens only during a batch clean, and only to a type present in the list.
    if (presenter.isScanning()) {
      int position = adapter.findPositionByType(type);
      if (position >= 0) {
        mRecyclerView.smoothScrollToPosition(position);
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only for request code 35 with a pending path during a batch clean. It marks the
    // matching entry handled, if one is found, and moves on to the next unhandled item.
    if (requestCode == 35 && !TextUtils.isEmpty(pendingPath) && presenter.isScanning()) {
      Security virus = presenter.getScanResult().findByPath(pendingPath);
      if (virus != null) {
        virus.setHandled(true);
      }
      presenter.ignoreItem(adapter.getFirstUnhandled());
    }
  }

  @Override public void update(Observable o, Object arg) {
    // Only ToggleOption updates from ChangeObservable with flag false remove an entry; the
    // option's value is used as the path.
    if (o instanceof ChangeObservable && arg instanceof ToggleOption) {
      ToggleOption toggleOption = (ToggleOption) arg;
      if (toggleOption.isFlag()) {
        return;
      }
      removeItem(toggleOption.getValue());
    }
  }

  @Override public void onTrust(String item) {
    // onAction returns early while scanning, but addToTrustList still runs. showResult runs here
    // only while scanning, since removeItem already calls it otherwise.
    onAction(item, false);
    presenter.addToTrustList(item);
    if (presenter.isScanning()) {
      showResult();
    }
  }

  @Override public void onChanged(boolean enable) {
    // Ignored during a batch clean. Enabling also starts the screen lock service before the
    // presenter is told.
    if (presenter.isScanning()) {
      return;
    }
    if (enable) {
      ScreenSafeLockService.startLockService(getContext());
    }
    presenter.setCloudDone(enable);
  }
}
