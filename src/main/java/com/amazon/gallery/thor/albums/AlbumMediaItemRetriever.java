package com.amazon.gallery.thor.albums;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import javax.inject.Inject;

/**
 * Reads an album's items from the cloud into the local store; filled by the app component.
 */
public class AlbumMediaItemRetriever {
    @Inject
    public Context context;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public CloudDriveServiceClientManager cdsClientManager;
    @Inject
    public MediaItemDao mediaItemDao;
    @Inject
    public TagDao tagDao;
}
