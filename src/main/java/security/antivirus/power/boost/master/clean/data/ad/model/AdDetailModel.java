/*
 * Holds an ad entry's count, position, rank, icon and background URLs and title behind read-only
 * getters; the constructor tags each new instance with type 0 through the shared base field.
 */
package security.antivirus.power.boost.master.clean.data.ad.model;

public class AdDetailModel extends BaseAdModel {

    private int count;
    private int position;
    private int rank;
    private String iconUrl;
    private String bgUrl;
    private String title;

    public AdDetailModel() {
        setType(0);
    }

    public int getRank() {
        return rank;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getTitle() {
        return title;
    }
}
