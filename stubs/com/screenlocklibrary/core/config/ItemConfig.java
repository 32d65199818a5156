// Stand-in for the app maker's item config (com.screenlocklibrary, not served by any registry):
// one configured ad slot. AdBlock is the one implementation.
package com.screenlocklibrary.core.config;

public interface ItemConfig {

    String getId();
}
