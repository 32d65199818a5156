/*
 * Hosts the one-key scan screen. It finds or adds a OneKeyFragment in the common content container
 * and builds a OneKeyScanPresenter for it from the repositories the base activity holds, plus
 * fresh trust-list and main-status stores. It also handles the two ways a scan ends. A reported
 * result makes showLockItem hand over to the scan-complete page. When nothing is found, finishView
 * shows an end view, and it picks the secondary model once when the lock repository flags an
 * alternate end page as pending. Back presses go to the fragments first.
 */
package security.antivirus.power.boost.master.clean.ui.oneKeyScan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.data.status.MainStatusStore;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.ui.main.scancomplete.ScanCompleteActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class OneKeyActivity extends BaseEndActivity {

    private OneKeyFragment oneKeyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_scan;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Runs before endPresenter, lockRepository and the repositories are read below.
        initDependencies(true);

        if(lockRepository.isAltEndPagePending()) {
            endPresenter.onOpen(24576);
        } else {
            endPresenter.onOpen(24576);
        }

        // The fragment and presenter are built only when an intent is present.
        if(getIntent() != null) {
            initScreen();
        }
    }

    private void initScreen() {
        // The existing fragment is looked up first, so a recreated activity reuses the one the
        // fragment manager restored instead of adding a second.
        oneKeyFragment = (OneKeyFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

        if(oneKeyFragment == null) {
            oneKeyFragment = OneKeyFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),oneKeyFragment, R.id.common_content_layout);
        }

        TrustListStoreImpl trustListStore = new TrustListStoreImpl(this);

        MainStatusStore mainStatusStore = new MainStatusStore(this);

        // The presenter is not held in a field here; it is handed the fragment as its view.
        new OneKeyScanPresenter(scanRepository, mediaRepository, featureSettings,
                trustListStore, lockRepository, cleanRepository, configRepository, mainStatusStore, oneKeyFragment);
    }

    /**
     * Opens this screen from any Context. Outside an Activity there is no task to join, so
     * FLAG_ACTIVITY_NEW_TASK is added, which Android requires for startActivity from a
     * non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OneKeyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A fragment implementing FragmentBackHandler may consume the press first, as the scan
        // fragment does mid-scan; the default back behavior runs only if none does.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    public void showLockItem(ScanResult scanResult) {
        // Something was found: the result page takes over from the scan.
        Intent intent = new Intent(this, ScanCompleteActivity.class);
        intent.putExtra("EXTRA_RESULT", scanResult);
        startActivity(intent);
        // finish removes the scan screen, so going back from the result page does not return to
        // it.
        finish();
    }

    @Override
    public void finishView() {
        // The pending flag is cleared before the secondary end view is shown, so that view appears
        // for a single finish; later finishes use the regular model.
        if(lockRepository.isAltEndPagePending()) {
            lockRepository.setAltEndPagePending(false);
            showEndView(endPresenter.loadSecondaryEndViewModel(
                    getString(R.string.endview_tittle_safe),
                    R.mipmap.common_safe_icon,
                    getString(R.string.endview_tittle_con),
                    24576 ));
        } else {
            showEndView(endPresenter.loadEndViewModel(
                    getString(R.string.endview_tittle_safe),
                    R.mipmap.common_safe_icon,
                    getString(R.string.endview_tittle_con),
                    24576));
        }
    }
}
