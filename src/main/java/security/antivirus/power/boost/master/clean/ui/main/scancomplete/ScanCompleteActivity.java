/*
 * Hosts the scan-complete screen. It reads the ScanResult passed in the launching intent, reuses
 * or adds a ScanCompleteFragment in the content container, and builds a ScanCompletePresenter over
 * that fragment and the inherited repositories. When the view finishes, it shows an end view whose
 * model depends on the lock repository's first-time flag, and it clears that flag on first use.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import android.content.Intent;
import android.os.Bundle;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

public class ScanCompleteActivity extends BaseEndActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_complete_alldata_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void initData() {
        // initDependencies runs before the intent check, so it runs even when no intent is present
        // and the method returns early.
        initDependencies(true);

        Intent intent = getIntent();
        // Without an intent, no fragment or presenter is created.
        if(intent == null) return;

        // Both branches pass the same value, so the first-time flag does not change what is opened
        // here.
        if(lockRepository.isFirstTime()) {
            endPresenter.onOpen(24576);
        } else {
            endPresenter.onOpen(24576);
        }

        // The extra may be absent, in which case scanResult is null and is passed on as it is.
        ScanResult scanResult = (ScanResult) intent.getSerializableExtra("EXTRA_RESULT");
        ScanCompleteFragment view = (ScanCompleteFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

        // A fragment already in the container, as after recreation, is reused instead of adding a
        // second one.
        if (view == null) {
            view = ScanCompleteFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), view, R.id.common_content_layout);
        }

        TrustListStoreImpl trustListStore = new TrustListStoreImpl(this);
        // The presenter is constructed here but not kept in any field of this activity.
        new ScanCompletePresenter(scanRepository,mediaRepository,featureSettings,configRepository,trustListStore,scanResult,view,ThreadUtil.getSchedulers());
    }

    @Override
    public void finishView() {
        // The flag is cleared before the end view is shown, so only the first finish uses the
        // secondary end view model and later finishes use the standard one.
        if(lockRepository.isFirstTime()) {
            lockRepository.setFirstTime(false);
            showEndView(endPresenter.loadSecondaryEndViewModel(getString(R.string.endview_tittle_safe), R.mipmap.common_safe_icon, getString(R.string.endview_tittle_con), 24576));
        } else {
            showEndView(endPresenter.loadEndViewModel(getString(R.string.endview_tittle_safe), R.mipmap.common_safe_icon, getString(R.string.endview_tittle_con), 24576));
        }
    }
}
