package security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation.config.ExplosionConfig;

/**
 * Overlay over the whole activity window that bursts a view into particles: explode(view) takes a
 * snapshot of the view, hides the view, cuts the snapshot into small squares of its own colours
 * and flies them apart while they fade. When the burst ends the overlay removes itself and calls
 * the AfterAnimationListener.
 */
public class ExplosionField extends View {

    private final ExplosionConfig config;
    private final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private float progress;
    private AfterAnimationListener afterAnimationListener;

    public ExplosionField(Context context, ExplosionConfig config) {
        super(context);
        this.config = config;
    }

    public void setAfterAnimationListener(AfterAnimationListener listener) {
        this.afterAnimationListener = listener;
    }

    public void explode(final View view) {
        attachToWindow();
        int[] fieldLocation = new int[2];
        int[] viewLocation = new int[2];
        getLocationOnScreen(fieldLocation);
        view.getLocationOnScreen(viewLocation);
        createParticles(view, viewLocation[0] - fieldLocation[0], viewLocation[1] - fieldLocation[1]);
        view.setVisibility(INVISIBLE);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                particles.clear();
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(ExplosionField.this);
                }
                if (afterAnimationListener != null) {
                    afterAnimationListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    private void attachToWindow() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (getParent() == null && context instanceof Activity) {
            ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void createParticles(View view, int left, int top) {
        particles.clear();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(snapshot));
        float density = getResources().getDisplayMetrics().density;
        int size = Math.max(1, (int) (config.particleSizeDp * density));
        float spread = config.spreadDp * density;
        for (int x = 0; x < width; x += size) {
            for (int y = 0; y < height; y += size) {
                int color = snapshot.getPixel(x, y);
                if ((color >>> 24) == 0) {
                    continue;
                }
                Particle particle = new Particle();
                particle.x = left + x;
                particle.y = top + y;
                particle.size = size;
                particle.color = color;
                double angle = random.nextDouble() * Math.PI * 2;
                float distance = spread * (0.3f + random.nextFloat() * 0.7f);
                particle.dx = (float) Math.cos(angle) * distance;
                particle.dy = (float) Math.sin(angle) * distance;
                particles.add(particle);
            }
        }
        snapshot.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int alpha = (int) (255 * (1f - progress));
        for (Particle particle : particles) {
            paint.setColor(particle.color);
            paint.setAlpha(Math.min(alpha, particle.color >>> 24));
            float x = particle.x + particle.dx * progress;
            float y = particle.y + particle.dy * progress;
            float side = particle.size * (1f - progress * 0.5f);
            canvas.drawRect(x, y, x + side, y + side, paint);
        }
    }

    private static class Particle {
        float x;
        float y;
        float dx;
        float dy;
        int size;
        int color;
    }

    public interface AfterAnimationListener {
        void onAnimationEnd();
    }
}
