/*
 * Fetches a featured member's avatar photo through the injected asset loader at the requested
 * size. It walks the item's profile to the avatar photo. A missing photo or node id fails with a
 * client exception; otherwise the avatar is loaded as a photo.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.glide.BaseDataFetcher;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class GroupMemberDataFetcher extends BaseDataFetcher<GalleryFeaturedMember> {
    @Inject
    public AssetLoader assetLoader;

    public GroupMemberDataFetcher(GalleryFeaturedMember item, int width, int height) {
        super(item, width, height);
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public String getFetcher() {
        return GroupMemberDataFetcher.class.getSimpleName();
    }

    @Override
    public InputStream loadInternal(Priority priority)
            throws IOException, TerminalException, DataFetcherClientException {
        // The profile and avatar are dereferenced without checks, so both must be non-null; only
        // the photo and its node id are tested.
        GroupCoverPhoto photo = item.getProfile().getAvatar().getPhoto();
        if (photo == null || photo.getNodeId() == null) {
            throw new DataFetcherClientException("No cover photo or no node id for cover photo");
        }
        // Unlike in the group cover fetcher, the owner id is not checked here and is passed on as
        // it is.
        return assetLoader.load(photo.getNodeId(), photo.getOwnerId(), MediaType.PHOTO, width, height);
    }
}
