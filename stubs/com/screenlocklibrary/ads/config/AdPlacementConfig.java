// Stand-in for the app maker's ad placement config (com.screenlocklibrary, not served by any
// registry): an AdConfig.
package com.screenlocklibrary.ads.config;

import com.screenlocklibrary.ad.config.AdConfig;

public class AdPlacementConfig extends AdConfig {
}
