/*
 * Static helper that writes the injected ChooserContentViewFactory straight into
 * PhotoChooserFragment's public contentFactory field.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.ui.base.view.ChooserContentViewFactory;

public final class PhotoChooserFragment_MembersInjector {
    public static void injectContentFactory(PhotoChooserFragment photoChooserFragment, ChooserContentViewFactory contentFactory) {
        photoChooserFragment.contentFactory = contentFactory;
    }
}
