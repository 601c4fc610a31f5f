/*
 * Fetches a group's cover-photo stream through the injected asset loader, passing along the
 * group's share token. A missing cover photo, node id or owner id fails with a client exception.
 * With no crop box, the photo is loaded at the requested size. With a crop box, the load size is
 * first scaled to the box's aspect ratio, and then a cropped load is made.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.glide.BaseDataFetcher;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class GroupDataFetcher extends BaseDataFetcher<GalleryGroup> {
    @Inject
    public AssetLoader assetLoader;

    public final GalleryGroup group;

    public GroupDataFetcher(GalleryGroup item, int width, int height) {
        super(item, width, height);
        // Same object as the inherited item, kept under its own field name for use in
        // loadInternal.
        group = item;
        // Injection happens in the constructor, so assetLoader is set before loadInternal runs.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public String getFetcher() {
        return GroupDataFetcher.class.getSimpleName();
    }

    @Override
    public InputStream loadInternal(Priority priority)
            throws IOException, TerminalException, DataFetcherClientException {

        GroupCoverPhoto photo = group.getCoverPhoto();
        // These are the same conditions under which GroupModelLoader builds its id-only key, so
        // the two stay in step.
        if (photo == null || photo.getNodeId() == null || photo.getOwnerId() == null) {
            throw new DataFetcherClientException("Group cover photo empty");
        }

        CropBox cropBox = photo.getCropBox();
        String shareToken = group.getShareToken();
        if (cropBox == null) {
            // no crop
            return assetLoader.load(photo.getNodeId(), photo.getOwnerId(), MediaType.PHOTO, width, height, shareToken);

        } else  {
            // crop
            int originalWidth = (int) cropBox.getCropWidth();
            int originalHeight = (int) cropBox.getCropHeight();
            int loadWidth, loadHeight;

            // The short side of the crop box is matched to the request, and the long side is
            // scaled up so the box's aspect is kept and never falls below the request. Example: a
            // 400x200 box for a 100x100 request gives loadHeight 100 and loadWidth max(100,
            // 100*400/200) = 200.
            if (originalWidth >= originalHeight) {
                loadHeight = height;
                loadWidth = Math.max(width, height * originalWidth / originalHeight);
            } else {
                loadWidth = width;
                // Example: a 200x400 box for a 100x100 request gives loadWidth 100 and loadHeight
                // 200; the integer division truncates any remainder.
                loadHeight = Math.max(height, width * originalHeight / originalWidth);
            }

            // The crop offsets and size are truncated to int from the box values before being
            // passed to the loader.
            return assetLoader.loadCropped(photo.getNodeId(),
                    photo.getOwnerId(), MediaType.PHOTO,
                    loadWidth, loadHeight,
                    (int) cropBox.getOffsetX(), (int) cropBox.getOffsetY(),
                    originalWidth, originalHeight, shareToken);
        }
    }
}
