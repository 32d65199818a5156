/*
 * Parcelable data holder for one end-view entry: a resource id, title, text, keyword and detail
 * arrays, HotWord items, a summary, three flags and a type code. Instances are assembled through
 * the nested Builder, whose build copies every field in via setters. They pass between Android
 * components through writeToParcel and the Parcel constructor reached via CREATOR. Unlike the
 * TypedModel subclasses, this class keeps its own type field.
 */
package security.antivirus.power.boost.master.clean.data.endviewsource.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;

public class EndViewModel implements Parcelable {
    private int resId;
    private String title;
    private String contain;
    private String[] keywords;
    private String[] details;
    private boolean selected;
    private int type;
    private List<HotWord> items;
    private String summary;
    private boolean primary;
    private boolean enabled;

    public EndViewModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other would shift every later read and corrupt the object.
     */
    protected EndViewModel(Parcel in) {
        resId = in.readInt();
        title = in.readString();
        contain = in.readString();
        keywords = in.createStringArray();
        details = in.createStringArray();
        // Booleans travel as a single byte, 1 or 0, so any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        type = in.readInt();
        // items is always a fresh ArrayList here, filled by readList using the HotWord class
        // loader to rebuild each element.
        items = new ArrayList<>();
        in.readList(items, HotWord.class.getClassLoader());
        summary = in.readString();
        primary = in.readByte() != 0;
        enabled = in.readByte() != 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setDetails(String[] details) {
        this.details = details;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title, contain and resId have private setters, so outside code can set them only through the
     * Builder or the Parcel constructor.
     */
    private void setTitle(String title) {
        this.title = title;
    }

    public String getContain() {
        return contain;
    }

    private void setContain(String contain) {
        this.contain = contain;
    }

    public int getResId() {
        return resId;
    }

    private void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<HotWord> getItems() {
        return items;
    }

    public void setItems(List<HotWord> items) {
        this.items = items;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        // Shows only resId, title, contain and type; the arrays, items, summary and flags are left
        // out.
        return "EndViewModel{" +
                "resId=" + resId +
                ", tittle='" + title + '\'' +
                ", contain='" + contain + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout that the Parcel constructor reads back.
        dest.writeInt(resId);
        dest.writeString(title);
        dest.writeString(contain);
        dest.writeStringArray(keywords);
        dest.writeStringArray(details);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(type);
        // Each HotWord must be a type that Parcel.writeList can write, such as Parcelable or
        // Serializable, or writing fails at runtime.
        dest.writeList(items);
        dest.writeString(summary);
        dest.writeByte((byte) (primary ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when unparcelling, so it
     * must stay public static final and keep the name CREATOR.
     */
    public static final Creator<EndViewModel> CREATOR = new Creator<EndViewModel>() {
        @Override
        public EndViewModel createFromParcel(Parcel in) {
            return new EndViewModel(in);
        }

        @Override
        public EndViewModel[] newArray(int size) {
            return new EndViewModel[size];
        }
    };

    /**
     * Fluent builder: each with method stores one value and returns this, so calls chain. Any
     * field left unset reaches the model as null, 0 or false.
     */
    public static class Builder {
        private String title;
        private String contain;
        private int resId;
        private String[] keywords;
        private boolean selected;
        private int type;
        private List<HotWord> items;
        private String summary;
        private String[] details;
        private boolean primary;
        private boolean enabled;

        public EndViewModel.Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public EndViewModel.Builder withContain(String contain) {
            this.contain = contain;
            return this;
        }

        public EndViewModel.Builder withResId(int resId) {
            this.resId = resId;
            return this;
        }

        public EndViewModel.Builder withKeywords(String[] keywords) {
            this.keywords = keywords;
            return this;
        }

        public EndViewModel.Builder withSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public EndViewModel.Builder withPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public EndViewModel.Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public EndViewModel.Builder withType(int type) {
            this.type = type;
            return this;
        }

        public EndViewModel.Builder withItems(List<HotWord> items) {
            this.items = items;
            return this;
        }

        public EndViewModel.Builder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public EndViewModel.Builder withDetails(String[] details) {
            this.details = details;
            return this;
        }

        public EndViewModel build() {

            // Arrays and the items list are assigned by reference, so later changes to the
            // passed-in array or list show through in the built model.
            EndViewModel moduleItem = new EndViewModel();
            moduleItem.setResId(resId);
            moduleItem.setTitle(title);
            moduleItem.setContain(contain);
            moduleItem.setKeywords(keywords);
            moduleItem.setSelected(selected);
            moduleItem.setType(type);
            moduleItem.setItems(items);
            moduleItem.setSummary(summary);
            moduleItem.setDetails(details);
            moduleItem.setPrimary(primary);
            moduleItem.setEnabled(enabled);
            return moduleItem;
        }
    }
}
