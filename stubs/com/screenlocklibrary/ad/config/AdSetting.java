// Stand-in for the app maker's ad setting (com.screenlocklibrary, not served by any registry): one
// configured ad slot. AdBlock is the one implementation.
package com.screenlocklibrary.ad.config;

public interface AdSetting {

    String getAdId();
}
