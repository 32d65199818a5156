/*
 * Binds WifiBoostFragment's seven view fields and routes clicks on the boost button to
 * onClickClean. unbind nulls the fields, removes the click listener and clears target, so a second
 * unbind throws.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.boost;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.wifi.WifiBoostingView;

public class WifiBoostFragment_ViewBinding<T extends WifiBoostFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View btnView;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public WifiBoostFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLoading = Utils.findRequiredView(source, R.id.wifi_boost_loading, "field 'mLoading'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.wifi_boost_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mBtnWrapper = Utils.findRequiredView(source, R.id.wifi_boost_btn_wrapper, "field 'mBtnWrapper'");
    // The description names both the field and the click method, so a missing button is reported
    // against both at bind time.
    view = Utils.findRequiredView(source, R.id.wifi_boost_btn, "field 'mBtn' and method 'onClickClean'");
    // castView throws if the view with this id is not a Button.
    target.mBtn = Utils.castView(view, R.id.wifi_boost_btn, "field 'mBtn'", Button.class);
    btnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClickClean
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClean();
      }
    });
    target.mTopTxt = Utils.findRequiredViewAsType(source, R.id.wifi_boost_top_txt, "field 'mTopTxt'", TextView.class);
    target.mBoostingView = Utils.findRequiredViewAsType(source, R.id.wifi_boost_boosting_view, "field 'mBoostingView'", WifiBoostingView.class);
    target.mBoostingBg = Utils.findRequiredView(source, R.id.wifi_boost_boosting_bg, "field 'mBoostingBg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoading = null;
    target.mRecycler = null;
    target.mBtnWrapper = null;
    target.mBtn = null;
    target.mTopTxt = null;
    target.mBoostingView = null;
    target.mBoostingBg = null;

    // Removing the listener releases the fragment reference held by the anonymous click handler.
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
