// Stand-in for the app maker's native-ad config (com.screenlocklibrary, not served by any
// registry): one configured ad slot. AdBlock is the one implementation.
package com.screenlocklibrary.ad.config;

public interface NativeAdConfig {

    String getAdId();
}
