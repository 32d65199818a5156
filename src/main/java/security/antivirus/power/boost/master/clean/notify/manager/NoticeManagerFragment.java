/*
 * Shows per-app notification messages in a RecyclerView and runs a staged clean-all animation.
 * From onCreate to onDestroy the fragment observes NotifyBoxManager and asks the presenter to
 * refresh on type 17 events unless a clean is under way. It forwards resume, pause, removals and
 * the clean request to the presenter, which is set through setPresenter. The presenter's loading,
 * empty and list states come back through the view methods. A handler posts delayed row-hiding
 * steps, which onDestroy removes together with the presenter's scheduled work.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;
import com.quick.android.notifylibrary.event.NotifyEvent;
import com.quick.android.notifylibrary.manager.NotifyBoxManager;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.base.EndViewProvider;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 通知管理Fragment
 */
public class NoticeManagerFragment extends BaseFragment implements Observer,
        NotifyContract.View2, AppNotifyAdapter.AppListener, MessageHandlers.MessageCallback {

    @BindView(R.id.notify_manager_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mManagerPb;
    @BindView(R.id.common_no_info_layout)
    View mNoInfoView;

    @BindView(R.id.notify_manager_clean_layout)
    ImageView mCleanBtn;

    private NotifyContract.Presenter presenter;
    private AppNotifyAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    private EndViewProvider pageNavigator;
    private HeaderAndFooterWrapper adapter;
    /**
     * Created in initViews; onDestroy uses it without a check, so initViews must have run before
     * the fragment is destroyed.
     */
    private MessageHandlers.MessageHandler handler;


    /**
     * Set once by clickClean and never cleared here; while set, scrolling is locked, further clean
     * taps are ignored and type 17 events no longer refresh.
     */
    private boolean cleaning;

    public static NoticeManagerFragment newInstance() {
        return new NoticeManagerFragment();
    }

    //获得Presenter实例
    @Override
    public void setPresenter(NotifyContract.Presenter presenter) {
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    public void setEndViewProvider(EndViewProvider pageNavigator) {
        this.pageNavigator = pageNavigator;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyBoxManager.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending row-hiding runnables are removed first so none touches mRecyclerView after
        // destruction; then the presenter's scheduled refresh is cancelled.
        handler.removeCallbacksAndMessages(null);
        presenter.cancelScheduled();
        NotifyBoxManager.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notify_manager_fragment;
    }

    @Override
    protected void initViews(View view) {

        handler = new MessageHandlers.MessageHandler(this);

        // Blocking vertical scroll while cleaning keeps the rows captured in hideVisibleItems on
        // screen for the whole animation.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return !cleaning;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        messageAdapter = new AppNotifyAdapter(getContext());
        messageAdapter.setListener(this);
        // The wrapper adds the empty-item footer, so the list always ends with that row; the
        // removal handlers and setApps call notifyDataSetChanged on the wrapper, not on
        // messageAdapter.
        adapter = new HeaderAndFooterWrapper<>(messageAdapter);
        adapter.addFootView(View.inflate(getContext(), R.layout.notify_app_message_empty_item, null));
        mRecyclerView.setAdapter(adapter);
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

    @OnClick(R.id.notify_manager_clean_layout)
    public void clickClean() {

        if (cleaning) {
            return;
        }
        cleaning = true;
        AnalyticsTracker.getUmeng().trackEvent("message_manager_notification_clean");
        AnalyticsTracker.getAppsFlyer().trackEvent("\u70b9\u51fb\u6d88\u606f\u7ba1\u7406\u901a\u77e5\u680f");
        // Order: the presenter clears the data, the notification is refreshed if the :notify
        // process runs, and then the visible rows are animated away.
        presenter.clearAll();

        if (AppIconLoader.isProcessRunning(getContext(), "security.antivirus.power.boost.master.clean:notify")) {
            NotifyBoxManager.refreshNotification(getContext(), 1);
        }

        hideVisibleItems();

    }

    private void hideVisibleItems() {
        // Example: visible rows 2 to 5 run the loop with counter 0 to 3, hiding rows at 0, 200,
        // 400 and 600 ms. The loop leaves counter at 4, so the refresh is scheduled at 800 ms, one
        // step after the last hide.
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        int duration = 200;
        int counter = 0;
        for (; firstItemPosition <= lastItemPosition; firstItemPosition++, counter++) {

            final RecyclerView.ViewHolder holder = mRecyclerView
                    .findViewHolderForAdapterPosition(firstItemPosition);

            // Each step gets its own TransitionSet, so a slide started at one delay does not
            // depend on the others.
            final TransitionSet animation = new TransitionSet()
                    .addTransition(new Slide(Gravity.START));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Starting the delayed transition before setting GONE makes the change animate
                    // as a slide toward the start edge; a null holder only skips the hide, while
                    // its delay still counts.
                    TransitionManager.beginDelayedTransition(mRecyclerView, animation);
                    if (holder != null) {
                        holder.itemView.setVisibility(View.GONE);
                    }
                }
            }, duration * counter);
        }

        presenter.scheduleRefresh(counter * duration);

    }


    @Override
    public void setApps(boolean homepage, List<AppMessages> apps) {
        // homepage decides the list's visibility; the data is replaced either way.
        mRecyclerView.setVisibility(homepage ? View.VISIBLE : View.GONE);
        messageAdapter.replaceApps(apps);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListVisible(boolean visible) {
        // Only enables or disables the clean button; the list itself is left as it is.
        mCleanBtn.setEnabled(visible);
    }

    @Override
    public void setLoading(boolean show) {
        mManagerPb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        mNoInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Casts the host activity to EndViewCallback, so the fragment must live in an activity
     * implementing it, and pageNavigator must already be set.
     */
    @Override
    public void onTimeout() {
        ((EndViewCallback) getActivity()).showEndView(pageNavigator.loadEndViewModel(getString(R.string.common_completed),
                R.mipmap.common_complete_icon, getString(R.string.notify_no_messages),
                4098));
    }

    @Override
    public void onAppRemoved(AppMessages app) {
        // The presenter is updated first, then the notification is refreshed when the :notify
        // process is running, and finally the whole wrapper is redrawn.
        presenter.updateMessages(app.getMessages());

        if (AppIconLoader.isProcessRunning(getContext(), "security.antivirus.power.boost.master.clean:notify")) {
            NotifyBoxManager.refreshNotification(getContext(), 1);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageRemoved(NotifyMessage message) {
        // Same sequence as onAppRemoved, but for a single message.
        presenter.deleteMessage(message);

        if (AppIconLoader.isProcessRunning(getContext(), "security.antivirus.power.boost.master.clean:notify")) {
            NotifyBoxManager.refreshNotification(getContext(), 1);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object o) {

        if (o instanceof NotifyEvent) {
            int type = ((NotifyEvent) o).getType();
            // Other event types and any non-NotifyEvent argument are ignored.
            if (type == 17 && !cleaning) {
                presenter.refresh();
            }
        }

    }

}
