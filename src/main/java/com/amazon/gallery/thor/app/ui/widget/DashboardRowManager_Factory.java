/*
 * Creates DashboardRowManager objects for Dagger's Factory interface; the static method forwards
 * its activity to the constructor and leaves the injected fields unset.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.app.Activity;

import dagger.internal.Factory;

public final class DashboardRowManager_Factory   implements Factory<DashboardRowManager> {
  @Override
  public DashboardRowManager get() {
    return newDashboardRowManager(null);
  }

  public static DashboardRowManager newDashboardRowManager(Activity callerActivity) {
    return new DashboardRowManager(callerActivity);
  }
}
