package security.antivirus.power.boost.master.clean.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions for the activities' content containers, and the no-animation window
 * transition used by the dialog-like activities. The boolean of the four-argument forms asks for
 * the standard fragment open/close transition. Commits allow state loss, because several callers
 * run from asynchronous callbacks.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId) {
        addFragment(fm, fragment, containerId, false);
    }

    public static void addFragmentToActivity(FragmentManager fm, Fragment fragment, int containerId) {
        addFragment(fm, fragment, containerId, false);
    }

    /**
     * Adds the fragment to the container; a fragment that is already added is shown instead.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, boolean animate) {
        if (fm == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment, int containerId, boolean animate) {
        replace(fm, fragment, containerId, animate ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                : FragmentTransaction.TRANSIT_NONE);
    }

    public static void replaceFragmentForward(FragmentManager fm, Fragment fragment, int containerId, boolean animate) {
        replace(fm, fragment, containerId, animate ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                : FragmentTransaction.TRANSIT_NONE);
    }

    public static void replaceFragmentBackward(FragmentManager fm, Fragment fragment, int containerId, boolean animate) {
        replace(fm, fragment, containerId, animate ? FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
                : FragmentTransaction.TRANSIT_NONE);
    }

    /**
     * The first page of a flow: replaced without a transition.
     */
    public static void replaceFragmentInitial(FragmentManager fm, Fragment fragment, int containerId, boolean animate) {
        replace(fm, fragment, containerId, FragmentTransaction.TRANSIT_NONE);
    }

    /**
     * Hides the current fragment and shows the next one in the same container, on the back stack
     * under the tag, so Back returns to the current one.
     */
    public static void switchFragment(FragmentManager fm, Fragment from, Fragment to, int containerId, String tag) {
        if (fm == null || to == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (from != null && from.isAdded()) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to, tag);
        }
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * No window animation for the activity's open or close (call after onCreate or finish).
     */
    public static void setupActivity(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    public static void overrideTransition(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    private static void replace(FragmentManager fm, Fragment fragment, int containerId, int transition) {
        if (fm == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(transition);
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }
}
