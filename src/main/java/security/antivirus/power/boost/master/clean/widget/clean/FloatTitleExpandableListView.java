/*
 * Adds a pinned group header to an ExpandableListView. The header view is not a child: it is
 * measured and laid out by hand and drawn after the list in dispatchDraw. On each scroll, the
 * first visible row is turned into group and child positions. An adapter that implements
 * TitleStateProvider then decides whether the header is hidden, pushed up by the rows, or fixed
 * and tappable, and the TitleUpdateListener fills it in for that group. In the tappable state, a
 * tap that starts and ends on the header toggles that group.
 */
package security.antivirus.power.boost.master.clean.widget.clean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class FloatTitleExpandableListView extends ExpandableListView
    implements AbsListView.OnScrollListener {
  private View titleView;
  private int titleWidth;
  private int titleHeight;
  /**
   * Drives both drawing and touch handling, and is set only in updateTitle.
   */
  private boolean titleVisible;
  private float downY;
  private float downX;
  /**
   * The last state returned by the provider, which the touch handlers read.
   */
  private int titleState = TitleStateProvider.TITLE_GONE;

  private TitleUpdateListener titleListener;

  public FloatTitleExpandableListView(Context context) {
    this(context, null);
  }

  public FloatTitleExpandableListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FloatTitleExpandableListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOnScrollListener(this);
  }

  /**
   * The states other than gone use titleView without a null check, so this must be called before a
   * provider adapter scrolls.
   */
  public void setTitleView(View view, TitleUpdateListener listener) {
    titleView = view;
    this.titleListener = listener;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (titleView != null) {
      // Measured with the list's own specs. The resulting size is reused when updateTitle measures
      // the header again.
      measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
      titleWidth = titleView.getMeasuredWidth();
      titleHeight = titleView.getMeasuredHeight();
    }
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (titleView != null) {
      titleView.layout(0, 0, titleWidth, titleHeight);
    }
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (titleVisible) {
      drawChild(canvas, titleView, getDrawingTime());
    }
  }

  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    long pos = getExpandableListPosition(firstVisibleItem);
    int groupPos = getPackedPositionGroup(pos);
    int childPos = getPackedPositionChild(pos);
    updateTitle(groupPos, childPos);
  }

  /**
   * Does nothing when the adapter is not a TitleStateProvider, so visibility keeps its last value.
   * A state outside the three constants changes nothing either.
   */
  private void updateTitle(int groupPos, int childPos) {
    if (getExpandableListAdapter() == null) {
      return;
    }
    if (getExpandableListAdapter() instanceof TitleStateProvider) {
      titleState = ((TitleStateProvider) getExpandableListAdapter()).getTitleState(groupPos, childPos);
      switch (titleState) {
        case TitleStateProvider.TITLE_GONE:
          titleVisible = false;
          break;
        case TitleStateProvider.TITLE_NORMAL:
          if (titleListener != null) {
            titleListener.onTitleUpdate(titleView, groupPos, isGroupExpanded(groupPos));
          }
          // While the first row's bottom is above the header's height, the header is shifted up by
          // the difference. For example, height 48 and bottom 30 give an offset of -18, so the
          // header spans -18 to 30 and slides off as that row leaves.
          int bottom = getChildAt(0).getBottom();
          int offset = 0;
          if (bottom < titleHeight) {
            offset = bottom - titleHeight;
          }
          titleView.measure(
              MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST),
              MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.AT_MOST)
          );
          titleView.layout(0, offset, titleWidth, titleHeight + offset);
          titleVisible = true;
          break;
        case TitleStateProvider.TITLE_TOUCHABLE:
          if (titleListener != null) {
            titleListener.onTitleUpdate(titleView, groupPos, isGroupExpanded(groupPos));
          }
          titleView.measure(
              MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST),
              MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.AT_MOST)
          );
          titleView.layout(0, 0, titleWidth, titleHeight);
          titleVisible = true;
          break;
      }
    }
  }

  /**
   * Takes over a down that lands on a visible tappable header, so this view's onTouchEvent gets
   * the gesture instead of a list row. getDrawingRect gives the header's own bounds from 0,0,
   * which match list coordinates because the header is laid out at the top-left.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN && titleVisible) {
      Rect frame = new Rect();
      titleView.getDrawingRect(frame);
      if (frame.contains((int) ev.getX(), (int) ev.getY()) &&
          (titleState == TitleStateProvider.TITLE_TOUCHABLE)) {
        return true;
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  /**
   * A down inside a visible header is consumed in any state, and its position is saved. An up
   * toggles the group of the first visible row only when both the down and the up fell inside and
   * the state is tappable. Everything else goes to the list.
   */
  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (titleVisible) {
      Rect frame = new Rect();
      titleView.getDrawingRect(frame);
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          if (frame.contains((int) ev.getX(), (int) ev.getY())) {
            downY = ev.getY();
            downX = ev.getX();
            return true;
          }
          break;
        case MotionEvent.ACTION_UP:
          long pos = getExpandableListPosition(getFirstVisiblePosition());
          int groupPos = ExpandableListView.getPackedPositionGroup(pos);
          if (frame.contains((int) ev.getX(), (int) ev.getY()) &&
              frame.contains((int) downX, (int) downY) &&
              (titleState == TitleStateProvider.TITLE_TOUCHABLE)) {
            if (isGroupExpanded(groupPos)) {
              collapseGroup(groupPos);
            } else {
              expandGroup(groupPos);
            }
            return true;
          }
          break;
      }
    }
    return super.onTouchEvent(ev);
  }

  public interface TitleUpdateListener {
    void onTitleUpdate(View titleView, int groupPos, boolean isExpand);
  }

  /**
   * The adapter implements this to choose the header state for the first visible position.
   * childPos is -1 when that row is a group row.
   */
  public interface TitleStateProvider {
    public static final int TITLE_GONE = 1;
    public static final int TITLE_NORMAL = 2;
    public static final int TITLE_TOUCHABLE = 3;

    int getTitleState(int groupPos, int childPos);
  }
}
