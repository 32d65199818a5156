// Stand-in for the obfuscated name of ikidou's FragmentBackHandler (not served by any registry).
// It is a FragmentBackHandler whose a() is onBackPressed(), so BackHandlerHelper offers it presses.
package com.github.a.a;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

public interface b_2 extends FragmentBackHandler {

    /** Returns true when this fragment took the back press. */
    boolean a();

    @Override
    default boolean onBackPressed() {
        return a();
    }
}
