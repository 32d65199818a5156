/*
 * Groups a list of Photo records under one dateTime value, with Gson names for both fields and a
 * Builder that passes its list and time through the setters.
 */
package security.antivirus.power.boost.master.clean.data.photo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoGroup implements Serializable {

    /**
     * Starts as an empty ArrayList so a group made with new has a usable list; setPhotoList
     * replaces the reference rather than copying the elements.
     */
    @SerializedName("photoList")
    private List<Photo> photoList = new ArrayList<>();

    @SerializedName("dateTime")
    private long dateTime;

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public static class Builder {

        private List<Photo> photoList = new ArrayList<>();

        private long dateTime;

        public Builder setPhotoList(List<Photo> photoList) {
            this.photoList = photoList;
            return Builder.this;
        }

        public Builder setDateTime(long dateTime) {
            this.dateTime = dateTime;
            return Builder.this;
        }

        /**
         * The built group shares the Builder's list instance, so later changes to the list given
         * to setPhotoList also show in the group.
         */
        public PhotoGroup build() {
            PhotoGroup photoGroup = new PhotoGroup();
            photoGroup.setPhotoList(photoList);
            photoGroup.setDateTime(dateTime);
            return photoGroup;
        }
    }
}
