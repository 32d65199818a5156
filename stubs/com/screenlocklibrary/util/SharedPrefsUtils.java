// Stand-in for the app maker's shared-preferences helper (com.screenlocklibrary, not served by any
// registry): PreferenceUtils, over the same store.
package com.screenlocklibrary.util;

public class SharedPrefsUtils extends PreferenceUtils {
}
