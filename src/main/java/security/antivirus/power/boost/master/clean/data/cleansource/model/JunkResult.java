package security.antivirus.power.boost.master.clean.data.cleansource.model;

import com.fast.android.boostlibrary.model.AppInfo;
import com.superx.android.cleanlibrary.model.BaseJunkType;
import com.superx.android.cleanlibrary.model.JunkGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs scanned junk groups with an app list. Both lists are null until set, and the getters
 * return the stored list instances themselves.
 */
public class JunkResult {
  private List<JunkGroup> junkList;
  private List<AppInfo> appList;
  /** When the result was made, right after the junk scan it reports. */
  private final long scanTime = System.currentTimeMillis();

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

  /** Keeps the types that are junk groups (the ones with junk items) as the junk list. */
  public void setJunkTypes(List<BaseJunkType> junkTypes) {
    List<JunkGroup> groups = new ArrayList<>();
    if (junkTypes != null) {
      for (BaseJunkType type : junkTypes) {
        if (type instanceof JunkGroup) {
          groups.add((JunkGroup) type);
        }
      }
    }
    this.junkList = groups;
  }

  /** Same as setAppList. */
  public void setApps(List<AppInfo> apps) {
    this.appList = apps;
  }

  /** The junk to clean: the junk list. */
  public List<JunkGroup> getItems() {
    return junkList;
  }

  public long getScanTime() {
    return scanTime;
  }
}
