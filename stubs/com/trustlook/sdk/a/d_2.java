// Stand-in for the Trustlook cloud-scan SDK's init listener (obfuscated name; not served by any
// registry): a() = onSuccess, a(errorCode) = onError.
package com.trustlook.sdk.a;

public interface d_2 {

    void a();

    void a(int errorCode);
}
