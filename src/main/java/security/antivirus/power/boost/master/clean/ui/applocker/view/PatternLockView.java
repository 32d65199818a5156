/*
 * A custom view that draws a 4x3 grid of cells and lets the user trace an unlock pattern across
 * its top three rows. The grid is laid out lazily on the first onDraw, once the view has a size,
 * and touches are ignored until then. onTouchEvent clears and rebuilds the selection on each
 * gesture and reports the selected indices to an OnPatternListener on release. It marks the cells
 * as errors when the check fails or no listener is set. The bottom-middle cell acts as a cancel
 * button, and in lock-app mode a back image is drawn there; setLockApp must be called before the
 * first draw to affect the layout.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;

public class PatternLockView extends View {

    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();
    private Paint errorLinePaint = new Paint();
    private boolean initialized;
    private boolean touching;
    private int viewWidth;
    private int viewHeight;
    private float cellRadius;
    private float cellSpacingX;
    private float cellSpacingY;
    private Bitmap bitmapNormal;
    private Bitmap bitmapPressed;
    private Bitmap bitmapError;
    /**
     * Four rows of three cells: rows 0 to 2 form the pattern, and row 3 is only hit-tested for the
     * cancel cell.
     */
    private PatternDot[][] cells = new PatternDot[4][3];
    private float touchX;
    private float touchY;
    /**
     * Row and column of the last selected cell, used to detect a jump across a middle cell; held
     * as floats, so the halving below is float division.
     */
    private float lastRow;
    private float lastCol;
    private OnPatternListener listener;
    /**
     * Selected cells in trace order, for drawing segments; selectedIds holds the matching indices
     * row * 3 + col, so (1,2) becomes 5 and values run 0 to 8.
     */
    private ArrayList<PatternDot> selectedCells;
    private ArrayList<Integer> selectedIds;

    private boolean lockApp;
    private Bitmap bitmapBack;
    private Bitmap bitmapNumberNormal;
    private int squareOffset;
    private float backRadius;

    public PatternLockView(Context context) {
        super(context);
        initialized = false;
        touching = false;
        selectedCells = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialized = false;
        touching = false;
        selectedCells = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialized = false;
        touching = false;
        selectedCells = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cells are null until the first draw lays them out, so touches are not consumed before
        // then.
        if (!initialized) {
            return false;
        }

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press discards the previous pattern and its error colouring.
                reset();
                int[] index = getSelectedPoint();
                if (index != null) {
                    touching = true;
                    int row = index[0];
                    int col = index[1];
                    lastRow = row;
                    lastCol = col;
                    // Row 3 is never added to the pattern; only its middle cell does anything.
                    if (row != 3) {
                        cells[row][col].status = PatternDot.statusPressed;
                        selectedCells.add(cells[row][col]);
                        selectedIds.add(row * 3 + col);
                    } else {
                        // The middle cell of the bottom row acts as a cancel button
                        if (col == 1 && listener != null) {
                            listener.onCancel();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    int[] idx = getSelectedPoint();
                    if (idx != null) {
                        int row = idx[0];
                        int col = idx[1];
                        // A cell can be added only once; sliding over an already selected cell or
                        // over row 3 adds nothing.
                        if (!selectedCells.contains(cells[row][col]) && row != 3) {
                            // Also select the cell skipped between two corner cells
                            if (lastRow != 3 && lastRow != 1 && lastCol != 1 && row != 1 && col != 1) {
                                if (findCell(columnX(Math.abs((lastRow - row) / 2)),
                                        rowY(Math.abs((lastCol - col) / 2))) != null) {
                                    int XRow;
                                    int YRow;
                                    // For a difference of 2 the halved absolute value is 1, the
                                    // middle index, and an unchanged row keeps its value: from
                                    // (0,0) to (2,2) this picks (1,1), and from (0,0) to (0,2) it
                                    // picks (0,1).
                                    if ((lastRow - row) != 0) {
                                        XRow = (int) Math.abs((lastRow - row) / 2);
                                    } else {
                                        XRow = (int) lastRow;
                                    }
                                    if ((lastCol - col) != 0) {
                                        YRow = (int) Math.abs((lastCol - col) / 2);
                                    } else {
                                        YRow = (int) lastCol;
                                    }

                                    cells[XRow][YRow].status = PatternDot.statusPressed;
                                    selectedCells.add(cells[XRow][YRow]);
                                    selectedIds.add(XRow * 3 + YRow);
                                }
                            }
                            // Any middle cell is added before this one, so the drawn line passes
                            // through the cells in order.
                            cells[row][col].status = PatternDot.statusPressed;
                            selectedCells.add(cells[row][col]);
                            selectedIds.add(row * 3 + col);
                            lastRow = row;
                            lastCol = col;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A failed check, no listener, or a release without a started trace turns all
                // selected cells to the error status; on success they stay pressed.
                if (listener == null || !touching || !listener.checkPattern(selectedIds)) {
                    Iterator<PatternDot> it = selectedCells.iterator();
                    while (it.hasNext()) {
                        PatternDot mCell = it.next();
                        mCell.status = PatternDot.statusError;
                    }
                }
                // Clearing touching stops onDraw from drawing the segment that follows the finger.
                lastRow = 0;
                lastCol = 0;
                touching = false;
                break;
        }
        // Redraws after every handled event, including moves that changed nothing.
        postInvalidate();
        return true;
    }

    /**
     * Scans row by row and returns the row and column of the first cell whose centre lies closer
     * than cellRadius to the current touch point, or null when the touch falls between cells.
     */
    private int[] getSelectedPoint() {
        PatternDot touchCell = new PatternDot(touchX, touchY);
        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {
                if (cells[i][j].distanceTo(touchCell) < cellRadius) {
                    return new int[]{i, j};
                }
            }
        }
        return null;
    }

    /**
     * Same hit test as getSelectedPoint but for an arbitrary point; it serves only as the guard
     * before a middle cell is added.
     */
    private int[] findCell(float _x, float _y) {
        PatternDot touchCell = new PatternDot(_x, _y);
        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {
                if (cells[i][j].distanceTo(touchCell) < cellRadius) {
                    return new int[]{i, j};
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout needs getWidth and getHeight, which are set once the view has been laid out, so
        // it runs here on the first draw.
        if (!initialized) {
            initCells();
        }

        drawCells(canvas);

        // Segments join consecutive selected cells, then, during a trace, the last cell to the
        // finger position.
        if (selectedCells.size() > 0) {
            PatternDot preCell = selectedCells.get(0);
            for (int i = 1; i < selectedCells.size(); ++i) {
                PatternDot cell = selectedCells.get(i);
                drawSegment(canvas, preCell, cell);
                preCell = cell;
            }
            if (touching) {
                drawSegment(canvas, preCell, new PatternDot(touchX, touchY));
            }
        }
    }

    /**
     * The colour follows the status of the starting cell, so after a failed check every segment
     * uses the red paint; a segment that starts at a normal cell is not drawn.
     */
    private void drawSegment(Canvas canvas, PatternDot pre, PatternDot cur) {
        if (pre.status == PatternDot.statusPressed) {
            canvas.drawLine(pre.x, pre.y, cur.x, cur.y, linePaint);
        } else if (pre.status == PatternDot.statusError) {
            canvas.drawLine(pre.x, pre.y, cur.x, cur.y, errorLinePaint);
        }
    }

    private void drawCells(Canvas canvas) {
        // The back image is centred on the bottom-middle cancel cell only in lock-app mode; the
        // other row 3 cells are never drawn.
        if (lockApp) {
            canvas.drawBitmap(bitmapBack,
                    cells[3][1].x - backRadius,
                    cells[3][1].y - backRadius, bitmapPaint);
        }

        // The loop bound cells.length - 1 skips row 3.
        for (int i = 0; i < cells.length - 1; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {
                if (cells[i][j].status == PatternDot.statusNormal) {
                    canvas.drawBitmap(bitmapNormal,
                            cells[i][j].x - cellRadius,
                            cells[i][j].y - cellRadius, bitmapPaint);
                } else if (cells[i][j].status == PatternDot.statusPressed) {
                    canvas.drawBitmap(bitmapPressed,
                            cells[i][j].x - cellRadius,
                            cells[i][j].y - cellRadius, bitmapPaint);
                } else if (cells[i][j].status == PatternDot.statusError) {
                    canvas.drawBitmap(bitmapError,
                            cells[i][j].x - cellRadius,
                            cells[i][j].y - cellRadius, bitmapPaint);
                }
            }
        }
    }

    private void initCells() {
        errorLinePaint.setColor(0xFFFF0000);
        errorLinePaint.setStrokeWidth(
                getResources().getDimension(R.dimen.applock_pattern_password_press_line));

        if (!lockApp) {
            bitmapNormal = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_pattern_normal);
            bitmapPressed = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_pattern_pressed);
            bitmapError = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_pattern_error);

            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.common_txt_color));
        } else {
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.common_white_color));

            bitmapNormal = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_white_pattern_normal);
            bitmapPressed = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_white_pattern_press);
            bitmapError = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_white_pattern_error);
        }
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.applock_pattern_password_press_line));

        // Half the normal bitmap's height, computed with integer division, serves both as the draw
        // offset from each centre and as the hit-test distance.
        cellRadius = bitmapNormal.getHeight() / 2;
        viewWidth = getWidth();
        viewHeight = getHeight();

        int offset = Math.abs(viewWidth - viewHeight) / 2;

        // Columns sit at cellRadius, cellRadius + cellSpacingX and viewWidth - cellRadius, so the
        // outer cells touch the side edges.
        cellSpacingX = (viewWidth - cellRadius * 2) / 2;
        // Lock-app mode spaces four rows evenly: with height 400 and radius 50 the spacing is 100,
        // putting rows at 50, 150, 250 and 350. Otherwise the gap is (height - 2r) / 2.
        if (!lockApp) {
            cellSpacingY = (viewHeight - cellRadius * 2) / 2;
        } else {
            cellSpacingY = (viewHeight - cellRadius * 2) / 3;
            squareOffset = offset;

            bitmapBack = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_password_back);
            bitmapNumberNormal = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal);

            backRadius = bitmapBack.getHeight() / 2;
        }

        cells[0][0] = new PatternDot(cellRadius, cellRadius);
        cells[0][1] = new PatternDot(cellSpacingX + cellRadius, cellRadius);
        cells[0][2] = new PatternDot(viewWidth - cellRadius, cellRadius);
        cells[1][0] = new PatternDot(cellRadius, cellSpacingY + cellRadius);
        cells[1][1] = new PatternDot(cellSpacingX + cellRadius, cellSpacingY + cellRadius);
        cells[1][2] = new PatternDot(viewWidth - cellRadius, cellSpacingY + cellRadius);
        cells[2][0] = new PatternDot(cellRadius, cellSpacingY * 2 + cellRadius);
        cells[2][1] = new PatternDot(cellSpacingX + cellRadius, cellSpacingY * 2 + cellRadius);
        cells[2][2] = new PatternDot(viewWidth - cellRadius, cellSpacingY * 2 + cellRadius);
        cells[3][0] = new PatternDot(cellRadius, viewHeight - cellRadius);
        cells[3][1] = new PatternDot(cellSpacingX + cellRadius,
                viewHeight - cellRadius);
        cells[3][2] = new PatternDot(viewWidth - cellRadius,
                viewHeight - cellRadius);

        // Set last, so onTouchEvent and onDraw only ever see a complete grid.
        initialized = true;
    }

    /**
     * Maps column index 0, 1 or anything else to its x centre, matching the layout in initCells.
     */
    private float columnX(float c) {
        if (c == 0) {
            return cellRadius;
        } else if (c == 1) {
            return cellSpacingX + cellRadius;
        } else {
            return viewWidth - cellRadius;
        }
    }

    /**
     * Gives the y centre of a row index for rows 0 to 2: with radius 50 and spacing 100, row 2
     * gives 250.
     */
    private float rowY(float r) {
        return cellRadius + cellSpacingY * r;
    }

    /**
     * Cells may still be null if this is called before the first draw. The list handed to
     * checkPattern is selectedIds itself, so a listener that keeps it sees it emptied here.
     */
    public void reset() {
        selectedIds.clear();
        selectedCells.clear();
        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {
                if (cells[i][j] != null) {
                    cells[i][j].status = PatternDot.statusNormal;
                }
            }
        }
        postInvalidate();
    }

    /**
     * checkPattern receives the selected indices on release and returns whether they are accepted;
     * onCancel fires when a press lands on the bottom-middle cell.
     */
    public interface OnPatternListener {
        boolean checkPattern(List<Integer> selectedCells);

        void onCancel();
    }

    /**
     * Must be set before the first draw, since initCells reads it once to choose bitmaps, line
     * colour and row spacing.
     */
    public void setLockApp(boolean lockApp) {
        this.lockApp = lockApp;
    }

    /**
     * Without a listener, every release marks the trace as an error.
     */
    public void setOnDrawFinishedListener(
            OnPatternListener onDrawFinishedListener) {
        listener = onDrawFinishedListener;
    }
}
