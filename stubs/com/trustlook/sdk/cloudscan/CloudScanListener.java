// Stand-in for the Trustlook cloud-scan SDK's CloudScanListener (not served by any registry). The
// client reports a quick scan through these methods; each does nothing unless overridden.
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.PkgInfo;

import java.util.List;

public abstract class CloudScanListener {

    public void onScanStarted() {
    }

    /** Called once the packages to scan are listed, with their count and list. */
    public void onScanInterrupt(int count, List<PkgInfo> pkgInfos) {
    }

    public void onScanProgress(int current, int total, AppInfo appInfo) {
    }

    /** The codes are the ones data/scan/CloudScanner maps (1 to 8). */
    public void onScanError(int errorCode) {
    }

    public void onScanCanceled() {
    }

    /** Called with the result of every scanned app. */
    public void onScanFinished(List<AppInfo> results) {
    }
}
