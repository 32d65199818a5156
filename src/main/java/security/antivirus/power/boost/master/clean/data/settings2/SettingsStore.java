/*
 * Declares three persisted yes/no flags, each with a paired setter and getter.
 */
package security.antivirus.power.boost.master.clean.data.settings2;

public interface SettingsStore {
  void setClickShare(boolean clickShare);
  boolean isClickShare();
  void setClickFeedback(boolean clickFeedback);
  boolean isClickFeedback();
  void setPaid(boolean isPaid);
  boolean isPaid();
}
