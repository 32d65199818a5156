/*
 * Holds one file's name, path, size, selection state and modification time, and can travel through
 * an Android Parcel. Identity for equals and hashCode uses only name and path, so size, selection
 * and time are ignored when matching the same file in a set or list. The natural ordering comes
 * from compareModified and puts newer files first.
 */
package security.antivirus.power.boost.master.clean.data.storagesource.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CategoryFile implements Parcelable, Comparable {
  private String name; // file name
  private String path; // file path
  private long size;
  private boolean selected; // checked
  private long modified;

  public CategoryFile() {
  }

  @Override
  public int compareTo(Object compareObj) {
    // The raw Comparable means the argument is cast, so comparing with a non-CategoryFile throws
    // ClassCastException.
    return this.compareModified((CategoryFile) compareObj);
  }

  /**
   * Fields are read in exactly the order writeToParcel writes them (path, name, size, selected
   * byte, modified), so the two methods must change together.
   */
  protected CategoryFile(Parcel in) {
    path = in.readString();
    name = in.readString();
    size = in.readLong();
    selected = in.readByte() != 0;
    modified = in.readLong();
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public long getModified() {
    return modified;
  }

  public void setModified(long modified) {
    this.modified = modified;
  }

  /**
   * Both name and path must match; a null name matches only another null name.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    boolean isEqual = false;
    if (this == obj) {
      isEqual = true;
    } else {
      if (getClass() == obj.getClass()) {
        CategoryFile target = (CategoryFile) obj;
        if (this.name == null) {
          isEqual = (target.getName() == null && this.path.equals(target.getPath()));
        } else {
          isEqual = (this.name.equals(target.getName()) &&
              this.path.equals(target.getPath()));
        }
      }
    }
    return isEqual;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    // From API 19 Objects.hash combines path and name; older platforms hash the concatenated
    // string instead. Both branches use only the fields equals compares, so equal objects get
    // equal hashes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (this.name == null) {
        hash = Objects.hash(this.path);
      } else {
        hash = Objects.hash(this.path, this.name);
      }
    } else {
      if (this.name == null) {
        hash = path.hashCode();
      }
      hash = (path + name).hashCode();
    }
    return hash;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(path);
    dest.writeString(name);
    dest.writeLong(size);
    // The flag goes out as byte 1 or 0, and the reader treats any nonzero byte as true.
    dest.writeByte((byte) (selected ? 1 : 0));
    dest.writeLong(modified);
  }

  public static final Parcelable.Creator<CategoryFile> CREATOR =
      new Parcelable.Creator<CategoryFile>() {
    @Override
    public CategoryFile createFromParcel(Parcel parcel) {
      return new CategoryFile(parcel);
    }

    @Override
    public CategoryFile[] newArray(int size) {
      return new CategoryFile[size];
    }
  };

  /**
   * This is a reverse time order. If this file's modified is 100 and rhs's is 200, it returns 1,
   * so this file sorts after rhs and a sorted list runs newest first.
   */
  public int compareModified(CategoryFile rhs) {
    if (this.getModified() < rhs.getModified()) {
      return 1;
    } else if (this.getModified() == rhs.getModified()) {
      return 0;
    } else {
      return -1;
    }
  }
}
