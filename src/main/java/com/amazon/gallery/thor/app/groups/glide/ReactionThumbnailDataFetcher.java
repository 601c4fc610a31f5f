/*
 * Loads the thumbnail stream for one reaction, created per request by ReactionModelLoader. The
 * constructor passes the reaction and target size to BaseDataFetcher and injects AssetLoader,
 * which loadInternal then asks to draw the reaction's cover photos.
 */
package com.amazon.gallery.thor.app.groups.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.glide.BaseDataFetcher;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.thor.app.groups.model.GalleryReaction;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class ReactionThumbnailDataFetcher extends BaseDataFetcher<GalleryReaction> {

    @Inject
    AssetLoader assetLoader;

    ReactionThumbnailDataFetcher(GalleryReaction reaction, int width, int height) {
        super(reaction, width, height);
        // Injection must run here, before any load, or assetLoader stays null.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public InputStream loadInternal(@NonNull Priority priority) throws IOException, TerminalException {

        List<GroupCoverPhoto> coverPhotos = item.getCoverPhotos();

        // A null or empty cover list yields a null stream rather than a load.
        if (CollectionUtils.isEmpty(coverPhotos)) {
            return null;
        }
        // At most three covers are drawn: five covers give the first three, two give both.
        coverPhotos = coverPhotos.subList(0, Math.min(coverPhotos.size(), 3));
        return assetLoader.loadReactionThumbnailCovers(coverPhotos, width, height);
    }

    @NonNull
    @Override
    public String getFetcher() {
        return ReactionThumbnailDataFetcher.class.getSimpleName();
    }
}
