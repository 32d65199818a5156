/*
 * Shows the one-key scan screen and follows the stages the presenter reports: virus, privacy and
 * junk. Each stage has a pulsing icon that stops and gives way to a result label. The presenter
 * drives the fragment through View2 callbacks, and the fragment reads and writes presenter state
 * in return for counts, stored names and whether a scan is running. Safe, risk and danger themes
 * set the text colors, the root background and the host's status bar color. Ending or a found
 * result goes to the host activity as EndViewCallback, and leaving mid-scan goes through a
 * reusable quit dialog.
 */
package security.antivirus.power.boost.master.clean.ui.oneKeyScan;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.DeviceUtils;
import security.antivirus.power.boost.master.clean.util.dialog.DialogBuilder;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.scanpreanim.ScanPrepareLayout;
import security.antivirus.power.boost.master.clean.widget.views.CircularProgress;

public class OneKeyFragment extends BaseFragment implements FragmentBackHandler, OneKeyContract.View2, ScanPrepareLayout.OnAnimStatusListener {

    @BindView(R.id.one_key_scan_circle)
    ImageView mCircle;
    @BindView(R.id.one_key_scan_progress_bg)
    ImageView mProgressBg;
    @BindView(R.id.one_key_scan_root_rl)
    RelativeLayout mLayoutRootView;
    @BindView(R.id.scan_status_bottom_layout)
    PercentRelativeLayout mScanStatusBottom;
    @BindView(R.id.pre_scan_layout)
    ScanPrepareLayout mScanPrepareLayout;
    @BindView(R.id.progress_scan_layout)
    RelativeLayout mProgressScanLayout;
    @BindView(R.id.circularProgressbar)
    CircularProgress mCircularProgress;
    @BindView(R.id.common_scan_progress_tv)
    TextView mProgressNumTv;
    @BindView(R.id.common_scan_progress_percent_tv)
    TextView mPercentTv;
    @BindView(R.id.img_scan_virus)
    ImageView mScanVirus;
    @BindView(R.id.img_scan_private)
    ImageView mScanPrivate;
    @BindView(R.id.img_scan_junk)
    ImageView mScanJunk;
    @BindView(R.id.tv_scan_virus_info)
    TextView mScanVirusInfo;
    @BindView(R.id.tv_scan_virus)
    TextView mScanVirusTv;
    @BindView(R.id.tv_scan_private_info)
    TextView mScanPrivateInfo;
    @BindView(R.id.tv_text_scaning_status)
    TextView mScaningStatus;
    @BindView(R.id.tv_text_scaning_pkg_txt)
    TextView mScaningPkgTxt;
    @BindView(R.id.tv_scan_junk_info)
    TextView mScanJunkInfo;


    // 弹方框界面
    private DialogBuilder quitDialog;

    private String TAG = getClass().getSimpleName();

    private boolean scanFinishedFlag = false;

    /**
     * Must be set through setPresenter before the view is created, since initViews, onResume and
     * the back paths call it without a null check.
     */
    private OneKeyContract.Presenter presenter;

    /**
     * Built once in initViews, one per stage icon, and reused each time a stage starts.
     */
    private AlphaAnimation virusAnim;
    private AlphaAnimation privacyAnim;
    private AlphaAnimation junkAnim;
    /**
     * Kept so that a later animateProgress call or onDestroy can cancel the run in progress.
     */
    private ValueAnimator progressAnimator;

    public static OneKeyFragment newInstance() {
        return new OneKeyFragment();
    }

    @Override
    public void setPresenter(OneKeyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so presenter.start sees each return to the
        // screen.
        this.presenter.start();
    }


    /**
     * The three theme helpers differ only in resources: they set the text color of the number and
     * percent labels, then the root background and the status bar color.
     */
    private void showDangerTheme() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_danger_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_danger_txt_color));
        setBackgroundAndColor(R.drawable.common_one_key_danger_bg, R.color.common_one_key_danger_linear_end_color);
    }

    private void showRiskTheme() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_risk_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_risk_txt_color));
        setBackgroundAndColor(R.drawable.common_one_key_risk_bg, R.color.common_one_key_risk_linear_end_color);
    }

    private void showSafeTheme() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_safe_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_safe_txt_color));
        setBackgroundAndColor(R.drawable.common_one_key_safe_bg, R.color.common_one_key_safe_linear_end_color);
    }

    @Override
    public void onEvent(String event) {
        super.onEvent(event);
        // super.onEvent runs for every event; this fragment reacts only to MAIN_STATUS_OPTIMIZED,
        // by setting its flag.
        switch (event) {
            case "MAIN_STATUS_OPTIMIZED":
                scanFinishedFlag = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.one_key_scan_fragment;
    }

    @Override
    protected void initViews(View root) {
        // Built once the bound views exist; the stage callbacks later start and clear these
        // animations on the icons.
        virusAnim = AnimatorUtils.createAlphaAnimation(mScanVirus);
        privacyAnim = AnimatorUtils.createAlphaAnimation(mScanPrivate);
        junkAnim = AnimatorUtils.createAlphaAnimation(mScanJunk);

        // The listener is registered before the prepare animation starts, so no status callback is
        // missed.
        mScanPrepareLayout.setOnAnimStatusListener(this);
        mScanPrepareLayout.initAnim();
        mScanPrepareLayout.startAnim(400, 1.0f, 1.1f, 0.33f);
        AnimatorUtils.fadeIn(mScanStatusBottom, 500);

        // Safe is applied first as the default and then replaced according to the stored count.
        // For example, 3 ends in danger, 4 in risk and 7 stays safe.
        showSafeTheme();
        int value = presenter.getStoredCount();
        switch (value) {
            case 2:
            case 4:
                showRiskTheme();
                break;
            case 3:
                showDangerTheme();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped first. Then each stage view is reset to its pre-scan state:
        // icons visible, result labels hidden, status text and counter reset, and the ring
        // animated back to 0.
        presenter.stop();
        mScanVirus.clearAnimation();
        mScanPrivate.clearAnimation();
        mScanJunk.clearAnimation();
        mScanVirusInfo.clearAnimation();
        mScanPrivateInfo.clearAnimation();
        mScanJunkInfo.clearAnimation();
        mScanVirusTv.setText(R.string.scaning_virus);
        mScanVirus.setVisibility(View.VISIBLE);
        mScanPrivate.setVisibility(View.VISIBLE);
        mScanJunk.setVisibility(View.VISIBLE);
        mScanVirusInfo.setVisibility(View.INVISIBLE);
        mScanPrivateInfo.setVisibility(View.INVISIBLE);
        mScanJunkInfo.setVisibility(View.INVISIBLE);
        mProgressNumTv.setText("0");
        mCircularProgress.animateProgress(0.0f, 1);
        // Cancelling stops the update listener from calling into the presenter after the fragment
        // is gone.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showScanningView() {
        mCircle.setVisibility(View.VISIBLE);
        mProgressBg.setVisibility(View.VISIBLE);
        mProgressScanLayout.setVisibility(View.VISIBLE);
        // The progress ring and its background become visible before control passes to the
        // presenter's timer tick.
        presenter.onTimerTick();
    }

    @Override
    public void startVirusScan(boolean connected) {
        mScanVirus.setVisibility(View.VISIBLE);
        // With a connection, the virus icon pulses and the status text names the virus scan;
        // without one, the no-wifi icon is shown and the presenter is told the virus stage is
        // done.
        if (connected) {
            mScanVirus.setImageResource(R.mipmap.scan_virus_icon);
            mScanVirus.startAnimation(virusAnim);
            mScaningStatus.setText(R.string.scaning_status_virus);
        } else {
            mScanVirus.setImageResource(R.mipmap.scan_nowifi_icon);
            presenter.setVirusScanDone(true);
            mScanPrivate.startAnimation(virusAnim);
        }
    }

    @Override
    public void showEndPage() {
        ((EndViewCallback) getActivity()).finishView();
    }

    @Override
    public void showLockItem(ScanResult scanResult) {
        ((EndViewCallback) getActivity()).showLockItem(scanResult);
    }


    @Override
    public void updateProgress(int progress, int duration) {
        // The ring animates to the new value over duration while the label jumps straight to it;
        // for progress 40 the label reads 40 at once.
        mCircularProgress.animateProgress(progress, duration);
        mProgressNumTv.setText("" + progress);
    }

    @Override
    public void animateProgress(float start, float end, int duration) {
        // Only one progress animator runs at a time: the previous one is cancelled before it is
        // replaced.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(start, end);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame's value is truncated before it reaches showMessage, so 37.8 is passed
                // as 37, and values may repeat or be skipped depending on the frame rate.
                float result = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
                presenter.showMessage((int) result);
            }
        });
        progressAnimator.start();
    }

    @Override
    public void showScanningPackage(String name) {
        mScaningPkgTxt.setText(name);
    }

    @Override
    public void showVirusScanResult(boolean hasVirus, int virusNum) {
        // Only true changes the label; false leaves its earlier text. The theme check runs in both
        // cases, and the pulse is cleared before the result animation so the icon stops flashing
        // as the count appears.
        if (hasVirus) mScanVirusTv.setText(R.string.wifi_result_risk);
        checkDangerTheme();
        mScanVirusInfo.setText(String.valueOf(virusNum));
        mScanVirus.clearAnimation();
        AnimatorUtils.showResultAnimation(getContext(), mScanVirus, mScanVirusInfo);

    }

    @Override
    public void startPrivacyScan() {
        mScanPrivate.startAnimation(privacyAnim);
        mScaningStatus.setText(R.string.scaning_status_privacy);
    }

    @Override
    public void showJunkScanResult(int rubbishNum) {
        // Ends the privacy stage and starts the junk stage: the theme is checked, the junk icon
        // starts pulsing, and rubbishNum fills the privacy label and is stored in the presenter
        // both as count and as index.
        checkJunkTheme();
        mScanJunk.startAnimation(junkAnim);
        mScaningStatus.setText(R.string.scaning_status_junk);
        mScanPrivateInfo.setText(String.valueOf(rubbishNum));
        presenter.setStoredCount(rubbishNum);
        presenter.setStoredIndex(rubbishNum);
        mScanPrivate.clearAnimation();
        AnimatorUtils.showResultAnimation(getContext(), mScanPrivate, mScanPrivateInfo);
    }

    @Override
    public void showJunkList(List<Security> junks) {
        // The same formatted total size fills the junk label and is stored in the presenter
        // through two setters.
        mScanJunkInfo.setText(DeviceUtils.formatTotalSize(junks));
        presenter.setLastKey(DeviceUtils.formatTotalSize(junks));
        presenter.setStoredName(DeviceUtils.formatTotalSize(junks));
        mScanJunk.clearAnimation();
        AnimatorUtils.showResultAnimation(getContext(), mScanJunk, mScanJunkInfo);
    }

    @OnClick(R.id.main_scan_scaning_back)
    public void scaningBack() {
        // The back button does nothing when no scan is running.
        if (this.presenter.isScanning()) {
            showQuitDialog();
        }
    }

    private void showQuitDialog() {
        // The dialog is built once and shown again on later calls, so the show event is tracked
        // only on the first build.
        if (quitDialog != null) {
            quitDialog.show(getActivity());
            return;
        }

        AnalyticsTracker.getUmeng().trackEvent("quit_scan_dialog_show");

        // The dialog is not cancelable, so the user must choose. Cancel finishes the host activity
        // and leaves the scan, while OK only dismisses the dialog and the scan continues.
        quitDialog = DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                .setCancelable(false)
                .setTitle(getString(R.string.exit_app_dialog_exit_scan_title))
                .setContent(getString(R.string.exit_app_dialog_exit_scan_text))
                .setOkText(getString(R.string.exit_app_dialog_exit_scan_ok))
                .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                .setCancelCallback(new DialogConfig.CancelCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        // getActivity returns null if the fragment was detached while the dialog
                        // was open.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        AnalyticsTracker.getUmeng().trackEvent("quit_scan_dialog_continue");
                    }
                })
                .show(getActivity());
    }

    @Override
    public void start() {
        // Reached when the presenter calls onScanComplete; it closes a quit dialog left open once
        // the scan is over.
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
    }

    private void checkDangerTheme() {
        // Danger is applied when the presenter reports threats; otherwise the current theme stays.
        if (!this.presenter.hasNoThreats())
            showDangerTheme();
    }

    private void checkJunkTheme() {
        // A positive scan count keeps the current theme. Otherwise, no cached data gives danger,
        // cached data with no history gives safe, and cached data with history gives risk.
        if (this.presenter.getScanCount() > 0)
            return;
        if (!this.presenter.hasCachedData())
            showDangerTheme();
        else if (this.presenter.hasNoHistory())
            showSafeTheme();
        else
            showRiskTheme();
    }

    private void setBackgroundAndColor(int viewId, int colorId) {
        mLayoutRootView.setBackgroundResource(viewId);
        ((BaseActivity) getActivity()).setStatusBarColor(colorId);
    }

    // Back press handling: shows the quit dialog while scanning
    @Override
    public boolean onBackPressed() {
        // Returning true tells BackHandlerHelper the press is consumed, so the activity stays;
        // false lets the normal back behavior run.
        if (this.presenter.isScanning()) {
            showQuitDialog();
            return true;
        }
        return false;
    }
}
