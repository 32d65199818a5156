/*
 * Loading screen that fades in up to seven app icons around a rotating scan view, with an optional
 * percent counter. startAnim builds the show set and starts it together with the scan rotation.
 * Each rotation pass that ends reposts another pass after 100 ms while finished is false. After
 * setFinish(true), the next pass end fades the whole view out over 400 ms and then hands the end
 * to the listener given to startAnim. setPkgsList fills the icon slots, each from a cached file or
 * from the package manager.
 */
package security.antivirus.power.boost.master.clean.widget.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public class MemoryLoadingOreoView extends PercentRelativeLayout {
    private View scanView;

    private SimpleDraweeView icon1;

    private SimpleDraweeView icon2;

    private SimpleDraweeView icon3;

    private SimpleDraweeView icon4;

    private SimpleDraweeView icon5;

    private SimpleDraweeView icon6;

    private SimpleDraweeView icon7;

    private ObjectAnimator rotateAnim;

    private AnimatorSet showSet;
    private AnimatorSet hideSet;

    /**
     * Read only when a rotation pass ends, so setFinish(true) takes effect at the end of the
     * current pass, up to 1.2 s later.
     */
    private boolean finished;

	private View sizeInfoLayout;

	private TextView unitText;
	private TextView sizeText;
	private int memoryPercent;

    /**
     * Reads the rotateAnim field when it runs, so it restarts whichever animator createShowAnim
     * built last.
     */
    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            rotateAnim.start();
        }
    };

    private PackageManager packageManager;
    private AppIconCache pathResolver;
    /**
     * Kept until the fade-out is built, because the fade-out set is created only after finished is
     * seen at a pass end.
     */
    private AnimatorListenerAdapter endListener;
    private View sizeLayout;

    public MemoryLoadingOreoView(Context context) {
        this(context, null);
    }

    public MemoryLoadingOreoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemoryLoadingOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        packageManager = context.getPackageManager();
        pathResolver = new AppIconCache(context);
        inflate(context, R.layout.memory_loading_oreo, this);
        scanView = findViewById(R.id.wifi_boost_scan_view);
        icon1 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon1);
        icon2 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon2);
        icon3 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon3);
        icon4 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon4);
        icon5 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon5);
        icon6 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon6);
        icon7 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon7);
    }

    public void setSizeTxt(TextView sizeTxt) {
		this.sizeText = sizeTxt;
    }

    public void setUnitTxt(TextView unitTxt) {
		this.unitText = unitTxt;
    }

    public void setSizeInfoLayout(View sizeInfoLayout) {
		this.sizeInfoLayout = sizeInfoLayout;
    }

    public void setSizeLayout(View sizeLayout) {
        this.sizeLayout = sizeLayout;
    }

	public void setMemoryPercent(int memoryPercent) {
		this.memoryPercent = memoryPercent;
	}

    public void startAnim(AnimatorListenerAdapter animatorListenerAdapter) {
        this.endListener = animatorListenerAdapter;
        // createShowAnim builds both showSet and rotateAnim, so it must run before either start.
        // The rotation is not part of showSet and is started on its own.
        createShowAnim();
        showSet.start();
        rotateAnim.start();
    }

    public void setPkgsList(List<String> pkgs) {
        // An empty list leaves every icon as it is. Packages past the seventh are ignored: with 10
        // packages, icon1–icon7 get the first seven. With 3 packages, icons 4–7 keep what they
        // had.
        if (pkgs.isEmpty()) {
            return;
        }
        for (int i = 0; i < pkgs.size(); i++) {
            String pkg = pkgs.get(i);
            switch (i) {
                case 0:
                    loadIcon(icon1, pkg);
                    break;
                case 1:
                    loadIcon(icon2, pkg);
                    break;
                case 2:
                    loadIcon(icon3, pkg);
                    break;
                case 3:
                    loadIcon(icon4, pkg);
                    break;
                case 4:
                    loadIcon(icon5, pkg);
                    break;
                case 5:
                    loadIcon(icon6, pkg);
                    break;
                case 6:
                    loadIcon(icon7, pkg);
                    break;
            }
        }
	}

	private void loadIcon(ImageView targetView, String pkg) {
        // The cached file wins when the path names an existing regular file. Otherwise the icon
        // comes from AppIconLoader. For a null or empty package name neither branch sets anything,
        // and the view keeps its previous image.
        String iconPath = pathResolver.getIconPath(pkg);
        File file = new File(iconPath);
        if (file.isFile() && file.exists()) {
            targetView.setImageURI(Uri.fromFile(file));
        } else {
            if (!TextUtils.isEmpty(pkg)) {
                targetView.setImageDrawable(AppIconLoader.getAppIcon(packageManager, pkg));
            }
        }
	}

    /**
     * end() jumps each animation to its final value and fires its end listeners. The rotation's
     * listener is dropped first, so ending it neither posts another turn nor starts the fade-out; a
     * turn already posted is removed last.
     */
    public void cancelAnim() {
        // Ending the show set jumps the counter straight to memoryPercent and every icon to full
        // alpha.
        if (showSet != null && showSet.isRunning()) {
            showSet.end();
        }
        if (rotateAnim != null && rotateAnim.isStarted()) {
            rotateAnim.removeAllListeners();
            rotateAnim.end();
        }
        if (hideSet != null && hideSet.isStarted()) {
            hideSet.end();
        }
        if (scanView != null) {
            scanView.removeCallbacks(rotateRunnable);
        }
    }

    public void setFinish(boolean finish) {
        finished = finish;
    }

    private void startHideAnim() {
        createHideAnim();
        hideSet.start();
	}

    private void createHideAnim() {
        hideSet = new AnimatorSet();
        // Animates this view's own alpha, so the icons, the scan view and the counter all fade out
        // together.
        ObjectAnimator hideLayoutAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        hideLayoutAnim.setDuration(400);
        hideLayoutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideSet.playTogether(hideLayoutAnim);
        hideSet.addListener(endListener);
    }

    private void createShowAnim() {
        showSet = new AnimatorSet();
        ObjectAnimator showSizeInfoAnim = null;
        ValueAnimator animator = null;
		// The counter exists only when sizeInfoLayout is set. In that case sizeText must also be
		// set, because the update listener writes to it on every frame.
		if (sizeInfoLayout != null) {
            showSizeInfoAnim = ObjectAnimator.ofFloat(sizeInfoLayout, "alpha", 0.0f, 1.0f);
			showSizeInfoAnim.setDuration(400);
			showSizeInfoAnim.setStartDelay(300);
			showSizeInfoAnim.setInterpolator(new AccelerateDecelerateInterpolator());
			 // Example with memoryPercent 60: the info layout fades in from 300 to 700 ms. The
			 // counter then runs from 700 to 1900 ms, easing in and out, and shows whole numbers 0
			 // through 60.
			 animator = ValueAnimator.ofInt(0, memoryPercent);
            animator.setDuration(1200);
			animator.setStartDelay(700);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentPercent = (Integer) animation.getAnimatedValue();
                    sizeText.setText(currentPercent + "");
                }
            });
        }
        // Icon fade-ins start at 150, 250, 350, 450, 750, 825 and 1000 ms and last 300 ms each, so
        // the last icon is fully shown at 1300 ms.
        ObjectAnimator iconAnim1 = ObjectAnimator.ofFloat(icon1, "alpha", 0.0f, 1.0f);
        iconAnim1.setDuration(300);
        iconAnim1.setStartDelay(150);
        ObjectAnimator iconAnim2 = ObjectAnimator.ofFloat(icon2, "alpha", 0.0f, 1.0f);
        iconAnim2.setDuration(300);
        iconAnim2.setStartDelay(250);
        ObjectAnimator iconAnim3 = ObjectAnimator.ofFloat(icon3, "alpha", 0.0f, 1.0f);
        iconAnim3.setDuration(300);
        iconAnim3.setStartDelay(350);
        ObjectAnimator iconAnim4 = ObjectAnimator.ofFloat(icon4, "alpha", 0.0f, 1.0f);
        iconAnim4.setDuration(300);
        iconAnim4.setStartDelay(450);
        ObjectAnimator iconAnim5 = ObjectAnimator.ofFloat(icon5, "alpha", 0.0f, 1.0f);
        iconAnim5.setDuration(300);
        iconAnim5.setStartDelay(750);
        ObjectAnimator iconAnim6 = ObjectAnimator.ofFloat(icon6, "alpha", 0.0f, 1.0f);
        iconAnim6.setDuration(300);
        iconAnim6.setStartDelay(825);
        ObjectAnimator iconAnim7 = ObjectAnimator.ofFloat(icon7, "alpha", 0.0f, 1.0f);
        iconAnim7.setDuration(300);
        iconAnim7.setStartDelay(1000);

        // The first pass waits 400 ms, then turns once in 1200 ms at constant speed. It has no
        // repeat count; the end listener below drives the looping instead.
        rotateAnim = ObjectAnimator.ofFloat(scanView, "rotation", 0, 360);
        rotateAnim.setDuration(1200);
        rotateAnim.setStartDelay(400);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the delay makes later passes start 100 ms after the previous end, a
                // 1300 ms cycle, instead of adding another 400 ms wait each time.
                rotateAnim.setStartDelay(0);
                if (!finished) {
                    // Posting through scanView puts the next pass on that view's queue, which is
                    // where cancelAnim removes it.
                    scanView.postDelayed(rotateRunnable, 100);
                } else {
                    startHideAnim();
                }
            }
        });
		// The branch keeps the two null animators out of playTogether. The show set lasts 1900 ms
		// with the counter and 1300 ms without it.
		if (sizeInfoLayout != null) {
			showSet.playTogether(showSizeInfoAnim, animator, iconAnim1, iconAnim2, iconAnim3, iconAnim4, iconAnim5, iconAnim6, iconAnim7);
		} else {
			showSet.playTogether(iconAnim1, iconAnim2, iconAnim3, iconAnim4, iconAnim5, iconAnim6, iconAnim7);
		}
    }
}
