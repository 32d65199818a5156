/*
 * Mutable holder of a single int size, default 0.
 */
package security.antivirus.power.boost.master.clean.data.event;

public class SizeModel {

    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
