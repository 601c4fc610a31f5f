/*
 * Forwards each TagDao call unchanged to the LocalTagDao passed in at construction and returns its
 * result. It holds no state of its own, so notification, call order and observer registrations are
 * those of the wrapped DAO. bulkInsert belongs to LocalTagDao and not to TagDao, so code that must
 * write tags inside its own transaction needs the LocalTagDao itself.
 */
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
 * The app's tag DAO: the local tag DAO, handed out under the TagDao interface.
 */
public class TagDaoImpl implements TagDao {

    /**
     * The only field; it must not be null, since every method dereferences it without a check.
     */
    private final LocalTagDao localTagDao;

    public TagDaoImpl(LocalTagDao localTagDao) {
        this.localTagDao = localTagDao;
    }

    @Override
    public Tag create(TagType tagType) {
        // In TagDaoSqliteImpl the returned tag has neither an object id nor a row until its first
        // save.
        return localTagDao.create(tagType);
    }

    @Override
    public Tag getTagById(ObjectID objectId) {
        return localTagDao.getTagById(objectId);
    }

    @Override
    public Tag getTagByNodeId(String nodeId) {
        return localTagDao.getTagByNodeId(nodeId);
    }

    @Override
    public List<Tag> getTagsByType(TagType tagType) {
        return localTagDao.getTagsByType(tagType);
    }

    @Override
    public TagCollection getTagsByProperty(TagType tagType, TagProperty tagProperty) {
        return localTagDao.getTagsByProperty(tagType, tagProperty);
    }

    @Override
    public List<Tag> getTagsByPathPrefix(TagType tagType, String pathPrefix) {
        return localTagDao.getTagsByPathPrefix(tagType, pathPrefix);
    }

    @Override
    public List<Tag> getUnSynchronizedTags(TagType tagType) {
        return localTagDao.getUnSynchronizedTags(tagType);
    }

    @Override
    public Collection<ObjectID> getUnSynchronizedTagIds() {
        return localTagDao.getUnSynchronizedTagIds();
    }

    @Override
    public long getNumMediaItemInTag(Tag tag) {
        return localTagDao.getNumMediaItemInTag(tag);
    }

    @Override
    public Map<String, Integer> getMediaItemCountByTagType(TagType tagType) {
        return localTagDao.getMediaItemCountByTagType(tagType);
    }

    @Override
    public Set<Long> getAlbumIdsForDynamicAlbum() {
        return localTagDao.getAlbumIdsForDynamicAlbum();
    }

    @Override
    public Set<String> getTagGroupIds(Tag tag) {
        return localTagDao.getTagGroupIds(tag);
    }

    @Override
    public void updateTagGroupIds(Set<String> groupIds, Tag tag, boolean notify) {
        localTagDao.updateTagGroupIds(groupIds, tag, notify);
    }

    @Override
    public long getSessionCount() {
        return localTagDao.getSessionCount();
    }

    @Override
    public void save(Tag tag, boolean notify) {
        // Whether notify=false still leaves observers a way to learn of the change is up to the
        // wrapped DAO; this single-tag form returns no change list.
        localTagDao.save(tag, notify);
    }

    @Override
    public TagDaoChangeList save(Collection<Tag> tags) {
        // Forwards to the one-argument form rather than choosing a notify value, so the default is
        // the wrapped DAO's; TagDaoSqliteImpl notifies.
        return localTagDao.save(tags);
    }

    @Override
    public TagDaoChangeList save(Collection<Tag> tags, boolean notify) {
        return localTagDao.save(tags, notify);
    }

    @Override
    public void update(String column, long value, long id) {
        // Column and row id pass straight through; in TagDaoSqliteImpl this write tells no
        // observer.
        localTagDao.update(column, value, id);
    }

    @Override
    public void updateSortDateForTag(Tag tag, List<MediaItem> mediaItems, boolean useDateTaken, boolean notify) {
        localTagDao.updateSortDateForTag(tag, mediaItems, useDateTaken, notify);
    }

    @Override
    public void updateTagSyncRevision() {
        // Must run before cleanupOldTags on the same wrapped instance, since that is where the
        // revision is held.
        localTagDao.updateTagSyncRevision();
    }

    @Override
    public void applyChangeList(ChangeList<Tag> changeList) {
        // In TagDaoSqliteImpl, saving and deleting are separate writes, each with its own
        // notification.
        localTagDao.applyChangeList(changeList);
    }

    @Override
    public void notify(TagDaoChangeList changeList) {
        // Lets a caller report a change list it got from save with notify set to false.
        localTagDao.notify(changeList);
    }

    @Override
    public void delete(Tag tag, boolean notify) {
        localTagDao.delete(tag, notify);
    }

    @Override
    public void delete(Collection<Tag> tags) {
        // Forwards to the one-argument form, so whether observers are told is the wrapped DAO's
        // default.
        localTagDao.delete(tags);
    }

    @Override
    public void delete(Collection<Tag> tags, boolean notify) {
        localTagDao.delete(tags, notify);
    }

    @Override
    public void deleteChildlessTags(Set<Tag> tags) {
        localTagDao.deleteChildlessTags(tags);
    }

    @Override
    public void cleanupOldTags() {
        // In TagDaoSqliteImpl this deletes nothing until updateTagSyncRevision has run on that
        // same instance.
        localTagDao.cleanupOldTags();
    }

    @Override
    public void registerObserver(TagTagObserver observer, Tag tag) {
        // Registrations live in the wrapped DAO, so an observer added here can be removed through
        // either object and hears of writes made through either.
        localTagDao.registerObserver(observer, tag);
    }

    @Override
    public void unregisterObserver(TagTagObserver observer, Tag tag) {
        localTagDao.unregisterObserver(observer, tag);
    }

    @Override
    public void registerObserver(TagTagTypeObserver observer, TagType tagType) {
        localTagDao.registerObserver(observer, tagType);
    }

    @Override
    public void unregisterObserver(TagTagTypeObserver observer, TagType tagType) {
        localTagDao.unregisterObserver(observer, tagType);
    }
}
