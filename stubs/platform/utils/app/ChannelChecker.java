// Stand-in for the app maker's distribution-channel check (platform.utils.app, not served by any
// registry): this build is the primary (only) channel.
package platform.utils.app;

import android.content.Context;

public class ChannelChecker {

    public static boolean isPrimaryChannel(Context context) {
        return true;
    }
}
