/*
 * Binds the views of a ShuffleFragment's layout to the fragment's fields, and sends taps on the
 * refresh image to clickRefrashShuffle. The constructor looks up each view by id in source and
 * stores it in the fragment. unbind then nulls those fields and detaches the click listener. It
 * must run once, after construction; a second call throws.
 */
package security.antivirus.power.boost.master.clean.giftbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.giftbox.widget.CircleAnimView;
import security.antivirus.power.boost.master.clean.widget.giftbox.widget.ShellAnimView;

public class ShuffleFragment_ViewBinding<T extends ShuffleFragment> implements Unbinder {
    protected T target;
    private View refreshView;

    /**
     * Utils.findRequiredViewAsType fails with the quoted field description when an id is missing
     * from source or the view has another type, so a layout edit that breaks a binding shows up
     * here, at bind time.
     */
    public ShuffleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTipText = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_tip_text,
                "field 'mTipText'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_layout_rlyt,
                "field 'mRelativeLayout'", RelativeLayout.class);
        target.mCircleAnimView = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_circle_view,
                "field 'mCircleAnimView'", CircleAnimView.class);
        target.mLeftShellAnimView = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_shell_left_view,
                "field 'mLeftShellAnimView'", ShellAnimView.class);
        target.mRightShellAnimView = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_shell_right_view,
                "field 'mRightShellAnimView'", ShellAnimView.class);
        target.mParticleView = Utils.findRequiredView(source, R.id.shuffle_anim_particle_view,
                "field 'mParticleView'");
        // The refresh view is kept in its own field because unbind still needs it to remove the
        // listener after mShuffleRefreshImg has been nulled.
        refreshView = Utils.findRequiredView(source, R.id.shuffle_anim_refresh_img,
                "field 'mShuffleRefreshImg' and method 'clickRefrashShuffle'");
        target.mShuffleRefreshImg = Utils.castView(refreshView, R.id.shuffle_anim_refresh_img,
                "field 'mShuffleRefreshImg'", ImageView.class);
        // DebouncingOnClickListener ignores clicks that arrive right after one it already handled,
        // so rapid taps reach clickRefrashShuffle once.
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRefrashShuffle();
            }
        });
        target.mShuffleContainRlyt = Utils.findRequiredViewAsType(source, R.id.shuffle_anim_contain_Rlyt,
                "field 'mShuffleContainRlyt'", RelativeLayout.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.shuffle_ad_layout,
                "field 'mAdLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled only at the end of unbind, so a null here means bindings were already
        // cleared; throwing stops a second pass from dereferencing the nulled refreshView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTipText = null;
        target.mRelativeLayout = null;
        target.mCircleAnimView = null;
        target.mLeftShellAnimView = null;
        target.mRightShellAnimView = null;
        target.mParticleView = null;
        target.mShuffleRefreshImg = null;
        target.mShuffleContainRlyt = null;
        target.mAdLayout = null;

        // Detaching the listener drops the anonymous class that holds target, so the view no
        // longer keeps the fragment reachable.
        refreshView.setOnClickListener(null);
        refreshView = null;

        this.target = null;
    }
}
