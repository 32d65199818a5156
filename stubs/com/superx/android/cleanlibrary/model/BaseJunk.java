// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any registry):
// one piece of junk the scanner found: an app's internal cache (size only, no path), an app's cache folder,
// an .apk file or a temporary file. Parcelable (the icon is not parcelled). Selected and checked are one
// flag.
package com.superx.android.cleanlibrary.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class BaseJunk implements Parcelable {
    /** Types, equal to the group positions the callers use (JunkType's labels). */
    public static final int TYPE_SYSTEM_CACHE = 0;
    public static final int TYPE_CACHE = 1;
    public static final int TYPE_APK = 4;
    public static final int TYPE_TEMP = 5;

    public static final Creator<BaseJunk> CREATOR = new Creator<BaseJunk>() {
        @Override
        public BaseJunk createFromParcel(Parcel in) {
            return new BaseJunk(in);
        }

        @Override
        public BaseJunk[] newArray(int size) {
            return new BaseJunk[size];
        }
    };

    private String name;
    private String path;
    private long size;
    private int count;
    private int type;
    private String packageName;
    private boolean selected;
    private Drawable icon;

    public BaseJunk() {
    }

    protected BaseJunk(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        count = in.readInt();
        type = in.readInt();
        packageName = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(count);
        dest.writeInt(type);
        dest.writeString(packageName);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Number of files in it. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    /** null counts as not selected. */
    public void setSelected(Boolean selected) {
        this.selected = selected != null && selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(Boolean checked) {
        setSelected(checked);
    }
}
