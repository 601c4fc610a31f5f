/*
 * Returns a new AlbumsFragment with no arguments set each time the injection Factory's newInstance
 * is called.
 */
package com.amazon.gallery.framework.ui.main.factory;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.kindle.fragment.AlbumsFragment;

public class AlbumsFragmentFactory implements Factory<AlbumsFragment> {
    @Override
    public AlbumsFragment newInstance() {
        return new AlbumsFragment();
    }
}
