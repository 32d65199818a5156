/*
 * A FrameLayout card that inflates performance_function_item_view into itself and caches five
 * children: the title, optimize label, percent, detail text and button. The one- and two-argument
 * constructors chain to the three-argument one, so inflation runs once whichever entry point is
 * used. The text setters skip null or empty strings and keep the previous text, while the color
 * and background setters apply any value.
 */
package security.antivirus.power.boost.master.clean.widget.main.zonex;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

public class PerformanceFunctionView extends FrameLayout {
    private TextView optimizeTxt;
    private TextView percentTxt;
    private TextView detailTxt;
    private Button button;
    private TextView titleTxt;

    public PerformanceFunctionView(Context context) {
        this(context, null);
    }

    public PerformanceFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerformanceFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout as children of this view, so the findViewById calls below search
        // inside it. A missing id would leave that field null.
        View.inflate(context, R.layout.performance_function_item_view, this);
        optimizeTxt = (TextView) findViewById(R.id.performance_function_optimize_txt);
        percentTxt = (TextView) findViewById(R.id.performance_function_percent_txt);
        detailTxt = (TextView) findViewById(R.id.performance_function_item_detail_txt);
        button = (Button) findViewById(R.id.performance_function_btn);
        titleTxt = (TextView) findViewById(R.id.performance_function_item_title_txt);

    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either one leaves the
     * current title unchanged.
     */
    public void setTitle(String title){
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    /**
     * resId is a drawable resource id; passing 0 removes the background.
     */
    public void setOptimizeBg(int resId){
        optimizeTxt.setBackgroundResource(resId);
    }

    public void setOptimizeTxt(String string){
        if (!TextUtils.isEmpty(string)) {
            optimizeTxt.setText(string);
        }
    }

    /**
     * color is a resolved color int, not a resource id, as PerformanceFunctionItem passes it after
     * ContextCompat.getColor.
     */
    public void setPercentColor(int color){
        percentTxt.setTextColor(color);
    }

    public void setPercentTxt(String string){
        if (!TextUtils.isEmpty(string)) {
            percentTxt.setText(string);
        }
    }

    public void setDetailTxt(String string){
        if (!TextUtils.isEmpty(string)) {
            detailTxt.setText(string);
        }
    }

    /**
     * Changes only the button label; click handling is not set up here.
     */
    public void setBtnTxt(String string){
        if (!TextUtils.isEmpty(string)) {
            button.setText(string);
        }
    }

}
