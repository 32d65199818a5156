// Stand-in for the app maker's ad item bean (com.screenlocklibrary, not served by any registry):
// one configured ad slot. AdBlock is the one implementation.
package com.screenlocklibrary.ad.bean;

public interface AdItemBean {

    String getAdId();
}
