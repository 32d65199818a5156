/*
 * Wraps one long size, set in the constructor and never changed.
 */
package security.antivirus.power.boost.master.clean.data.cleansource.model;

public class JunkSize {
  private long size;

  public JunkSize(long size) {
    this.size = size;
  }
}
