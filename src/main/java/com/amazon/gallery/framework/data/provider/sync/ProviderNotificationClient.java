/*
 * Connects an observer to a notification service over Android Messengers. The constructor builds a
 * reply Messenger on the main looper and binds to the given service class. Once bound, the
 * service's Messenger is handed to a ServiceMessageQueue, which is also told when the connection
 * drops. Each register or unregister call builds a message carrying the reply Messenger and adds
 * it to that queue. Change messages the service sends back are decoded and passed to the matching
 * observer method on the main thread.
 */
package com.amazon.gallery.framework.data.provider.sync;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

/**
 * Client side of the {@link ProviderNotificationService}: binds to it, sends it the register and
 * unregister messages of the keys its observer follows, and hands the change messages the service
 * sends back to the observer on the main thread.
 */
public class ProviderNotificationClient {

    /**
     * Told of the changes of the keys registered for.
     */
    public interface ProviderNotificationClientObserver {
        void onAllMediaItemsChanged();

        void onMediaTypeChanged(MediaType mediaType);

        void onMediaTagTypeChanged(TagType tagType);

        void onMediaTagChanged(ObjectID tagId);

        void onTagTypeChanged(TagType tagType);

        void onTagChanged(ObjectID tagId);
    }

    // Message codes of the service (SyncMessageHandler and its actions).
    private static final int REGISTER_TAG_TYPE = 1;
    /**
     * Each family keeps the same key order: a change code is its register code plus 9 and an
     * unregister code its register code plus 19, so a new key needs a code in all three.
     */
    private static final int REGISTER_TAG = 2;
    private static final int REGISTER_ALL_MEDIA = 3;
    private static final int REGISTER_MEDIA_TYPE = 4;
    private static final int REGISTER_MEDIA_TAG = 5;
    private static final int REGISTER_MEDIA_TAG_TYPE = 6;
    private static final int TAG_TYPE_CHANGED = 10;
    private static final int TAG_CHANGED = 11;
    private static final int ALL_MEDIA_CHANGED = 12;
    private static final int MEDIA_TYPE_CHANGED = 13;
    private static final int MEDIA_TAG_CHANGED = 14;
    private static final int MEDIA_TAG_TYPE_CHANGED = 15;
    private static final int UNREGISTER_TAG_TYPE = 20;
    private static final int UNREGISTER_TAG = 21;
    private static final int UNREGISTER_ALL_MEDIA = 22;
    private static final int UNREGISTER_MEDIA_TYPE = 23;
    private static final int UNREGISTER_MEDIA_TAG = 24;
    private static final int UNREGISTER_MEDIA_TAG_TYPE = 25;

    /**
     * The one path for outgoing messages: the connection callbacks feed it the service's
     * Messenger, and every register and unregister call goes through it.
     */
    private final ServiceMessageQueue messageQueue = new ServiceMessageQueue();
    /**
     * Sent with every outgoing message, so the service knows where to send this client's change
     * messages.
     */
    private final Messenger replyTo;

    public ProviderNotificationClient(Context context, Class<? extends Service> serviceClass,
                                      final ProviderNotificationClientObserver observer) {
        // The main looper makes every observer callback run on the main thread, whatever thread
        // built this client.
        replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TAG_TYPE_CHANGED:
                        // The payload is read back through the same message class used for
                        // sending: tag messages carry a tag type or a tag id, media messages a
                        // media type.
                        observer.onTagTypeChanged(new TagSyncMessage(msg).tagType);
                        break;
                    case TAG_CHANGED:
                        observer.onTagChanged(new TagSyncMessage(msg).tagId);
                        break;
                    case ALL_MEDIA_CHANGED:
                        observer.onAllMediaItemsChanged();
                        break;
                    case MEDIA_TYPE_CHANGED:
                        observer.onMediaTypeChanged(new MediaItemSyncMessage(msg).mediaType);
                        break;
                    case MEDIA_TAG_CHANGED:
                        observer.onMediaTagChanged(new TagSyncMessage(msg).tagId);
                        break;
                    case MEDIA_TAG_TYPE_CHANGED:
                        observer.onMediaTagTypeChanged(new TagSyncMessage(msg).tagType);
                        break;
                    default:
                        // Other codes, such as register and unregister codes, fall through to
                        // Handler's default, which does nothing with them.
                        super.handleMessage(msg);
                }
            }
        });
        // BIND_AUTO_CREATE starts the service if it is not running; the service's binder is
        // wrapped in a Messenger for sending.
        context.bindService(new Intent(context, serviceClass), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                messageQueue.onServiceConnected(new Messenger(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                messageQueue.onServiceDisconnected();
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Tag messages carry either a type or an id; the unused one is passed as null.
     */
    private void sendTag(int what, TagType tagType, ObjectID tagId) {
        messageQueue.addMessage(new TagSyncMessage(what, tagType, tagId, replyTo).generateMessage());
    }

    private void sendMedia(int what, MediaType mediaType) {
        messageQueue.addMessage(new MediaItemSyncMessage(what, replyTo, mediaType).generateMessage());
    }

    public void registerTagTypeObserver(TagType tagType) {
        sendTag(REGISTER_TAG_TYPE, tagType, null);
    }

    public void unregisterTagTypeObserver(TagType tagType) {
        sendTag(UNREGISTER_TAG_TYPE, tagType, null);
    }

    public void registerTagObserver(Tag tag) {
        // The tag must be non-null, since its id is read here.
        sendTag(REGISTER_TAG, null, tag.getObjectId());
    }

    public void unregisterTagObserver(Tag tag) {
        sendTag(UNREGISTER_TAG, null, tag.getObjectId());
    }

    public void registerAllItemsObserver() {
        // All-media messages carry no media type, so null is sent.
        sendMedia(REGISTER_ALL_MEDIA, null);
    }

    public void unregisterAllItemsObserver() {
        sendMedia(UNREGISTER_ALL_MEDIA, null);
    }

    public void registerMediaTypeObserver(MediaType mediaType) {
        sendMedia(REGISTER_MEDIA_TYPE, mediaType);
    }

    public void unregisterMediaTypeObserver(MediaType mediaType) {
        sendMedia(UNREGISTER_MEDIA_TYPE, mediaType);
    }

    /**
     * Unlike registerTagObserver, this takes the tag's id directly.
     */
    public void registerMediaTagObserver(ObjectID tagId) {
        sendTag(REGISTER_MEDIA_TAG, null, tagId);
    }

    public void unregisterMediaTagObserver(ObjectID tagId) {
        sendTag(UNREGISTER_MEDIA_TAG, null, tagId);
    }

    public void registerMediaTagTypeObserver(TagType tagType) {
        sendTag(REGISTER_MEDIA_TAG_TYPE, tagType, null);
    }

    public void unregisterMediaTagTypeObserver(TagType tagType) {
        sendTag(UNREGISTER_MEDIA_TAG_TYPE, tagType, null);
    }
}
