package security.antivirus.power.boost.master.clean.widget.batterysaver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel divider under every row of the battery-saver app list except the last, inset 16dp
 * from the left.
 */
public class BatterySaverItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int insetLeft;

    public BatterySaverItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        height = Math.max(1, Math.round(density * 0.5f));
        insetLeft = Math.round(16 * density);
        paint.setColor(Color.parseColor("#1F000000"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(parent.getPaddingLeft() + insetLeft, top,
                    parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
