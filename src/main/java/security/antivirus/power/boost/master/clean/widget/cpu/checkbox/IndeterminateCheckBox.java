package security.antivirus.power.boost.master.clean.widget.cpu.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import security.antivirus.power.boost.master.clean.R;

/**
 * Check box with a third, indeterminate state (some but not all children selected). The state is
 * a Boolean: true checked, false unchecked, null indeterminate. Indeterminate draws the unchecked
 * box with a bar across it; tapping it checks the box.
 */
public class IndeterminateCheckBox extends AppCompatCheckBox {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // No field initialisers for the state: CompoundButton's constructor calls setChecked before
    // they would run.
    private boolean indeterminate;
    private OnStateChangedListener stateListener;

    public IndeterminateCheckBox(Context context) {
        this(context, null);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public Boolean getState() {
        return indeterminate ? null : isChecked();
    }

    /** null makes the box indeterminate. */
    public void setState(Boolean state) {
        if (state == null) {
            Boolean old = getState();
            indeterminate = true;
            super.setChecked(false);
            refreshDrawableState();
            invalidate();
            notifyIfChanged(old);
        } else {
            setChecked(state);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        Boolean old = getState();
        indeterminate = false;
        super.setChecked(checked);
        invalidate();
        notifyIfChanged(old);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    private void notifyIfChanged(Boolean old) {
        Boolean now = getState();
        boolean changed = old == null ? now != null : !old.equals(now);
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, now);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable button = CompoundButtonCompat.getButtonDrawable(this);
        if (!indeterminate || button == null) {
            return;
        }
        Rect box = button.getBounds();
        // The bar covers the middle half of the box, a sixth of its height thick.
        float barHeight = box.height() / 6f;
        canvas.drawRect(box.left + box.width() / 4f, box.exactCenterY() - barHeight / 2,
                box.right - box.width() / 4f, box.exactCenterY() + barHeight / 2, barPaint);
    }

    public interface OnStateChangedListener {
        /** state: true checked, false unchecked, null indeterminate. */
        void onStateChanged(IndeterminateCheckBox checkBox, Boolean state);
    }
}
