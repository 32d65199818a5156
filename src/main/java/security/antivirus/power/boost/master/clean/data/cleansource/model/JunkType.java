/*
 * A JunkGroup that can be sent through a Parcel and reports a three-way selection state from its
 * items. getSelectedState scans the inherited junks list and caches its answer in selectedState.
 * setChildrenSelected pushes one value to every item, and the selected flag is kept apart from
 * both. Parceling moves selectedState, selected, type, size and junks in one fixed order.
 */
package security.antivirus.power.boost.master.clean.data.cleansource.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.JunkGroup;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.R;

/**
 * 垃圾类型
 */

public class JunkType extends JunkGroup implements Parcelable {

  public static final Creator<JunkType> CREATOR = new Creator<JunkType>() {
    @Override public JunkType createFromParcel(Parcel in) {
      return new JunkType(in);
    }

    @Override public JunkType[] newArray(int size) {
      return new JunkType[size];
    }
  };

  private Boolean selectedState;
  private boolean selected;

  public JunkType() {
  }

  /**
   * Reads in exactly the order writeToParcel writes; adding a field means changing both at the
   * same place in the sequence.
   */
  protected JunkType(Parcel in) {
    selectedState = (Boolean) in.readValue(Boolean.class.getClassLoader());
    selected = in.readByte() != 0;
    type = in.readInt();
    size = in.readLong();
    junks = in.createTypedArrayList(BaseJunk.CREATOR);
  }

  public static final int[] junkIconResIds = {
      R.mipmap.clean_system_temp_files, R.mipmap.clean_cache_junk, R.mipmap.clean_residual_files,
      R.mipmap.clean_memory_junk, R.mipmap.clean_obsolete_apks, R.mipmap.clean_ad_junk
  };

  public static final int[] junkNameResIds = {
      R.string.clean_system_cache, R.string.clean_cache_junk, R.string.clean_residual_files,
      R.string.clean_memory_junk, R.string.clean_obsolete_apks, R.string.clean_temp_junk
  };

  // 根据 Items 选中的状态返回 Title 的状态
  public Boolean getSelectedState() {
    // A null list is swapped for an empty one so the loop can run, and the group keeps that empty
    // list afterwards.
    if (junks == null) {
      junks = new ArrayList<>();
    }
    Boolean isAllSel = true;
    boolean isNoneSel = true;
    for (BaseJunk gitem : junks) {
      isAllSel = isAllSel && gitem.isSelected();
      isNoneSel = isNoneSel && !gitem.isSelected();
    }
    // Checked before isNoneSel, so an empty list gives true. Example: items selected and
    // unselected leave both flags false and give null.
    if (isAllSel) {
      selectedState = true;
      return true;
    } else if (isNoneSel) {
      selectedState = false;
      return false;
    } else {
      selectedState = null;
      return null;
    }
  }

  // 设置当前 Items 的选中状态
  public void setChildrenSelected(Boolean desirable) {
    if (junks == null) {
      junks = new ArrayList<>();
    }
    // selectedState is not refreshed here; call getSelectedState to update it.
    for (BaseJunk gitem : junks) {
      gitem.setSelected(desirable);
    }
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(selectedState);
    dest.writeByte(selected ? (byte) 1 : (byte) 0);
    dest.writeInt(type);
    dest.writeLong(size);
    dest.writeTypedList(junks);
  }

  @Override public int describeContents() {
    return 0;
  }
}
