/*
 * Implemented by objects that can hand out a GroupGalleryComponent, so screens can get it and
 * inject themselves.
 */
package com.amazon.gallery.thor.app.groups.dagger;

public interface GroupGalleryComponentProvider {
    GroupGalleryComponent getGroupGalleryComponent();
}
