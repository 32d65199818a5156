// Stand-in for a back-press listener under the name com.github.fragment.backpress (no published
// library by that name is known). It is a FragmentBackHandler whose handleBackPress() is
// onBackPressed(), so BackHandlerHelper offers it presses too.
package com.github.fragment.backpress;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

public interface OnBackPressListener extends FragmentBackHandler {

    /** Returns true when this fragment took the back press. */
    boolean handleBackPress();

    @Override
    default boolean onBackPressed() {
        return handleBackPress();
    }
}
