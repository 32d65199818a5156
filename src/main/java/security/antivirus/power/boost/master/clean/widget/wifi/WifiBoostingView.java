package security.antivirus.power.boost.master.clean.widget.wifi;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.fast.android.boostlibrary.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

/**
 * Wi-Fi boost animation: a ring turns in the middle while the icons of the stopped apps are drawn
 * into it one after another, each shrinking and fading out. It runs 600 ms per app (2 s at least,
 * 6 s at most) and then tells the listener given to startBoosting.
 */
public class WifiBoostingView extends FrameLayout {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final List<Drawable> icons = new ArrayList<>();
    private final float density;
    private ValueAnimator animator;
    private float progress;

    public WifiBoostingView(Context context) {
        this(context, null);
    }

    public WifiBoostingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.WHITE);
    }

    /**
     * Plays the animation for apps; each icon is the app's own, else the cached icon file, else
     * the installed app's icon. listener hears the end of the run.
     */
    public void startBoosting(List<AppInfo> apps, AppIconCache iconCache,
            AnimatorListenerAdapter listener) {
        stopBoosting();
        icons.clear();
        PackageManager pm = getContext().getPackageManager();
        for (AppInfo app : apps) {
            Drawable icon = loadIcon(app, iconCache, pm);
            if (icon != null) {
                icons.add(icon);
            }
        }
        long duration = Math.max(2000L, Math.min(6000L, 600L * icons.size()));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Stops the animation without telling the listener. */
    public void stopBoosting() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private static Drawable loadIcon(AppInfo app, AppIconCache iconCache, PackageManager pm) {
        if (app.getIcon() != null) {
            return app.getIcon();
        }
        String pkg = app.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        if (iconCache != null) {
            File file = new File(iconCache.getIconPath(pkg));
            if (file.isFile()) {
                Drawable cached = Drawable.createFromPath(file.getAbsolutePath());
                if (cached != null) {
                    return cached;
                }
            }
        }
        try {
            return pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBoosting();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        if (radius <= 0) {
            return;
        }
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Four turns over the run.
        canvas.drawArc(ringRect, progress * 360f * 4, 270f, false, ringPaint);
        if (icons.isEmpty() || progress >= 1f) {
            return;
        }
        float slot = progress * icons.size();
        int index = Math.min(icons.size() - 1, (int) slot);
        float local = slot - index;
        int half = (int) (24 * density * (1f - 0.7f * local));
        Drawable icon = icons.get(index);
        icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
        icon.setAlpha((int) (255 * (1f - local)));
        icon.draw(canvas);
    }
}
