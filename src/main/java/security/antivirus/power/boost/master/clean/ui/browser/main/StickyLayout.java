package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that folds away as the user drags up and unfolds
 * as they drag down. The second child is the content: the header unfolds only when the listener
 * says the content gives up the touch (it is scrolled to its top). Without content
 * (setHasContent(false)) the header stays as it is.
 */
public class StickyLayout extends LinearLayout {

    private OnGiveUpTouchListener listener;
    private boolean hasContent = true;
    private int headerHeight = -1;
    private int visibleHeight;
    private float lastY;
    private float downY;
    private final int touchSlop;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchListener listener) {
        this.listener = listener;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerHeight < 0 && getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            headerHeight = getChildAt(0).getHeight();
            visibleHeight = headerHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!hasContent || headerHeight <= 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop) {
                    return false;
                }
                lastY = ev.getY();
                if (dy < 0) {
                    // Dragging up folds the header while some of it shows.
                    return visibleHeight > 0;
                }
                // Dragging down unfolds it once the content is at its top.
                return visibleHeight < headerHeight && listener != null && listener.onGiveUpTouchEvent(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!hasContent || headerHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastY;
            lastY = ev.getY();
            setHeaderHeight((int) (visibleHeight + dy));
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        height = Math.max(0, Math.min(headerHeight, height));
        if (height == visibleHeight) {
            return;
        }
        visibleHeight = height;
        View header = getChildAt(0);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
        if (listener != null) {
            // 1.0 is the header fully shown, 0.0 fully folded.
            listener.onHeaderScroll((float) height / headerHeight);
        }
    }

    public interface OnGiveUpTouchListener {
        boolean onGiveUpTouchEvent(MotionEvent ev);

        void onHeaderScroll(float percentage);
    }
}
