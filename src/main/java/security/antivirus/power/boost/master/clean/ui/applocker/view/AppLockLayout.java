/*
 * Relative layout that tells a listener when the Back key is released, while still passing every
 * key event on to the normal view dispatch.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * AppLockLayout 对Back动作的事件传递
 */
public class AppLockLayout extends RelativeLayout {
    /**
     * Optional; while it is null, Back releases are dispatched as usual with no callback.
     */
    private OnClickBackListener onClickBackListener;

    public AppLockLayout(Context context) {
        this(context, null);
    }

    public AppLockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP matches, so one Back press fires the listener once rather than on both
        // the down and the up event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onClickBackListener != null) {
            onClickBackListener.onClickBack();
        }

        // The event always reaches the parent dispatch, even after the listener has run.
        return super.dispatchKeyEvent(event);
    }

    public void setOnClickBackListener(OnClickBackListener listener) {
        this.onClickBackListener = listener;
    }

    public interface OnClickBackListener {
        public void onClickBack();
    }
}
