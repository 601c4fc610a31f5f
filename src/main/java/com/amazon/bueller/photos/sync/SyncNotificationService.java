/*
 * Relays data changes to bound clients over a Messenger, using the integer message codes declared
 * below. IncomingHandler keeps two client sets: mClients receives album-list changes and screen
 * saver resets, and tagChangeClients receives per-album change notices. Clients that register for
 * tag changes cause the service to attach a per-album or all-media observer to MediaItemDao.
 * Folder tag changes pass through ThrottledTagChangeObserver and become MSG_SET_ALBUMS_CHANGE. A
 * removed folder that matches the saved screen saver album resets that preference and sends
 * MSG_SET_VALUE. Observers are attached in onCreate and removed in onDestroy.
 */
package com.amazon.bueller.photos.sync;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.MultipleTagTypeObserver;
import com.amazon.bueller.photos.preference.ScreenSaverSharedPreferences;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagObserver;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagTagTypeObserver;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;

/**
 * The {@link android.app.Service} that relays album and media change
 * notifications to bound clients through a {@link Messenger}.
 */
public class SyncNotificationService extends Service {
    /**
     * Log tag passed to GLogger, built from the fully qualified class name.
     */
    private static final String TAG = SyncNotificationService.class.getName();

    /**
     * Holds the observer created by the latest registration for the most-recent album key;
     * unregistration detaches it only when it is non-null.
     */
    private AllMediaItemsObserver allMediaItemsObserver;
    @Inject
    MediaItemDao mediaItemDao;

    @Inject
    private TagDao tagDao;

    /**
     * Created in onCreate and replaced each time tagTagTypeObserver handles a removal, so the
     * all-media observer resets whichever instance is current.
     */
    ScreenSaverSharedPreferences preference;

    // Keeps track of all current registered clients.
    Set<Messenger> mClients = new CopyOnWriteArraySet<Messenger>();
    /**
     * Clients that sent MSG_REGISTER_TAG_CHANGE; they receive MSG_SEND_TAG_CHANGE with a
     * "changed_album_id" string. A copy-on-write set lets the handler add and remove clients while
     * observer callbacks iterate over a snapshot.
     */
    Set<Messenger> tagChangeClients = new CopyOnWriteArraySet<Messenger>();

    // Map of the MediaTagObservers for each listened album id
    // This Map is in memory so we lose the MediaTagObservers if the process is terminated
    private Map<String, MediaTagObserver> tagChangeObservers =
            new ConcurrentHashMap<String, MediaTagObserver>();

    /**
     * Reads the string resource on every call; an incoming album id equal to it takes the
     * all-media path instead of the per-tag path.
     */
    private String getMostRecentAlbumKey() {
        return getApplicationContext().getString(R.string.MostRecentAlbumPreferenceKey);
    }

    /**
     * Created in onCreate and stopped in onDestroy; its listener fans out MSG_SET_ALBUMS_CHANGE to
     * mClients.
     */
    private ThrottledTagChangeObserver throttledTagChangeObserver;

    /**
     * Protocol codes shared with clients, who must use the same integers; codes 5 and 6 read the
     * album id from the "listening_album_id" key of the message data.
     */
    private static final int MSG_REGISTER_CLIENT = 1;
    private static final int MSG_UNREGISTER_CLIENT = 2;
    private static final int MSG_SET_VALUE = 3;
    private static final int MSG_SET_ALBUMS_CHANGE = 4;
    private static final int MSG_REGISTER_TAG_CHANGE = 5;
    private static final int MSG_UNREGISTER_TAG_CHANGE = 6;
    private static final int MSG_SEND_TAG_CHANGE = 7;

    /**
     * START_NOT_STICKY means the system does not recreate the service after its process is killed,
     * so in-memory registrations are not restored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    /**
     * Injection must run before the DAO calls below, because tagDao and mediaItemDao are null
     * until inject fills them.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        ((com.amazon.bueller.photos.GalleryApplication)getApplication()).inject(this);
        preference =  new ScreenSaverSharedPreferences(this);

        // Both folder tag types feed the same observer, which reacts only to removals.
        tagDao.registerObserver(tagTagTypeObserver, TagType.FOLDER);
        tagDao.registerObserver(tagTagTypeObserver, TagType.LOCAL_FOLDER);

        // Notifies registered clients of folder changes, throttled.
        throttledTagChangeObserver = new ThrottledTagChangeObserver(mediaItemDao, tagDao,
                new NotificationThrottler.Notification() {

                    // Sends a bare MSG_SET_ALBUMS_CHANGE, with arg1 and arg2 set to 0 and no data,
                    // to every general client.
                    @Override
                    public void send() {
                        for (Iterator<Messenger> iterator = mClients.iterator(); iterator.hasNext(); ) {
                            Messenger messenger = iterator.next();
                            try {
                                // A new Message is obtained for each client because a Message
                                // should not be reused after it has been sent.
                                Message msg = Message.obtain(null, MSG_SET_ALBUMS_CHANGE, 0, 0);
                                messenger.send(msg);
                            } catch (RemoteException e) {
                                // Unregister messenger
                                mClients.remove(messenger);
                            }
                        }
                    }

                });
        // The per-type update handler does nothing; clients are notified through the listener
        // passed to the constructor.
        throttledTagChangeObserver.registerType(TagType.FOLDER, this.emptyTagTypeUpdateHandler);
        throttledTagChangeObserver.registerType(TagType.LOCAL_FOLDER, this.emptyTagTypeUpdateHandler);
    }

    /**
     * Empty handler to process updates.
     */
    private MultipleTagTypeObserver.TagTypeUpdateHandler emptyTagTypeUpdateHandler = new MultipleTagTypeObserver.TagTypeUpdateHandler() {

        @Override
        public void update() {

        }
    };

    /**
     * Detaches the same two tag observers registered in onCreate, then removes the throttled
     * observer's listeners before stopping its throttlers.
     */
    @Override
    public void onDestroy() {
        tagDao.unregisterObserver(tagTagTypeObserver, TagType.FOLDER);
        tagDao.unregisterObserver(tagTagTypeObserver, TagType.LOCAL_FOLDER);

        throttledTagChangeObserver.unregisterListeners();
        throttledTagChangeObserver.onDestroy();

        if (allMediaItemsObserver != null) {
            mediaItemDao.unregisterObserver(allMediaItemsObserver);
        }
        for (Map.Entry<String, MediaTagObserver> entry : tagChangeObservers.entrySet()) {
            Tag currentTag = tagDao.getTagById(ObjectID.parseString(entry.getKey()));
            if (currentTag != null) {
                mediaItemDao.unregisterObserver(entry.getValue(), currentTag);
            }
        }
        tagChangeObservers.clear();

        super.onDestroy();
    }

    // Handler of incoming messages from clients.
    private final class IncomingHandler extends Handler {
        /**
         * The handler is built while the service object is constructed, so the no-argument Handler
         * binds to that thread's Looper, normally the main thread.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REGISTER_CLIENT:
                    // replyTo is the client's own Messenger; adding an equal Messenger twice
                    // leaves one entry.
                    mClients.add(msg.replyTo);
                    break;
                // Removes the client from both sets, but any DAO observer created for its album
                // stays registered.
                case MSG_UNREGISTER_CLIENT:
                    mClients.remove(msg.replyTo);
                    tagChangeClients.remove(msg.replyTo);
                    break;
                // Routes in three ways: the special collection id only records the client, the
                // most-recent album key attaches an all-media observer, and any other id is parsed
                // as an ObjectID and gets a per-tag observer.
                case MSG_REGISTER_TAG_CHANGE: {
                    tagChangeClients.add(msg.replyTo);
                    // A final local, because the anonymous observer below captures it and reports
                    // it back as the changed album id.
                    final String listeningAlbumId = msg.getData().getString("listening_album_id");
                    String mostRecentAlbumId = getMostRecentAlbumKey();
                    GLogger.i(TAG, "received registration message for %s", listeningAlbumId);
                    if (!"AMAZON_COLLECTION".equals(listeningAlbumId)) {
                        if (mostRecentAlbumId.equals(listeningAlbumId)) {
                            //Register allMediaObserver to get do updates whenever the all photos items are changed
                            if (allMediaItemsObserver != null) {
                                mediaItemDao.unregisterObserver(allMediaItemsObserver);
                            }
                            allMediaItemsObserver = new AllMediaItemsObserver() {
                                @Override
                                public void onMediaItemCollectionChanged(ChangeList<MediaItem> changeList) {
                                    // When media remains, tag-change clients get
                                    // MSG_SEND_TAG_CHANGE. When the last item is gone,
                                    // getAllMediaIds is empty, so the screen saver album
                                    // preference is reset and general clients get MSG_SET_VALUE
                                    // instead.
                                    if (!mediaItemDao.getAllMediaIds().isEmpty()) {
                                        Iterator<Messenger> iterator = tagChangeClients.iterator();
                                        for (; iterator.hasNext(); ) {
                                            Messenger messenger = iterator.next();
                                            try {
                                                Message albumMsg = Message.obtain(null, MSG_SEND_TAG_CHANGE, 0, 0);
                                                Bundle data = new Bundle();
                                                data.putString("changed_album_id", listeningAlbumId);
                                                albumMsg.setData(data);
                                                messenger.send(albumMsg);
                                            } catch (RemoteException e) {
                                                // unregister to avoid trying all listeners again
                                                tagChangeClients.remove(messenger);
                                            }
                                        }
                                    } else {
                                        preference.resetAlbumPreference();
                                        Iterator<Messenger> iterator = mClients.iterator();
                                        for (; iterator.hasNext(); ) {
                                            Messenger messenger = iterator.next();
                                            try {
                                                Message albumMsg = Message.obtain(null, MSG_SET_VALUE, 0, 0);
                                                messenger.send(albumMsg);
                                            } catch (RemoteException e) {
                                                // unregister to avoid trying all listeners again
                                                mClients.remove(messenger);
                                            }
                                        }
                                    }
                                }
                            };
                            GLogger.i(TAG, "registering for %s", listeningAlbumId);
                            mediaItemDao.registerAllItemsObserver(allMediaItemsObserver);
                        } else {
                            // The string id is converted to an ObjectID to look up the Tag the
                            // observer is bound to.
                            Tag currentTag = tagDao.getTagById(ObjectID.parseString(listeningAlbumId));
                            MediaTagObserver tagChangeObserver = new MediaTagObserver() {
                                @Override
                                public void onMediaItemCollectionChanged(Tag tag) {
                                    // An album whose media list is now empty produces no message
                                    // at all.
                                    if (!mediaItemDao.getMediaIdsByTag(tag).isEmpty()) {
                                        Iterator<Messenger> iterator = tagChangeClients.iterator();
                                        for (; iterator.hasNext(); ) {
                                            Messenger messenger = iterator.next();
                                            try {
                                                Message albumMsg = Message.obtain(null, MSG_SEND_TAG_CHANGE, 0, 0);
                                                Bundle data = new Bundle();
                                                // Reports the id of the tag from the callback rather
                                                // than the captured registration string.
                                                data.putString("changed_album_id", tag.getObjectId().toString());
                                                albumMsg.setData(data);
                                                messenger.send(albumMsg);
                                            } catch (RemoteException e) {
                                                // unregister to avoid trying all listeners again
                                                tagChangeClients.remove(messenger);
                                            }
                                        }
                                    }
                                }
                            };
                            // Stored by album id so the unregister case can find the same observer
                            // instance.
                            MediaTagObserver previousObserver = tagChangeObservers.put(listeningAlbumId, tagChangeObserver);
                            if ((previousObserver != null) && (currentTag != null)) {
                                mediaItemDao.unregisterObserver(previousObserver, currentTag);
                            }
                            GLogger.i(TAG, "registering for %s", listeningAlbumId);
                            mediaItemDao.registerObserverByTag(tagChangeObserver, currentTag);
                        }
                    }
                    break;
                }
                case MSG_UNREGISTER_TAG_CHANGE: {
                    // Mirrors registration: the special collection id does nothing further, the
                    // most-recent key detaches the all-media observer, and other ids detach their
                    // per-tag observer.
                    tagChangeClients.remove(msg.replyTo);
                    final String listeningAlbumId = msg.getData().getString("listening_album_id");
                    String mostRecentAlbumKey = getMostRecentAlbumKey();
                    GLogger.i(TAG, "received de-registration message for %s", listeningAlbumId);
                    if (!"AMAZON_COLLECTION".equals(listeningAlbumId)) {
                        if (mostRecentAlbumKey.equals(listeningAlbumId)) {
                            if (allMediaItemsObserver != null) {
                                mediaItemDao.unregisterObserver(allMediaItemsObserver);
                            }
                        } else {
                            // The map entry is removed first; the DAO observer is detached only
                            // when both the entry and the tag are found.
                            MediaTagObserver tagChangeObserver = tagChangeObservers.remove(listeningAlbumId);
                            Tag currentTag = tagDao.getTagById(ObjectID.parseString(listeningAlbumId));
                            if ((tagChangeObserver != null) && (currentTag != null)) {
                                mediaItemDao.unregisterObserver(tagChangeObserver, currentTag);
                            }
                        }
                    }
                }
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Every binding receives the binder of the same Messenger, so all clients share one
     * IncomingHandler.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    /**
     * Target we publish for clients to send messages to IncomingHandler.
     */
    private final Messenger mMessenger = new Messenger(new IncomingHandler());

    /*
     * Resets the screen saver album when its folder is removed.
     */
    private final TagTagTypeObserver tagTagTypeObserver = new TagTagTypeObserver() {

        // Only REMOVED tags matter; their ids are turned into strings so they can be compared with
        // the stored album id.
        @Override
        public void onTagsChanged(TagType tagType, ChangeList<Tag> tagChangeList) {
            Set<Tag> removedTags = tagChangeList.getChangeListForType(ChangeList.ChangeType.REMOVED);
            List<String> deletedTagIds = new ArrayList<String>();
            for (Tag tag : removedTags) {
                deletedTagIds.add(tag.getObjectId().toString());
            }
            if (!deletedTagIds.isEmpty()) {
                // Builds a fresh preferences instance and calls readValue so the comparison uses
                // the stored album id, not a cached one.
                preference = new ScreenSaverSharedPreferences(SyncNotificationService.this);
                preference.readValue();
                String albumName = preference.getAlbumId();

                // For example, if the saved album id is among the removed folder ids, the
                // preference is reset and every general client is told to redraw.
                if (deletedTagIds.contains(albumName)) { // Check if contains
                    //set it to default
                    preference.resetAlbumPreference();

                    // send message to clients to re-render
                    for (Iterator<Messenger> iterator = mClients.iterator(); iterator.hasNext(); ) {
                        Messenger messenger = iterator.next();
                        try {
                            // MSG_SET_VALUE has no payload; clients must re-read the preference
                            // themselves.
                            Message msg = Message.obtain(null, MSG_SET_VALUE, 0, 0);
                            messenger.send(msg);
                        } catch (RemoteException e) {
                            // unregister to avoid trying all listeners again
                            mClients.remove(messenger);
                        }
                    }
                }
            }
        }
    };
}
