/*
 * Gathers local media that is not yet uploaded, grouped by tag. The filter works either for one
 * fixed tag or for every local-folder tag that carries a given property. The filter type decides
 * which field is read.
 */
package com.amazon.gallery.framework.network.watchdog;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.HashMap;
import java.util.Map;

public final class UploadFilter {
    protected Tag tag;
    protected TagProperty tagProperty;
    protected UploadFilterType uploadFilterType;

    protected enum UploadFilterType {
        PROPERTY,
        TAG
    }

    public final Map<Tag, MediaItemCollection> getMediaItems(TagDao tagDao, MediaItemDao mediaItemDao) {
        Map<Tag, MediaItemCollection> mediaItemsByTags = new HashMap();
        // Switching on a null filter type throws a NullPointerException, and if neither case
        // matches the map comes back empty.
        switch (uploadFilterType) {
            case TAG:
                // TAG mode always yields exactly one entry, keyed by the stored tag.
                mediaItemsByTags.put(this.tag, mediaItemDao.getUnuploadedItemsByTag(this.tag));
                break;
            case PROPERTY:
                // Only tags of type LOCAL_FOLDER are searched, and each match becomes its own map
                // key.
                for (Tag tag : tagDao.getTagsByProperty(TagType.LOCAL_FOLDER, this.tagProperty).getTagList()) {
                    mediaItemsByTags.put(tag, mediaItemDao.getUnuploadedItemsByTag(tag));
                }
                break;
        }
        return mediaItemsByTags;
    }
}
