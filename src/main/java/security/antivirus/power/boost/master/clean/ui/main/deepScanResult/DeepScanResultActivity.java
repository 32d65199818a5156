/*
 * Hosts the deep scan result screen. It takes the ScanResult from its intent, attaches the result
 * fragment to the content container, and creates a ScanResultPresenter over the repository, that
 * result, the fragment and a thread helper. When the fragment reports completion it calls
 * finishView, which builds the end-page model and shows it in place of the list.
 */
package security.antivirus.power.boost.master.clean.ui.main.deepScanResult;

import android.content.Intent;
import android.os.Bundle;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

/**
 * 扫描结果
 */
public class DeepScanResultActivity extends BaseEndActivity {
  @Override public void finishView() {
    // The end view gets the result title, the safe icon, the content string and the same numeric
    // code that initData passes to onOpen.
    showEndView(endPresenter.loadEndViewModel(getString(R.string.deep_scan_result_title),
        R.mipmap.common_safe_icon,getString(R.string.deep_scan_result_content),28672));
  }

  @Override protected int getLayoutId() {
    return R.layout.scan_complete_alldata_activity;
  }

  @Override protected void initViews() {
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public static final String EXTRA_RESULT = "EXTRA_RESULT";



  @Override protected void initData() {
    initDependencies(false);
    Intent intent = getIntent();
    // With a null intent no fragment is attached and no presenter is created.
    if (intent != null) {
      endPresenter.onOpen(28672);
      ScanResult result = (ScanResult) intent.getSerializableExtra(EXTRA_RESULT);
      // Reuses a fragment already in the container, such as one restored after recreation, instead
      // of adding a second one.
      DeepScanResultFragment fragment = (DeepScanResultFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
      if (fragment == null){
        fragment = DeepScanResultFragment.newInstance(result);
        FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
      }
      // Created on every initData call, including when an existing fragment was found. The
      // presenter is not stored here.
      new ScanResultPresenter(scanRepository, result, fragment, ThreadUtil.getInstance());
    }
  }

  @Override protected int getStatusBarColor() {
    return 0;
  }
}
