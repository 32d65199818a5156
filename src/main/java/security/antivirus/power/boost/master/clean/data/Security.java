package security.antivirus.power.boost.master.clean.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Data item for one installed app that also carries scan, lock, clip and link fields. It is both
 * Parcelable and Serializable, so a field added here must also be handled in the parcel
 * constructor and writeToParcel.
 */
public class Security implements Parcelable, Serializable {
    private String mLabel;
    private String mPackageName;
    private String mApkPath;
    private String mProcessName;
    private double mSize;
    private int mScore;
    /**
     * 病毒描述
     */
    private String virusDes;
    /**
     * 病毒名字
     */
    private String virusNameInCloud;
    /**
     * 是否是系统
     */
    private boolean isSystem;
    /**
     * 是否是安全
     */
    private boolean isSafety;
    /**
     * app 是否被锁定
     */
    private boolean isLock;
    private boolean isIgnore;
    private String mPath;
    private String mTitle;
    private String mUrl;
    private int mClipCount;
    private String mClipText;

    public static final Creator<Security> CREATOR
            = new Creator<Security>() {
        public Security createFromParcel(Parcel in) {
            return new Security(in);
        }

        public Security[] newArray(int size) {
            return new Security[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any reordering, insertion or
     * removal must be made on both sides, or every later field is read from the wrong bytes.
     */
    public Security(Parcel in) {
        mLabel = in.readString();
        mPackageName = in.readString();
        mProcessName = in.readString();
        mSize = in.readDouble();
        mScore = in.readInt();
        virusDes = in.readString();
        virusNameInCloud = in.readString();
        // Booleans travel as a single byte: 1 means true and anything else means false.
        isSystem = in.readByte() == 1;
        isLock = in.readByte() == 1;
        mPath = in.readString();
        isSafety = in.readByte() == 1;
        mTitle = in.readString();
        mUrl = in.readString();
        mClipCount = in.readInt();
        mClipText = in.readString();
        isIgnore = in.readByte() == 1;
        mApkPath = in.readString();
    }

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public Security() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public String getVirusDes() {
        return virusDes;
    }

    public void setVirusDes(String virusDes) {
        this.virusDes = virusDes;
    }

    public String getVirusNameInCloud() {
        return virusNameInCloud;
    }

    public void setVirusNameInCloud(String virusNameInCloud) {
        this.virusNameInCloud = virusNameInCloud;
    }


    public int getClipCount() {
        return mClipCount;
    }

    public void setClipCount(int clipCount) {
        mClipCount = clipCount;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }


    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {

        this.isLock = isLock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the wire format that Security(Parcel) reads back, including mApkPath
        // last.
        dest.writeString(mLabel);
        dest.writeString(mPackageName);
        dest.writeString(mProcessName);
        dest.writeDouble(mSize);
        dest.writeInt(mScore);
        dest.writeString(virusDes);
        dest.writeString(virusNameInCloud);
        // Written as 1 or 0 so that the reader's "== 1" check restores the flag.
        dest.writeByte((byte) (isSystem ? 1 : 0));
        dest.writeByte((byte) (isLock ? 1 : 0));
        dest.writeString(mPath);
        dest.writeByte((byte) (isSafety ? 1 : 0));
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeInt(mClipCount);
        dest.writeString(mClipText);
        dest.writeByte((byte) (isIgnore ? 1 : 0));
        dest.writeString(mApkPath);

    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public double getSize() {
        return mSize;
    }

    public void setSize(double size) {
        mSize = size;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }

    public String getClipText() {
        return mClipText;
    }

    public void setClipText(String clipText) {
        mClipText = clipText;
    }

    public String getApkPath() {
        return mApkPath;
    }

    // The names below are the ones callers use for the fields above.

    /** The app name: same as setLabel. */
    public void setAppName(String appName) {
        mLabel = appName;
    }

    /** Text matched by the search filter: the app name. */
    public String getText() {
        return mLabel;
    }

    /** Cache bytes of the app, kept as its size. */
    public void setCacheSize(long cacheSize) {
        mSize = cacheSize;
    }

    /** Memory bytes of the app, kept as its size. */
    public void setMemorySize(long memorySize) {
        mSize = memorySize;
    }

    /** The virus description (the cloud scan's joined summary). */
    public void setSummary(String summary) {
        virusDes = summary;
    }

    public String getDescription() {
        return virusDes;
    }

    public String getDetail() {
        return virusDes;
    }

    public void setVirusName(String virusName) {
        virusNameInCloud = virusName;
    }

    public String getVirusName() {
        return virusNameInCloud;
    }

    public boolean isLocked() {
        return isLock;
    }

    public void setLocked(boolean locked) {
        isLock = locked;
    }

    /** Whether the user has dealt with this item; kept in the ignore flag. */
    public boolean isHandled() {
        return isIgnore;
    }

    public void setHandled(boolean handled) {
        isIgnore = handled;
    }

    /**
     * Same flag as setHandled: the result list's setAllUnselected puts every virus back in the
     * queue that getFirstUnhandled walks.
     */
    public void setSelected(boolean selected) {
        isIgnore = selected;
    }

    /** The item's file: its path, else its package file; "" (no file) when neither is known. */
    public String getPath() {
        if (!TextUtils.isEmpty(mPath)) {
            return mPath;
        }
        return mApkPath == null ? "" : mApkPath;
    }

    /** Same as getPath. */
    public String getFilePath() {
        return getPath();
    }

    /** Text of the clipboard item. */
    public String getContent() {
        return mClipText;
    }

    /** Number of clipboard items. */
    public int getCount() {
        return mClipCount;
    }

    /** Text shown for a history item: its title, or its URL (or search text) when untitled. */
    public String getDisplayTitle() {
        return TextUtils.isEmpty(mTitle) ? mUrl : mTitle;
    }

    /**
     * Two items are equal when their package names match, whatever their labels, scores or flags.
     * Two items with null package names also count as equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Security)) {
            return false;
        }
        Security item = (Security) obj;
        // TextUtils.equals handles null on either side, so a missing package name does not throw.
        return android.text.TextUtils.equals(mPackageName, item.getPackageName());

    }

    @Override
    public int hashCode() {
        return mPackageName == null ? 0 : mPackageName.hashCode();
    }
}
