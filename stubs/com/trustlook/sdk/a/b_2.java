// Stand-in for the Trustlook cloud-scan SDK's scan listener (obfuscated name of
// com.trustlook.sdk.cloudscan.CloudScanListener; not served by any registry). The client calls the
// obfuscated methods; each one forwards to the real-named method, so a listener may override
// either name set. cloudscan.CloudScanListener extends this class, so it passes wherever a b_2 is
// expected.
package com.trustlook.sdk.a;

import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.PkgInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {

    public void onScanStarted() {
    }

    public void onScanInterrupt(int count, List<PkgInfo> pkgInfos) {
    }

    public void onScanProgress(int current, int total, AppInfo appInfo) {
    }

    public void onScanError(int errorCode) {
    }

    public void onScanCanceled() {
    }

    public void onScanFinished(List<AppInfo> results) {
    }

    /** onScanStarted */
    public void a() {
        onScanStarted();
    }

    /** Called once the packages to scan are listed, with their count and list. */
    public void a(int count, List<com.trustlook.sdk.b.d_2> pkgInfos) {
        onScanInterrupt(count, new ArrayList<PkgInfo>(pkgInfos));
    }

    /** onScanProgress */
    public void a(int current, int total, com.trustlook.sdk.b.b_2 appInfo) {
        onScanProgress(current, total, appInfo);
    }

    /** onScanError; the codes are the ones data/scan/CloudScanner maps (1 to 8). */
    public void a(int errorCode) {
        onScanError(errorCode);
    }

    /** onScanCanceled */
    public void b() {
        onScanCanceled();
    }

    /** onScanFinished, with the result of every scanned app. */
    public void a(List<com.trustlook.sdk.b.b_2> results) {
        onScanFinished(new ArrayList<AppInfo>(results));
    }
}
