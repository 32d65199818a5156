package security.antivirus.power.boost.master.clean.widget.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Splash ad slot. This build has no ad network, so no ad ever loads: loadAd shows nothing and never
 * calls onAdLoaded or onAdClosed, and the splash leaves through its own timeout.
 */
public class SplashAdView extends FrameLayout {

    private OnAdLoadListener listener;

    public SplashAdView(Context context) {
        this(context, null);
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAdLoadListener(OnAdLoadListener listener) {
        this.listener = listener;
    }

    /** Nothing loads for any of the ad unit ids. */
    public void loadAd(String[] adUnitIds) {
    }

    public interface OnAdLoadListener {
        /** An ad is ready and shown. */
        void onAdLoaded();

        /** The shown ad was closed. */
        void onAdClosed();
    }
}
