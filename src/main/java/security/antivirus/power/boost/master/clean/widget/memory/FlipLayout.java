/*
 * Frame that must inflate with exactly two children, a front and a back; any other count throws
 * when inflation finishes. The back starts invisible (alpha 0). Both get a deep camera distance so
 * that rotating them in 3D shows less perspective stretch.
 */
package security.antivirus.power.boost.master.clean.widget.memory;

import android.view.View;
import android.widget.FrameLayout;

public class FlipLayout extends FrameLayout {
	private View frontView;
	private View backView;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() != 2) {
			throw new IllegalArgumentException("child must be 2");
		}
		frontView = getChildAt(0);
		backView = getChildAt(1);
		backView.setAlpha(0);
		applyCameraDistance();
	}

	private void applyCameraDistance() {
		// Scales with screen density: at density 2.0, 8000 × 2.0 × 2 = 32000 px.
		float cameraDepth = 8000 * getResources().getDisplayMetrics().density * 2;
		frontView.setCameraDistance(cameraDepth);
		backView.setCameraDistance(cameraDepth);
	}

	protected FlipLayout() {
		super(null);
	}
}
