/*
 * Its constructor wraps the given profiler in a component profiler tagged with this class's name;
 * the class holds no fields and declares no other methods.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public class AddToAlbumForUploadHelper {

    public AddToAlbumForUploadHelper(AlbumUploadsDestinationUtil uploadsDestinationUtil,
                                     CloudDriveServiceClientManager cloudDriveServiceManager,
                                     GlobalBusHelper globalBusHelper,
                                     Profiler profiler) {
        new ComponentProfiler(profiler, AddToAlbumForUploadHelper.class.getName());
    }
}
