package com.amazon.gallery.framework.data.dao;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.deduplicate.Deduplicater;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;

/**
 * An item is the stored item with the same content digest: the visual digest for JPEG photos
 * while visual digests are in use, else the MD5 of the file.
 */
public class DigestDeduplicater implements Deduplicater {

    private static final String TAG = DigestDeduplicater.class.getName();

    /**
     * Who asks for deduplication; named in the metrics.
     */
    public enum DuplicationSource {
        Autosave,
        MediaItemDao
    }

    private final MediaItemDao mediaItemDao;
    private final FamilySharedPrefs familySharedPrefs;
    private final Profiler profiler;
    private final DigestTypeResolver digestTypeResolver;
    private final Logger logger;
    private final VisualDigestWeblabHelper visualDigestWeblabHelper;
    private final DuplicationSource duplicationSource;
    private final boolean matchLocalItems;

    /**
     * @param matchLocalItems whether a stored item with a file on the device may be the duplicate,
     *                        or only cloud items
     */
    public DigestDeduplicater(MediaItemDao mediaItemDao, FamilySharedPrefs familySharedPrefs, Profiler profiler,
                              DigestTypeResolver digestTypeResolver, Logger logger,
                              VisualDigestWeblabHelper visualDigestWeblabHelper, DuplicationSource duplicationSource,
                              boolean matchLocalItems) {
        this.mediaItemDao = mediaItemDao;
        this.familySharedPrefs = familySharedPrefs;
        this.profiler = profiler;
        this.digestTypeResolver = digestTypeResolver;
        this.logger = logger;
        this.visualDigestWeblabHelper = visualDigestWeblabHelper;
        this.duplicationSource = duplicationSource;
        this.matchLocalItems = matchLocalItems;
    }

    @Override
    public MediaItem findDuplicate(MediaItem mediaItem) {
        boolean useVisualDigest = digestTypeResolver.isJpeg(mediaItem.getName()) && visualDigestWeblabHelper.isVisualDigestEnabled();
        String md5 = useVisualDigest ? null : mediaItem.getFullMd5();
        String visualDigest = useVisualDigest ? mediaItem.getVisualDigest() : null;
        if (md5 == null && visualDigest == null) {
            return null;
        }
        MediaItem stored = mediaItemDao.getItemByDigest(md5, visualDigest);
        if (stored == null || (!matchLocalItems && stored.getLocalPath() != null)
                || !isSameOwner(stored, mediaItem, familySharedPrefs)) {
            return null;
        }
        logger.d(TAG, "Duplicate of " + mediaItem.getName() + " found for " + duplicationSource);
        profiler.trackEvent(DigestDeduplicater.class.getSimpleName(), duplicationSource.name());
        return stored;
    }

    /**
     * @return whether the two items belong to the same person: an item from a family member's
     * archive is never the duplicate of the customer's own
     */
    public static boolean isSameOwner(MediaItem stored, MediaItem item, FamilySharedPrefs familySharedPrefs) {
        int self = familySharedPrefs.getSelfId();
        int storedOwner = stored.getFamilyArchiveOwner() == -1 ? self : stored.getFamilyArchiveOwner();
        int itemOwner = item.getFamilyArchiveOwner() == -1 ? self : item.getFamilyArchiveOwner();
        return storedOwner == itemOwner;
    }
}
