// Stand-in for the Trustlook cloud-scan SDK's AppInfo, one scanned app's verdict (not served by any
// registry). The obfuscated com.trustlook.sdk.b.b_2 extends it; a(), d() and f() are the
// obfuscated names of getPackageName(), getScore() and getVirusNameInCloud().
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

    public String a() {
        return getPackageName();
    }

    public int d() {
        return getScore();
    }

    public String f() {
        return getVirusNameInCloud();
    }
}
