/*
 * Flies a snapshot of a view into an anchor view as a shrinking circle. start draws the target
 * into a bitmap and shows it in a CircleImageView added to the activity's decor view over the
 * target's screen position. It then hides the target and runs the shrink, rounding and move toward
 * the anchor together. At the end cleanUp recycles the bitmap, removes the overlay and calls the
 * OnEndListener. setActivity, setTarget and setAnchor must be called before start.
 */
package security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.circleAnimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import java.lang.ref.WeakReference;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;

/**
 * 描    述：浏览器清理历史记录时图标的圆形动画
 */

public class CircleAnimator {
    /**
     * Captured in setAnchor; it sets the final corner radius and the vertical offset of the
     * landing point.
     */
    private float anchorWidth;
    private float anchorHeight;

    /**
     * Held weakly so the animator does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    private float targetWidth;
    private float targetHeight;

    private View targetView;//要进行动画的view
    private CircleImageView circleImage;

    private View anchorView;//终点view
    private AnimatorSet animatorSet;
    private Bitmap snapshot;

    /**
     * In milliseconds; applied to the whole set, so all five animators share it.
     */
    private int duration = 350;

    private int borderWidth = 4;
    private int borderColor = Color.BLACK;


    private OnEndListener endListener;


    public CircleAnimator() {
    }

    /**
     * need a reference to activity
     *
     * @param activity
     * @return this
     */
    public CircleAnimator setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        return this;
    }

    /**
     * @param view source view (targetView)
     * @return this
     */
    public CircleAnimator setTarget(View view) {
        this.targetView = view;
        // Sizes are read now, so the view must already be laid out or both will be 0.
        setTargetSize(targetView.getWidth(), targetView.getHeight());
        return this;
    }

    private CircleAnimator setTargetSize(float width, float height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    private CircleAnimator setAnchorSize(float width, float height) {
        anchorWidth = width;
        anchorHeight = height;
        return this;
    }


    /**
     * 设定终点
     *
     * @param anchor view (anchorView)
     * @return this
     */
    public CircleAnimator setAnchor(View anchor) {
        this.anchorView = anchor;
        setAnchorSize(anchorView.getWidth(), anchorView.getHeight());
        return this;
    }

    //prepare and draw the circleImage on the screen && operate the property of circleImage

    private boolean prepareCircle() {
        // Always returns true; the overlay is built only while the activity is still reachable.
        if (activityRef.get() != null) {
            ViewGroup decorView = (ViewGroup) activityRef.get().getWindow().getDecorView();

            //截取targetView生成Bitmap
            snapshot = captureView(targetView, targetView.getWidth(), targetView.getHeight());

            // The overlay view is reused if one already exists, since cleanUp is what clears it.
            if (circleImage == null) {
                circleImage = new CircleImageView(activityRef.get());
            }
            //设置圆形图标的属性
            circleImage.setImageBitmap(snapshot);
            circleImage.setBorderWidth(borderWidth);
            circleImage.setBorderColor(borderColor);

            //设置布局参数  左边距与view的距离  上边距与view的距离
            int[] locations = new int[2];
            // Places the overlay at the target's screen position plus the status bar height; a
            // target at (100, 300) with a 72 px bar gets margins (100, 372).
            targetView.getLocationOnScreen(locations);
            ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(targetView.getWidth(), targetView.getHeight());
            layoutParams.setMargins(locations[0], locations[1] + AppIconLoader.getStatusBarHeight(DroidApplication.getAppContext()), 0, 0);
            // The overlay is added only if it is not already attached, so a repeated start does
            // not add it twice.
            if (circleImage.getParent() == null) {
                decorView.addView(circleImage, layoutParams);
            }
        }
        return true;
    }

    /**
     * 开始圆形动画
     */
    public void start() {
        if (prepareCircle()) {
            // Hiding the source leaves only the overlay copy visible during the flight.
            targetView.setVisibility(View.INVISIBLE);
            animatorSet = createAnimatorSet();
            animatorSet.start();
        }
    }


    /*Create AnimatorSet*/
    private AnimatorSet createAnimatorSet() {
        // The radius goes from the target's larger side down to half the anchor's larger side with
        // a small overshoot. For a 120x100 target and a 48x40 anchor, it goes 120, 25.2, 21.6, 24.
        float targetRadius = Math.max(anchorWidth, anchorHeight) / 2.0f;
        float radius = Math.max(targetWidth, targetHeight);

        // ObjectAnimator drives this through a setDrawableRadius setter on CircleImageView.
        ObjectAnimator corner = ObjectAnimator.ofFloat(circleImage, "drawableRadius", radius, targetRadius * 1.05f, targetRadius * 0.9F, targetRadius);
        // Scaling from 1 to 0 shrinks the circle to nothing as it arrives.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(circleImage, View.SCALE_Y, 1, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(circleImage, View.SCALE_X, 1, 0);

        //获取view的位置
        int[] initialLocation = new int[2];
        int[] anchorViewLocation = new int[2];
        circleImage.getLocationOnScreen(initialLocation);
        anchorView.getLocationOnScreen(anchorViewLocation);

        //top边距
        float initialTranslationY = circleImage.getY() + AppIconLoader.getStatusBarHeight(DroidApplication.getAppContext());
        float initialTranslationX = circleImage.getX();

        //目标点view锚定
        ObjectAnimator translateX = ObjectAnimator.ofFloat(circleImage, View.X,
                initialTranslationX, initialTranslationX + anchorViewLocation[0]);
        // X ends at the start plus the anchor's screen x. Y ends at the start plus the anchor's
        // screen y, minus the overlay's screen y and 0.7 of the anchor height. With a start of
        // 444, an anchor y of 60, an overlay y of 372 and an anchor height of 40, that gives 444 +
        // 60 - (372 + 28) = 104.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(circleImage, View.Y,
                initialTranslationY, initialTranslationY + anchorViewLocation[1] - (initialLocation[1] + 0.7F * anchorHeight));

        AnimatorSet circleAnimtor = new AnimatorSet();

        // The duration set on the AnimatorSet replaces each child's own duration.
        circleAnimtor.setDuration(duration);
        //播放动画
        circleAnimtor.playTogether(scaleX, scaleY, corner, translateX, translateY);
        circleAnimtor.setInterpolator(new AccelerateInterpolator());
        circleAnimtor.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleanup runs only on a normal end; a cancel leaves the overlay in place.
                cleanUp();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return circleAnimtor;
    }

    /*截取一个view的region到一个Bitmap  宽  高*/
    private Bitmap captureView(View view, int targetWidth, int targetHeight) {
        // The empty drawable only decides the bitmap config and paints the background before the
        // view is drawn.
        Drawable drawable = new BitmapDrawable();

        // Bitmap.createBitmap throws on a zero width or height, so the target must have a size
        // when start runs.
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(new Rect(0, 0, targetWidth, targetHeight));
        drawable.draw(canvas);
        // Draws the view's current content at its own size into the bitmap.
        view.draw(canvas);
        return result;

    }

    /**
     * Order matters: the bitmap and overlay are released first, then the set is stopped, and only
     * then is the caller notified.
     */
    private void cleanUp() {
        snapshot.recycle();
        snapshot = null;
        if (circleImage.getParent() != null)
            ((ViewGroup) circleImage.getParent()).removeView(circleImage);
        circleImage = null;

        // Listeners are removed before cancel and end so that stopping the set cannot call back
        // into cleanUp.
        if (animatorSet != null) {
            //移除所有监听器
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.end();
        }
        if (endListener != null) {
            // Runs after the overlay is gone, so the caller sees the screen without the flying
            // copy.
            endListener.onEnd();
        }
    }

    public void setEndListener(OnEndListener endListener) {
        this.endListener = endListener;
    }

    public interface OnEndListener {
        void onEnd();
    }
}
