/*
 * Draws a 4x3 number keypad and turns taps into a list of digit keys, which it reports to an
 * OnPasswordInputListener. The cell centres and the bitmaps are computed lazily in the first
 * onDraw, because they depend on the view's size; touches are ignored until then. A key counts
 * only when it is pressed and released over the same cell. Bottom-right deletes the last key,
 * bottom-left reports a back press, and every other cell appends row*3+col. Once four or more keys
 * are held on a release, the list goes to onPasswordComplete and is then cleared. lockApp picks
 * the bitmap set and text style and must be set before the first draw.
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
import java.util.List;

import security.antivirus.power.boost.master.clean.R;

public class NumberLockView extends View {

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Bitmap deleteBitmap;
    private Bitmap backBitmap;
    private float radius;
    private boolean lockApp;

    /**
     * touchCell is the cell hit on ACTION_DOWN. touchDownCell, whatever its name, is updated on
     * every move, so on release it holds the cell under the finger at the last move, or at the
     * down if there was no move. Either one is null when the touch is outside every cell.
     */
    private int[] touchDownCell;
    private int[] touchCell;

    private OnPasswordInputListener listener;
    float touchX, touchY;

    /**
     * Filled only by initButtons, so every entry is null until the first onDraw.
     */
    private PatternDot[][] buttons = new PatternDot[4][3];
    private boolean laidOut = false;
    /**
     * Cells released after being touched. clearTouchedButtons sets each of them back to normal
     * status.
     */
    private ArrayList<PatternDot> touchedButtons = new ArrayList<>();
    /**
     * Keys entered so far, in order. onPasswordComplete receives this list itself, and
     * clearPassword then empties it.
     */
    private ArrayList<Integer> password = new ArrayList<>();

    public NumberLockView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public NumberLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberLockView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the cells are null and getSelectedPoint would throw, so touches are
        // refused. Returning false also means later events in the gesture are not delivered.
        if (!laidOut) return false;
        // current touch position, used to find the touched cell
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchCell = getSelectedPoint();
                touchDownCell = getSelectedPoint();

                if (touchCell != null) {
                    final int row = touchCell[0];
                    final int col = touchCell[1];
                    // Marks the cell as pressed so drawButtons shows the pressed bitmap until
                    // clearTouchedButtons resets it on release.
                    buttons[row][col].status = PatternDot.statusPressed;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchDownCell = getSelectedPoint();
                break;

            case MotionEvent.ACTION_UP:

                if (touchCell != null) {
                    final int row = touchCell[0];
                    final int col = touchCell[1];
                    // Acts only when the release cell matches the down cell. A press that drifts
                    // to another cell or off the keypad does nothing, but the pressed cell is
                    // still reset.
                    if (touchDownCell != null && sameCell(touchDownCell, touchCell)) {
                        if (row == 3 && col == 2) {
                            //delete
                            if (password.size() > 0) {
                                password.remove(password.size() - 1);
                                if (listener != null) {
                                    listener.onDigitRemoved(password.size());
                                }
                            }

                        } else if (row == 3 && col == 0) {
                            // back
                            if (listener != null)
                                listener.onBackKeyClicked();

                        } else {
                            // Worked values: cell [0][0], labelled 1, adds 0; cell [2][2],
                            // labelled 9, adds 8; and cell [3][1], labelled 0, adds 10.
                            int key = row * 3 + col + 0;
                            password.add(key);
                            if (listener != null) {
                                listener.onDigitAdded(password.size() - 1);
                            }

                        }

                    }
                    touchedButtons.add(buttons[row][col]);
                    touchCell = null;
                }
                clearTouchedButtons();
                // This is checked after every release, so the list goes out as soon as the fourth
                // key is added and is then emptied for the next entry.
                if (listener != null && password != null && password.size() >= 4) {
                    listener.onPasswordComplete(password);
                    clearPassword();
                }
                break;
            default:
                break;

        }
        postInvalidate();
        return true;
    }


    /**
     * Scans row by row and returns {row, col} for the first cell whose distanceTo the touch point
     * is less than radius, or null when none is close enough.
     */
    private int[] getSelectedPoint() {
        PatternDot touch = new PatternDot(touchX, touchY);
        for (int i = 0; i < buttons.length; i++) {
            for (int j = 0; j < buttons[i].length; j++) {
                if (buttons[i][j].distanceTo(touch) < radius) {
                    return new int[]{i, j};
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getWidth and getHeight are only known after layout, so the grid is built on the first
        // draw and is never rebuilt after that, even if the size or lockApp changes.
        if (!laidOut) {
            initButtons();
        }
        drawButtons(canvas);
    }

    private void drawButtons(Canvas canvas) {
        // Centres the delete icon on the bottom-right cell. The back icon is drawn on the
        // bottom-left cell only in lockApp mode.
        canvas.drawBitmap(deleteBitmap, buttons[3][2].x - deleteBitmap.getWidth() / 2, buttons[3][2].y - deleteBitmap.getHeight() / 2, textPaint);
        if (lockApp)
            canvas.drawBitmap(backBitmap, buttons[3][0].x - backBitmap.getWidth() / 2, buttons[3][0].y - backBitmap.getHeight() / 2, textPaint);

        for (int i = 0; i < buttons.length; i++) {
            for (int j = 0; j < buttons[i].length; j++) {
                if (buttons[i][j].status == PatternDot.statusNormal) {
                    // Each cell's bitmap is placed so that its centre sits on the cell centre,
                    // using radius as the half-size.
                    canvas.drawBitmap(normalBitmap, buttons[i][j].x - radius, buttons[i][j].y - radius, textPaint);
                } else if (buttons[i][j].status == PatternDot.statusPressed) {
                    canvas.drawBitmap(pressedBitmap, buttons[i][j].x - radius, buttons[i][j].y - radius, textPaint);
                }
                // Rows 0 to 2 are labelled 1 to 9 as i*3+j+1, while row 3 draws only "0" in the
                // middle cell. The label offsets of radius/3 left and radius/2 down roughly centre
                // one glyph.
                if (i == 3) {
                    if (j == 1) {
                        canvas.drawText("0", buttons[i][j].x - radius / 3, buttons[i][j].y + radius / 2, textPaint);
                    }
                } else {
                    canvas.drawText("" + (i * 3 + j + 1), buttons[i][j].x - radius / 3, buttons[i][j].y + radius / 2, textPaint);
                }
            }
        }
    }

    private void initButtons() {
        // In lockApp mode the normal and pressed bitmaps are swapped, the text is white and a
        // different text size is used. This branch runs only once, on the first draw.
        if (lockApp == false) {
            textPaint.setTextSize(getResources().getDimension(R.dimen.applock_number_password_textsize));
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_txt_color));
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal);
            pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_press);
            deleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal_delete);
        } else {
            textPaint.setTextSize(getResources().getDimension(R.dimen.applock_number_password_locker_textsize));
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_white_color));
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_press);
            pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal);
            deleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_press_delete);
        }
        backBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_password_back);
        // getHeight()/2 is integer division before the value becomes a float. For example, a
        // bitmap 81 pixels high gives a radius of 40.
        radius = normalBitmap.getHeight() / 2;


        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Columns sit at radius, radius+intervalWidth and width-radius, and rows are spaced by
        // intervalHeight. For example, a size of 600x800 with radius 60 gives x = 60, 300, 540 and
        // y = 60, 286.7, 513.3, 740.
        float intervalWidth = (viewWidth - radius * 2) / 2;
        float intervalHeight = (viewHeight - radius * 2) / 3;
        buttons[0][0] = new PatternDot(radius, radius);
        buttons[0][1] = new PatternDot(radius + intervalWidth, radius);
        buttons[0][2] = new PatternDot(viewWidth - radius, radius);
        buttons[1][0] = new PatternDot(radius, radius + intervalHeight);
        buttons[1][1] = new PatternDot(radius + intervalWidth, radius + intervalHeight);
        buttons[1][2] = new PatternDot(viewWidth - radius, radius + intervalHeight);
        buttons[2][0] = new PatternDot(radius, radius + intervalHeight * 2);
        buttons[2][1] = new PatternDot(radius + intervalWidth, radius + intervalHeight * 2);
        buttons[2][2] = new PatternDot(viewWidth - radius, radius + intervalHeight * 2);
        buttons[3][0] = new PatternDot(radius, viewHeight - radius);
        buttons[3][1] = new PatternDot(radius + intervalWidth, viewHeight - radius);
        buttons[3][2] = new PatternDot(viewWidth - radius, viewHeight - radius);

        laidOut = true;
    }

    /**
     * Sets every cell ever recorded in touchedButtons back to normal status and schedules a
     * redraw.
     */
    public void clearTouchedButtons() {
        if (touchedButtons.size() != 0) {
            for (PatternDot button : touchedButtons) {
                button.status = PatternDot.statusNormal;
            }
        }
        postInvalidate();
    }

    public void clearPassword() {
        if (password.size() != 0) {
            password.clear();
        }
    }

    /**
     * Only the value is stored, with no redraw. It affects the bitmaps only if it is set before
     * initButtons runs.
     */
    public void setLockApp(boolean lockApp) {
        this.lockApp = lockApp;
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnDrawFinishedListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }

    /**
     * Compares two {row, col} arrays element by element; arrays of different lengths never match.
     */
    private boolean sameCell(int[] arr1, int[] arr2) {
        if (arr1.length != arr2.length)
            return false;

        for (int i = 0; i < arr1.length; i++) {
            if (arr1[i] != arr2[i])
                return false;
        }
        return true;

    }

    public interface OnPasswordInputListener {
        boolean onPasswordComplete(List<Integer> inputNumbers);

        /**
         * Receives the zero-based index of the key just added, which is the list size minus one.
         */
        void onDigitAdded(int count);

        /**
         * Receives the number of keys left after the removal.
         */
        void onDigitRemoved(int count);

        void onBackKeyClicked();
    }
}
