/*
 * Fills the fragment's three package-private view fields from the given root by id, through Butter
 * Knife's Utils. A view that is missing or of the wrong type fails with a message naming the
 * field. unbind nulls those fields and the target.
 */
package security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class HistoryCleanFragment_ViewBinding<T extends HistoryCleanFragment> implements Unbinder {
    protected T target;

    public HistoryCleanFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBrowserHistoryCleanll = Utils.findRequiredViewAsType(source, R.id.browser_history_clean_ll, "field 'mBrowserHistoryCleanll'", RelativeLayout.class);
        target.mIconSecurity = Utils.findRequiredViewAsType(source, R.id.icon_security, "field 'mIconSecurity'", ImageView.class);
        target.mBrowserCleanIcon = Utils.findRequiredViewAsType(source, R.id.browser_clean_icon, "field 'mBrowserCleanIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBrowserHistoryCleanll = null;
        target.mIconSecurity = null;
        target.mBrowserCleanIcon = null;

        this.target = null;
    }
}
