/*
 * Adds and removes reply Messengers as observers of a TagType through two message actions,
 * answering to the register and unregister codes a subclass passes in. Each action decodes the
 * Message with TagSyncMessage and updates a shared ProviderObserverMap. That map is built with two
 * callbacks that forward to the abstract registerDaoObserver and unregisterDaoObserver hooks, so
 * subclasses supply the data-layer observation for each tag type. getActions exposes both actions,
 * and destroy tears down the map.
 */
package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.provider.ProviderObserverMap;
import com.amazon.gallery.framework.model.tags.TagType;

abstract class TagTypeSyncAction implements SyncActionCollection {
    private static final String TAG = TagTypeSyncAction.class.getName();

    private final SyncMessageAction registerAction;
    private final SyncMessageAction unregisterAction;
    private final int registerWhat;
    private final int unregisterWhat;
    protected final ProviderObserverMap<TagType, Messenger> tagTypeObservers;

    TagTypeSyncAction(final int registerWhat, final int unregisterWhat) {
        // The anonymous action reads registerWhat through the outer instance each time
        // getMessageWhat is called, so assigning the field further down in this constructor is
        // still seen.
        registerAction = new SyncMessageAction() {
            @Override
            public void handleMessage(final Message message) {
                final TagSyncMessage tagMessage = new TagSyncMessage(message);
                // A null type means arg1 was -1 or out of range; such a request is only logged and
                // no observer is added.
                if (tagMessage.tagType != null) {
                    TagTypeSyncAction.this.tagTypeObservers.registerObserver(tagMessage.tagType, tagMessage.replyTo);
                } else {
                    GLogger.e(TAG, "Attempted to register for a null TagType!");
                }
            }

            @Override
            public int getMessageWhat() {
                return TagTypeSyncAction.this.registerWhat;
            }
        };

        unregisterAction = new SyncMessageAction() {
            @Override
            public void handleMessage(final Message message) {
                final TagSyncMessage tagMessage = new TagSyncMessage(message);
                // Unregistering follows the same null check as registering, so a bad request never
                // reaches the map.
                if (tagMessage.tagType != null) {
                    TagTypeSyncAction.this.tagTypeObservers.unregisterObserver(tagMessage.tagType, tagMessage.replyTo);
                } else {
                    GLogger.e(TAG, "Attempted to unregister for a null TagType!");
                }
            }

            @Override
            public int getMessageWhat() {
                return TagTypeSyncAction.this.unregisterWhat;
            }
        };

        this.registerWhat = registerWhat;
        this.unregisterWhat = unregisterWhat;
        // The map hands each callback its key as Object, so the cast back to TagType depends on
        // keys only ever being TagType values here.
        tagTypeObservers = new ProviderObserverMap<TagType, Messenger>(new ProviderObserverMap.ObserverAction() {
            @Override
            public void run(Object tagType) {
                registerDaoObserver((TagType) tagType);
            }
        }, new ProviderObserverMap.ObserverAction() {
            @Override
            public void run(Object tagType) {
                unregisterDaoObserver((TagType) tagType);
            }
        });
    }

    /**
     * Subclasses start and stop observing data for one tag type; these hooks are reached only
     * through the map's callbacks.
     */
    protected abstract void registerDaoObserver(final TagType tagType);
    protected abstract void unregisterDaoObserver(final TagType tagType);

    @Override
    public final SyncMessageAction[] getActions() {
        // A new array is built on each call, always holding the register action before the
        // unregister action.
        return new SyncMessageAction[] { registerAction, unregisterAction };
    }

    @Override
    public final void destroy() {
        tagTypeObservers.destroy();
    }
}
