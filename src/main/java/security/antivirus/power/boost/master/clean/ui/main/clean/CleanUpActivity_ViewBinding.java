/*
 * Binds the clean-up activity's view fields to views found by id in the given root, and wires the
 * clean button to the activity's onCleanClick. The constructor fills every field and attaches the
 * listener; unbind reverses this, nulling each field and detaching the listener. Unbind may run
 * once per binding, since a second call finds the target already cleared and throws.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.screenlocklibrary.screen.view.LineProgress;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.clean.CleanningView;
import security.antivirus.power.boost.master.clean.widget.clean.FloatTitleExpandableListView;

public class CleanUpActivity_ViewBinding<T extends CleanUpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View cleanButtonView;

    public CleanUpActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw when the id is absent or the view has another
        // type; the quoted description names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.clean_scan_recycler, "field 'mRecyclerView'", FloatTitleExpandableListView.class);
        target.mScanSizeView = Utils.findRequiredViewAsType(source, R.id.common_collapsing_size_textview, "field 'mScanSizeView'", TextView.class);
        target.mScanUnitView = Utils.findRequiredViewAsType(source, R.id.common_collapsing_unit_textview, "field 'mScanUnitView'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_progressbar, "field 'mProgressbar'", LineProgress.class);
        target.mScanPathView = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_path_textview, "field 'mScanPathView'", TextView.class);
        // The button view is looked up once and then cast, because the same view serves both the
        // field and the click listener.
        View view = Utils.findRequiredView(source, R.id.clean_scan_clean_btn, "field 'mCleanButton' and method 'onCleanClick'");
        target.mCleanButton = Utils.castView(view, R.id.clean_scan_clean_btn, "field 'mCleanButton'", Button.class);
        cleanButtonView = view;
        // Butter Knife's debouncing listener ignores clicks that arrive before the previous one
        // has been handled, so a quick double tap calls onCleanClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCleanClick();
            }
        });
        target.mCleanBtnWrapper = Utils.findRequiredViewAsType(source, R.id.clean_scan_clean_btn_wrapper, "field 'mCleanBtnWrapper'", ViewGroup.class);
        target.mSelectedSizeView = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_selected_size_textview, "field 'mSelectedSizeView'", TextView.class);
        target.mCleanningLayout = Utils.findRequiredView(source, R.id.clean_cleanning_layout, "field 'mCleanningLayout'");
        target.mCleanningView = Utils.findRequiredViewAsType(source, R.id.clean_cleanning_view, "field 'mCleanningView'", CleanningView.class);
        target.mCleanRecyclerView = Utils.findRequiredViewAsType(source, R.id.clean_clean_recycler, "field 'mCleanRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mScanSizeView = null;
        target.mScanUnitView = null;
        target.mProgressbar = null;
        target.mScanPathView = null;
        target.mCleanButton = null;
        target.mCleanBtnWrapper = null;
        target.mSelectedSizeView = null;
        target.mCleanningLayout = null;
        target.mCleanningView = null;
        target.mCleanRecyclerView = null;

        // Detaching the listener stops the button from holding a reference back to the activity.
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;

        this.target = null;
    }
}
