/*
 * Stores the three SettingsStore flags in a Tray AppPreferences store. Each setter writes a
 * boolean under its own fixed string key, and each getter reads that key back. A flag that was
 * never written reads as false.
 */
package security.antivirus.power.boost.master.clean.data.settings2;

import android.content.Context;

public class SettingsStoreImpl implements SettingsStore{
  private net.grandcentrix.tray.AppPreferences store;
  private Context context;
  /**
   * These string values are the persisted keys. Changing one leaves earlier stored values under
   * the old key, so getters would fall back to false.
   */
  final String CONTRIBUTE_KEY_CLICK_SHARE = "STATION_CLICK_SHARE";
  final String CONTRIBUTE_KEY_CLICK_FEEDBACK = "STATICON_CLICK_FEEDBACK";
  final String CONTRIBUTE_KEY_PAY = "STATION_IS_PAY";
  public SettingsStoreImpl(Context context) {
    this.context = context;
    this.store = new net.grandcentrix.tray.AppPreferences(this.context);
  }

  @Override
  public void setClickShare(boolean clickShare) {
    store.put(CONTRIBUTE_KEY_CLICK_SHARE, clickShare);
  }

  @Override
  public boolean isClickShare() {
    // The default false applies both when the key has never been written and after the store is
    // cleared.
    return store.getBoolean(CONTRIBUTE_KEY_CLICK_SHARE, false);
  }

  @Override
  public void setClickFeedback(boolean clickFeedback) {
    store.put(CONTRIBUTE_KEY_CLICK_FEEDBACK, clickFeedback);
  }

  @Override
  public boolean isClickFeedback() {
    return store.getBoolean(CONTRIBUTE_KEY_CLICK_FEEDBACK, false);
  }

  @Override
  public void setPaid(boolean isPaid) {
    store.put(CONTRIBUTE_KEY_PAY, isPaid);
  }

  @Override
  public boolean isPaid() {
    return store.getBoolean(CONTRIBUTE_KEY_PAY, false);
  }
}
