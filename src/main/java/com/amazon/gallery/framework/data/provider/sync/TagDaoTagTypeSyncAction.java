package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagTagTypeObserver;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

/**
 * Notifies clients when the tags under a tag type change. Codes 1 and 20 register and unregister a
 * client for a type. Each change reported by the tag DAO sends a code 10 message naming the type
 * to every client registered for it. A client whose send fails is unregistered for that type.
 */
class TagDaoTagTypeSyncAction extends TagTypeSyncAction {
	private static final String TAG = TagDaoTagTypeSyncAction.class.getName();
	private final TagDao tagDao;
	private final TagTagTypeObserver tagTagTypeObserver = (new TagTagTypeObserver() {
        @Override
        public void onTagsChanged(final TagType tagType, final ChangeList<Tag> changeList) {
            // Only the type is put in the message; the DAO's change list is not forwarded, so
            // clients learn which type changed but not which tags.
            final Message msg = new TagSyncMessage(10, tagType, null, null).generateMessage();

            for (final Messenger replyTo : tagTypeObservers.get(tagType)) {
                try {
                    replyTo.send(msg);
                } catch (final RemoteException e) {
                    tagTypeObservers.unregisterObserver(tagType, replyTo);
                }
            }
        }
	});

    public TagDaoTagTypeSyncAction(TagDao tagDao) {
        super(1, 20);
        this.tagDao = tagDao;
    }

    protected final void registerDaoObserver(final TagType tagType) {
        this.tagDao.registerObserver(this.tagTagTypeObserver, tagType);
    }

    protected final void unregisterDaoObserver(final TagType tagType) {
        this.tagDao.unregisterObserver(this.tagTagTypeObserver, tagType);
    }
}
