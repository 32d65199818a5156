package security.antivirus.power.boost.master.clean.data.configsource.model;

/**
 * Country switch of the remote config, stored as JSON under "NEW_COUNTRY_CONFIG".
 */
public class CountryConfig {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public CountryConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
