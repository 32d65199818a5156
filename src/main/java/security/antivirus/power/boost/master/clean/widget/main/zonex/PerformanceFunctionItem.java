/*
 * A LinearLayout that drives two PerformanceFunctionView panels, one for memory and one for
 * storage, through parallel setters. Each percent setter writes the number with a percent sign,
 * then picks the text color and the optimize-label background from a threshold of 70. The text
 * setters pass values straight through, so the panel ignores empty strings.
 */
package security.antivirus.power.boost.master.clean.widget.main.zonex;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import security.antivirus.power.boost.master.clean.R;

public class PerformanceFunctionItem extends LinearLayout {
    private PerformanceFunctionView memoryView;
    private PerformanceFunctionView storageView;

    /**
     * The threshold is inclusive: 69 shows the normal color and background, 70 shows the high
     * ones. memoryView is dereferenced without a null check.
     */
    public void setMemoryPercent(int percent) {
        memoryView.setPercentTxt(percent + "%");
        if (percent >= 70) {
            setMemoryPercentColor(ContextCompat.getColor(getContext(), R.color.common_txt_high_color));
            memoryView.setOptimizeBg(R.drawable.performance_function_optimize_high_bg);
        } else {
            setMemoryPercentColor(ContextCompat.getColor(getContext(), R.color.common_txt_normal_color));
            memoryView.setOptimizeBg(R.drawable.performance_function_optimize_normal_bg);
        }
    }

    /**
     * Kept apart from setMemoryPercent, which calls it after resolving the color for the current
     * context.
     */
    private void setMemoryPercentColor(int color) {
        memoryView.setPercentColor(color);
    }

    public void setMemoryOptimizeTxt(String string) {
        memoryView.setOptimizeTxt(string);
    }

    public void setMemoryDetailTxt(String string) {
        memoryView.setDetailTxt(string);
    }

    /**
     * Mirrors setMemoryPercent for the storage panel, with the same inclusive threshold of 70 and
     * the same resources.
     */
    public void setStoragePercent(int percent) {
        storageView.setPercentTxt(percent + "%");
        if (percent >= 70) {
            setStoragePercentColor(ContextCompat.getColor(getContext(), R.color.common_txt_high_color));
            storageView.setOptimizeBg(R.drawable.performance_function_optimize_high_bg);
        } else {
            setStoragePercentColor(ContextCompat.getColor(getContext(), R.color.common_txt_normal_color));
            storageView.setOptimizeBg(R.drawable.performance_function_optimize_normal_bg);
        }
    }

    private void setStoragePercentColor(int color) {
        storageView.setPercentColor(color);
    }

    public void setStorageOptimizeTxt(String string) {
        storageView.setOptimizeTxt(string);
    }

    public void setStorageDetailTxt(String string) {
        storageView.setDetailTxt(string);
    }

    protected PerformanceFunctionItem() {
        super(null);
    }

}
