// Stand-in for the app maker's ad block (com.screenlocklibrary, not served by any registry): one
// configured ad slot with its ad ids; its id is the first of them. It is the ItemConfig,
// AdItemBean, AdSetting and NativeAdConfig of the config lists.
package com.screenlocklibrary.ad.config;

import com.screenlocklibrary.ad.bean.AdItemBean;
import com.screenlocklibrary.core.config.ItemConfig;

public class AdBlock implements ItemConfig, AdItemBean, AdSetting, NativeAdConfig {

    private String[] ids;

    public AdBlock setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String getId() {
        return ids == null || ids.length == 0 ? null : ids[0];
    }

    @Override
    public String getAdId() {
        return getId();
    }
}
