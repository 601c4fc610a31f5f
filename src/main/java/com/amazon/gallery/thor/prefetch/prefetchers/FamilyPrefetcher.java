/*
 * Preloads images for the family surface. fetch queries media gallery data for items flagged
 * family=1, sorted by the "all" sort type. The query runs on the io scheduler and the result is
 * handled on the main thread. There, an avatar is preloaded for each family member and thumbnails
 * for at most the first 15 rows. Each run records a profiler event: Success, or Error plus the
 * exception's class name. Loaders and the profiler are built once in the constructor and reused by
 * every fetch call.
 */
package com.amazon.gallery.thor.prefetch.prefetchers;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.glide.AvatarImageLoader;
import com.amazon.gallery.framework.glide.ThumbnailImageLoader;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.prefetch.Prefetcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Performs prefetch for images in Family surface.
 */
public class FamilyPrefetcher implements Prefetcher {
    /**
     * Simple class name, used both as the log tag and as the profiler component name.
     */
    public final static String TAG = FamilyPrefetcher.class.getSimpleName();

    public final MediaSortHelper sortHelper;
    public final DataManager dataManager;
    public final MediaItemDao mediaItemDao;
    public final ComponentProfiler profiler;
    /**
     * Both loaders live as long as this prefetcher, so repeated fetch calls share them.
     */
    public final ThumbnailImageLoader thumbnailImageLoader;
    public final AvatarImageLoader familyMemberAvatarLoader;

    public FamilyPrefetcher(Context context, DataManager dataManager, MediaItemDao mediaItemDao, Profiler profilerParent) {
        this.sortHelper = new MediaSortHelper(context);
        this.dataManager = dataManager;
        this.mediaItemDao = mediaItemDao;
        this.profiler = new ComponentProfiler(profilerParent, TAG);
        this.thumbnailImageLoader = new ThumbnailImageLoader();
        this.familyMemberAvatarLoader = new AvatarImageLoader();
    }

    @Override
    public void fetch() {
        // Returns at once; the Disposable is not held, so each call starts an independent query
        // that nothing cancels.
        dataManager.getMediaGalleryData(getConfiguration())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                List<FamilyMember> familyMembers = data.getFamily();

                // Avatars are preloaded only when there is more than one family member.
                if (familyMembers != null && familyMembers.size() > 1) {
                    // Each member's list position (0 to size-1) is passed as the third argument,
                    // in list order.
                    for (int i = 0; i < familyMembers.size(); i++) {
                        familyMemberAvatarLoader.preloadImage(familyMembers.get(i), null, i);
                    }
                }
                if (!data.isEmpty()) {
                    Cursor cursor = data.getCursor();
                    // The bound is checked before moveToNext, so the cursor is not advanced past
                    // row 15. A fresh Android cursor starts before the first row, so the first
                    // moveToNext lands on row 0. With 8 rows, 8 thumbnails are preloaded with
                    // indices 0 to 7.
                    for (int i = 0; i < 15 && cursor.moveToNext(); i++) {
                            // Builds the item from the row the cursor currently points at.
                            MediaItem item = SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
                            thumbnailImageLoader.preloadImage(item, null, i);
                    }
                }
                // Recorded even when no avatars or thumbnails were preloaded, for example when
                // data is empty.
                profiler.trackEvent("Success");
            }, e -> {
                GLogger.wx(TAG, "Failed to prefetch family content.", e);
                profiler.trackEvent("Error");
                // The cause event is named from the exception class, e.g. an IllegalStateException
                // yields "ErrorCause_IllegalStateException".
                profiler.trackEvent("ErrorCause_" + e.getClass().getSimpleName());
            });
    }
    
    /**
     * A new configuration is built on every call, so the sort type is read from sortHelper each
     * time fetch runs.
     */
    public final MediaContentConfiguration getConfiguration() {
        return new MediaContentConfiguration.Builder()
            .withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
            .withSortType(sortHelper.getSortTypeForId("all"))
            .appendWhere("family", 1)
            .build();
    }
}
