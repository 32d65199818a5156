// Stand-in for the Trustlook cloud-scan SDK's Region enum (obfuscated name; not served by any
// registry). The local scan does not depend on it.
package com.trustlook.sdk.b;

public enum e_2 {
    INTL
}
