package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTypeObserver;
import com.amazon.gallery.framework.data.provider.ProviderObserverMap;
import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Lets clients watch media items of one media type. Code 4 registers a client for a type and code
 * 23 unregisters it, with the type read from arg1 through MediaItemSyncMessage. Registrations live
 * in a ProviderObserverMap built with two callbacks, which register and unregister one shared DAO
 * observer for a given type. When the DAO reports a change for a type, a code 13 message carrying
 * that type goes to every client registered for it. Clients whose send fails are unregistered.
 * destroy hands cleanup to the map.
 */
class MediaTypeSyncAction implements SyncActionCollection {
	private static final String TAG = MediaTypeSyncAction.class.getName();
	private final ProviderObserverMap<MediaType, Messenger> mediaTypeObservers;

	private final MediaTypeObserver mediaTypeObserver = new MediaTypeObserver() {

		@Override
		public void onMediaItemCollectionChanged(final MediaType mediaType) {
			final Message msg = new MediaItemSyncMessage(13, null, mediaType)
					.generateMessage();

			for (final Messenger replyTo : mediaTypeObservers.get(mediaType)) {
				try {
					replyTo.send(msg);
				} catch (final RemoteException e) {
					// Drops a client whose process is gone, so later changes skip it.
					mediaTypeObservers.unregisterObserver(mediaType, replyTo);
				}
			}
		}
	};

	private final SyncMessageAction registerAction = new SyncMessageAction() {

		@Override
		public int getMessageWhat() {
			return 4;
		}

		@Override
		public void handleMessage(final Message msg) {
			final MediaItemSyncMessage syncMessage = new MediaItemSyncMessage(msg);
			// A missing or out-of-range arg1 decodes to null, and then the request is only logged.
			// replyTo needs no check here because SyncMessageHandler drops messages without one
			// before dispatching.
			if (syncMessage.mediaType != null) {
				mediaTypeObservers.registerObserver(syncMessage.mediaType, syncMessage.replyTo);
			} else {
				GLogger.e(TAG, "Attempted to register for a null MediaType!");
			}
		}
	};

	private final SyncMessageAction unregisterAction = new SyncMessageAction() {

		@Override
		public int getMessageWhat() {
			return 23;
		}

		@Override
		public void handleMessage(final Message msg) {
			final MediaItemSyncMessage syncMessage = new MediaItemSyncMessage(msg);
			if (syncMessage.mediaType != null) {
				mediaTypeObservers.unregisterObserver(syncMessage.mediaType, syncMessage.replyTo);
			} else {
				GLogger.e(TAG, "Attempted to unregister for a null MediaType!");
			}
		}
	};

	/**
	 * @param mediaItemDao The {@link MediaItemDao} for which to observe.
	 */
	MediaTypeSyncAction(final MediaItemDao mediaItemDao) {
		// The callbacks get the key as Object and cast it back to MediaType; they use the
		// constructor's mediaItemDao directly, so no field holds it.
		mediaTypeObservers = new ProviderObserverMap<MediaType, Messenger>(new ProviderObserverMap.ObserverAction() {

			@Override
			public void run(final Object o) {
				final MediaType mediaType = (MediaType) o;
				mediaItemDao.registerObserverByMediaType(mediaTypeObserver, mediaType);
			}
		}, new ProviderObserverMap.ObserverAction() {

			@Override
			public void run(final Object o) {
				final MediaType mediaType = (MediaType) o;
				mediaItemDao.unregisterObserver(mediaTypeObserver, mediaType);
			}
		});
	}

	@Override
	public final SyncMessageAction[] getActions() {
		return new SyncMessageAction[] { registerAction, unregisterAction };
	}

	@Override
	public final void destroy() {
		mediaTypeObservers.destroy();
	}

}
