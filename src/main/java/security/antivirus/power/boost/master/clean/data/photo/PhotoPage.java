/*
 * Carries a list of Photo records with an int position, built through a Builder that hands both
 * values to the setters.
 */
package security.antivirus.power.boost.master.clean.data.photo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoPage implements Serializable {

    /**
     * Gson maps this field under photoList, the same JSON name PhotoGroup uses, even though the
     * Java field is named detailsList.
     */
    @SerializedName("photoList")
    private List<Photo> detailsList = new ArrayList<>();

    /**
     * Has no SerializedName, so Gson uses the field name itself; it stays 0 unless set.
     */
    private int position;

    public List<Photo> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<Photo> detailsList) {
        this.detailsList = detailsList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class Builder {

        private List<Photo> detailsList = new ArrayList<>();

        private int position;

        public Builder detailsList(List<Photo> detailsList) {
            this.detailsList = detailsList;
            return PhotoPage.Builder.this;
        }

        public Builder position(int position) {
            this.position = position;
            return Builder.this;
        }

        /**
         * The page holds the same list object the Builder holds, not a copy, so edits to either
         * are seen by both.
         */
        public PhotoPage build() {
            PhotoPage photoPage = new PhotoPage();
            photoPage.setDetailsList(detailsList);
            photoPage.setPosition(position);
            return photoPage;
        }
    }
}
