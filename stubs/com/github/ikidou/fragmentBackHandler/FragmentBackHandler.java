// Stand-in for ikidou's FragmentBackHandler interface (com.github.ikidou:FragmentBackHandler, not
// served by any registry): a fragment that may take a back press.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {

    /** Returns true when this fragment took the back press. */
    boolean onBackPressed();
}
