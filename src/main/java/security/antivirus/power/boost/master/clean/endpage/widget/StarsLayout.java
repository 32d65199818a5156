/*
 * Runs a rating-style entrance animation made of an app icon and five star layouts. After
 * inflation it binds those views, prebuilds one AnimatorSet for the icon and one per star, and
 * gives each star layout a rotated secondary image drawn by its own StarDrawable. startAnim
 * shrinks the icon and star images to zero scale, starts every set at once and posts one task per
 * star that starts that star's drawable; the animating flag blocks overlapping runs. stopAnim,
 * also called when the view leaves the window, withdraws the posted tasks, cancels the sets and
 * stops the drawables.
 */
package security.antivirus.power.boost.master.clean.endpage.widget;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.widget.drawable.StarDrawable;

public class StarsLayout extends LinearLayout {
    @BindView(R.id.rate_app_icon_img)
    ImageView mAppIconImg;

    //region Stars
    @BindView(R.id.rate_app_star_one_layout)
    RelativeLayout mStarOneLayout;
    @BindView(R.id.rate_app_star_two_layout)
    RelativeLayout mStarTwoLayout;
    @BindView(R.id.rate_app_star_three_layout)
    RelativeLayout mStarThreeLayout;
    @BindView(R.id.rate_app_star_four_layout)
    RelativeLayout mStarFourLayout;
    @BindView(R.id.rate_app_star_five_layout)
    RelativeLayout mStarFiveLayout;
    //endregion

    //region Anims
    private AnimatorSet appIconAnimSet;
    /**
     * Apart from the target image, only the last argument given to createStarAnim differs between
     * these sets, growing by 100 per star from 300 for the first to 700 for the fifth.
     */
    private AnimatorSet starOneAnimSet;
    private AnimatorSet starTwoAnimSet;
    private AnimatorSet starThreeAnimSet;
    private AnimatorSet starFourAnimSet;
    private AnimatorSet starFiveAnimSet;
    //endregion

    //region Runnables
    private Runnable starOneTask;
    /**
     * Each task only calls start on its own star's drawable; removeCallbacks in stopAnim needs
     * these same instances, so they are built once in initViews and kept.
     */
    private Runnable starTwoTask;
    private Runnable starThreeTask;
    private Runnable starFourTask;
    private Runnable starFiveTask;
    /**
     * Posted with the same 750 ms delay as the fifth star task; when it runs it clears animating
     * so startAnim is accepted again.
     */
    private Runnable resetTask;
    //endregion

    //region StarDrawables
    private StarDrawable starDrawableOne;
    private StarDrawable starDrawableTwo;
    private StarDrawable starDrawableThree;
    private StarDrawable starDrawableFour;
    private StarDrawable starDrawableFive;
    //endregion

    private boolean animating;

    public StarsLayout(Context context) {
        super(context);
    }

    public StarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public StarsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only once inflation has finished, so binding and animator setup happen
        // here; startAnim and stopAnim use the objects made in initViews and depend on this having
        // run.
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stopping here keeps posted star tasks from running and animators from continuing after
        // the view has left the window.
        stopAnim();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void initViews() {
        // Binding comes first because every step below reads mAppIconImg or one of the five star
        // layouts.
        ButterKnife.bind(this);

        //region App Icon Anim
        appIconAnimSet = AnimatorUtils.createIconAnim(mAppIconImg, 700);
        //endregion

        //Star One
        starDrawableOne = new StarDrawable();
        // The rotation rises by 15 degrees per star, from 0 for the first to 60 for the fifth, so
        // each secondary image sits at a different angle.
        initMoreImg(mStarOneLayout, 0, starDrawableOne);
        starOneAnimSet = AnimatorUtils.createStarAnim(getStarImg(mStarOneLayout), 500, 300);
        starOneTask = createStartTask(starDrawableOne);


        //Star Two
        starDrawableTwo = new StarDrawable();
        initMoreImg(mStarTwoLayout, 15, starDrawableTwo);
        starTwoAnimSet = AnimatorUtils.createStarAnim(getStarImg(mStarTwoLayout), 500, 400);
        starTwoTask = createStartTask(starDrawableTwo);

        //Star Three
        starDrawableThree = new StarDrawable();
        initMoreImg(mStarThreeLayout, 30, starDrawableThree);
        starThreeAnimSet = AnimatorUtils.createStarAnim(getStarImg(mStarThreeLayout), 500, 500);
        starThreeTask = createStartTask(starDrawableThree);

        //Star Four
        starDrawableFour = new StarDrawable();
        initMoreImg(mStarFourLayout, 45, starDrawableFour);
        starFourAnimSet = AnimatorUtils.createStarAnim(getStarImg(mStarFourLayout), 500, 600);
        starFourTask = createStartTask(starDrawableFour);

        //Star Five
        starDrawableFive = new StarDrawable();
        initMoreImg(mStarFiveLayout, 60, starDrawableFive);
        starFiveAnimSet = AnimatorUtils.createStarAnim(getStarImg(mStarFiveLayout), 500, 700);
        starFiveTask = createStartTask(starDrawableFive);

        //Reset
        resetTask = new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        };
    }

    //region Views

    private void initMoreImg(View layout, int rotateDegree, StarDrawable starDrawable) {
        // Every star layout holds its own child with this ID, so searching inside the given layout
        // picks that star's image rather than another star's.
        ImageView moreImg = (ImageView) ButterKnife.findById(layout, R.id.rate_app_more_img);
        moreImg.setRotation(rotateDegree);
        starDrawable.setColor(ContextCompat.getColor(getContext(), R.color.rate_more_color));
        moreImg.setImageDrawable(starDrawable);
    }

    private ImageView getStarImg(View starLayout) {
        return (ImageView) ButterKnife.findById(starLayout, R.id.rate_app_star_img);
    }

    /**
     * The runnable captures the given drawable, so each posted task starts exactly one star's
     * drawable.
     */
    private Runnable createStartTask(final StarDrawable drawable) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                drawable.start();
            }
        };

        return task;
    }

    /**
     * Takes ints and is only called with 0, which collapses a view before its animation grows it.
     */
    private void setScale(View starLayout, int scaleX, int scaleY) {
        starLayout.setScaleX(scaleX);
        starLayout.setScaleY(scaleY);
    }
    //endregion

    public void startAnim() {
        // A second call during a run is ignored; only resetTask or stopAnim clears the flag.
        if (animating) {
            return;
        }
        animating = true;

        // Starting from zero scale means each animation begins from an invisible view; this acts
        // on the star images inside each layout, not on the layouts themselves.
        setScale(mAppIconImg, 0, 0);
        setScale(getStarImg(mStarOneLayout), 0, 0);
        setScale(getStarImg(mStarTwoLayout), 0, 0);
        setScale(getStarImg(mStarThreeLayout), 0, 0);
        setScale(getStarImg(mStarFourLayout), 0, 0);
        setScale(getStarImg(mStarFiveLayout), 0, 0);

        appIconAnimSet.start();

        starOneAnimSet.start();
        starTwoAnimSet.start();
        starThreeAnimSet.start();
        starFourAnimSet.start();
        starFiveAnimSet.start();

        // The drawables start 350, 450, 550, 650 and 750 ms after this call, 100 ms apart; for
        // example the third star's drawable starts at 550 ms.
        postDelayed(starOneTask, 350);
        postDelayed(starTwoTask, 450);
        postDelayed(starThreeTask, 550);
        postDelayed(starFourTask, 650);
        postDelayed(starFiveTask, 750);

        postDelayed(resetTask, 750);
    }

    public void stopAnim() {
        // Clearing the flag here lets startAnim run again straight after a stop, since the
        // withdrawn resetTask will no longer clear it.
        animating = false;
        removeCallbacks(starOneTask);
        removeCallbacks(starTwoTask);
        removeCallbacks(starThreeTask);
        removeCallbacks(starFourTask);
        removeCallbacks(starFiveTask);
        removeCallbacks(resetTask);

        AnimatorUtils.cancelAnim(appIconAnimSet);
        AnimatorUtils.cancelAnim(starOneAnimSet);
        AnimatorUtils.cancelAnim(starTwoAnimSet);
        AnimatorUtils.cancelAnim(starThreeAnimSet);
        AnimatorUtils.cancelAnim(starFourAnimSet);
        AnimatorUtils.cancelAnim(starFiveAnimSet);

        // Stopping the drawables also covers star tasks that already ran, because removeCallbacks
        // only withdraws the ones still pending.
        starDrawableOne.stop();
        starDrawableTwo.stop();
        starDrawableThree.stop();
        starDrawableFour.stop();
        starDrawableFive.stop();
    }
}
