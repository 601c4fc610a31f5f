/*
 * Routes change notifications from both the media item DAO and the tag DAO to one handler per
 * TagType. registerType stores the handler and subscribes this object to both DAOs for that type.
 * Either DAO's callback then runs the same handler through notifyTagTypeChange, and
 * unregisterListeners removes both subscriptions for every stored type.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagTypeObserver;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagTagTypeObserver;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Observer that delegates updates to registered handlers, based on TagType.
 * The same handler is used for both media and tag updates of a type.
 */
public class MultipleTagTypeObserver implements MediaTagTypeObserver, TagTagTypeObserver {
    private static final String TAG = MultipleTagTypeObserver.class.getName();

    private final MediaItemDao mediaItemDao;
    private final TagDao tagDao;
    private final Map<TagType, TagTypeUpdateHandler> typeMap;

    public interface TagTypeUpdateHandler {
        void update();
    }

    public MultipleTagTypeObserver(final MediaItemDao mediaItemDao, final TagDao tagDao) {
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.typeMap = new ConcurrentHashMap<TagType, TagTypeUpdateHandler>();
    }

    public final void registerType(final TagType type, final TagTypeUpdateHandler handler) {
        // A type that is already present keeps its first handler. A second call for that type
        // neither replaces the handler nor registers the observer again.
        if (!typeMap.containsKey(type)) {
            typeMap.put(type, handler);
            mediaItemDao.registerObserverByTagType(this, type);
            tagDao.registerObserver(this, type);
        }
    }

    @Override
    public void onMediaItemCollectionChanged(final TagType type) {
        notifyTagTypeChange(type);
    }

    private void notifyTagTypeChange(final TagType type) {
        final TagTypeUpdateHandler handler = typeMap.get(type);
        // Types with no registered handler are ignored.
        if (handler != null) {
            handler.update();
        }
    }

    @Override
    public void onTagsChanged(final TagType type, final ChangeList<Tag> tagChanges) {
        notifyTagTypeChange(type);
    }

    public final void unregisterListeners() {
        // Entries stay in typeMap after this loop, so registerType still treats these types as
        // already registered.
        for (final TagType type : typeMap.keySet()) {
            mediaItemDao.unregisterObserver(this, type);
            tagDao.unregisterObserver(this, type);
        }
    }
}
