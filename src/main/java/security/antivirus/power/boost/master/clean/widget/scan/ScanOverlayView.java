/*
 * After its children are drawn, this view paints a cached overlay bitmap on top of them. The
 * hole's centre and radius come from static fields of ArcRotateView. The bitmap is built once, at
 * the view's size during its first draw, and then reused. Later changes to those fields or to the
 * view size do not reach the overlay until overlayBitmap is cleared.
 */
package security.antivirus.power.boost.master.clean.widget.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Draws a white overlay over its children with a transparent circle cut out at the position
 * given by {@link ArcRotateView}.
 */
public class ScanOverlayView extends LinearLayout {

  /**
   * Null until the first dispatchDraw builds it.
   */
  private Bitmap overlayBitmap;

  public ScanOverlayView(Context context) {
    this(context, null);
  }

  public ScanOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Drawing the children first lets the overlay cover them.
    super.dispatchDraw(canvas);
    if (overlayBitmap == null) {
      buildOverlay();
    }
    canvas.drawBitmap(overlayBitmap, 0, 0, null);
  }

  protected void buildOverlay() {
    // ARGB_4444 keeps an alpha channel, which the transparent hole needs. Bitmap.createBitmap
    // throws if the width or height is still zero.
    overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
    Canvas newbc = new Canvas(overlayBitmap);
    RectF rect = new RectF(0, 0, getWidth(), getHeight());
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setColor(Color.WHITE);
    newbc.drawRect(rect, p);
    p.setColor(Color.TRANSPARENT);
    // SRC_OUT keeps the source only where the destination is empty. A transparent source therefore
    // wipes the white inside the circle to full transparency.
    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    newbc.drawCircle(ArcRotateView.centerX, ArcRotateView.centerY, ArcRotateView.radius, p);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  public boolean isInEditMode() {
    return true;
  }
}
