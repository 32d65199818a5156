/*
 * Immutable holder pairing an ordinal with a ratio and a total; the values are set once in the
 * constructor and only read afterwards.
 */
package security.antivirus.power.boost.master.clean.device.model;

/**
 * 设备指标信息
 */

public class DeviceMetrics {

  private int ordinal;
  private float ratio;
  private int total;

  public DeviceMetrics( int ordinal, float ratio, int total ) {
    this.ordinal = ordinal;
    this.ratio = ratio;
    this.total = total;
  }

  public int getOrdinal() {
    return ordinal;
  }

  public float getRatio() {
    return ratio;
  }

  public int getTotal() {
    return total;
  }
}
