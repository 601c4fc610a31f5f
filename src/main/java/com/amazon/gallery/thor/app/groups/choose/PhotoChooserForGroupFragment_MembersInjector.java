/*
 * Sets the two injected fields of a PhotoChooserForGroupFragment by direct assignment. Both must
 * be set before onActivityCreated and loadContent use them.
 */
package com.amazon.gallery.thor.app.groups.choose;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

public final class PhotoChooserForGroupFragment_MembersInjector {
    public static void injectContentView(PhotoChooserForGroupFragment instance,
            PhotoForGroupChooserView contentView) {
        instance.contentView = contentView;
    }

    public static void injectGroupUploadHelper(PhotoChooserForGroupFragment instance,
            GroupUploadHelper groupUploadHelper) {
        instance.groupUploadHelper = groupUploadHelper;
    }
}
