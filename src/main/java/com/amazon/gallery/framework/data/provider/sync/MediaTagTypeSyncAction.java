package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagTypeObserver;
import com.amazon.gallery.framework.model.tags.TagType;

/**
 * Tag-type-keyed notifier over the media item DAO. Codes 6 and 25 register and unregister a client
 * for a tag type. Each DAO report that media items under that type changed sends a code 15 message
 * naming the type to every client registered for it. Clients whose send fails are unregistered for
 * that type.
 */
class MediaTagTypeSyncAction extends TagTypeSyncAction {
	private static final String TAG = MediaTagTypeSyncAction.class.getName();
	private final MediaItemDao mediaItemDao;
	private final MediaTagTypeObserver mediaTagTypeObserver = (new MediaTagTypeObserver() {
        @Override
        public void onMediaItemCollectionChanged(final TagType type) {
            final Message msg = new TagSyncMessage(15, type,
                    null, null).generateMessage();

            for (final Messenger replyTo : tagTypeObservers.get(type)) {
                try {
                    replyTo.send(msg);
                } catch (final RemoteException e) {
                    // A RemoteException means the client's process is gone; unregistering it here
                    // keeps later notifications from trying it again.
                    tagTypeObservers.unregisterObserver(type, replyTo);
                }
            }
        }
	});

	MediaTagTypeSyncAction(final MediaItemDao tagDao) {
        super(6, 25);
        this.mediaItemDao = tagDao;
    }

    protected final void unregisterDaoObserver(final TagType tagType) {
        this.mediaItemDao.unregisterObserver(this.mediaTagTypeObserver, tagType);
    }

    protected final void registerDaoObserver(final TagType tagType) {
        this.mediaItemDao.registerObserverByTagType(this.mediaTagTypeObserver, tagType);
    }
}
