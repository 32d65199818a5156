// Stand-in for the obfuscated name of ikidou's BackHandlerHelper (not served by any registry):
// a(activity) is BackHandlerHelper.handleBackPress(activity).
package com.github.a.a;

import android.support.v4.app.FragmentActivity;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

public class a_2 extends BackHandlerHelper {

    public static boolean a(FragmentActivity activity) {
        return handleBackPress(activity);
    }
}
