/*
 * Binds BoostActivity's mToolbar to the common_toolbar view on construction, and clears it on
 * unbind, which throws if called a second time.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class BoostActivity_ViewBinding<T extends BoostActivity> implements Unbinder {

    protected T target;

    public BoostActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled last, so this check catches any later call to unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;

        this.target = null;
    }

}
