/*
 * Plays a cleaning sequence over a list of package names. The whole view scales and fades in. A
 * circle image then makes a half turn while a second image fades in and spins without end. Each
 * app's icon then spirals into the centre and vanishes, and the view fades out. Stages are chained
 * through end listeners in that order, and the finished callback fires only if cancelAnimations
 * has not cleared running first.
 */
package security.antivirus.power.boost.master.clean.widget.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DensityUtil;

public class BlackHoleView extends FrameLayout {

    private ImageView circleView;
    private ImageView rotateView;
    private FrameLayout iconContainer;

    /**
     * Refilled from the caller's list on each startAnimation; one icon and one animator are
     * created per entry, duplicates included.
     */
    private List<String> packageNames = new ArrayList<>();

    private AnimatorSet spinAnimatorSet;
    private AnimatorSet iconAnimatorSet;
    private List<Animator> iconAnimators;
    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;

    /**
     * Screen width and height in pixels, read once in initViews; icon paths centre on the screen,
     * not on this view.
     */
    private int width;
    private int height;

    private Random random = new Random();

    private OnAnimationListener animationListener;
    /**
     * Set by startAnimation and cleared by cancelAnimations or at the end of the hide stage; it
     * decides whether the finished callback fires.
     */
    private boolean running;

    public BlackHoleView(Context context) {
        this(context, null);
    }

    public BlackHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BlackHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        // Inflates into this FrameLayout itself, so the lookups below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.battery_saver_blackhole_view, this);
        circleView = (ImageView) findViewById(R.id.battery_saver_blackhole_circle);
        rotateView = (ImageView) findViewById(R.id.battery_saver_blackhole_rotate_img);
        iconContainer = (FrameLayout) findViewById(R.id.clean_apps_icon_container);

        width = DensityUtil.getScreenWidth(getContext());
        height = DensityUtil.getScreenHeight(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void startAnimation(List<String> list) {
        running = true;
        packageNames.clear();
        packageNames.addAll(list);

        // The show set ends after 300 ms and only then is the spin set built; its end listener
        // sits on the circle rotation alone, so icons begin about 400 ms into the spin while the
        // endless rotation continues.
        createShowAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                createSpinAnimator(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startIconAnimations();
                    }
                }).start();
            }
        }).start();


    }

    private void startIconAnimations() {

        // With an empty list the icon stage is skipped and the hide stage runs, so the finished
        // callback can still fire.
        if (packageNames.isEmpty()) {
            finishAnimation();
            return;
        }
        iconAnimators = new ArrayList<>();
        iconAnimatorSet = new AnimatorSet();
        for (int i = 0; i < packageNames.size(); i++) {
            ImageView icon = new ImageView(getContext());
            // Each icon is 28dp square and starts invisible; its animator shows it when its delay
            // has passed.
            icon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 28), DensityUtil.dpToPx(getContext(), 28)));
            icon.setImageDrawable(AppIconLoader.getAppIcon(getContext().getPackageManager(),packageNames.get(i)));
            icon.setVisibility(INVISIBLE);
            iconContainer.addView(icon);
            ValueAnimator iconAnimator = createIconAnimator(icon);
            iconAnimator.setDuration(1500);
            // The delay is 800 ms plus 100 to 300 ms per index; for example, index 2 with nextInt
            // returning 2 gives 3 * 2 * 100 + 800 = 1400 ms, and index 0 always starts at 800 ms.
            iconAnimator.setStartDelay((random.nextInt(3) + 1) * i * 100 + 800);
            iconAnimators.add(iconAnimator);
        }
        // The set ends once the longest delay plus 1500 ms has passed, and that end starts the
        // hide stage.
        iconAnimatorSet.playTogether(iconAnimators);
        iconAnimatorSet.start();
        iconAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishAnimation();
            }
        });
    }

    private AnimatorSet createShowAnimator(AnimatorListenerAdapter listenerAdapter) {
        showAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(this, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(this, "scaleY", 0.3f, 1f);
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        showAnimatorSet.setDuration(300);
        showAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimatorSet.playTogether(scaleXAni, scaleYAni, alphaAni);
        showAnimatorSet.addListener(listenerAdapter);
        return showAnimatorSet;
    }

    private void finishAnimation() {
        AnimatorSet hideAnimator = createHideAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Running is false after cancelAnimations, so a hide stage ended by that cancel
                // reports nothing.
                if (animationListener != null && running) {
                    animationListener.onAnimationFinished();
                }
                running = false;
            }
        });
        hideAnimator.start();
    }

    private AnimatorSet createSpinAnimator(AnimatorListenerAdapter listener) {
        spinAnimatorSet = new AnimatorSet();
        // A half turn, from 180 to 360 degrees, in 350 ms after a 50 ms delay.
        ObjectAnimator circlRotateAni = ObjectAnimator.ofFloat(circleView, "rotation", 180f, 360f);
        circlRotateAni.setDuration(350);
        circlRotateAni.setStartDelay(50);
        circlRotateAni.setInterpolator(new AccelerateDecelerateInterpolator());
        circlRotateAni.addListener(listener);
        ObjectAnimator scaleAni = ObjectAnimator.ofFloat(rotateView, "alpha", 0f, 1f);
        scaleAni.setDuration(300);
        scaleAni.setStartDelay(300);
        scaleAni.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator rotateAni = ObjectAnimator.ofFloat(rotateView, "rotation", 0f, 360f);
        rotateAni.setDuration(500);
        rotateAni.setStartDelay(500);
        // Repeats forever, so the spin set never ends by itself; only cancelAnimations stops it.
        rotateAni.setRepeatCount(ValueAnimator.INFINITE);
        rotateAni.setRepeatMode(ValueAnimator.RESTART);
        rotateAni.setInterpolator(new LinearInterpolator());
        spinAnimatorSet.playTogether(circlRotateAni, rotateAni, scaleAni);
        spinAnimatorSet.start();
        return spinAnimatorSet;
    }

    private AnimatorSet createHideAnimator(AnimatorListenerAdapter listener) {
        hideAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(rotateView, "scaleX", 1f, 0.5f);
        scaleXAni.setDuration(300);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(rotateView, "scaleY", 1f, 0.5f);
        scaleYAni.setDuration(300);
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(rotateView, "alpha", 1f, 0f);
        alphaAni.setDuration(300);

        // The whole view fades only after the image has shrunk and faded; this animator's end,
        // after its 300 ms delay plus the default duration, calls the listener.
        ObjectAnimator viewAlpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        viewAlpha.setStartDelay(300);
        viewAlpha.setInterpolator(new AccelerateInterpolator());
        viewAlpha.addListener(listener);
        hideAnimatorSet.playTogether(scaleXAni, alphaAni, scaleYAni, viewAlpha);
        return hideAnimatorSet;
    }

    private ValueAnimator createIconAnimator(ImageView icon) {
        // batteryCenterY equals toY, so the vertical term is zero and radius is half the screen
        // width; for example, 1080px gives 540px.
        final int batteryCenterY = height / 2;
        final float toX = width / 2;
        final float toY = height / 2;
        final int startAngle = random.nextInt(360);
        // Distance from the left edge to the center
        final float radius = (float) Math.sqrt(Math.abs(0 - toX) * Math.abs(0 - toX) +
                Math.abs(batteryCenterY - toY) * Math.abs(batteryCenterY - toY));
        // Sweeps 270 degrees from a random start, so each icon makes three quarters of a turn.
        final ValueAnimator animator = ValueAnimator.ofObject(new AngleEvaluator(), new Angle(startAngle),
                new Angle(startAngle + 270));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                Angle angle = (Angle) animation.getAnimatedValue();
                float r = radius * (1 - fraction);
                // Angle 0 puts the icon straight above the centre, and growing angles move it
                // clockwise: x adds the sine, and y subtracts the cosine on a screen where y grows
                // downward.
                float toX = (width / 2 - icon.getWidth() / 2) + (float) Math.sin(angle.degrees / 360 * 2 * Math.PI) * r;
                // The target centre is 6dp above the screen middle, while the radius above was
                // taken from the exact middle.
                float batteryCenterY = (height - DensityUtil.dpToPx(getContext(), 12)) / 2;
                float toY = (batteryCenterY - icon.getHeight() / 2) - r * (float) Math.cos(angle.degrees / 360 * 2 * Math.PI);
                icon.setX(toX);
                icon.setY(toY);
                // Over the run the icon shrinks from double size to nothing, turns once and fades
                // out as the radius drops to zero.
                icon.setScaleX(2 * (1 - fraction));
                icon.setScaleY(2 * (1 - fraction));
                icon.setRotation(360f * fraction);
                icon.setAlpha(1 - fraction);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                icon.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator.cancel();
                // Hidden both on a normal end and on cancel, so a stopped icon is not left visible
                // partway along its path.
                icon.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                icon.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    public void cancelAnimations() {
        // Cleared first, so a hide stage that ends because of these cancels does not call the
        // listener.
        running = false;
        if (spinAnimatorSet != null) {
            if (spinAnimatorSet.isRunning()) {
                spinAnimatorSet.cancel();
            }
        }
        if (iconAnimatorSet != null) {
            if (iconAnimatorSet.isRunning()) {
                iconAnimatorSet.cancel();
            }
        }
        if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
            hideAnimatorSet.cancel();
        }
        if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
            // Listeners are removed first because cancel also delivers onAnimationEnd, which would
            // otherwise build and start the spin stage.
            showAnimatorSet.removeAllListeners();
            showAnimatorSet.cancel();
        }
        if (animationListener != null) {
            // A later run needs setOnAnimationListener again to be notified.
            animationListener = null;
        }
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.animationListener = listener;
    }

    public interface OnAnimationListener {
        void onAnimationFinished();
    }
}
