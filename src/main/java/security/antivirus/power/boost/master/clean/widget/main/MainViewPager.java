/*
 * A ViewPager that gives up touch interception on its first page for rightward drags, and whenever
 * a linked DrawerLayout is at all open, so those gestures reach other views. onInterceptTouchEvent
 * records the x of each down event, and on page 0 declines every move that has gone right of it.
 * It also declines while the slide offset reported by the listener from setDrawerLayout is above
 * zero.
 */
package security.antivirus.power.boost.master.clean.widget.main;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;

public class MainViewPager extends ViewPager {

    // DrawerLayout 滑动距离偏移量, 0~1
    private float mDrawerOffset;

    private DrawerLayout mDrawer;

    private int mTouchDownX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Page 0 has no previous page, so only leftward drags there are left to the pager's
            // own interception logic.
            if (getCurrentItem() == 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchDownX = (int) event.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        final int dx = (int) (event.getX() - mTouchDownX);
                        if (dx > 0) {
                            return false;
                        }
                        break;
                }
            }
            // mDrawerOffset stays 0 until setDrawerLayout registers its listener, so without a
            // drawer this check never blocks.
            if (mDrawer != null && mDrawerOffset > 0) {
                return false;
            }
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    /**
     * drawer must not be null, because addDrawerListener is called on it directly.
     */
    public void setDrawerLayout(DrawerLayout drawer) {
        mDrawer = drawer;
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                mDrawerOffset = slideOffset;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    protected MainViewPager() {
        super(null);
    }
}
