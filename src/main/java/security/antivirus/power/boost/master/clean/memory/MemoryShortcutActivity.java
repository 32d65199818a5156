/*
 * Runs the memory boost screen opened from the launcher shortcut. initData builds the repository,
 * ad and config sources, starts a native ad load, and creates the presenter. The View2 callbacks
 * colour the backdrop by memory use, run the rocket animation, and show the result. showResult
 * then either shows the loaded ad or calls finishFlow. The presenter starts in onResume and stops
 * in onPause, which also finishes the activity, so leaving the screen ends the flow.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.screenlocklibrary.ad.loader.NativeAdManager;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.event.CounterModel;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.DeviceUtils;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.widget.boost.BackgroundTransition;
import security.antivirus.power.boost.master.clean.widget.boost.BoostShortCutAnimView;

/**
 * 内存加速-图标快捷方式入口的充满动画页面
 * <p/>
 *
 */
public final class MemoryShortcutActivity extends BaseActivity implements ShortcutContract.View2 {

    @BindView(R.id.screenlock_ad_rlyt)
    RelativeLayout mAdContainRlytView;

    @BindView(R.id.screenlock_ad_ps_llyt)
    LinearLayout mAdPsLayout;

    @BindView(R.id.memory_boost_shortcut_bg_view)
    View mBoostShortcutBg;

    @BindView(R.id.memory_boost_shortcut_close_img)
    ImageView mAdCloseImg;

    @BindView(R.id.memory_boost_shortcut_result_layout)
    View mResultLayout;

    @BindView(R.id.memory_boost_shortcut_result_desc_txt)
    TextView mDescTxt;

    @BindView(R.id.memory_boost_short_cut_anim_view)
    BoostShortCutAnimView mBoostShortCutAnimView;

    @BindView(R.id.memory_boost_shortcut_layout)
    LinearLayout mShortcutLayout;

    private ShortcutContract.Presenter presenter;
    private NativeAdManager adManager;
    private ConfigSource configSource;
    private BackgroundTransition bgAnimator;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same transition is applied on exit in closeActivity and onBackPressed.
        FragmentUtils.applyTransition(this);
        AnalyticsTracker.getDefault().trackEvent("boost_shortcut_click");
        AnalyticsTracker.getSecondary().trackEvent("点击加速快捷方式图标");
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.common_fifty_black));
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.memory_boost_shortcut_activity;
    }

    @Override protected void initData() {
        bgAnimator = new BackgroundTransition();
        MemoryBoostRepositoryImpl memoryModel = new MemoryBoostRepositoryImpl(this);
        LockAdSource adModel = new LockAdSourceImpl(this);
        configSource = new ConfigSourceImpl(this);
        configSource.getServiceAdType();
        // The ad is requested at creation so it has the whole animation time to load before
        // showResult checks isAdLoaded.
        adManager = NativeAdManager.create(this, adModel.getNativeAdIds(16384));
        adManager.load();

        // 构造时 presenter 通过 setPresenter 回传给本页面
        new MemoryBoostPresenter(memoryModel, this);

        // The ad container stays hidden until showResult finds a loaded ad.
        mAdContainRlytView.setVisibility(View.GONE);

        // Type 1 pairs with the type-2 event that showResult posts.
        EventBus.getInstance().post(new CounterModel().setType(1));
    }

    @Override public void setPresenter(ShortcutContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public void updateBackground() {
        // Usage above 80 takes the red-to-yellow drawable with a 2000 ms transition, 70 to 80 the
        // yellow-to-blue one with 3000 ms, and anything lower a static blue gradient; for example,
        // 75 takes the middle branch.
        int memoryPercent = DeviceUtils.getMemoryUsagePercent();
        if (memoryPercent > 80) {
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_red_to_yellow_oval_transition);
            bgAnimator.startHighUsageTransition(2000, mBoostShortcutBg);
        } else if (memoryPercent >= 70) {
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_yellow_to_blue_oval_transition);
            bgAnimator.startMediumUsageTransition(3000, mBoostShortcutBg);
        } else {
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_scanning_gradient_blue_oval_bg);
        }
    }

    @Override public void startAnim() {
        mBoostShortCutAnimView.startAnimation();
    }

    @Override public void stopAnim() {
        mBoostShortCutAnimView.launchRocket();
    }

    @Override public void showResult(String size) {
        // An empty size and the exact text "0MB" both show the no-size message instead of
        // reporting a zero figure.
        if (!TextUtils.isEmpty(size) && !"0MB".equals(size)) {
            mDescTxt.setText(getString(R.string.memory_boost_result_size, size));
        } else {
            mDescTxt.setText(R.string.memory_boost_result_no_size);
        }
        // Both layouts fade in from alpha 0 to 1 over 500 ms.
        showAnim(mShortcutLayout);

        showAnim(mResultLayout);

        EventBus.getInstance().post(new CounterModel().setType(2));

        // With an ad loaded, the screen stays open and shows the close button and the ad, with the
        // container change animated. Without one, finishFlow is called at once.
        if (adManager.isAdLoaded()) {
            mAdCloseImg.setVisibility(View.VISIBLE);
            TransitionManager.beginDelayedTransition(mShortcutLayout);
            mAdContainRlytView.setVisibility(View.VISIBLE);
            adManager.showAd(R.layout.screen_lock_ad_item, mAdPsLayout);
        } else {
            mAdCloseImg.setVisibility(View.GONE);
            presenter.finishFlow();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override protected void onPause() {
        super.onPause();
        // Closing on every pause means switching away ends the flow instead of resuming it later.
        presenter.stop();

        closeActivity();
    }

    @Override public void closeActivity() {
        // The isFinishing check keeps finish and the exit transition from running twice when the
        // close button and onPause both arrive here.
        if (!isFinishing()) {
            finish();
            FragmentUtils.applyTransition(this);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        FragmentUtils.applyTransition(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy();
        }
    }


    /**
     * The AnimatorSet holds a single animator, so this behaves like starting alphaAnim alone with
     * a 500 ms duration.
     */
    public void showAnim(View view) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnim);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }

    /**
     * The close image is only made visible by showResult when an ad is shown.
     */
    @OnClick(R.id.memory_boost_shortcut_close_img) public void clickAdClose() {
        closeActivity();
    }

    @Override protected void initViews() {
    }

    @Override protected int getStatusBarColor() {
        return R.color.common_sixty_black;
    }
}
