/*
 * Draws a single bitmap at the view's top-left corner, built either from a drawable resource or
 * from text. Both ways make it a square with the scan_item_img_size dimension as its side.
 * setImage and setText only replace the bitmap and do not call invalidate, so the content shows at
 * the next draw the caller triggers.
 */
package security.antivirus.power.boost.master.clean.widget.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.TextBitmapUtil;

public class ScanItemCropImage extends View {

  /**
   * Null until setImage or setText runs. While it is null, onDraw draws nothing.
   */
  private Bitmap bitmap;

  /**
   * Bitmap filtering is turned on here. Fully opaque white leaves the bitmap's own colours and
   * alpha unchanged.
   */
  private Paint mPaint = new Paint();

  public ScanItemCropImage(Context context) {
    this(context, null);
  }

  public ScanItemCropImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPaint.setAntiAlias(true);
    mPaint.setColor(Color.WHITE);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setFilterBitmap(true);
  }

  public void setImage(int id) {
    bitmap = BitmapFactory.decodeResource(getResources(), id);
    // Scales the decoded image to the square size with filtering off, which picks the nearest
    // pixels when resizing.
    bitmap = Bitmap.createScaledBitmap(bitmap, getContext().getResources().getDimensionPixelOffset(R.dimen.scan_item_img_size), getContext().getResources().getDimensionPixelOffset(R.dimen.scan_item_img_size), false);
  }

  public void setText(String text) {
    // Passes the same square size, white, and 50dp converted to pixels to TextBitmapUtil, which
    // returns the bitmap that is drawn.
    bitmap = TextBitmapUtil.createTextBitmap(getContext(), text, getContext()
            .getResources().getDimensionPixelOffset(R.dimen.scan_item_img_size),
        getContext().getResources().getDimensionPixelOffset(R.dimen.scan_item_img_size),
        Color.WHITE, DensityUtil.dpToPx(50.0F, getContext()));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap != null) {
      canvas.save();
      // Drawn at its own size from the origin. It is not stretched to the view's bounds.
      canvas.drawBitmap(bitmap, 0, 0, mPaint);
      canvas.restore();
    }
  }
}
