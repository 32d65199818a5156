// Stand-in for the Trustlook cloud-scan SDK's AppInfo under its obfuscated name (not served by any
// registry): the same thing as com.trustlook.sdk.data.AppInfo, which it extends.
package com.trustlook.sdk.b;

import com.trustlook.sdk.data.AppInfo;

public class b_2 extends AppInfo {

    public b_2(String packageName, int score, String virusName, String[] summary) {
        super(packageName, score, virusName, summary);
    }
}
