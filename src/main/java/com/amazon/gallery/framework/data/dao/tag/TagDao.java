package com.amazon.gallery.framework.data.dao.tag;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoChangeList;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagCollection;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes the tags of the gallery database and tells observers of changes.
 */
public interface TagDao {

    Tag create(TagType tagType);

    Tag getTagById(ObjectID objectId);

    Tag getTagByNodeId(String nodeId);

    List<Tag> getTagsByType(TagType tagType);

    TagCollection getTagsByProperty(TagType tagType, TagProperty tagProperty);

    /**
     * @return the tags of the type whose local path starts with the prefix
     */
    List<Tag> getTagsByPathPrefix(TagType tagType, String pathPrefix);

    /**
     * @return the tags of the type whose media items have not been synced yet
     */
    List<Tag> getUnSynchronizedTags(TagType tagType);

    Collection<ObjectID> getUnSynchronizedTagIds();

    long getNumMediaItemInTag(Tag tag);

    /**
     * @return the number of media items of each tag of the type, by node id
     */
    Map<String, Integer> getMediaItemCountByTagType(TagType tagType);

    /**
     * @return the row ids of the albums that dynamic albums were made from
     */
    Set<Long> getAlbumIdsForDynamicAlbum();

    Set<String> getTagGroupIds(Tag tag);

    void updateTagGroupIds(Set<String> groupIds, Tag tag, boolean notify);

    long getSessionCount();

    void save(Tag tag, boolean notify);

    TagDaoChangeList save(Collection<Tag> tags);

    TagDaoChangeList save(Collection<Tag> tags, boolean notify);

    /**
     * Sets one column of the tag row with the given row id.
     */
    void update(String column, long value, long id);

    /**
     * Recomputes the tag's sort date from the given media items.
     */
    void updateSortDateForTag(Tag tag, List<MediaItem> mediaItems, boolean useDateTaken, boolean notify);

    /**
     * Marks every stored tag as synced at the current tag sync revision.
     */
    void updateTagSyncRevision();

    void applyChangeList(ChangeList<Tag> changeList);

    void notify(TagDaoChangeList changeList);

    void delete(Tag tag, boolean notify);

    void delete(Collection<Tag> tags);

    void delete(Collection<Tag> tags, boolean notify);

    /**
     * Deletes the given tags that have no media items.
     */
    void deleteChildlessTags(Set<Tag> tags);

    /**
     * Deletes the cloud tags that the last tag sync did not report.
     */
    void cleanupOldTags();

    void registerObserver(TagTagObserver observer, Tag tag);

    void unregisterObserver(TagTagObserver observer, Tag tag);

    void registerObserver(TagTagTypeObserver observer, TagType tagType);

    void unregisterObserver(TagTagTypeObserver observer, TagType tagType);
}
