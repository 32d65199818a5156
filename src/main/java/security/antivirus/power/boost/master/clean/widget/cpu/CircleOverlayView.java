/*
 * Draws the layout's children, then covers them with a full-size bitmap. The bitmap is filled with
 * a top-to-bottom gradient, or a solid colour on API 18 and below, and has a transparent circle
 * cut at its centre, so children show only inside the circle. The colours and the circle's
 * diameter as a share of the width come from styled attributes. The bitmap is built on the first
 * draw, at the size the view has then, and reused afterwards.
 */
package security.antivirus.power.boost.master.clean.widget.cpu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import security.antivirus.power.boost.master.clean.R;

/**
 * overlay with a transparent circle, which hides child views outside the circle
 */

public class CircleOverlayView extends LinearLayout {

  private static final int START_COLOR = Color.parseColor("#4ba8fb");
  private static final int END_COLOR = Color.parseColor("#8028e3");

  private int gradientStart = START_COLOR;
  private int gradientEnd = END_COLOR;
  private float radiusRatio;
  private int solidColor = START_COLOR;

  private Bitmap overlayBitmap;

  public CircleOverlayView(Context context) {
    this(context, null);
  }

  public CircleOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable
        .CircleOverlayView);

    // Attributes are read by index into the CircleOverlayView styleable. The default ratio 0.58
    // makes the circle's diameter 58% of the view width.
    radiusRatio = array.getFloat(3, 0.58f);
    gradientStart = array.getColor(2,
        START_COLOR);
    gradientEnd = array.getColor(1, END_COLOR);

    solidColor = array.getColor(0,
        START_COLOR);

    array.recycle();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);

    // Built lazily because the width and height are known only after layout; later draws reuse the
    // same bitmap.
    if (overlayBitmap == null) {
      buildBitmap();
    }

    canvas.drawBitmap(overlayBitmap, 0, 0, null);
  }

  protected void buildBitmap() {
    // ARGB_4444 keeps the alpha channel the hole needs.
    overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);

    Canvas ovrCanvas = new Canvas(overlayBitmap);

    RectF rectF = new RectF(0, 0, getWidth(), getHeight());
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // API 18 and below get a plain colour instead of the gradient shader.
    if (Build.VERSION.SDK_INT <= 18) {
      paint.setColor(solidColor);
    } else {
      paint.setColor(getResources().getColor(R.color.colorPrimary));

      Shader shader = new LinearGradient(0, 0, 0, getHeight(), gradientStart,
          gradientEnd, Shader.TileMode.CLAMP);
      paint.setShader(shader);
    }

    ovrCanvas.drawRect(rectF, paint);

    paint.setColor(Color.TRANSPARENT);
    // SRC_OUT keeps the source only where the destination is empty. Drawing a transparent circle
    // over the filled rect therefore clears those pixels, which makes the hole. For example, a 400
    // px wide view with ratio 0.58 gets a hole of radius 116 px.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

    ovrCanvas.drawCircle(getWidth() / 2, getHeight() / 2,
        getWidth() * radiusRatio / 2, paint);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override public boolean isInEditMode() {
    return true;
  }
}
