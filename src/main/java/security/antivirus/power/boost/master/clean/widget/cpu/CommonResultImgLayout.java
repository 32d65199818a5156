package security.antivirus.power.boost.master.clean.widget.cpu;

import android.widget.FrameLayout;

public class CommonResultImgLayout extends FrameLayout {

  protected CommonResultImgLayout() {
    super(null);
  }
}
