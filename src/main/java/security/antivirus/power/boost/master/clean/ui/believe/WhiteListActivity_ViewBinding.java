/*
 * Connects WhiteListActivity's toolbar field to its view inside the given root view, and clears it
 * again on unbind.
 */
package security.antivirus.power.boost.master.clean.ui.believe;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class WhiteListActivity_ViewBinding<T extends WhiteListActivity> implements Unbinder{
    protected T target;

    public WhiteListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second unbind fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;

        this.target = null;
    }
}
