// Stand-in for the app maker's ad config (com.screenlocklibrary, not served by any registry): the
// ad blocks of one screen, saved and read back with Gson, listed as each caller names them.
package com.screenlocklibrary.ad.config;

import com.screenlocklibrary.core.config.ItemConfig;
import com.screenlocklibrary.core.model.LockType;

import java.util.ArrayList;
import java.util.List;

public class AdConfig extends LockType {

    public void setBlocks(List<AdBlock> blocks) {
        this.blocks = blocks;
    }

    public List<ItemConfig> getItems() {
        return new ArrayList<ItemConfig>(blocks());
    }

    public List<NativeAdConfig> getAdConfigs() {
        return new ArrayList<NativeAdConfig>(blocks());
    }

    public List<AdSetting> getAdSettings() {
        return new ArrayList<AdSetting>(blocks());
    }
}
