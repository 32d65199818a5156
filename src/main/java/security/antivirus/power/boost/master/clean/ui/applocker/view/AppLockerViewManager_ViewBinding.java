/*
 * ButterKnife binding for the manager. Given the inflated overlay root, it finds each annotated
 * view by id, assigns it to the matching field, and later clears them all. The manager reaches it
 * through ButterKnife.bind on each new inflation, so every bind points the fields at the latest
 * view tree. Lookups are required ones, so the layout must hold every listed id with a matching
 * view type.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import security.antivirus.power.boost.master.clean.R;

public class AppLockerViewManager_ViewBinding<T extends AppLockerViewManager> implements Unbinder {
    /**
     * Bound manager; unbind sets it to null, and that makes a second unbind fail.
     */
    protected T target;

    /**
     * Each required lookup throws when the id is missing or the view has the wrong type, and the
     * quoted description names the field in the error. Binding therefore fails as a whole rather
     * than leaving some fields null.
     */
    public AppLockerViewManager_ViewBinding(T target, View source) {
        this.target = target;

        target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.service_app_lock_surfaceview, "field 'mCameraSurfaceView'", SurfaceView.class);
        // The field is a plain View, so the lookup does no type cast.
        target.mPhotoLayout = Utils.findRequiredView(source, R.id.service_app_lock_photo_layout, "field 'mPhotoLayout'");
        target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.share_photo_img, "field 'mPhotoImg'", SimpleDraweeView.class);
        target.mPhotoIconImg = Utils.findRequiredViewAsType(source, R.id.share_icon_img, "field 'mPhotoIconImg'", ImageView.class);
        target.mPhotoTitleTv = Utils.findRequiredViewAsType(source, R.id.share_title_tv, "field 'mPhotoTitleTv'", TextView.class);
        target.mPhotoSubTv = Utils.findRequiredViewAsType(source, R.id.share_sub_tv, "field 'mPhotoSubTv'", TextView.class);
        // Also a plain View, found without a cast; the manager only changes its height.
        target.mStatusView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusView'");
        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
        target.mScreenLlyt = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_llyt, "field 'mScreenLlyt'", LinearLayout.class);
        target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
        target.mNumberLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLlyt'", LinearLayout.class);
        target.mAdPsLlyt = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_ps_llyt, "field 'mAdPsLlyt'", LinearLayout.class);
        target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
        target.mAppLockTxt = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_label_txt, "field 'mAppLockTxt'", TextView.class);
        target.mAppLockImg = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_img, "field 'mAppLockImg'", ImageView.class);
        target.mServiceLockAppIconImg = Utils.findRequiredViewAsType(source, R.id.service_applock_lock_app_icon, "field 'mServiceLockAppIconImg'", ImageView.class);
        target.mServiceLockAppTitle = Utils.findRequiredViewAsType(source, R.id.service_applock_lock_app_title, "field 'mServiceLockAppTitle'", TextView.class);
        target.mAdContainRlytView = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_contain_rlyt, "field 'mAdContainRlytView'", RelativeLayout.class);
        target.mApplockServiceFragmentRootAll = Utils.findRequiredViewAsType(source, R.id.applock_service_fragment_root_all, "field 'mApplockServiceFragmentRootAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of doing nothing, which shows up double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCameraSurfaceView = null;
        target.mPhotoLayout = null;
        target.mPhotoImg = null;
        target.mPhotoIconImg = null;
        target.mPhotoTitleTv = null;
        target.mPhotoSubTv = null;
        target.mStatusView = null;
        target.mPatternLockView = null;
        target.mScreenLlyt = null;
        target.mNumberLockView = null;
        target.mNumberLlyt = null;
        target.mAdPsLlyt = null;
        target.mDigitLinear = null;
        target.mAppLockTxt = null;
        target.mAppLockImg = null;
        target.mServiceLockAppIconImg = null;
        target.mServiceLockAppTitle = null;
        target.mAdContainRlytView = null;
        target.mApplockServiceFragmentRootAll = null;

        this.target = null;
    }
}
