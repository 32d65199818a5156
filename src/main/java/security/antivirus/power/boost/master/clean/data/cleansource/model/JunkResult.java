package security.antivirus.power.boost.master.clean.data.cleansource.model;

import com.fast.android.boostlibrary.model.AppInfo;
import com.superx.android.cleanlibrary.model.JunkGroup;

import java.util.List;

/**
 * Pairs scanned junk groups with an app list. Both lists are null until set, and the getters
 * return the stored list instances themselves.
 */
public class JunkResult {
  private List<JunkGroup> junkList;
  private List<AppInfo> appList;

  public List<JunkGroup> getJunkList() {
    return junkList;
  }

  public void setJunkList(List<JunkGroup> junkList) {
    this.junkList = junkList;
  }

  public List<AppInfo> getAppList() {
    return appList;
  }

  public void setAppList(List<AppInfo> appList) {
    this.appList = appList;
  }
}
