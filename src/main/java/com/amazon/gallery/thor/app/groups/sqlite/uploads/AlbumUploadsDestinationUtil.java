package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;

import javax.inject.Inject;

/**
 * A helper class to access upload album destinations.
 *
 */
public class AlbumUploadsDestinationUtil extends UploadsDestinationUtil {

    @Inject
    public AlbumUploadsDestinationUtil(final Context context) {
        // Fixes the action type so every row from this class is an album add.
        super(context.getContentResolver(), UploadsDestinationKeys.ActionType.ADD_TO_ALBUM);
    }
}
