// Stand-in for the Trustlook cloud-scan SDK's PkgInfo, one package queued for the scan (not served
// by any registry).
package com.trustlook.sdk.data;

public class PkgInfo {

    private final String packageName;

    public PkgInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
