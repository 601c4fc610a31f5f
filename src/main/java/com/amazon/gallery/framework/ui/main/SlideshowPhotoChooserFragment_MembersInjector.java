/*
 * Static helper that stores the injected Lazy provider in the fragment, so the
 * SlideshowContentView itself is obtained on the first get.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.ui.base.view.SlideshowContentView;

import dagger.Lazy;

public final class SlideshowPhotoChooserFragment_MembersInjector {
    public static void injectContentView(SlideshowPhotoChooserFragment slideshowPhotoChooserFragment, Lazy<SlideshowContentView> contentView) {
        slideshowPhotoChooserFragment.contentView = contentView;
    }
}
