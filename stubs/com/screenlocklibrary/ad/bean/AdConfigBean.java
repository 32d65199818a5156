// Stand-in for the app maker's ad config bean (com.screenlocklibrary, not served by any registry):
// a list of ad blocks (Gson field "blocks"). Root of LockType, AdConfig and AdPlacementConfig.
package com.screenlocklibrary.ad.bean;

import com.screenlocklibrary.ad.config.AdBlock;

import java.util.ArrayList;
import java.util.List;

public class AdConfigBean {

    protected List<AdBlock> blocks = new ArrayList<>();

    protected List<AdBlock> blocks() {
        return blocks == null ? new ArrayList<AdBlock>() : blocks;
    }

    public List<AdItemBean> getAdItems() {
        return new ArrayList<AdItemBean>(blocks());
    }
}
