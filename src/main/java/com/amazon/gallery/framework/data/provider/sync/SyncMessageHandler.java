package com.amazon.gallery.framework.data.provider.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes incoming client messages, on its looper's thread, to the action registered for each
 * message code. The constructor builds six action collections over the tag and media item DAOs and
 * indexes each action by its getMessageWhat value. Codes 1 to 6 register and codes 20 to 25
 * unregister. destroy releases every collection's DAO observers and then quits the looper.
 */
public class SyncMessageHandler extends Handler {
	private static final String TAG = SyncMessageHandler.class.getName();
	private final SparseArray<SyncMessageAction> syncMessageActions = new SparseArray<SyncMessageAction>();
	private final List<SyncActionCollection> actionCollections = new ArrayList<SyncActionCollection>();

	public SyncMessageHandler(Looper looper, TagDao tagDao, MediaItemDao mediaItemDao) {
		super(looper);

		registerSyncMessageActions(new TagDaoTagTypeSyncAction(tagDao));
		registerSyncMessageActions(new TagDaoTagSyncAction(tagDao));
		registerSyncMessageActions(new AllMediaSyncAction(mediaItemDao));
		registerSyncMessageActions(new MediaTypeSyncAction(mediaItemDao));
		registerSyncMessageActions(new MediaDaoTagSyncAction(mediaItemDao));
		registerSyncMessageActions(new MediaTagTypeSyncAction(mediaItemDao));
	}

	private void registerSyncMessageActions(SyncActionCollection actions) {
		actionCollections.add(actions);
		for (final SyncMessageAction action : actions.getActions()) {
			// Each code maps to one action; a later collection using the same code would replace
			// the earlier one here.
			syncMessageActions.put(action.getMessageWhat(), action);
		}
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// register codes
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		// unregister codes
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
			// Every action needs a reply Messenger to register or unregister, so messages without
			// one are logged and dropped. Each listed code has an action from the constructor, so
			// the lookup finds one.
			if (msg.replyTo != null) {
				final SyncMessageAction messageAction = syncMessageActions.get(msg.what);
				messageAction.handleMessage(msg);
			} else {
				GLogger.e(TAG, "Attempted to handle a null observer!");
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

    public final void destroy() {
		for (final SyncActionCollection actions : actionCollections) {
			actions.destroy();
		}
		getLooper().quit();
	}
}
