/*
 * Holds pixel sizes for the charging screens. Each one is converted from a fixed dp value by
 * DensityUtil.dpToPx, using the application context, and none of them changes afterwards.
 */
package security.antivirus.power.boost.master.clean.ui.charge;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.util.DensityUtil;

/**
 * 常量类
 */

public class ChargeDimens {

  /**
   * All of these static fields are set once, when this class is first loaded. They use the screen
   * density at that moment, so getAppContext must already return a context the first time any
   * field here is read.
   */
  public static final float smallIconSize =
      DensityUtil.dpToPx(DroidApplication.getAppContext(), 81.0F);

  public static final float chargeTextWidth =
      DensityUtil.dpToPx(DroidApplication.getAppContext(), 62.0F);

  public static final float chargeCardWidth = DensityUtil.dpToPx(DroidApplication.getAppContext(),
      149.0F);

  public static final float chargeCardHeight = DensityUtil.dpToPx(DroidApplication.getAppContext(),
      63.0F);

  public static final float chargeEmojiSize = DensityUtil.dpToPx(DroidApplication.getAppContext(),
      144.0F);

  public static final float chargeBubbleSize = DensityUtil.dpToPx(DroidApplication.getAppContext()
      , 82.0F);

  public static final float chargeRingSize = DensityUtil.dpToPx(DroidApplication.getAppContext(),
      140.0F);

  public static final float chargeDotSize = DensityUtil.dpToPx(DroidApplication.getAppContext(),
      52.0F);
}
