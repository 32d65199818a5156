/*
 * Binds the activity's toolbar, list and two buttons from the inflated layout and routes debounced
 * clicks on the buttons to clickIgnore and clickClean. The constructor fails fast when a required
 * view is missing or has the wrong type. unbind reverses every assignment, detaches both click
 * listeners, and throws if it is called a second time.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class ScanCompleteBrowseActivity_ViewBinding<T extends ScanCompleteBrowseActivity> implements Unbinder {
    protected T target;
    /**
     * The two button views are kept so unbind can detach their listeners after the target fields
     * are nulled.
     */
    private View ignoreView;
    private View cleanView;

    public ScanCompleteBrowseActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_network, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_ignor, "field 'mRelativeLayoutIgnor' and method 'clickIgnore'");
        target.mRelativeLayoutIgnor = Utils.castView(view, R.id.rl_ignor, "field 'mRelativeLayoutIgnor'", RelativeLayout.class);
        ignoreView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one double
        // tap does not run clickIgnore twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIgnore();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean, "field 'mRelativeLayoutClean' and method 'clickClean'");
        target.mRelativeLayoutClean = Utils.castView(view, R.id.rl_clean, "field 'mRelativeLayoutClean'", RelativeLayout.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClean();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRelativeLayoutIgnor = null;
        target.mRelativeLayoutClean = null;

        ignoreView.setOnClickListener(null);
        ignoreView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;

        this.target = null;
    }
}
