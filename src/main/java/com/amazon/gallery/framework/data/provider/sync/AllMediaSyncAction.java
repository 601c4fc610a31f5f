/*
 * Keeps a set of client Messengers that want to hear about any change to the whole media item
 * collection, and relays each change to all of them. Clients join and leave through the register
 * and unregister actions, which the owning handler dispatches by message code. The DAO observer is
 * registered only while the set holds at least one client. Adding the first client registers it.
 * Removing the last client, either on request or after a failed send, unregisters it.
 */
package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class AllMediaSyncAction implements SyncActionCollection {
	private static final String TAG = AllMediaSyncAction.class.getName();
	private final MediaItemDao mediaItemDao;
	/**
	 * Copy-on-write, so the notify loop iterates over a snapshot and can drop dead clients while
	 * it runs.
	 */
	private final Set<Messenger> observers;
	private final AllMediaItemsObserver allMediaItemsObserver = new AllMediaItemsObserver() {
		@Override
		public final void onMediaItemCollectionChanged(final ChangeList<MediaItem> changes) {
			final Message msg = new MediaItemSyncMessage(12, null, null).generateMessage();

			for (final Iterator<Messenger> i = observers.iterator(); i.hasNext();) {
				final Messenger replyTo = i.next();

				try {
					// A RemoteException means the client's process is gone, so the client is
					// dropped instead of being tried again on later changes.
					replyTo.send(msg);
				} catch (final RemoteException e) {
					// Copy-on-write iterators don't support remove(); remove from the set itself.
					observers.remove(replyTo);
				}
			}
			// Runs after the loop, so if every send failed and the set is now empty, the DAO
			// observer is released as well.
			unregisterDaoObserverIfObserversEmpty();
		}
	};

	private final SyncMessageAction registerAction = new SyncMessageAction() {

		@Override
		public int getMessageWhat() {
			return 3;
		}

		@Override
		public void handleMessage(final Message msg) {
			final MediaItemSyncMessage syncMessage = new MediaItemSyncMessage(msg);
			if (syncMessage.replyTo != null) {
				addObserver(syncMessage.replyTo);
			} else {
				GLogger.e(TAG, "Attempted to register a null observer!");
			}
		}
	};

	private final SyncMessageAction unregisterAction = new SyncMessageAction() {

		@Override
		public int getMessageWhat() {
			return 22;
		}

		@Override
		public void handleMessage(final Message msg) {
			final MediaItemSyncMessage syncMessage = new MediaItemSyncMessage(msg);
			if (syncMessage.replyTo != null) {
				observers.remove(syncMessage.replyTo);
				unregisterDaoObserverIfObserversEmpty();
			} else {
				GLogger.e(TAG, "Attempted to unregister a null observer!");
			}
		}
	};

	/**
	 * @param mediaItemDao The {@link MediaItemDao} for which to observe.
	 */
	AllMediaSyncAction(final MediaItemDao mediaItemDao) {
		this.mediaItemDao = mediaItemDao;
		this.observers = new CopyOnWriteArraySet<Messenger>();
	}

	@Override
	public final SyncMessageAction[] getActions() {
		return new SyncMessageAction[] { registerAction, unregisterAction };
	}

	@Override
	public final void destroy() {
		mediaItemDao.unregisterObserver(allMediaItemsObserver);
	}

	/**
	 * Emptiness is checked before adding, so the DAO observer is registered only when the set goes
	 * from empty to one client; adding a Messenger that is already present changes nothing.
	 */
	private synchronized void addObserver(final Messenger observer) {
		if (observers.isEmpty()) {
			mediaItemDao.registerAllItemsObserver(allMediaItemsObserver);
		}
		observers.add(observer);
	}

	private synchronized void unregisterDaoObserverIfObserversEmpty() {
		if (observers.isEmpty()) {
			mediaItemDao.unregisterObserver(allMediaItemsObserver);
		}
	}
}
