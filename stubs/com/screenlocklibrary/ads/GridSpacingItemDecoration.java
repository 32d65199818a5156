// Stand-in for the app maker's grid spacing decoration under its ads package
// (com.screenlocklibrary, not served by any registry): the ad.GridSpacingItemDecoration.
package com.screenlocklibrary.ads;

public class GridSpacingItemDecoration extends com.screenlocklibrary.ad.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
