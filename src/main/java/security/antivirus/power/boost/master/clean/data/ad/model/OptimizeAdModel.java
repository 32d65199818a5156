/*
 * Ad model with background and icon URLs, title and description, tagged type 3 on construction.
 */
package security.antivirus.power.boost.master.clean.data.ad.model;

public class OptimizeAdModel extends BaseAdModel {
    
    String bgUrl;
    String iconUrl;
    String title;
    String desc;

    public OptimizeAdModel(){
        setType(3);
    }


    @Override
    public String toString() {
        return "OptimizeAdModel{" +
                "bgUrl='" + bgUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
