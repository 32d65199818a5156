/*
 * Connects ResultGuideView's annotated fields to the views in its layout, and connects the action
 * button to onClickEndViewButton; ButterKnife.bind finds this class by its _ViewBinding name. The
 * constructor fills every field at once, and unbind reverses this by clearing the fields and the
 * click listener.
 */
package security.antivirus.power.boost.master.clean.endpage.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class ResultGuideView_ViewBinding<T extends ResultGuideView> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener set on it.
     */
    private View moreView;

    public ResultGuideView_ViewBinding(final T target, View view) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type throws, and the quoted text
        // names the field in the error message.
        target.mGuideLayout = Utils.findRequiredViewAsType(view, R.id.end_page_guide_layout, "field 'mGuideLayout'", RelativeLayout.class);
        target.mGuideFunctionLayout = Utils.findRequiredViewAsType(view, R.id.end_page_guide_function_layout, "field 'mGuideFunctionLayout'", RelativeLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(view, R.id.end_page_title_tv, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(view, R.id.end_page_content_tv, "field 'mContentTv'", TextView.class);
        target.mActionTv = Utils.findRequiredViewAsType(view, R.id.end_page_action_tv, "field 'mActionTv'", TextView.class);
        target.mActionImg = Utils.findRequiredViewAsType(view, R.id.end_page_action_img, "field 'mActionImg'", ImageView.class);

        target.mHotWordLayout = Utils.findRequiredViewAsType(view, R.id.end_page_hot_word_layout, "field 'mHotWordLayout'", RelativeLayout.class);
        target.mHotWordRecycle = Utils.findRequiredViewAsType(view, R.id.end_page_hot_word_recycle, "field 'mHotWordRecycle'", RecyclerView.class);
        target.mMulitpleAdLayout = Utils.findRequiredViewAsType(view, R.id.end_page_multiple_ad_layout, "field 'mMulitpleAdLayout'", LinearLayout.class);
        target.mNativeAdRecycler = Utils.findRequiredViewAsType(view, R.id.endpage_native_ad_recycler, "field 'mNativeAdRecycler'", RecyclerView.class);
        target.mBannerAdRecycler = Utils.findRequiredViewAsType(view, R.id.endpage_banner_ad_recycler, "field 'mBannerAdRecycler'", RecyclerView.class);

        target.mAdPsRlytView = Utils.findRequiredViewAsType(view, R.id.endview_ad_ps_rlyt, "field 'mAdPsRlytView'", RelativeLayout.class);

        moreView = Utils.findRequiredView(view, R.id.rl_endview_more, "method 'onClickEndViewButton'");
        // The debouncing listener drops clicks that arrive right after one has just been handled,
        // so a double tap reaches onClickEndViewButton once.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEndViewButton();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGuideLayout = null;
        target.mGuideFunctionLayout = null;
        target.mTitleTv = null;
        target.mContentTv = null;
        target.mActionTv = null;
        target.mActionImg = null;

        target.mHotWordLayout = null;
        target.mHotWordRecycle = null;
        target.mMulitpleAdLayout = null;
        target.mNativeAdRecycler = null;
        target.mBannerAdRecycler = null;

        target.mAdPsRlytView = null;

        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
