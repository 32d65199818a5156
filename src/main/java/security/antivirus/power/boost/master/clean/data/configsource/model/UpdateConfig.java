package security.antivirus.power.boost.master.clean.data.configsource.model;

/**
 * App update config, stored as JSON under "UPDATE_CONFIG". Versions are numbers kept as text;
 * the title comes only from the server.
 */
public class UpdateConfig {

    private String title;
    private String content;
    private String majorVersion;
    private String minorVersion;
    private String downloadUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public static class UpdateConfigBuilder {
        private String content;
        private String majorVersion;
        private String minorVersion;
        private String downloadUrl;

        public UpdateConfigBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public UpdateConfigBuilder setMajorVersion(String majorVersion) {
            this.majorVersion = majorVersion;
            return this;
        }

        public UpdateConfigBuilder setMinorVersion(String minorVersion) {
            this.minorVersion = minorVersion;
            return this;
        }

        public UpdateConfigBuilder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public UpdateConfig build() {
            UpdateConfig config = new UpdateConfig();
            config.content = content;
            config.majorVersion = majorVersion;
            config.minorVersion = minorVersion;
            config.downloadUrl = downloadUrl;
            return config;
        }
    }
}
