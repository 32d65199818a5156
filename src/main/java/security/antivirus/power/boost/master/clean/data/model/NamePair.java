/*
 * Mutable pair of two strings with plain getters and setters. Both start null, and no method
 * checks or links the two values.
 */
package security.antivirus.power.boost.master.clean.data.model;

public class NamePair {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
