/*
 * Shared integer type tag for ad models, set by subclass constructors.
 */
package security.antivirus.power.boost.master.clean.data.ad.model;

public class BaseAdModel {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
