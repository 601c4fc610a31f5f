/*
 * Supplies the image stream for a contact's avatar. The constructor injects an asset loader and a
 * context through the app component. loadInternal then picks a source: a local thumbnail URI,
 * opened through the content resolver, comes first. Otherwise the remote node and owner pair is
 * loaded as a photo at the requested size. A contact with neither source raises a client
 * exception.
 */
package com.amazon.gallery.thor.app.groups.glide;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.glide.BaseDataFetcher;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class GroupContactDataFetcher extends BaseDataFetcher<GalleryContact> {
    @Inject
    public AssetLoader assetLoader;

    @Inject
    public Context context;

    public GroupContactDataFetcher(GalleryContact item, int width, int height) {
        super(item, width, height);
        // Injection runs inside the constructor, so assetLoader and context are set before any
        // load reads them.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public String getFetcher() {
        return GroupContactDataFetcher.class.getSimpleName();
    }

    @Override
    public InputStream loadInternal(Priority priority)
            throws IOException, TerminalException, DataFetcherClientException {

        if (item.getThumbnailUri() != null) {
            return context.getContentResolver().openInputStream(Uri.parse(item.getThumbnailUri()));
        } else if (item.getThumbnailNodeId() != null && item.getThumbnailOwnerId() != null) {
            // This branch needs both ids; with only one of them present the code falls through to
            // the exception.
            return assetLoader.load(item.getThumbnailNodeId(), item.getThumbnailOwnerId(),
                    MediaType.PHOTO, width, height);
        }

        throw new DataFetcherClientException("cannot load data for GalleryContact");
    }
}
