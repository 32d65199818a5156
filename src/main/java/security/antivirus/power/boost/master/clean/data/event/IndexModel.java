/*
 * Wraps one int index, default 0, with a setter returning this for chaining.
 */
package security.antivirus.power.boost.master.clean.data.event;

public class IndexModel {

    private int index;

    public int getIndex() {
        return index;
    }

    public IndexModel setIndex(int index) {
        this.index = index;
        return this;
    }
}
