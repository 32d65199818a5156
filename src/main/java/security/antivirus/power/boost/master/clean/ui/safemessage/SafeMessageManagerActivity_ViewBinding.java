/*
 * Fills SafeMessageManagerActivity's toolbar field from its layout, throwing if the view is
 * missing or is not a Toolbar. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class SafeMessageManagerActivity_ViewBinding<T extends SafeMessageManagerActivity> implements Unbinder {
    protected T target;

    public SafeMessageManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;

        this.target = null;
    }
}
