/*
 * Returns a new FacesFragment with no arguments set each time the injection Factory's newInstance
 * is called.
 */
package com.amazon.gallery.framework.ui.main.factory;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.main.FacesFragment;

public class FacesFragmentFactory implements Factory<FacesFragment> {
    @Override
    public FacesFragment newInstance() {
        return new FacesFragment();
    }
}
