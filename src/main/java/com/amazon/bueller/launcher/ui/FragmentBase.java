/*
 * Reports a major user navigation each time the fragment becomes visible. On start it reports only
 * if not hidden, and a fragment that starts hidden reports later when it is shown.
 */
package com.amazon.bueller.launcher.ui;

import android.app.Fragment;

import com.amazon.bueller.launcher.util.UserNavigationTracker;

public class FragmentBase extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            UserNavigationTracker.getInstance().reportUserNavigated(UserNavigationTracker.NavigationSize.MAJOR);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            UserNavigationTracker.getInstance().reportUserNavigated(UserNavigationTracker.NavigationSize.MAJOR);
        }
    }
}
