package security.antivirus.power.boost.master.clean.widget.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Removed rows slide out to the right while fading; adds, moves and changes are the default ones.
 */
public class CleanItemAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemovals = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            slideOut(holder);
        }
        pendingRemovals.clear();
        super.runPendingAnimations();
    }

    private void slideOut(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        runningRemovals.add(holder);
        view.animate().translationX(view.getWidth()).alpha(0f).setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        reset(view);
                        runningRemovals.remove(holder);
                        dispatchRemoveFinished(holder);
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                }).start();
    }

    private static void reset(View view) {
        // The recycled view must come back in place and opaque.
        view.setTranslationX(0f);
        view.setAlpha(1f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        if (pendingRemovals.remove(item)) {
            reset(item.itemView);
            dispatchRemoveFinished(item);
        }
        // Cancelling a running slide ends it through its listener.
        item.itemView.animate().cancel();
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemovals)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !runningRemovals.isEmpty() || super.isRunning();
    }
}
