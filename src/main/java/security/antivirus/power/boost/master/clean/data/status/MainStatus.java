/*
 * Contract for reading and writing the main screen's integer status code.
 */
package security.antivirus.power.boost.master.clean.data.status;

public interface MainStatus {
    int getStatus();

    void setStatus(int status);
}
