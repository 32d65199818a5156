/*
 * Fills the fragment's five view fields from the inflated layout and routes button clicks to
 * clickSelectWifi; unbind reverses both steps.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.result;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class WifiWrongFragment_ViewBinding<T extends WifiWrongFragment> implements Unbinder {
  protected T target;

  private View selectWifiView;

  public WifiWrongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, using the
    // description string in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wifi_wrong_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wifi_wrong_btn, "field 'mButton' and method 'clickSelectWifi'");
    target.mButton = Utils.castView(view, R.id.wifi_wrong_btn, "field 'mButton'", Button.class);
    // Kept so unbind can remove the click listener from this same button.
    selectWifiView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so clickSelectWifi
    // does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectWifi();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.wifi_wrong_title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.wifi_wrong_sub_title_tv, "field 'mSubTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mButton = null;
    target.mTitleTv = null;
    target.mSubTitleTv = null;

    selectWifiView.setOnClickListener(null);
    selectWifiView = null;

    this.target = null;
  }
}
