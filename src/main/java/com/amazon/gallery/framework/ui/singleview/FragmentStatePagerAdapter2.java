package com.amazon.gallery.framework.ui.singleview;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of the single view pagers: pages are fragments whose state is saved when they leave the
 * window, so long lists of photos keep only the pages near the current one alive.
 */
public abstract class FragmentStatePagerAdapter2 extends FragmentStatePagerAdapter {

    public FragmentStatePagerAdapter2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
