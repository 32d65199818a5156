/*
 * A Parcelable record for one local image: path, title, type, size, selected and favorite flags,
 * MIME type and orientation. The Parcel constructor reads fields in the same order writeToParcel
 * writes them. The no-arg constructor leaves every field at its default.
 */
package security.antivirus.power.boost.master.clean.data.cleansource.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalImage implements Parcelable {

  private String path;
  private String title;
  int type;
  private long size;
  private boolean selected;
  private boolean favorite;

  private String mimeType;
  private int orientation;

  public LocalImage() {
  }

  /**
   * Any change to this field order must be mirrored in writeToParcel, or values land in the wrong
   * fields.
   */
  protected LocalImage(Parcel in) {
    path = in.readString();
    title = in.readString();
    type = in.readInt();
    size = in.readLong();
    selected = in.readByte() != 0;
    favorite = in.readByte() != 0;
    mimeType = in.readString();
    orientation = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(path);
    dest.writeString(title);
    dest.writeInt(type);
    dest.writeLong(size);
    // Booleans travel as a byte: 1 for true, 0 for false.
    dest.writeByte((byte) (selected ? 1 : 0));
    dest.writeByte((byte) (favorite ? 1 : 0));
    dest.writeString(mimeType);
    dest.writeInt(orientation);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<LocalImage> CREATOR = new Creator<LocalImage>() {
    @Override public LocalImage createFromParcel(Parcel in) {
      return new LocalImage(in);
    }

    @Override public LocalImage[] newArray(int size) {
      return new LocalImage[size];
    }
  };
}
