// Stand-in for the Trustlook cloud-scan SDK's PkgInfo under its obfuscated name (not served by any
// registry): the same thing as com.trustlook.sdk.data.PkgInfo, which it extends.
package com.trustlook.sdk.b;

import com.trustlook.sdk.data.PkgInfo;

public class d_2 extends PkgInfo {

    public d_2(String packageName) {
        super(packageName);
    }
}
