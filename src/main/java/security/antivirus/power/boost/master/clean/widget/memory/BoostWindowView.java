/*
 * Drives a boost window through handler messages, the list adapter and a state observable. Message
 * 256 polls once a second until the adapter is loaded and then starts the boost. Message 512 drops
 * all pending work, reports a cancel and clears the adapter. Message 768 only sets boostFinished.
 * Starting the boost shows the list, starts the spinner view and schedules its hide 3 s later. The
 * close button, adapter item events and observable updates all end in the callback's onBoostClose.
 * Detaching unregisters from the observable, stops the animations, drops pending messages and
 * clears the adapter.
 */
package security.antivirus.power.boost.master.clean.widget.memory;

import android.animation.AnimatorListenerAdapter;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.screenlocklibrary.ui.adapter.BoostListAdapter;

import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.receiver.BoostStateObservable;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;

public class BoostWindowView extends PercentRelativeLayout implements View.OnClickListener, BoostListAdapter.OnAdapterListener, Observer, MessageHandlers.MessageCallback {
	private BoostWindowCallback	callback;
	private BoostWindowBoostingView	boostingView;
	private BoostListAdapter	adapter;
	private boolean	boostFinished;
	private AnimatorListenerAdapter	hideListener;
	private RecyclerView recyclerView;
	private MessageHandlers.MessageHandler handler;


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BoostStateObservable.getInstance(getContext()).deleteObserver(this);
		if (boostingView != null) {
			boostingView.stopAnim();
		}
		if (handler != null) {
			// A null token removes every pending message and runnable, including the 256 retry and
			// the delayed hide. Neither can then run against a detached view.
			handler.removeCallbacksAndMessages(null);
		}
		clearAdapter();
	}

	public void clearAdapter() {
		if (adapter != null) {
			adapter.clear();
		}
	}

	public void startBoost() {
		if (callback != null) {
			callback.onBoostStart();
		}
		refreshList();
		boostingView.startBoosting();
		// The hide phase begins 3000 ms after the spin, using the listener held in hideListener.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				boostingView.startHide(hideListener);
			}
		}, 3000);
	}

	private void refreshList() {
		// The list is re-bound and animated only when the adapter reports new data. Otherwise it
		// is just made visible with the row animation off.
		if (adapter.hasNewData()) {
			adapter.notifyDataSetChanged();
			adapter.setShowAnim(true);
		} else {
			adapter.setShowAnim(false);
		}
		recyclerView.setVisibility(VISIBLE);
	}

	@Override
	public void onItemEvent(com.screenlocklibrary.event.ItemEvent event) {
		notifyClose();
	}

	@Override
	public void update(Observable o, Object arg) {
		if (o instanceof BoostStateObservable) {
			notifyClose();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 256: {
				if (adapter.isLoaded()) {
					startBoost();
					// Once the boost starts, any queued retry and any pending 512 cancel are
					// removed, so a late cancel cannot abort a running boost.
					handler.removeMessages(256);
					handler.removeMessages(512);
				} else {
					// Retries every 1000 ms with no limit. The loop ends only when the adapter
					// loads or when a 512 message clears the queue.
					handler.sendEmptyMessageDelayed(256, 1000);
				}
				break;
			}
			case 512: {
				// Clearing the queue first stops the 256 polling loop before the cancel is
				// reported.
				handler.removeCallbacksAndMessages(null);
				if (callback != null) {
					callback.onBoostCancel();
				}
				clearAdapter();
				break;
			}
			case 768: {
				boostFinished = true;
				break;
			}
		}
	}

	public interface BoostWindowCallback {
		void onBoostStart();

		void onBoostClose();

		void onBoostCancel();
	}

	public void setBoostWindowCallBack(BoostWindowCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.boost_window_close_view) {
			notifyClose();
		}
	}

	private void notifyClose() {
		if (callback != null) {
			callback.onBoostClose();
		}
	}

	@Override
	public void onBtnViewAnimation(View v) {

	}

	protected BoostWindowView() {
		super(null);
	}
}
