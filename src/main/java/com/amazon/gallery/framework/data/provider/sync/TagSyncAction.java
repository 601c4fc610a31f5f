package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.provider.ProviderObserverMap;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Shared base for actions keyed by tag id. It provides the register and unregister actions, under
 * the codes the subclass passes in, which add or remove a client Messenger for a tag id in a
 * ProviderObserverMap. The map's two callbacks turn the id into a Tag and pass it to
 * registerDaoObserver or unregisterDaoObserver, which subclasses implement against their DAO.
 * destroy hands cleanup to the map.
 */
abstract class TagSyncAction implements SyncActionCollection {
    private static final String TAG = TagSyncAction.class.getName();
    private final int registerWhat;
    private final int unregisterWhat;
    /**
     * Protected so subclass DAO observers can look up the clients registered for a tag id and drop
     * those whose send fails.
     */
    protected final ProviderObserverMap<ObjectID, Messenger> tagObservers;
    private final SyncMessageAction registerAction = new SyncMessageAction() {
        public void handleMessage(Message msg) {
            final TagSyncMessage syncMessage = new TagSyncMessage(msg);
            // A null tagId means the request named no tag, so it is logged and ignored. replyTo is
            // already non-null because SyncMessageHandler drops messages without one.
            if (syncMessage.tagId != null) {
                TagSyncAction.this.tagObservers.registerObserver(syncMessage.tagId, syncMessage.replyTo);
            } else {
                GLogger.e(TagSyncAction.TAG, "Attempted to register for a null Tag");
            }
        }

        public int getMessageWhat() {
            return TagSyncAction.this.registerWhat;
        }
    };
    private final SyncMessageAction unregisterAction = new SyncMessageAction() {
        public void handleMessage(final Message msg) {
            final TagSyncMessage syncMessage = new TagSyncMessage(msg);
            if (syncMessage.tagId != null) {
                TagSyncAction.this.tagObservers.unregisterObserver(syncMessage.tagId, syncMessage.replyTo);
            } else {
                GLogger.e(TagSyncAction.TAG, "Attempted to unregister for a null Tag");
            }
        }

        public int getMessageWhat() {
            return TagSyncAction.this.unregisterWhat;
        }
    };

    TagSyncAction(int registerWhat, int unregisterWhat) {
        this.registerWhat = registerWhat;
        this.unregisterWhat = unregisterWhat;
        this.tagObservers = new ProviderObserverMap<>(new ProviderObserverMap.ObserverAction() {
            public void run(final Object o) {
                final ObjectID tagId = (ObjectID) o;
                // The DAO methods take a Tag, but only the id is known here, so the id is wrapped
                // in an ObservableTag.
                final Tag tag = new ObservableTag(tagId);
                TagSyncAction.this.registerDaoObserver(tag);
            }
        }, new ProviderObserverMap.ObserverAction() {
            public void run(final Object o) {
                final ObjectID tagId = (ObjectID) o;
                final Tag tag = new ObservableTag(tagId);
                TagSyncAction.this.unregisterDaoObserver(tag);
            }
        });
    }

    public final SyncMessageAction[] getActions() {
        return new SyncMessageAction[]{registerAction, unregisterAction};
    }

    public final void destroy() {
        this.tagObservers.destroy();
    }

    protected abstract void registerDaoObserver(Tag tag);

    protected abstract void unregisterDaoObserver(Tag tag);

    /**
     * Minimal Tag whose only set state is its object id; the superclass constructor is given null.
     */
    private static final class ObservableTag extends TagSqliteImpl {
        private ObservableTag(ObjectID id) {
            super(null);
            setObjectId(id);
        }
    }
}
