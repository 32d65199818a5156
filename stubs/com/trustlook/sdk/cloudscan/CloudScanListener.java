// Stand-in for the Trustlook cloud-scan SDK's CloudScanListener (not served by any registry). The
// same type as the obfuscated com.trustlook.sdk.a.b_2, which holds both method-name sets.
package com.trustlook.sdk.cloudscan;

public abstract class CloudScanListener extends com.trustlook.sdk.a.b_2 {
}
