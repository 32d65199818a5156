/*
 * Lists captured messages grouped by app and lets the user clear them all with a staggered
 * slide-out. AppNotifyAdapter holds the rows, wrapped with one fixed footer. The presenter is set
 * by setPresenter and runs between onResume and onPause; it drives the loading, title, empty and
 * clean-button state through the AppView callbacks. From onCreate to onDestroy the fragment
 * observes NotifyCenter and reloads on events of type 17 unless a clean is under way. Row removals
 * and the clean go to the presenter and, when the ":notify" process is running, also to
 * NotifyCenter.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quick.android.notifylibrary.core.NotifyCenter;
import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;
import com.quick.android.notifylibrary.event.NotifyEvent;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.notify.manager.AppNotifyAdapter;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;

public class SafeMessageManagerFragment extends BaseFragment implements Observer, AppNotifyAdapter.AppListener,
        SafeMessageAppContract.AppView, MessageHandlers.MessageCallback {

    @BindView(R.id.safe_message_manager_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mManagerPb;
    @BindView(R.id.safe_message_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_no_info_layout)
    View mNoInfoView;
    @BindView(R.id.safe_message_clean_btn)
    Button mCleanBtn;
    /**
     * Inner adapter; its AppListener callbacks come back to onAppRemoved and onMessageRemoved.
     */
    private AppNotifyAdapter adapter;
    private HeaderAndFooterWrapper wrapperAdapter;
    private SafeMessageAppContract.AppPresenter presenter;
    /**
     * Created in initViews and used only to post the animation steps; onDestroy drops any that are
     * still pending.
     */
    private MessageHandlers.MessageHandler handler;
    /**
     * Set once by clickClean and never reset in this class; while true it blocks repeat cleans,
     * vertical scrolling and observer reloads.
     */
    private boolean cleaning;
    /**
     * Kept so animateItemsOut can read the range of visible positions.
     */
    private LinearLayoutManager layoutManager;

    public static SafeMessageManagerFragment newInstance() {
        return new SafeMessageManagerFragment();
    }

    @Override
    public void setPresenter(SafeMessageAppContract.AppPresenter presenter) {
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate, not with the view, so the observer spans view recreation; it is
        // paired with deleteObserver in onDestroy.
        NotifyCenter.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending slide steps are removed first so none run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        presenter.refresh();
        NotifyCenter.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safe_message_manager_fragment;
    }

    @Override
    protected void initViews(View view) {
        handler = new MessageHandlers.MessageHandler(this);
        // Scrolling is refused while cleaning, so the rows captured in animateItemsOut stay the
        // ones on screen.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return !cleaning;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AppNotifyAdapter(getContext());
        adapter.setListener(this);
        wrapperAdapter = new HeaderAndFooterWrapper<>(adapter);
        // The footer is inflated without a parent because the wrapper shows it as the last row.
        View footer = View.inflate(getContext(), R.layout.notify_app_message_empty_item, null);
        wrapperAdapter.addFootView(footer);
        mRecyclerView.setAdapter(wrapperAdapter);

        TextView textView = ButterKnife.findById(mNoInfoView, R.id.common_no_info_tv);
        textView.setText(R.string.safe_message_protected_message);
        textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        // Clears the layout's icon so the no-info text shows alone.
        textView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @OnClick(R.id.safe_message_clean_btn)
    public void clickClean() {
        // The flag lets a clean run only once, even for a tap that gets past the binding's
        // debounced click listener.
        if (cleaning) {
            return;
        }
        cleaning = true;

        AnalyticsTracker.getUmeng().trackEvent("message_security_clear_click");

        presenter.onStop();
        boolean running = AppIconLoader.isProcessRunning(getContext(),
                "security.antivirus.power.boost.master.clean:notify");
        if (running) {
            NotifyCenter.notifyChanged(getContext(), 2);
        }
        animateItemsOut();
    }

    // Slides the visible items out one after another, 200 ms apart
    private void animateItemsOut() {
        // Example: if positions 2 to 5 are visible, four steps are posted at 0, 200, 400 and 600
        // ms, and setTimeInterval receives 800.
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        int offset = 0;

        for (int i = start; i <= end; i++) {
            // Holders are captured now; a position with no holder gives null, and its step only
            // starts a transition.
            final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
            // Each row gets its own TransitionSet because each posted step begins its own delayed
            // transition on the list.
            final TransitionSet transition = new TransitionSet()
                    .addTransition(new Slide(Gravity.START));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The transition must begin before the visibility change, so the row slides
                    // out toward START instead of vanishing at once.
                    TransitionManager.beginDelayedTransition(mRecyclerView, transition);

                    if (holder != null) {
                        holder.itemView.setVisibility(View.GONE);
                    }
                }
            }, offset * 200);
            offset++;
        }
        // At this point offset equals the number of steps, so the value is the start of the last
        // step plus 200 ms.
        presenter.setTimeInterval(offset * 200);
    }

    @Override
    public void showEnableDialog() {
        DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG).setTitle(getString(R.string.safe_message_lock))
                .setContent(getString(R.string.safe_message_password_view))
                .setOkText(getString(R.string.common_enable))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        ((SafeMessageManagerActivity) getActivity()).requestSafeMessageEnable();
                    }
                })
                .setContext(getContext());
    }

    @Override
    public void showNotifies(boolean animate, List<AppMessages> notifies) {
        mRecyclerView.setVisibility(animate ? View.VISIBLE : View.GONE);
        adapter.replaceApps(notifies);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCleanEnabled(boolean show) {
        mCleanBtn.setEnabled(show);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        mManagerPb.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleVisible(boolean visible) {
        mTitleTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoInfoVisible(boolean visible) {
        mNoInfoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEndPage() {
        ((EndViewCallback) getActivity()).finishView();
    }

    @Override
    public void onAppRemoved(AppMessages notify) {
        presenter.lockApp(notify.getPackageName());

        boolean running = AppIconLoader.isProcessRunning(getContext(),
                "security.antivirus.power.boost.master.clean:notify");
        if (running) {
            NotifyCenter.notifyChanged(getContext(), 2);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageRemoved(NotifyMessage message) {
        presenter.removeMessage(message);

        boolean running = AppIconLoader.isProcessRunning(getContext(),
                "security.antivirus.power.boost.master.clean:notify");
        if (running) {
            NotifyCenter.notifyChanged(getContext(), 2);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof NotifyEvent
                && ((NotifyEvent) data).getType() == 17
                && !cleaning) {
            presenter.loadNotifies();
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
