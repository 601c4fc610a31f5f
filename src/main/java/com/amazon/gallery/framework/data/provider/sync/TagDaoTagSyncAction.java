package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagTagObserver;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Notifies clients when a single tag itself changes. Codes 2 and 21 register and unregister a
 * client for a tag id. Each tag change reported by the tag DAO sends a code 11 message with that
 * tag's id to every client registered for it. A client whose send fails is unregistered from that
 * tag.
 */
class TagDaoTagSyncAction extends TagSyncAction {
	private static final String TAG = TagDaoTagSyncAction.class.getName();
	private final TagDao tagDao;
	private final TagTagObserver tagObserver = new TagTagObserver() {
        @Override
        public void onTagChanged(final Tag tag) {
            final Message msg = new TagSyncMessage(11, null, tag.getObjectId(), null).generateMessage();

            for (final Messenger replyTo : tagObservers.get(tag.getObjectId())) {
                try {
                    replyTo.send(msg);
                } catch (final RemoteException e) {
                    tagObservers.unregisterObserver(tag.getObjectId(), replyTo);
                }
            }
        }
    };

    TagDaoTagSyncAction(TagDao tagDao) {
        super(2, 21);
        this.tagDao = tagDao;
    }

    protected final void registerDaoObserver(final Tag tag) {
        // The same observer instance is registered for every tag id.
        this.tagDao.registerObserver(this.tagObserver, tag);
    }

    protected final void unregisterDaoObserver(final Tag tag) {
        this.tagDao.unregisterObserver(tagObserver, tag);
    }
}
