/*
 * Base class storing an integer type code that the subclasses assign in their constructors.
 */
package security.antivirus.power.boost.master.clean.data.endviewsource.model;

public class TypedModel {
    protected int type;

    protected void setType(final int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
