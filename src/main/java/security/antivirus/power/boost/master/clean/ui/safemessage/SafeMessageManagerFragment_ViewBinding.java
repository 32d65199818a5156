/*
 * Fills SafeMessageManagerFragment's five view fields from its layout and sends clean-button
 * clicks to clickClean through a debouncing listener. unbind sets every field to null and detaches
 * that listener. Each lookup throws if the id is absent or the view is of the wrong type, and
 * calling unbind a second time throws IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import security.antivirus.power.boost.master.clean.R;

public class SafeMessageManagerFragment_ViewBinding<T extends SafeMessageManagerFragment> implements Unbinder {
    protected T target;

    private View cleanButtonView;

    public SafeMessageManagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.safe_message_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mManagerPb'", CircularProgressView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.safe_message_title_tv, "field 'mTitleTv'", TextView.class);
        target.mNoInfoView = Utils.findRequiredView(source, R.id.common_no_info_layout, "field 'mNoInfoView'");
        // One lookup serves both the field and the click binding; the view is kept so unbind can
        // detach its listener.
        View view = Utils.findRequiredView(source, R.id.safe_message_clean_btn, "field 'mCleanBtn' and method 'clickClean'");
        target.mCleanBtn = Utils.castView(view, R.id.safe_message_clean_btn, "field 'mCleanBtn'", Button.class);
        cleanButtonView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, which adds to the
        // cleaning flag's guard in clickClean.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickClean();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mManagerPb = null;
        target.mTitleTv = null;
        target.mNoInfoView = null;
        target.mCleanBtn = null;

        // Detaching the listener stops the button from holding the fragment after unbind.
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;

        this.target = null;
    }
}
