/*
 * Static helper that assigns the injected PickerContentView to PhotoPickerFragment's public
 * contentView field, with no checks.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.ui.base.view.PickerContentView;

public final class PhotoPickerFragment_MembersInjector {
    public static void injectContentView(PhotoPickerFragment photoPickerFragment, PickerContentView contentView) {
        photoPickerFragment.contentView = contentView;
    }
}
