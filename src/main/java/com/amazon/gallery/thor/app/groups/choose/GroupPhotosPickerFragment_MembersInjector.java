/*
 * Sets the contentView field of a GroupPhotosPickerFragment by direct assignment. This must happen
 * before the fragment's onResume calls loadContent on it.
 */
package com.amazon.gallery.thor.app.groups.choose;

import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosPickerView;

public final class GroupPhotosPickerFragment_MembersInjector {
    public static void injectContentView(GroupPhotosPickerFragment instance,
            GroupGalleryPhotosPickerView contentView) {
        instance.contentView = contentView;
    }
}
