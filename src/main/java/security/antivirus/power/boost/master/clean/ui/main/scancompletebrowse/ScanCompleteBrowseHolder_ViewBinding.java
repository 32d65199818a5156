/*
 * Fills the holder's icon and title fields from the row view, failing fast when either required
 * view is missing or has the wrong type, and nulls them again on unbind.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class ScanCompleteBrowseHolder_ViewBinding<T extends ScanCompleteBrowseHolder> implements Unbinder {
    protected T target;

    public ScanCompleteBrowseHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mResultImg = Utils.findRequiredViewAsType(source, R.id.img_network_icon, "field 'mResultImg'", ImageView.class);
        target.mResultText = Utils.findRequiredViewAsType(source, R.id.tv_network_text, "field 'mResultText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mResultImg = null;
        target.mResultText = null;

        this.target = null;
    }
}
