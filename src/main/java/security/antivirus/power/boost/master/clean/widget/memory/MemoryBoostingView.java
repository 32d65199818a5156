/*
 * Frame view that holds references to size and unit text views, two layouts, a memory percent and
 * a target percent, each set only through its own setter. The shown code stores these values and
 * never reads them, so setting them has no visible effect here.
 */
package security.antivirus.power.boost.master.clean.widget.memory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MemoryBoostingView extends FrameLayout {
    private View sizeLayout;
	private TextView sizeText;
	private TextView unitText;
	private View sizeInfoLayout;
	private int memoryPercent;
	private int targetPercent;

    public void setSizeTxt(TextView sizeTxt) {
		this.sizeText = sizeTxt;
    }

    public void setUnitTxt(TextView unitTxt) {
		this.unitText = unitTxt;
    }

    public void setSizeInfoLayout(View sizeInfoLayout) {
		this.sizeInfoLayout = sizeInfoLayout;
    }

	public void setMemoryPercent(int memoryPercent) {
		this.memoryPercent = memoryPercent;
	}

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
	}

    public void setSizeLayout(View sizeLayout) {
        this.sizeLayout = sizeLayout;
    }

    /**
     * Passes a null Context to the FrameLayout constructor.
     */
    protected MemoryBoostingView() {
        super(null);
    }
}
