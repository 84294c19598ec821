/*
 * Stand-in for blankj utilcode's FragmentUtils. The served utilcode (1.30.7) is built on AndroidX
 * fragments, while this app uses the support library's; this class takes the support library's
 * Fragment and FragmentManager (the build leaves the served FragmentUtils out). Only the members the
 * app calls.
 */
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Adds one fragment to the container and shows it. */
    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction().add(containerId, add, add.getClass().getName()).commitAllowingStateLoss();
    }

    /** Adds all fragments to the container, showing only the one at showIndex. */
    public static void add(FragmentManager fm, List<? extends Fragment> adds, int containerId, int showIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < adds.size(); i++) {
            Fragment fragment = adds.get(i);
            // Each tag here is the class name followed by the list index, so findFragmentByTag
            // with the bare class name finds none of these fragments; utilcode's own add tags each
            // fragment by its class name alone.
            ft.add(containerId, fragment, fragment.getClass().getName() + i);
            if (i != showIndex) ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows the fragment at showIndex and hides the others of the list. */
    public static void showHide(int showIndex, List<? extends Fragment> fragments) {
        Fragment show = fragments.get(showIndex);
        FragmentManager fm = show.getFragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != show) ft.hide(fragment);
        }
        ft.show(show).commitAllowingStateLoss();
    }
}
