// Stand-in for the Trustlook cloud-scan SDK's AppInfo, one scanned app's verdict (not served by any
// registry).
package com.trustlook.sdk.data;

public class AppInfo {

    private final String packageName;
    private final int score;
    private final String virusName;
    private final String[] summary;

    public AppInfo(String packageName, int score, String virusName, String[] summary) {
        this.packageName = packageName;
        this.score = score;
        this.virusName = virusName;
        this.summary = summary != null ? summary : new String[0];
    }

    public String getPackageName() {
        return packageName;
    }

    public int getScore() {
        return score;
    }

    /** Name of the matched signature, or null when no signature matched. */
    public String getVirusNameInCloud() {
        return virusName;
    }

    /** Lines of the matched signature's summary; empty when no signature matched. */
    public String[] getSummary() {
        return summary;
    }
}
