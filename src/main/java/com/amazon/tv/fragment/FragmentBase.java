/*
 * Reports a user navigation to the shared UserNavigationTracker whenever the fragment becomes
 * visible, either by starting while not hidden or by being unhidden after a hide.
 */
package com.amazon.tv.fragment;

import android.app.Fragment;

import com.amazon.tv.util.UserNavigationTracker;

public class FragmentBase extends Fragment {
  @Override
  public void onStart() {
    super.onStart();
    // A fragment started while hidden reports nothing here and reports later, when onHiddenChanged
    // shows it.
    if (!isHidden()) {
      final UserNavigationTracker navigationTracker = UserNavigationTracker.getInstance();
      navigationTracker.reportUserNavigated();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      final UserNavigationTracker navigationTracker = UserNavigationTracker.getInstance();
      navigationTracker.reportUserNavigated();
    }
  }
}
