// Stand-in for the app maker's unlock-effect config (com.screenlocklibrary, not served by any
// registry): the ad-click effect needs an ad, which never loads here, so every configured value
// gives the plain unlock effect.
package com.screenlocklibrary.ad.config;

public class UnlockEffect {

    private static final UnlockEffect NORMAL = new UnlockEffect("TYPE_NORMAL");

    private final String type;

    private UnlockEffect(String type) {
        this.type = type;
    }

    public static UnlockEffect fromValue(String value) {
        return NORMAL;
    }

    public static UnlockEffect fromValue(int value) {
        return NORMAL;
    }

    public String getType() {
        return type;
    }
}
