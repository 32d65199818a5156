/*
 * A FrameLayout with no behaviour of its own, usable from XML through its two-argument
 * constructor.
 */
package security.antivirus.power.boost.master.clean.widget.cpu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonResultImgLayout extends FrameLayout {

  public CommonResultImgLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
