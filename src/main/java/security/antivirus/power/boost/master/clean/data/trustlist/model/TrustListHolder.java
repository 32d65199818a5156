/*
 * Gson wrapper for the persisted trust-list strings. Its no-argument constructor yields an empty
 * list, which callers receive when nothing is stored yet.
 */
package security.antivirus.power.boost.master.clean.data.trustlist.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrustListHolder {
  // JSON key of the stored entries
  @SerializedName("a")
  private List<String> entries;

  public TrustListHolder() {
    entries = new ArrayList<>();
  }

  public List<String> getEntries() {
    return entries;
  }

  public void setEntries(List<String> entries) {
    this.entries = entries;
  }
}
