// Stand-in for the app maker's lock type (com.screenlocklibrary, not served by any registry): the
// app hands the transparent-page AdConfig on as a LockType, so it is the ad config bean between
// AdConfigBean and AdConfig.
package com.screenlocklibrary.core.model;

import com.screenlocklibrary.ad.bean.AdConfigBean;

public class LockType extends AdConfigBean {
}
