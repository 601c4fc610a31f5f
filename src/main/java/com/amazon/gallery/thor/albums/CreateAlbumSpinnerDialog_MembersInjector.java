/*
 * Sets the bus helper and album upload helper directly on a CreateAlbumSpinnerDialog's public
 * fields. Both must be set before createAlbum or onResume runs, since those use them.
 */
package com.amazon.gallery.thor.albums;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

public final class CreateAlbumSpinnerDialog_MembersInjector {
    public static void injectAlbumUploadHelper(CreateAlbumSpinnerDialog instance, AlbumUploadHelper albumUploadHelper) {
        instance.albumUploadHelper = albumUploadHelper;
    }

    public static void injectGlobalBusHelper(CreateAlbumSpinnerDialog instance, GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }
}
