/*
 * Shows a number with one decimal and a unit inside a string resource, so setUnit and setContent
 * must be called before setNumber. For example, 2.36 becomes "2.4", and Locale.ENGLISH keeps the
 * dot as the decimal mark.
 */
package security.antivirus.power.boost.master.clean.widget.storage;

import android.support.v7.widget.AppCompatTextView;

import java.util.Locale;

public class NumberAnimationText extends AppCompatTextView {

    private float number;
    private String unit;
    private int content;

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        String numberStr = String.format(Locale.ENGLISH, "%.1f", number);
        // The content resource receives "number unit" as its single format argument. A unit that
        // was never set is joined as the text "null".
        this.setText(getContext().getString(content, numberStr + " " + unit));
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setContent(int content) {
        this.content = content;
    }

    protected NumberAnimationText() {
        super(null);
    }
}
