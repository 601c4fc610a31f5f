/*
 * Static helper that assigns the injected SimpleChooserView to SimpleChooserFragment's public
 * contentView field.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.ui.base.view.SimpleChooserView;

public final class SimpleChooserFragment_MembersInjector {
    public static void injectContentView(SimpleChooserFragment simpleChooserFragment, SimpleChooserView contentView) {
        simpleChooserFragment.contentView = contentView;
    }
}
