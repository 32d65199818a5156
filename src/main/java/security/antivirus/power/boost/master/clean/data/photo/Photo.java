/*
 * Holds one photo record tied to a package name, with a time, three path strings, a new-flag and a
 * uuid, each annotated so Gson reads and writes it under its own name. Builder collects the
 * values, and build copies them through the setters and adds a fresh random uuid each time. Two
 * records are equal when their package name and local path match.
 */
package security.antivirus.power.boost.master.clean.data.photo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class Photo implements Serializable {

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocalSmallPath() {
        return localSmallPath;
    }

    public void setLocalSmallPath(String localSmallPath) {
        this.localSmallPath = localSmallPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @SerializedName("pkgName")
    private String pkgName;

    @SerializedName("time")
    private long time;

    @SerializedName("localSmallPath")
    private String localSmallPath;

    @SerializedName("localPath")
    private String localPath;

    @SerializedName("photoPath")
    private String photoPath;

    /**
     * Has only a setter here, and build fills it with a random UUID string; a Photo made with new
     * Photo() keeps null until setUuid is called.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("isNew")
    private boolean isNew;

    /**
     * Gathers values in its own fields, and each setter returns the same Builder so calls can be
     * chained before build.
     */
    public static class Builder {

        private String pkgName;

        private long time;

        private String localSmallPath;

        private String localPath;

        private String photoPath;

        private boolean isNew;

        public Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return Builder.this;
        }

        public Builder time(long time) {
            this.time = time;
            return Builder.this;
        }

        public Builder localSmallPath(String localSmallPath) {
            this.localSmallPath = localSmallPath;
            return Builder.this;
        }

        public Builder localPath(String localPath) {
            this.localPath = localPath;
            return Builder.this;
        }

        public Builder photoPath(String photoPath) {
            this.photoPath = photoPath;
            return Builder.this;
        }

        public Builder isNew(boolean isNew) {
            this.isNew = isNew;
            return Builder.this;
        }

        /**
         * Copies every collected value into a new Photo; any value never set stays at its Java
         * default of null, 0 or false.
         */
        public Photo build() {
            Photo photo = new Photo();
            photo.setPkgName(pkgName);
            photo.setTime(time);
            photo.setLocalSmallPath(localSmallPath);
            photo.setLocalPath(localPath);
            photo.setPhotoPath(photoPath);
            photo.setNew(isNew);
            // Each call draws a new UUID, so two Photos built from one Builder get different uuids
            // yet still compare equal.
            photo.setUuid(UUID.randomUUID().toString());
            return photo;
        }
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (!(obj instanceof Photo))
            return false;
        Photo photo = (Photo) obj;
        // Only pkgName and localPath decide equality, so time, paths, flag and uuid are ignored;
        // TextUtils.equals treats two nulls as equal, so two Photos with both fields null are
        // equal.
        return TextUtils.equals(pkgName, photo.getPkgName())
                && TextUtils.equals(localPath, photo.getLocalPath());
    }
}
