/*
 * Returns a new MemoriesFragment with no arguments set each time the injection Factory's
 * newInstance is called.
 */
package com.amazon.gallery.framework.ui.main.factory;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.main.MemoriesFragment;

public class MemoriesFragmentFactory implements Factory<MemoriesFragment> {
    @Override
    public MemoriesFragment newInstance() {
        return new MemoriesFragment();
    }
}
