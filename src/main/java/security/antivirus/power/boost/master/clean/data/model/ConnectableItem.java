/*
 * Serializable holder pairing a name with a connected flag. Both start as null and false until
 * their setters run, and nothing here validates them.
 */
package security.antivirus.power.boost.master.clean.data.model;

import java.io.Serializable;

public class ConnectableItem implements Serializable {
    private boolean isConnect;
    private String name;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
