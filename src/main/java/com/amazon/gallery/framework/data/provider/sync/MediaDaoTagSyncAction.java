package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagObserver;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Tag-keyed notifier over the media item DAO. Clients register with code 5 and unregister with
 * code 24 for a tag id. Whenever the DAO reports that the media items under a tag changed, a code
 * 14 message carrying that tag's id goes to every client registered for it. Clients whose send
 * fails are unregistered for that tag.
 */
class MediaDaoTagSyncAction extends TagSyncAction {
	private static final String TAG = MediaDaoTagSyncAction.class.getName();
	private final MediaItemDao mediaItemDao;
	private final MediaTagObserver mediaTagObserver = new MediaTagObserver() {

		@Override
		public void onMediaItemCollectionChanged(final Tag tag) {
			final Message msg = new TagSyncMessage(14, null,
					tag.getObjectId(), null).generateMessage();

			for (final Messenger replyTo : tagObservers.get(tag.getObjectId())) {
				try {
					replyTo.send(msg);
				} catch (final RemoteException e) {
					tagObservers.unregisterObserver(tag.getObjectId(), replyTo);
				}
			}
		}
	};
	/**
	 * @param tagDao The {@link MediaItemDao} for which to observe.
	 */
	MediaDaoTagSyncAction(final MediaItemDao tagDao) {
		super(5, 24);
		this.mediaItemDao = tagDao;
	}

	@Override
	protected final void registerDaoObserver(final Tag tag) {
		// The same observer instance is registered for every tag; the tag argument selects what it
		// watches.
		mediaItemDao.registerObserverByTag(mediaTagObserver, tag);
	}

	@Override
	protected final void unregisterDaoObserver(final Tag tag) {
		mediaItemDao.unregisterObserver(mediaTagObserver, tag);
	}
}
