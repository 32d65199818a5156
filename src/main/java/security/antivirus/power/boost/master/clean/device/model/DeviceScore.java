/*
 * Mutable holder for a single integer score; the constructor routes through setScore.
 */
package security.antivirus.power.boost.master.clean.device.model;

/**
 * 描述手机评分
 */
public class DeviceScore {
  private int score;

  public DeviceScore( int score ) {
    setScore( score );
  }

  public int getScore() {
    return score;
  }

  public void setScore( int score ) {
    this.score = score;
  }
}
