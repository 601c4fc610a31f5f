/*
 * Returns a new MoreFragment with no arguments set each time the injection Factory's newInstance
 * is called.
 */
package com.amazon.gallery.framework.ui.main.factory;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.main.MoreFragment;

public class MoreFragmentFactory implements Factory<MoreFragment> {
    @Override
    public MoreFragment newInstance() {
        return new MoreFragment();
    }
}
