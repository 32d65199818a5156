/*
 * Gives every item the same four fixed offsets whatever its position, so two neighbouring items
 * are separated by the sum of their facing offsets, such as bottom plus top.
 */
package security.antivirus.power.boost.master.clean.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsetItemDecoration extends RecyclerView.ItemDecoration {

    private int left, top, right, bottom;

    public InsetItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
