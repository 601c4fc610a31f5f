/*
 * Returns a new LocationsFragment with no arguments set each time the injection Factory's
 * newInstance is called.
 */
package com.amazon.gallery.framework.ui.main.factory;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.main.LocationsFragment;

public class LocationsFragmentFactory implements Factory<LocationsFragment> {
    @Override
    public LocationsFragment newInstance() {
        return new LocationsFragment();
    }
}
