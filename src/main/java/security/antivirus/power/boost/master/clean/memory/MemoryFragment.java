/*
 * Drives the memory boost screen as a chain of posted animations. initViews picks one of two paths
 * from presenter.hasSelection(). When true, it requests names and then, on a later main-thread
 * message, reads two counts into memoryPercent and targetPercent, plays the loading animation and
 * then the boost animation, and shows a percentage result 5 s later. When false, it plays only the
 * loading animation after 300 ms and shows the no-size result when that animation ends. The
 * destroyed and resultShown fields gate the result, the back key and the closing counter event.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.event.CounterModel;
import security.antivirus.power.boost.master.clean.data.event.EmptyModel;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.widget.boost.BoostAnimOreoView;
import security.antivirus.power.boost.master.clean.widget.memory.MemoryLoadingOreoView;

import com.fast.android.boostlibrary.model.AppInfo;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

/**
 * 内存加速的充满动画页面
 *
 */
public class MemoryFragment extends BaseFragment implements FragmentBackHandler, MemoryContract2.View2 {

    private MemoryContract2.Presenter presenter;

    @BindView(R.id.memory_boosting_view) BoostAnimOreoView mBoostingView;
    @BindView(R.id.boost_boosting_size_txt) TextView mBoostingSizeTxt;
    @BindView(R.id.boost_boosting_unit_txt) TextView mBoostingUnitTxt;
    @BindView(R.id.boost_boosting_size_layout) View mBoostingSizeLayout;
    @BindView(R.id.boost_boosting_size_info_layout) View mBoostingSizeInfoLayout;
    @BindView(R.id.boost_boosting_desc) TextView mBoostDesc;
    @BindView(R.id.memory_loading_view) MemoryLoadingOreoView mLoadingView;
    /**
     * Set once in initViews; it selects between the full load-then-boost path and the loading-only
     * path.
     */
    private boolean alreadyBoosted;
    private int memoryPercent;
    private int targetPercent;
    /**
     * Set at the end of onDestroy; once it is true, showResult does nothing.
     */
    private boolean destroyed;
    /**
     * Filled by showItems and handed to presenter.removeItems when the boost animation starts; it
     * is still empty if no items arrived by then.
     */
    private List<AppInfo> processList = new ArrayList<>();
    /**
     * True once a message was sent to the activity; it stops back-key interception and the extra
     * type-2 event in onDestroy.
     */
    private boolean resultShown;

    public static MemoryFragment newInstance() {
        return new MemoryFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.memory_fragment;
    }

    @Override protected void initViews(View rootView) {
        // The presenter must already be set through setPresenter, since it is used here without a
        // null check.
        alreadyBoosted = presenter.hasSelection();
        if (alreadyBoosted) {
            presenter.loadNames();
            // Posting runs loadMemoryData on a later main-thread message, after initViews has
            // returned.
            mLoadingView.post(new Runnable() {
                @Override public void run() {
                    loadMemoryData();
                }
            });

        } else {
            // A field runnable lets onDestroy cancel the start if the screen closes within the 300
            // ms.
            mLoadingView.postDelayed(startLoadingRunnable, 300L);
        }
        // Type 1 marks the start of a run; type 2 follows either from showResult or from onDestroy
        // when no result was shown.
        EventBus.getInstance().post(new CounterModel().setType(1));
    }

    /**
     * Posted 4 s into the loading-only animation; showItems sets the same finish flag directly on
     * the other path.
     */
    private Runnable finishLoadingRunnable = new Runnable() {
        @Override public void run() {
            mLoadingView.setFinish(true);
        }
    };

    private Runnable startLoadingRunnable = new Runnable() {
        @Override public void run() {
            startLoadingAnim();
        }
    };

    private void startLoadingAnim() {
        mLoadingView.startAnim(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // The activity check stops a result from being sent to a detached or finishing
                // activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showResult(true);
                }
            }
        });
        mLoadingView.postDelayed(finishLoadingRunnable , 4000L);
    }

    private void showResult(boolean noSize) {
        if (!destroyed) {
            notifyActivityHide();
            EventBus.getInstance().post(new CounterModel().setType(2));
            AnalyticsTracker.getDefault().trackEvent("memory_boost_end_show");
            // noSize selects the fixed text; otherwise the figure is memoryPercent minus
            // targetPercent, so 72 and 50 give "22%".
            String message = noSize ? getString(R.string.memory_boost_result_no_size)
                    : getString(R.string.float_ball_memory_freed, (memoryPercent - targetPercent) + "%");
            ((EndViewCallback) getActivity()).showMessage(message);
            resultShown = true;
        }
    }

    private void loadMemoryData() {
        memoryPercent = presenter.getSelectedCount();
        targetPercent = presenter.getTotalSize();
        // The loading view gets the size text, unit text and both size layouts to update while it
        // animates; the boosting view later shares the same size text.
        mLoadingView.setSizeTxt(mBoostingSizeTxt);
        mLoadingView.setUnitTxt(mBoostingUnitTxt);
        mLoadingView.setSizeLayout(mBoostingSizeLayout);
        mLoadingView.setSizeInfoLayout(mBoostingSizeInfoLayout);
        mLoadingView.setMemoryPercent(memoryPercent);

        mBoostingView.setSizeTxt(mBoostingSizeTxt);

        // Items are requested before the animation; their arrival through showItems fills
        // processList for startBoostAnim.
        presenter.loadItems();

        // The boost animation follows only if the activity is still live when loading ends.
        mLoadingView.startAnim(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    startBoostAnim();
                }
            }
        });
    }

    private void startBoostAnim() {
        presenter.removeItems(processList);
        mBoostingView.setVisibility(View.VISIBLE);
        mBoostingView.setMemoryPercent(memoryPercent);
        mBoostingView.setTargetPercent(targetPercent);
        mBoostingView.startAnimation();
        // The result is scheduled a fixed 5 s after the boost animation starts, not when that
        // animation ends.
        mBoostingView.postDelayed(showResultRunnable, 5000L);
    }

    private Runnable showResultRunnable = new Runnable() {
        @Override public void run() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                presenter.cleanSelected();
                presenter.setSortType(targetPercent);
                showResult(false);
            }
        }
    };

    /**
     * Any EmptyModel event finishes the host activity unless it is already finishing.
     */
    @Subscribe public void memoryClose(EmptyModel emptyModel) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Clearing first means repeated deliveries keep only the latest items.
     */
    @Override public void showItems(List<AppInfo> appItem) {
        processList.clear();
        processList.addAll(appItem);
        mLoadingView.setFinish(true);
    }

    @Override public void showNames(List<String> names) {
        mLoadingView.setPkgsList(names);
    }

    @Override public void setPresenter(MemoryContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Dismisses the exit dialog, stops both animations and the presenter, then removes every
        // posted runnable so none fires after destroy.
        notifyActivityHide();
        if (mBoostingView != null) {
            mBoostingView.stopAnimation();
        }
        if (mLoadingView != null) {
            mLoadingView.cancelAnim();
        }
        if (presenter != null) {
            presenter.stop();
        }
        if (mLoadingView != null) {
            mLoadingView.removeCallbacks(finishLoadingRunnable);
            mLoadingView.removeCallbacks(startLoadingRunnable);
        }
        if (mBoostingView != null) {
            mBoostingView.removeCallbacks(showResultRunnable);
        }
        destroyed = true;
        // The type-2 event is still posted for a run that ended early, so it pairs with the type-1
        // event from initViews.
        if (!resultShown) {
            EventBus.getInstance().post(new CounterModel().setType(2));
        }
    }

    // 结果未显示时拦截返回键，交给 Activity 弹出退出确认
    @Override public boolean onBackPressed() {
        if (!resultShown) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showExitScanDialog();
                return true;
            }
        }
        // The back press goes through normally once the result is shown or when the host is not a
        // BaseActivity.
        return false;
    }

    /**
     * Called both when the result appears and on destroy, so no exit confirmation stays open over
     * a finished run.
     */
    private void notifyActivityHide() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissExitDialog();
        }
    }
}
