/*
 * Streams the cover image for a tag. Cloud cover objects attached to the tag are preferred.
 * Failing that, it uses the tag's cover items and loads them from the DAO when the tag has none.
 * Cover items saved on the tag here or by TagBitmapResizer are reused and not queried again.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.clouddrive.model.CoverObject;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class TagDataFetcher extends BaseDataFetcher<Tag> {

    @Inject
    public AssetLoader assetLoader;
    @Inject
    public MediaItemDao mediaItemDao;

    public final Tag tag;

    public TagDataFetcher(Tag tag, int width, int height) {
        super(tag, width, height);
        this.tag = tag;
        // Injection runs in the constructor, so both dependencies are set before loadInternal.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public InputStream loadInternal(Priority priority) throws IOException, TerminalException {

        // Cloud cover objects win over local cover items whenever the tag has them.
        InputStream cloudCovers = loadCloudCovers();
        if (cloudCovers != null) {
            return cloudCovers;
        }
        // Only queries the DAO when no earlier step has set cover items on the tag.
        if (!tag.hasCoverItems()) {
            List<MediaItem> coverItems = mediaItemDao.getCoversByTag(tag).getMediaItems();
            int numCovers = tag.getNumCovers();

            // If we are not fetching all items just grab the cover items we want.
            if (numCovers != 0 && coverItems.size() > numCovers) {
                coverItems = coverItems.subList(0, numCovers);
            }
            tag.setCoverItems(coverItems);
        }

        if (tag.hasCoverItems()) {
            // All cover items go to the asset loader together with the requested size.
            return assetLoader.load(tag.getCoverItems(), width, height);
        }

        // No cover objects and no cover items leaves nothing to stream, so null is returned.
        return null;
    }

    @Override
    public String getFetcher() {
        return TagDataFetcher.class.getSimpleName();
    }

    public final InputStream loadCloudCovers() throws IOException, TerminalException {
        List<CoverObject> coverObjects = tag.getCoverObjects();
        // A null cover list returns null, so the caller falls back to cover items.
        return (coverObjects != null) ? assetLoader.loadCovers(coverObjects, width, height) : null;
    }

}
