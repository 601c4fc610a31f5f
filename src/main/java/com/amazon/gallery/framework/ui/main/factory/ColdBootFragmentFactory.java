/*
 * Builds a ColdBootFragment whose argument bundle carries the tab given at construction, so every
 * fragment from one factory instance is tied to the same tab.
 */
package com.amazon.gallery.framework.ui.main.factory;

import android.os.Bundle;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.main.ColdBootFragment;
import com.amazon.gallery.thor.app.activity.BottomTabActivity;

public class ColdBootFragmentFactory implements Factory<ColdBootFragment> {
    public final BottomTabActivity.Tab tab;
    /**
     * Bundle key under which newInstance stores the tab; the fragment has to read its argument
     * with this same key.
     */
    public static String TAB = "tab";

    public ColdBootFragmentFactory(BottomTabActivity.Tab tab) {
        this.tab = tab;
    }

    @Override
    public ColdBootFragment newInstance() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(TAB, tab);
        final ColdBootFragment coldBootFragment = new ColdBootFragment();
        coldBootFragment.setArguments(bundle);
        return coldBootFragment;
    }
}
