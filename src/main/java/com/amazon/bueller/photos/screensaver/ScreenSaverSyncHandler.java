/*
 * Watches content URIs and turns their change notifications into three screen saver callbacks:
 * tags changed, current tag deleted, or current tag's content changed. There are two independent
 * observers. The all-albums one is registered on the parent URI. The per-album one is registered
 * on the node URI for the most recent album, or on the album's children URI otherwise. Both read
 * currentAlbumId, which only listenForAlbumChange sets and unregister clears, and both call
 * tagExists to tell a deletion from an ordinary change. Each listen call is undone by its matching
 * stop call.
 */
package com.amazon.bueller.photos.screensaver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentQueryFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;

public class ScreenSaverSyncHandler
{
    /**
     * Album id that is never observed per album and whose changes the all-albums observer ignores;
     * tagExists also treats it as always present.
     */
    private static final String AMAZON_COLLECTION = "AMAZON_COLLECTION";

    private final String TAG = ScreenSaverSyncHandler.class.getName();

    private ContentCursorFactory contentCursorFactory;
    private ContentQueryFactory contentQueryFactory;
    private Context context;
    /**
     * Package-visible id read by both observers; it is set by listenForAlbumChange and cleared by
     * unregister, also for the Amazon collection, which has no per-album observer.
     */
    String currentAlbumId;
    private Handler handler;
    private ContentObserver childrenContentObserver;
    private ContentObserver tagsContentObserver;

    ScreenSaverSyncListener syncListener;


    public ScreenSaverSyncHandler(Context context, ContentQueryFactory contentQueryFactory,
                                  ContentCursorFactory contentCursorFactory,
                                  ScreenSaverSyncListener syncListener)
    {
        this.context = context;
        this.contentQueryFactory = contentQueryFactory;
        this.contentCursorFactory = contentCursorFactory;
        this.syncListener = syncListener;

        // The no-argument Handler binds to the constructing thread's Looper, so both observers'
        // onChange calls run on that thread; the constructor must run on a thread that has a
        // Looper.
        handler = new Handler();
    }

    /**
     * Listen for changes to all albums.
     * Tell the ScreenSaver when a tag has been deleted.
     * Tell the ScreenSaver when a tag has been added or changed
     */
    public synchronized final void listenForAllAlbumChange()
    {
        // The null check makes repeated calls a no-op while an observer is held, so a second
        // all-albums observer is never created.
        if (tagsContentObserver == null)
        {
            tagsContentObserver = new ContentObserver(handler)
            {
                @Override
                public final void onChange(boolean selfChange)
                {
                    // changes are ignored while the Amazon collection is the current album
                    if ((currentAlbumId != null) && AMAZON_COLLECTION.equals(currentAlbumId))
                    {
                        return;
                    }
                    // the tag of the current album no longer exists
                    if ((currentAlbumId != null) && (!tagExists(currentAlbumId)))
                    {
                        syncListener.notifyTagDeleted();
                    }
                    // notify the screen saver that a tag label or content has changed
                    else
                    {
                        syncListener.notifyTagsChanged();
                    }
                }
            };

            Uri uri = contentQueryFactory.getParentUri();
            if (uri != null)
            {
                // Descendant notifications are enabled, so changes under any child of the parent
                // URI also fire onChange. When the URI is null the observer is still kept in the
                // field, so later listen calls return early until stopListeningForAllAlbumChange
                // clears it.
                context.getContentResolver().registerContentObserver(uri, true, tagsContentObserver);
            }
            else
            {
                GLogger.e(TAG, "Parent URI is coming back null");
            }
        }
    }

    public synchronized final void stopListeningForAllAlbumChange()
    {
        if (tagsContentObserver != null)
        {
            context.getContentResolver().unregisterContentObserver(tagsContentObserver);
            // Clearing the field lets a later listenForAllAlbumChange build and register a fresh
            // observer.
            tagsContentObserver = null;
        }
    }
    /**
     * Listen for changes to only the selected album.
     * Tell the ScreenSaver when a tag has been deleted
     * Tell the ScreenSaver when there is new content
     */
    public synchronized final void listenForAlbumChange(final String currentAlbumId)
    {
        // Any previous per-album observer is dropped first, so at most one is registered; since
        // that leaves childrenContentObserver null, only a null id skips the rest.
        unregister();
        if ((currentAlbumId != null) && (childrenContentObserver == null))
        {
            this.currentAlbumId = currentAlbumId;

            // For the Amazon collection only the id is recorded: no observer is registered, and
            // the all-albums observer reads the id to suppress its own notifications.
            if (!AMAZON_COLLECTION.equals(currentAlbumId))
            {
                childrenContentObserver = new ContentObserver(handler)
                {
                    @Override
                    public final void onChange(boolean selfChange, Uri uri)
                    {
                        // If the id has been cleared, the observer calls unregister instead of
                        // notifying the listener.
                        if (ScreenSaverSyncHandler.this.currentAlbumId == null)
                        {
                            unregister();
                        }
                        else if (!tagExists(ScreenSaverSyncHandler.this.currentAlbumId))
                        {
                            syncListener.notifyTagDeleted();
                        }
                        else
                        {
                            syncListener.notifyTagContentChanged();
                        }
                    }
                };

                // The most recent album key is watched through the node URI, and every other id
                // through its own children URI. Example: an id equal to most_recent_album_id uses
                // getNodeUri, while any other id uses getChildrenUri with that id.
                if (getMostRecentAlbumKey().equals(currentAlbumId))
                {
                    Uri uri = contentQueryFactory.getNodeUri();
                    if (uri != null)
                    {
                        context.getContentResolver().registerContentObserver(uri, true, childrenContentObserver);
                    }
                    else
                    {
                        GLogger.e(TAG, "Node URI is coming back null");
                    }
                }
                else
                {
                    Uri uri = contentQueryFactory.getChildrenUri(currentAlbumId);
                    if (uri != null)
                    {
                        context.getContentResolver().registerContentObserver(uri, true, childrenContentObserver);
                    }
                    else
                    {
                        GLogger.e(TAG, "Children URI is coming back null");
                    }
                }
            }
        }
    }

    public synchronized final void stopListeningForAlbumChange()
    {
        unregister();
    }

    /**
     * Called under the lock by the public methods and also from the per-album observer's onChange.
     * It always clears currentAlbumId, and unregisters the observer when one exists.
     */
    final void unregister()
    {
        currentAlbumId = null;
        if (childrenContentObserver != null)
        {
            context.getContentResolver().unregisterContentObserver(childrenContentObserver);
            childrenContentObserver = null;
        }
    }

    private String getMostRecentAlbumKey()
    {
        return context.getString(R.string.most_recent_album_id);
    }

    /**
     * Returns true without a query for the Amazon collection, most recent and favourite keys. Any
     * other id exists only if the tag-content cursor is non-null with at least one row, so a null
     * cursor reads as deleted. The cursor is closed even if getCount throws.
     */
    final boolean tagExists(final String currentAlbumId)
    {
        boolean exists = true;
        if ((!AMAZON_COLLECTION.equals(currentAlbumId)) &&
                (!getMostRecentAlbumKey().equals(currentAlbumId)) &&
                (!context.getString(R.string.favourite_album_id).equals(currentAlbumId)))
        {
            Cursor cursor = null;
            try
            {
                cursor = contentCursorFactory.buildCursorForTagHasContent(currentAlbumId);
                exists = cursor != null && cursor.getCount() > 0;
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return exists;
    }

    /**
     * Callbacks arrive on the handler's thread. notifyTagsChanged and notifyTagDeleted come from
     * the all-albums observer, and notifyTagDeleted and notifyTagContentChanged come from the
     * per-album one.
     */
    public interface ScreenSaverSyncListener
    {
        void notifyTagsChanged();

        void notifyTagDeleted();

        void notifyTagContentChanged();
    }

}
