/*
 * Parcelable holder for a list of CategoryFile photos and a separate count, so it can be passed
 * between Android components. Builder assembles one from those two values.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public class PrivatePhotoDetailsModel implements Parcelable {

    public static final Parcelable.Creator<PrivatePhotoDetailsModel> CREATOR = new Parcelable
            .Creator<PrivatePhotoDetailsModel>() {

        @Override
        public PrivatePhotoDetailsModel createFromParcel(Parcel parcel) {
            return new PrivatePhotoDetailsModel(parcel);
        }

        @Override
        public PrivatePhotoDetailsModel[] newArray(int size) {
            return new PrivatePhotoDetailsModel[size];
        }
    };
    private List<CategoryFile> photos = new ArrayList<>();
    /**
     * Set independently of photos; nothing here keeps it equal to photos.size().
     */
    private int count;

    public PrivatePhotoDetailsModel() {

    }

    /**
     * Called from createFromParcel().
     *
     * @param parcel the parcel data
     */
    protected PrivatePhotoDetailsModel(Parcel parcel) {
        // Reads must follow the order used in writeToParcel, photos then count;
        // CategoryFile.CREATOR means CategoryFile must itself be Parcelable.
        photos = parcel.createTypedArrayList(CategoryFile.CREATOR);
        count = parcel.readInt();
    }

    public List<CategoryFile> getPhotos() {
        return photos;
    }

    public void setPhotos(List<CategoryFile> photos) {
        this.photos = photos;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null photos list is written as a null marker and comes back as null from
        // createTypedArrayList.
        parcel.writeTypedList(photos);
        parcel.writeInt(count);
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors.
        return 0;
    }

    /**
     * Defaults to an empty list and a count of 0; the list reference given to withPhotos is handed
     * to the model as is, not copied.
     */
    public static class Builder {
        private List<CategoryFile> photos = new ArrayList<>();
        private int count;

        public Builder() {
        }

        public Builder withPhotos(List<CategoryFile> photos) {
            this.photos = photos;
            return this;
        }

        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public PrivatePhotoDetailsModel build() {
            PrivatePhotoDetailsModel detailsModel = new PrivatePhotoDetailsModel();
            detailsModel.setPhotos(photos);
            detailsModel.setCount(count);
            return detailsModel;
        }
    }
}
