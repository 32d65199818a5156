/*
 * Binds BoostDialogActivity's boosting view, result texts, result layout, close image and ad
 * recycler to their layout ids, and sends taps on the close image to onClickClose through a
 * debouncing listener. unbind nulls every bound field and detaches the listener. It may run only
 * once: target is cleared at the end, and a second call throws.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.memory.BoostDialogBoostingView;

public class BoostDialogActivity_ViewBinding<T extends BoostDialogActivity> implements Unbinder {

    protected T target;

    /**
     * Held separately so unbind can still detach the listener after mClose has been nulled.
     */
    private View closeView;

    public BoostDialogActivity_ViewBinding(final T target, View source) {

        this.target = target;

        target.mBoostingView = Utils.findRequiredViewAsType(source, R.id.boost_dialog_boosting_view,
                "field 'mBoostingView'", BoostDialogBoostingView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.boost_dialog_result_title_txt,
                "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.boost_dialog_result_desc_txt,
                "field 'mDesc'", TextView.class);
        target.mResult = Utils.findRequiredViewAsType(source, R.id.boost_dialog_result_layout,
                "field 'mResult'", LinearLayout.class);
        // One lookup serves both the mClose field and the onClickClose handler, so the failure
        // description names both in case the view is missing.
        closeView = Utils.findRequiredView(source, R.id.boost_dialog_result_close_img,
                "field 'mClose' and method 'onClickClose'");
        target.mClose = Utils.castView(closeView, R.id.boost_dialog_result_close_img,
                "field 'mClose'", ImageView.class);
        // The debouncing listener ignores a tap that comes right after one it just handled, so a
        // double tap calls onClickClose once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClose();
            }
        });
        target.mAdRecycler = Utils.findRequiredViewAsType(source, R.id.boost_dialog_recycler,
                "field 'mAdRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBoostingView = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mResult = null;
        target.mClose = null;
        target.mAdRecycler = null;

        // Detaching the listener drops the anonymous class that holds target, so the close view
        // stops keeping the activity reachable.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
