/*
 * Scanning popup that shows the network name, the current check item, and either a spinner or a
 * safe or alert icon, while an image sweeps back and forth across the screen. start builds four
 * animators. The end listener of each slide turns the image with a short rotation and starts the
 * opposite slide, so the two slides alternate without limit. The forward flag holds the current
 * direction, and each end listener acts only when its own slide was the active one. dismiss
 * removes the listeners and stops all four animators but reports to no dismiss listener.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.widget.SpinKitView;

public class WifiAutoScanView extends WifiAutoScanWindow
{
    private ObjectAnimator rotateToFront;
    private ObjectAnimator rotateToBack;
    private ObjectAnimator slideForward;
    private ObjectAnimator slideBack;
    /**
     * Set when the forward slide starts and cleared when the back slide starts.
     */
    private boolean forward = false;
    @BindView(R.id.wifi_auto_scan_animation_im)
    ImageView mWifiAutoScanAnimationIm;
    @BindView(R.id.wifi_auto_scan_wifi_name_tv)
    TextView mWifiAutoScanWifiNameTv;
    @BindView(R.id.wifi_auto_scan_wifi_scan_item_name_tv)
    TextView mWifiAutoScanWifiScanItemNameTv;
    @BindView(R.id.wifi_safe_img)
    ImageView mWifiSafeImg;
    @BindView(R.id.wifi_safe_pb)
    SpinKitView mWifiSafePb;
    private View rootView;

    /**
     * Relies on the text view bound in createView, which the base constructor has already called.
     */
    public void setWifiName(String name)
    {
        mWifiAutoScanWifiNameTv.setText(name);
    }

    @Override
    void createView()
    {
        rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_scanning, null);
        ButterKnife.bind(this, rootView);
    }

    public void start()
    {
        startScanAnimation();
    }

    // Slides the scan image across the screen and back, flipping it at each end.
    private void startScanAnimation()
    {
        WindowManager mWindowManager = ( WindowManager )DroidApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // measure(0, 0) passes unspecified size specs, so the image reports its natural size even
        // before it has been laid out.
        mWifiAutoScanAnimationIm.measure(0, 0);
        float height = ( float )mWifiAutoScanAnimationIm.getMeasuredWidth();
        // The slide ends at the display width plus the image's measured width, which is held in
        // height, so the image moves fully off screen. For example, a 1080 px display and a 120 px
        // image give end = 1200.
        float end = ( float )mWindowManager.getDefaultDisplay().getWidth() + height;
        slideForward = AnimatorUtils.translate(mWifiAutoScanAnimationIm, 0.0F, end, 1000L);
        slideBack = AnimatorUtils.translate(mWifiAutoScanAnimationIm, end, 0.0F, 1000L);
        // Both rotations get 100 ms: rotateToBack covers 0 to 180 degrees before the return slide,
        // and rotateToFront covers -180 to 0 before the next forward slide.
        rotateToFront = AnimatorUtils.rotate(mWifiAutoScanAnimationIm, -180.0F, 0.0F, 0, 100L);
        rotateToBack = AnimatorUtils.rotate(mWifiAutoScanAnimationIm, 0.0F, 180.0F, 0, 100L);
        slideForward.setInterpolator(new AccelerateDecelerateInterpolator());

        slideForward.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                forward = true;
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if(forward)
                {
                    rotateToBack.start();
                    slideForward.cancel();
                    slideBack.start();
                    // Leaves the flag false so that the back slide's end listener will start the
                    // next forward slide.
                    forward = false;
                }

            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });

        slideBack.setInterpolator(new AccelerateDecelerateInterpolator());

        slideBack.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                forward = false;
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if(!forward)
                {
                    rotateToFront.start();
                    slideBack.cancel();
                    slideForward.start();
                    // Set true so that the next forward end starts the back slide again, which
                    // keeps the loop running until dismiss.
                    forward = true;
                }

            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
        // Only the first forward slide is started directly; every later step is driven by the end
        // listeners.
        slideForward.start();
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public void dismiss()
    {
        cancelAnimator(slideBack);
        cancelAnimator(slideForward);
        cancelAnimator(rotateToBack);
        cancelAnimator(rotateToFront);
    }

    private void cancelAnimator(ObjectAnimator animator)
    {
        if(animator != null)
        {
            // Listeners are removed before cancel and end, because cancelling or ending a running
            // slide fires onAnimationEnd, which would start the opposite slide again.
            animator.removeAllListeners();
            animator.cancel();
            animator.end();
        }
    }

    public void showScanResult(WifiCheckResult result)
    {
        mWifiAutoScanWifiScanItemNameTv.setText(result.getName());
        // A finished result replaces the spinner with an icon chosen by isSafe. An unfinished one
        // brings the spinner back, so repeated calls can move between the two states. The item
        // name is updated in both cases.
        if(result.isFinished())
        {
            if(result.isSafe())
            {
                mWifiSafeImg.setImageResource(R.mipmap.wifi_security_completed);
            }
            else
            {
                mWifiSafeImg.setImageResource(R.mipmap.wifi_security_alert);
            }

            mWifiSafePb.setVisibility(View.GONE);
            mWifiSafeImg.setVisibility(View.VISIBLE);
        }
        else
        {
            mWifiSafePb.setVisibility(View.VISIBLE);
            mWifiSafeImg.setVisibility(View.GONE);
        }

    }
}
