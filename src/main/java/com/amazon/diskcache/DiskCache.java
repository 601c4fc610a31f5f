/*
 * Keeps cut files (one object key rendered at several bounding sizes) on disk under per-group LRU
 * caches, mirrors each cut as a database row, and evicts the oldest entries when usage passes the
 * configured limit. Writes go through a lazy writer, so every database read or eviction first
 * flushes it. Reads consult the in-memory LRU first; until rebuildCache has run they fall back to
 * files found on disk. Trimming runs after each add: groups over their maximum are trimmed in
 * ascending priority, then the whole cache by timestamp. A storage-low broadcast can shrink the
 * limit and reapply every group's policy.
 */
package com.amazon.diskcache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.util.SparseArray;

import com.amazon.diskcache.db.DiskCacheDatabase;
import com.amazon.diskcache.db.DiskCacheEntry;
import com.amazon.diskcache.db.DiskCacheLazyDBWriter;
import com.amazon.diskcache.db.DiskCacheSortOptions;
import com.amazon.diskcache.lru.WhisperCacheDefaultPolicy;
import com.amazon.diskcache.lru.WhisperLRUCache;
import com.amazon.diskcache.utils.DiskCacheUtils;
import com.amazon.diskcache.utils.DiskStorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;

/**
 * Group 0 is the default group that always exists; groups passed to the second constructor must
 * use other ids. The LRU caches and the database must stay in step: each eviction path removes the
 * LRU entry, deletes the file and evicts the row.
 */
public class DiskCache {
    private static final String TAG = DiskCache.class.getName();
    /**
     * Maps eviction priority to group, iterated in ascending key order by trimCache, so lower
     * numbers are trimmed first. The default group 0 is never put here, so it is only trimmed by
     * the whole-cache pass in evictFromCache.
     */
    protected TreeMap<Integer, CacheGroup> evictionPriorityTreeMap;
    private DiskStorageUtils diskStorageUtils;
    private final File cacheStorageLocation;
    private long cacheSizeLimitMb;
    /**
     * Fraction of a capacity to free when trimming. For example, 0.25 trims a limit of 100 down to
     * 75.
     */
    private final float evictionRatio;
    private DiskCacheDatabase database;
    /**
     * Buffers database inserts. Any code that queries or evicts rows calls flush() first, so the
     * rows it reads include entries queued by addToDatabase.
     */
    private DiskCacheLazyDBWriter lazyDBWriter;

    /**
     * False until rebuildCache finishes. While false, a cut missing from the LRU is looked up on
     * disk; once true, a missing LRU entry is treated as gone.
     */
    private boolean cacheInLru = false;
    /**
     * LRU caches keyed by group id, each with its own capacity policy; lookups for an unknown
     * group id return null and are skipped by callers.
     */
    private SparseArray<WhisperLRUCache> lruCacheSparseArray;

    /**
     * Create an instance of the DiskCache
     * @param context The context that the DiskCache and its internal classes may
     *                need in order to access system services
     * @param cacheSizeLimitMb The desired size limit of the cache in mb
     * @param evictionRatio The ratio that will be evicted when over the cache size limit
     * @param cacheStorageLocation A File reference to the base storage location of the cache
     * @throws DiskStore.CacheCapacityException
     */
    public DiskCache(Context context, long cacheSizeLimitMb, float evictionRatio, File cacheStorageLocation) throws DiskStore.CacheCapacityException {
        lruCacheSparseArray = new SparseArray<>();
        this.diskStorageUtils = new DiskStorageUtils();
        // Natural ascending order on priority keys, so iteration visits the lowest priority value
        // first.
        this.evictionPriorityTreeMap = new TreeMap<Integer, CacheGroup>(new Comparator<Integer>() {
            @Override
            public int compare(Integer first, Integer second) {
                return first.compareTo(second);
            }
        });

        this.cacheStorageLocation = cacheStorageLocation;
        this.cacheSizeLimitMb = cacheSizeLimitMb;
        this.evictionRatio = evictionRatio;

        // Fields are assigned before this check, and a limit of exactly 0 is accepted; only
        // negative limits throw.
        if (this.cacheSizeLimitMb < 0) {
            throw new DiskStore.CacheCapacityException("Cache size must be greater than 0.");
        }

        database = new DiskCacheDatabase(context);
        lazyDBWriter = new DiskCacheLazyDBWriter(database);
        // The default group may use the whole limit (minimum 0, maximum cacheSizeLimitMb). Because
        // addGroup keeps the first policy for an id, no later call can replace it.
        addGroup(0, new WhisperCacheDefaultPolicy(0L, this.cacheSizeLimitMb, this.evictionRatio));
        // The receiver captures this instance and calls back into trimCache and the shared limit
        // whenever the device reports low storage.
        context.registerReceiver(new LowDiskSpaceReceiver(), new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW));
    }

    /**
     * Create an instance of the DiskCache.
     * Use this constructor if you have more than 1 discrete group of items to be stored.
     *
     * @param context The context that the DiskCache and its internal classes may
     *                need in order to access system services
     * @param cacheSizeLimitMb The desired size limit of the cache in mb
     * @param evictionRatio The ratio that will be evicted when over the cache size limit
     * @param cacheStorageLocation A File reference to the base storage location of the cache
     * @param groups A list of available groups
     * @throws DiskStore.CacheCapacityException
     */
    public DiskCache(Context context, long cacheSizeLimitMb, float evictionRatio, File cacheStorageLocation, Set<CacheGroup> groups) throws DiskStore.CacheCapacityException {
        // Runs the base constructor first, so the database, the default group and the storage-low
        // receiver already exist before the groups are checked.
        this(context, cacheSizeLimitMb, evictionRatio, cacheStorageLocation);

        // Instantiate the caches.
        long totalMaxCapacity = 0;
        long totalMinCapacity = 0;

        // Each group's fractions are turned into absolute capacities. Two groups with the same
        // eviction priority share one map key, so the later one replaces the earlier one in
        // evictionPriorityTreeMap, although both keep their LRU caches.
        for( CacheGroup g : groups ) {
            // Don't allow a group id of 0 to avoid conflicts with the default group
            if (g.getGroupId() == 0) {
                throw new DiskStore.InvalidCacheGroup("Cannot use a group Id of 0");
            }

            // Fractions are scaled by the limit and rounded up. For example, with a limit of 200,
            // a minimum of 0.1 and a maximum of 0.5 give 20 and 100.
            long minCapacity = ((Double)java.lang.Math.ceil(g.getMinimumCapacity() * cacheSizeLimitMb)).longValue();
            long maxCapacity = ((Double)java.lang.Math.ceil(g.getMaximumCapacity() * cacheSizeLimitMb)).longValue();

            if (minCapacity > maxCapacity) {
                throw new DiskStore.CacheCapacityException("Minimum capacity " + minCapacity + " cannot be higher than maximum " + maxCapacity);
            }

            totalMaxCapacity += maxCapacity;
            totalMinCapacity += minCapacity;

            // Totals are accumulated before this per-group range check, but any throw here aborts
            // construction anyway.
            if (maxCapacity > cacheSizeLimitMb || minCapacity > cacheSizeLimitMb || minCapacity < 0 || maxCapacity < 0) {
                throw new DiskStore.CacheCapacityException("Cache capacity cannot be lower than 0 or higher than your cache size limit of " + cacheSizeLimitMb + ", max capacity is " + maxCapacity + " and min capacity is " + minCapacity);
            }

            // Create the specific group
            addGroup(g.getGroupId(),
                    new WhisperCacheDefaultPolicy(minCapacity, maxCapacity, evictionRatio));

            // Add this group to the prioritization tree map.
            // Lower values should dictate that they get evicted first.
            evictionPriorityTreeMap.put(g.getEvictionPriority(), g);
        }

        // The group capacities are checked as a sum. Two groups with maximum 0.6 each on a limit
        // of 100 give 120, which is over 100 and throws even though each group passes alone.
        if (totalMaxCapacity > cacheSizeLimitMb || totalMinCapacity > cacheSizeLimitMb) {
            throw new DiskStore.CacheCapacityException(
                    "Total group limits are higher than your cache size limit of " + cacheSizeLimitMb + ", max capacity is " + totalMaxCapacity + " and min capacity is " + totalMinCapacity);
        }
    }

    /**
     * Add a file to the cache
     *
     * @return true if the add caused existing files to be evicted, otherwise false
     */
    public final boolean addToCache(int groupId, String objKey, CacheFile newFileInfo) {
        // An unknown group id gives null: the file is then not held in any LRU, yet it is still
        // trimmed against and written to the database.
        WhisperLRUCache cache = lruCacheSparseArray.get(groupId);
        boolean evictedFiles = false;

        // put returns the entries the group's policy pushed out; evictFromList deletes their files
        // and rows.
        if (cache != null) {
            // Add to the LRU cache
            evictedFiles = evictFromList(cache.put(objKey, newFileInfo));
        }

        // Add to the database
        evictedFiles |= trimCache();
        // trimCache runs before the new entry is queued, so the usage it measures does not yet
        // include this file's length.
        addToDatabase(newFileInfo);
        return evictedFiles;
    }

    /**
     * Get the specific file cut
     *
     * @return dummy file if parent doesn't contain the cut, otherwise {@link CacheFile}
     */
    public final CacheFile getCut(String objKey, int boundingLongSide, boolean doFallback) {
        CacheFile result = null;
        // The requested size is normalized with roundPower2 before the lookup, so both the
        // database query and the LRU key use the rounded value.
        boundingLongSide = DiskCacheUtils.roundPower2(boundingLongSide);
        DiskCacheEntry databaseEntry = getEntry(objKey, boundingLongSide);

        // Missing or invalid rows go straight to a dummy result, which the fallback below may
        // still replace.
        if (databaseEntry != null && databaseEntry.isValid()) {
            int groupId = databaseEntry.getGroupId();
            WhisperLRUCache cache = lruCacheSparseArray.get(groupId);

            if (cache != null) {
                String cacheKey = DiskCacheUtils.generateCacheKey(objKey, boundingLongSide);
                result = cache.get(cacheKey);

                // A non-null LRU hit is still rejected when it is a dummy or its file has vanished
                // from disk.
                if (result == null || result.isDummyFile() || !result.getFile().exists()) {
                    // Before rebuild the row is trusted and the file is located from the row's
                    // fields. After rebuild an LRU miss means the cut is unavailable.
                    if (!cacheInLru) {
                        // Before the cache has been rebuilt, fall back to the file on disk.
                        result = getCutFromDisk(databaseEntry);

                        if (result != null) {
                            // Re-inserts the file found on disk into the LRU, which may push other
                            // entries out; those are evicted normally.
                            evictFromList(cache.put(cacheKey, result));
                        } else {
                            String msg = "failed to get objkey %s in group (%d) for size %d";
                            Log.d(TAG, String.format(msg, objKey, groupId, boundingLongSide));
                            result = CacheFile.createDummyFileInfo();
                        }
                    } else {
                        String msg = "failed to get objkey %s in group (%d) for size %d";
                        Log.d(TAG, String.format(msg, objKey, groupId, boundingLongSide));
                        result = CacheFile.createDummyFileInfo();
                    }
                }
            } else {
                String msg = "entry returned from getCutFromDatabase is null for objkey %s, size %d";
                Log.d(TAG, String.format(msg, objKey, boundingLongSide));
                result = CacheFile.createDummyFileInfo();
            }

        } else {
            String msg = "entry returned from getCutFromDatabase is null for objkey %s, size %d";
            Log.d(TAG, String.format(msg, objKey, boundingLongSide));
            result = CacheFile.createDummyFileInfo();
        }

        // If the exact cut is not usable and fallback is requested, look for
        // the best available cut of the same object
        if (result != null) {
            // Fallback only replaces a dummy result. A real hit skips it and is touched below with
            // the rounded requested size.
            if (result.isDummyFile() && doFallback) {
                // Passes touch=false so that scanning the candidates does not refresh them all;
                // only the chosen cut is touched afterwards.
                List<CacheFile> allCuts = getAllCutsIntern(objKey, false);

                if (allCuts.size() != 0) {
                    CacheFile tempResult = null;

                    for (CacheFile cf : allCuts) {
                        if (!cf.getFile().exists()) {
                            Log.d(TAG, String.format("no file %s", cf.getFile().getAbsolutePath()));
                            continue;
                        }

                        // Found exact cut
                        if (cf.getBoundingSize() == boundingLongSide) {
                            tempResult = cf;
                            break;
                        }

                        // Do initial assignment
                        if (tempResult == null) {
                            tempResult = cf;
                            continue;
                        }

                        // Decide which is better
                        int currentTempSize = tempResult.getBoundingSize();
                        // Prefers the largest cut no larger than the request; an oversized cut
                        // survives only if nothing smaller is found. For a request of 256 with
                        // cuts 512, 128, 200 in that order: 512 is taken first; 128 replaces it
                        // because 512 exceeds 256; 200 replaces 128; the result is 200.
                        int newSize = cf.getBoundingSize();

                        // Keep the current cut if the new one is larger than needed, or if the
                        // current one is within the needed size and not smaller than the new one
                        if (newSize > boundingLongSide ||
                                (newSize <= currentTempSize && currentTempSize <= boundingLongSide)) {
                            // Keep what we have
                            continue;
                        } else {
                            tempResult = cf;
                        }

                    }

                    // A candidate is chosen only when its file exists, so this branch is reached
                    // when every listed cut's file is gone.
                    if (tempResult == null || tempResult.isDummyFile() ) {
                        Log.d(TAG, "No cut from getAllCuts is usable, returning dummy file");
                        result = CacheFile.createDummyFileInfo();
                    } else {
                        result = tempResult;
                        // Touches the chosen cut's own bounding size, which can differ from the
                        // rounded request.
                        touchCacheFile(result.getGroupId(), objKey, result.getBoundingSize());
                    }
                } else {
                    Log.d(TAG, String.format("getAllCuts size returned is 0 for %s", objKey));
                    result = CacheFile.createDummyFileInfo();
                }

            } else {
                if (!result.isDummyFile()) {
                    // Refreshes the database timestamp and the LRU order so the cut just served is
                    // the last to be evicted.
                    touchCacheFile(result.getGroupId(), objKey, boundingLongSide);
                }
            }
        }

        return result;
    }

    /**
     * Get all cuts inside the cache for the specific objKey
     */
    public final List<CacheFile> getAllCuts(String objKey) {
        // Unlike the fallback in getCut, every cut returned here is touched when found in the LRU.
        return getAllCutsIntern(objKey, true);
    }

    /**
     * Evict all the cuts of a single object from the cache
     *
     * @return number of bytes evicted
     */
    public final long evictAllCutsOfItem(String objKey) {
        long totalBytesFreed = 0;
        // Rows give each cut's group, so each eviction goes to the right LRU. Only cuts present in
        // their LRU as non-dummy entries add bytes to the total.
        lazyDBWriter.flush();
        List<DiskCacheEntry> dbEntries = database.getCuts(objKey);

        for (DiskCacheEntry entry : dbEntries) {
            totalBytesFreed += evictCut(objKey, entry.getBoundingSize(), entry.getGroupId());
        }
        return totalBytesFreed;
    }

    /**
     * Evict everything in the cache
     *
     * @return number of bytes evicted
     */
    public final long wipeCache() throws DiskStore.CacheNotEmptyException {
        // Iterates by index over the sparse array, so every registered group is visited whatever
        // its id.
        int lruCacheSize = lruCacheSparseArray.size();

        for (int groupId = 0; groupId < lruCacheSize; ++groupId) {
            WhisperLRUCache cache = lruCacheSparseArray.valueAt(groupId);

            if (cache != null) {
                cache.evictAll();
            }
        }

        // Files are removed after the in-memory caches are emptied and before the rows are
        // cleared, so no cached entry points at a deleted file.
        long bytesFreed = diskStorageUtils.deleteContents(cacheStorageLocation);
        Log.d(TAG, bytesFreed + " has been deleted and cache location is " + cacheStorageLocation.getAbsolutePath());

        // Clearing out the database happens after the files are removed; rows still queued are
        // written first, so none of them comes back after the wipe
        lazyDBWriter.flush();
        database.clearDatabase();
        return bytesFreed;
    }

    /**
     * Modify all asset hash and objkey of objects with matching objkey
     */
    public final void changeObjectKey(String oldObjkey, String newObjKey, String newAssetHash) {
        // Flushes first so cuts still queued in the lazy writer are included in the rename.
        lazyDBWriter.flush();
        List<DiskCacheEntry> cuts = database.getCuts(oldObjkey);

        if (cuts.size() > 0) {
            for (DiskCacheEntry cut : cuts) {
                int boundingLongSide = cut.getBoundingSize();
                int groupId = cut.getGroupId();
                WhisperLRUCache cache = lruCacheSparseArray.get(groupId);
                boolean evictFromDatabase = false;

                // Without an LRU entry for the cut, the file is not moved and only the row's key
                // and hash are updated.
                if (cache != null) {
                    String cacheKey = DiskCacheUtils.generateCacheKey(oldObjkey, boundingLongSide);
                    // Removing the old key first means the renamed file is put under the new key
                    // and is not left reachable through both keys.
                    CacheFile cf = cache.remove(cacheKey);

                    if (cf != null) {
                        // Change filename
                        File targetFile = cf.getFile();

                        if (targetFile.exists()) {
                            // The destination is built from the new key and hash, so the file
                            // moves into the partition for the new key at the same bounding size.
                            File dirFile = DiskStorageUtils.createPartition(this.cacheStorageLocation, newObjKey, boundingLongSide);
                            File newFile = DiskStorageUtils.createFile(DiskCacheUtils.getFilePathString(dirFile, newObjKey, newAssetHash, cut.getAssetType(), cut.getIsCloud()));

                            // On a failed rename the old file is deleted and the row evicted, so
                            // no row is left pointing at a file that no longer matches it.
                            if (!targetFile.renameTo(newFile)) {
                                Log.e(TAG, "Move file failed.");
                                evictFromDatabase = true;
                                Log.e(TAG, String.format("Failed to update file from %s to %s evicting old file", targetFile.getAbsolutePath(), newFile.getAbsolutePath()));
                                targetFile.delete();
                            } else {
                                // The new entry gets the current time, which places it at the most
                                // recently used end.
                                CacheFile newCf = new CacheFile(newFile, newAssetHash, cf.getBoundingSize(), newObjKey, System.currentTimeMillis(), groupId, cf.getAssetType(), cf.isCloud());
                                evictFromList(cache.put(DiskCacheUtils.generateCacheKey(newObjKey, boundingLongSide), newCf));
                            }
                        } else {
                            evictFromDatabase = true;
                        }

                        // Set when the rename failed or the file was already gone from disk;
                        // either way the row is removed instead of renamed.
                        if (evictFromDatabase) {
                            // Make sure our entry gets written to the database
                            // before we evict it.
                            lazyDBWriter.flush();
                            database.evictCut(oldObjkey, boundingLongSide);
                        }
                    }
                }

                // Reached for renamed cuts and for cuts not held in an LRU; the row keeps its size
                // and group but gets the new key and hash.
                if (!evictFromDatabase) {
                    lazyDBWriter.flush();
                    database.updateObjectKey(oldObjkey, boundingLongSide, newObjKey, newAssetHash);
                }
            }
        }
    }

    /**
     * Get a database entry for the given objKey and cut size
     *
     * @return {@link DiskCacheEntry}
     */
    public final DiskCacheEntry getEntry(String objKey, int boundingLongSide) {
        // Flushes so a cut added moments ago is visible to this query.
        lazyDBWriter.flush();
        return database.getCut(objKey, boundingLongSide);
    }

    /**
     * Touch the object store
     */
    public final void touchCut(String objKey, int boundingLongSide) {
        DiskCacheEntry result = getEntry(objKey, boundingLongSide);

        // Rows that are missing or not valid are left untouched.
        if (result != null && result.isValid()) {
            touchCacheFile(result.getGroupId(), objKey, boundingLongSide);
        }
    }

    public final long evictCut(String objKey, int boundingLongSide) {
        long evictedBytes = 0;
        // The row supplies the group id needed to find the right LRU; a cut with no row evicts
        // nothing and returns 0.
        DiskCacheEntry dbResult = getEntry(objKey, boundingLongSide);

        if (dbResult != null) {
            evictedBytes = evictCut(objKey, boundingLongSide, dbResult.getGroupId());
        }

        return evictedBytes;
    }

    /**
     * Get the total disk usage
     *
     * @return total space used in bytes.
     */
    public final long getTotalDiskUsage() {
        // Flushes so the sum includes queued rows; the total is whatever
        // DiskCacheDatabase.totalFileUsage reports.
        lazyDBWriter.flush();
        return database.totalFileUsage();
    }

    /**
     * Add a group to the cache if it does not exist yet.
     */
    private void addGroup(int groupId, WhisperCacheDefaultPolicy policy) {
        // An id that already has a cache keeps its first policy; the new one is ignored.
        WhisperLRUCache lruCache = lruCacheSparseArray.get(groupId);

        if (lruCache == null) {
            lruCache = new WhisperLRUCache(policy);
            lruCacheSparseArray.put(groupId, lruCache);
        }
    }

    /**
     * Retrieves the cut file from the disk.
     *
     * @param result {@link DiskCacheEntry} that contains the variables necessary to
     *               create the path to the file.
     * @return {@link CacheFile}
     */
    private CacheFile getCutFromDisk(DiskCacheEntry result) {
        CacheFile stashInfo;
        // Recomputes the path from the row's key, size, hash, type and cloud flag; this must match
        // the layout used when the file was written, or the lookup misses.
        File partition = DiskStorageUtils.createPartition(cacheStorageLocation, result.getObjectKey(), result.getBoundingSize());
        File file = DiskStorageUtils.createFile(DiskCacheUtils.getFilePathString(partition, result.getObjectKey(), result.getAssetHash(), result.getAssetType(), result.getIsCloud()));

        // Returns null when the file is absent, which callers treat as a miss.
        if (file.exists()) {
            stashInfo = new CacheFile(file, result.getAssetHash(), result.getBoundingSize(), result.getObjectKey(), result.getTimestamp(), result.getGroupId(), result.getAssetType(), result.getIsCloud());
        } else {
            stashInfo = null;
        }

        return stashInfo;
    }

    /**
     * Internal implementation of getting all of the cuts for a specific object key
     *
     * @param objKey The object key to retrieve cuts for.
     * @param touch If true, touches the object key cache when found.
     * @return A list of CacheFile objects, or an empty list
     */
    private List<CacheFile> getAllCutsIntern(String objKey, boolean touch) {
        // Returns an empty list when the object has no rows. Rows whose group has no LRU are
        // skipped.
        List<CacheFile> result = new CopyOnWriteArrayList<>();
        lazyDBWriter.flush();
        List<DiskCacheEntry> dbResult = database.getCuts(objKey);

        for (DiskCacheEntry entry: dbResult) {
            int boundingSize = entry.getBoundingSize();
            int groupId = entry.getGroupId();
            WhisperLRUCache cache = lruCacheSparseArray.get(groupId);

            if (cache != null) {
                String cacheKey = DiskCacheUtils.generateCacheKey(objKey, boundingSize);
                CacheFile stashInfo = cache.get(cacheKey);

                // Dummy LRU entries never reach the result list.
                if (stashInfo != null && !stashInfo.isDummyFile()) {
                    result.add(stashInfo);

                    if (touch) {
                        touchCacheFile(groupId, objKey, boundingSize);
                    }

                } else if (!cacheInLru) {
                    // Before the cache has been rebuilt, fall back to the file on disk.
                    stashInfo = getCutFromDisk(entry);

                    // Files found on disk are added to the result and cached, but not touched,
                    // even when touch is true.
                    if (stashInfo != null) {
                        result.add(stashInfo);
                        evictFromList(cache.put(cacheKey, stashInfo));
                    }
                } else {
                    // After rebuild, a row without an LRU entry loses only its row. A dummy LRU
                    // entry is removed through evictCut, which leaves the row in place because
                    // dummies free no bytes.
                    if (stashInfo == null) {
                        // There should be an entry in the memory cache, but if
                        // there isn't then evict it
                        database.evictCut(objKey, boundingSize);
                    } else {
                        // There was an invalid entry in the cache that we need to delete
                        evictCut(objKey, boundingSize, groupId);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Add DiskCacheEntry into the database.
     * @param newFileInfo {@link CacheFile} to be used in the database entry.
     */
    private void addToDatabase(CacheFile newFileInfo) {
        DiskCacheEntry entry = new DiskCacheEntry();
        entry.setAssetHash(newFileInfo.getAssetHash());
        entry.setBoundingSize(newFileInfo.getBoundingSize());
        entry.setEvicted(false);
        entry.setGroupId(newFileInfo.getGroupId());
        entry.setObjectKey(newFileInfo.getObjectKey());
        entry.setTimestamp(newFileInfo.getTimestamp());
        // Size is read from disk at the moment of adding; a file that does not exist yet records
        // whatever length() returns for it.
        entry.setFilesize(newFileInfo.getFile().length());
        entry.setAssetType(newFileInfo.getAssetType());
        entry.setIsCloud(newFileInfo.isCloud());

        // Queued rather than written; readers must flush before querying.
        lazyDBWriter.write(entry);
    }

    /**
     * Touches file within the cache
     * @param groupId Group ID of the file to be touched
     * @param objKey Object key associated with the file to be touched.
     * @param boundingLongSide Selected bounding long side of the cut/file to be touched.
     */
    private void touchCacheFile(int groupId, String objKey, int boundingLongSide) {
        // Flushes first so the timestamp update can find a row that is still queued.
        lazyDBWriter.flush();
        // Updates both the database timestamp and the LRU order, so the timestamp-sorted cursors
        // used for eviction and the LRU agree on recency.
        database.updateTimestamp(objKey, boundingLongSide, System.currentTimeMillis());
        WhisperLRUCache lruCache = lruCacheSparseArray.get(groupId);

        if (lruCache != null) {
            lruCache.touch(DiskCacheUtils.generateCacheKey(objKey, boundingLongSide));
        }
    }

    /**
     * @return true if there was any eviction, otherwise false
     *
     */
    private boolean evictFromList(List<CacheFile> evictionList) {
        boolean evictedFiles = false;
        int evictionListSize = evictionList.size();

        // An empty list returns false without touching the database.
        if (evictionListSize > 0) {
            evictedFiles = true;
            ArrayList<DiskCacheDatabase.ObjectKeyBoundingSizePair> removeList = new ArrayList<>(evictionListSize);

            for (int i=0; i<evictionListSize; ++i) {
                CacheFile cf = evictionList.get(i);
                removeList.add(new DiskCacheDatabase.ObjectKeyBoundingSizePair(cf.getObjectKey(), cf.getBoundingSize()));

                // Files are deleted one by one, but the rows are evicted in a single batch after
                // the loop.
                if (cf.getFile().exists()) {
                    cf.getFile().delete();
                }
            }

            // Flushes so the batch eviction also reaches rows that were still queued.
            lazyDBWriter.flush();
            database.evictManyCuts(removeList);
        }

        return evictedFiles;
    }

    /**
     * Trims the cache if it is above capacity, evicting LRU entries until it is below
     * a configured level.
     *
     * @return true if there was any eviction, otherwise false
     */
    private boolean trimCache() {
        boolean evictedObjects = false;
        lazyDBWriter.flush();
        // Compared directly against cacheSizeLimitMb; the trim only starts once usage reaches the
        // limit.
        long totalUsage = database.totalFileUsage();

        if (totalUsage >= cacheSizeLimitMb) {
            // Iterate on priority
            for (Map.Entry<Integer, CacheGroup> entry : evictionPriorityTreeMap.entrySet()) {
                CacheGroup group = entry.getValue();
                // Each group is judged against its own maximum as a fraction of the limit, in
                // priority order, before any whole-cache eviction.
                long groupTotalUsage = database.totalFileUsageForGroup(group.getGroupId());

                // The unrounded product is used here, while evictGroup rounds it up and checks
                // again, so usage between the two values passes this test but evicts nothing.
                if (groupTotalUsage > (group.getMaximumCapacity() * cacheSizeLimitMb)) {
                    evictedObjects |= evictGroup(group, groupTotalUsage);
                }
            }

            // After the loop above runs, the database usage may have dropped
            // but it could still be above our cache limit.
            // In the event that there is still more to be evicted, the entire
            // cache will be evicted until the limit has been met.
            totalUsage = database.totalFileUsage();
            // Usage is re-read because the group passes may have freed enough to skip the
            // whole-cache pass.
            if (totalUsage >= cacheSizeLimitMb) {
                evictedObjects |= evictFromCache();
            }
        }

        return evictedObjects;
    }

    private boolean evictGroup(CacheGroup group, long groupUsage) {
        boolean evictedObjects = false;
        // For example, a maximum of 0.4 on a limit of 100 gives 40.
        long currentGroupCapacity = ((Double)java.lang.Math.ceil(group.getMaximumCapacity()*cacheSizeLimitMb)).longValue();

        if (groupUsage > currentGroupCapacity) {
            lazyDBWriter.flush();
            Cursor cursor = database.listAllInGroup(group.getGroupId(), DiskCacheSortOptions.SortOptions.TIMESTAMP_ASC);

            if (cursor != null) {
                try {
                    // The group is trimmed to its capacity minus the eviction ratio, rounded up.
                    // For example, 40 with a ratio of 0.25 gives ceil(40 - 10) = 30.
                    long cutoffLimitUsed = ((Double)java.lang.Math.ceil(currentGroupCapacity - (currentGroupCapacity * evictionRatio))).longValue();
                    long minCapacity = ((Double)java.lang.Math.ceil(group.getMinimumCapacity()*cacheSizeLimitMb)).longValue();
                    // Never trims below the group's minimum. With a minimum of 0.2 on a limit of
                    // 100 the floor is 20, so the target stays max(30, 20) = 30; with a minimum of
                    // 0.35 it would be 35.
                    long cutoffLimitMin = Math.max(cutoffLimitUsed, minCapacity);

                    evictedObjects |= evictFromCursor(cursor, groupUsage, cutoffLimitMin);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return evictedObjects;
    }

    /**
     * LRU evict the cut from the database and object store.
     *
     * @return true if there was any eviction, otherwise false
     */
    private boolean evictFromCache() {
        boolean evictedObjects = false;
        lazyDBWriter.flush();
        long totalUsage = database.totalFileUsage();

        if (totalUsage >= cacheSizeLimitMb) {
            Cursor cursor = database.listAll(DiskCacheSortOptions.SortOptions.TIMESTAMP_ASC);

            if (cursor != null) {
                try {
                    // The whole-cache target is rounded down. For example, a limit of 100 with a
                    // ratio of 0.25 gives 75.
                    double cutoffLimit = cacheSizeLimitMb - (cacheSizeLimitMb *  this.evictionRatio);
                    // The oldest rows come first, so the least recently touched cuts across all
                    // groups go first until usage drops to 75.
                    evictedObjects |= evictFromCursor(cursor, totalUsage, ((Double) java.lang.Math.floor(cutoffLimit)).longValue());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return evictedObjects;
    }

    /**
     * Given a cursor over the cache and the current total size and target size,
     * evict the cache until the target is met.
     *
     * @return true if there was eviction, otherwise false
     */
    private boolean evictFromCursor(Cursor cursor, long runningTotal, long cutoffLimit) {
        boolean evictedFiles = false;

        // Evict items until we hit the cutoff limit
        cursor.moveToFirst();

        // Stops at the target or at the end of the cursor, whichever comes first, so a cursor of
        // cuts that free nothing can leave usage above the target.
        while (!cursor.isAfterLast() && runningTotal > cutoffLimit) {
            long evictedAmount = evictCut(
                    cursor.getString(cursor.getColumnIndexOrThrow("ObjectKey")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("BoundingSize")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("GroupId")));
            // Rows with no LRU entry, a dummy entry or an empty file return 0; the running total
            // is unchanged and the loop moves to the next row.
            if (evictedAmount > 0) {
                runningTotal -= evictedAmount;
                evictedFiles = true;
            }
            cursor.moveToNext();
        }
        return evictedFiles;
    }

    /**
     *
     * @param objKey The object key to be evicted.
     * @param boundingLongSide The selected bounding long side to be evicted.
     * @param groupId The group ID of the file to be evicted.
     * @return The file size of the cut evicted.
     */
    private long evictCut(String objKey, int boundingLongSide, int groupId) {
        long fileLength = 0;
        // Returns 0 and changes nothing when the group has no LRU or the key is not cached.
        WhisperLRUCache cache = lruCacheSparseArray.get(groupId);

        if (cache != null) {
            String cacheKey = DiskCacheUtils.generateCacheKey(objKey, boundingLongSide);
            CacheFile result = cache.remove(cacheKey);

            if (result != null) {
                // A dummy entry is removed from the LRU but its row and file are left as they are.
                if (!result.isDummyFile()) {
                    File cacheFile = result.getFile();
                    // The length is read before the delete, because afterwards the file would
                    // report 0.
                    fileLength = cacheFile.length();

                    // Make sure our entry gets written to the database
                    // before we evict it.
                    lazyDBWriter.flush();
                    database.evictCut(objKey, boundingLongSide);
                    cacheFile.delete();
                }
            }
        }

        return fileLength;
    }

    /**
     * Rebuilds the cache after the database has been deleted.
     */
    public final void rebuildCache() {
        Log.d(TAG, "Running Rebuild Cache");

        // Only files ending in these suffixes are considered. The suffix test ignores case, and
        // every subdirectory is searched.
        String[] filters = new String[]{"cloud", "local"};
        SuffixFileFilter fileFilter = new SuffixFileFilter(filters, IOCase.INSENSITIVE);
        Iterator<File> files = FileUtils.iterateFiles(cacheStorageLocation, fileFilter, DirectoryFileFilter.DIRECTORY);

        while (files.hasNext()) {
            File nextFile = files.next();
            File verifiedFile = null;

            // Verify we are in the new directory format
            String possibleGroupIdDir = nextFile.getParentFile().getParentFile().getName();
            if (possibleGroupIdDir.length() == 1) {
                String newPath = nextFile.getParentFile().getParentFile().getParentFile() + "/0" + possibleGroupIdDir + "/"
                        + nextFile.getParentFile().getName() + "/"
                        + nextFile.getName();
                verifiedFile = new File( newPath);

                // Records whether directories were created, so that a failed move removes only
                // what this pass made.
                boolean filesCreated = verifiedFile.getParentFile().mkdirs();
                boolean failedMovingFile = !nextFile.renameTo(verifiedFile);

                // A file that cannot be moved is deleted, and the new directories are removed if
                // they are left empty; nothing from this file is added to the database.
                if (failedMovingFile) {
                    Log.e(TAG, "Verify failed: File could not be moved, cleaning up any directories that may have been created");
                    // Delete the existing file
                    nextFile.delete();

                    if (filesCreated) {
                        // Check if there is no file left in the new directory
                        File[] tempList = verifiedFile.getParentFile().listFiles();

                        if (tempList != null && tempList.length == 0) {
                            // Delete directory if empty
                            verifiedFile.getParentFile().delete();

                            // Delete the parent directory as well if it is empty.
                            tempList = verifiedFile.getParentFile().getParentFile().listFiles();
                            if (tempList != null && tempList.length == 0) {
                                verifiedFile.getParentFile().getParentFile().delete();
                            }
                        }
                    }

                    verifiedFile = null;
                }

            } else {
                verifiedFile = nextFile;
            }

            if (verifiedFile != null) {
                // Verify file is in the correct structure before continuing.
                int boundingLongSide = Integer.valueOf(verifiedFile.getParentFile().getName());
                // Names are split on dots: "abc.h1.local" gives key "abc", hash "h1" and suffix
                // "local". The parent directory name is parsed as the bounding size just before
                // this, and a non-numeric name makes Integer.valueOf throw, which ends the
                // rebuild.
                String[] fileNameParts = verifiedFile.getName().split("\\.");

                // Names with fewer than three dot-separated parts are deleted below.
                if (fileNameParts.length >= 3) {
                    String objKey = fileNameParts[0];
                    // getEntry flushes on each call, so entries queued for earlier files are
                    // already visible and the same cut is never added twice.
                    DiskCacheEntry entry = getEntry(objKey, boundingLongSide);

                    if (entry == null) {
                        // The entry was not found in the database but found in the filesystem.
                        // Add it to the database.
                        String assetHash = fileNameParts[1];

                        // Anything other than a local suffix is treated as cloud
                        boolean isCloud = true;
                        // equals is case-sensitive, so a "LOCAL" suffix that passed the
                        // case-insensitive filter is still recorded as cloud.
                        if (filters[1].equals( fileNameParts[2] ) ) {
                            isCloud = false;
                        }

                        // Recovered rows go to group 0 with an empty asset type, and the file's
                        // modification time serves as the timestamp.
                        CacheFile cacheFile = new CacheFile(
                                verifiedFile,
                                assetHash,
                                boundingLongSide,
                                objKey,
                                verifiedFile.lastModified(),
                                0,
                                "", // Don't know the asset type at this point
                                isCloud);
                        addToDatabase( cacheFile );
                    }

                } else {
                    // Files with an unexpected name structure are removed.
                    verifiedFile.delete();
                }
            }
        }

        // The database might contain an entry that has been evicted from the file
        // system, evict those.
        lazyDBWriter.flush();
        // Lists rows oldest first, so putting them into the LRUs in that order leaves the newest
        // ones most recently used.
        Cursor cursor = database.listAll(DiskCacheSortOptions.SortOptions.TIMESTAMP_ASC);

        if (cursor != null) {
            try {
                CacheFile cacheFile;
                WhisperLRUCache lruCache;
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    String objkey = cursor.getString(cursor.getColumnIndex("ObjectKey"));
                    int boundingSize = cursor.getInt(cursor.getColumnIndex("BoundingSize"));
                    String assetHash = cursor.getString(cursor.getColumnIndex("AssetHash"));
                    String assetType = cursor.getString(cursor.getColumnIndex("AssetType"));
                    boolean isCloud = cursor.getInt(cursor.getColumnIndex("IsCloud")) == 1;

                    File baseStorageLocation = DiskStorageUtils.createPartition(cacheStorageLocation, objkey, boundingSize);

                    // Rows with a null key, hash or type are only logged; they stay in the
                    // database and never reach an LRU.
                    if (baseStorageLocation != null && objkey != null && assetHash != null && assetType != null) {
                        File targetFile = DiskStorageUtils.createFile(DiskCacheUtils.getFilePathString(baseStorageLocation, objkey, assetHash, assetType, isCloud));

                        // Only rows whose file still exists go into the LRU; the rest are evicted
                        // from the database.
                        if (targetFile.exists()) {
                            // Add to cache as well.
                            int groupId = cursor.getInt(cursor.getColumnIndex("GroupId"));
                            long timestamp = cursor.getLong(cursor.getColumnIndex("Timestamp"));
                            cacheFile = new CacheFile(targetFile, assetHash, boundingSize, objkey, timestamp, groupId, assetType, isCloud);
                            lruCache = lruCacheSparseArray.get(groupId);
                            String cacheKey = DiskCacheUtils.generateCacheKey(objkey, boundingSize);
                            // put can push entries out under the group's policy, and those are
                            // evicted at once.
                            if (lruCache != null) {
                                evictFromList(lruCache.put(cacheKey, cacheFile));
                            }

                        } else {
                            database.evictCut(objkey, boundingSize);
                        }

                    } else {
                        String msg = "Rebuilding with null parameters: baseStorageLocation %s, objectKey %s, assetHash %s, assetType %s";
                        Log.d(TAG, String.format(msg, baseStorageLocation, objkey, assetHash, assetType));
                    }

                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        Log.d(TAG, "Rebuild Cache - Done Rebuilding Cache");
        // From here on, getCut and getAllCuts no longer fall back to disk when the LRU misses.
        cacheInLru = true;
    }

    /**
     * An inner class so it can reach the shared limit, the database and the group caches of the
     * enclosing DiskCache.
     */
    public class LowDiskSpaceReceiver extends BroadcastReceiver {
        private final String TAG = LowDiskSpaceReceiver.class.getName();

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_DEVICE_STORAGE_LOW)) {
                Log.w(TAG, "Device has reached 90% disk space capacity. Evicting photos cache.");
                // A normal trim runs first, so the usage read below already reflects it.
                DiskCache.this.trimCache();

                File phoneDirectory = Environment.getDataDirectory();
                StatFs statFs = new StatFs(phoneDirectory.getPath());

                long blockSize = (long) statFs.getBlockSize();
                long bytesAvailable = (long) statFs.getFreeBlocks();
                // The reserve is 10% of total block bytes, rounded up after a float
                // multiplication.
                long bytesAbove10 = (long) Math.ceil((float)((long) statFs.getBlockCount() * blockSize) * 0.10f); // 10% of the total disk space

                // Free blocks times block size gives free bytes.
                long availableSpace = bytesAvailable * blockSize; // Bytes available
                lazyDBWriter.flush();
                long totalUsage = DiskCache.this.database.totalFileUsage();

                Log.i(TAG, String.format("Free space left on disk is %s", availableSpace));

                // Shrinks only when free space above the reserve is no more than the cache's
                // remaining headroom, with headroom floored at 0. For example, free 500, reserve
                // 400, usage 300 and limit 1000 give 100 <= 700, so the new limit is ceil((500 +
                // 300 - 400) * 0.25) = 100 with a ratio of 0.25.
                if ((availableSpace - bytesAbove10) <= Math.max(DiskCache.this.cacheSizeLimitMb - totalUsage, 0)) {
                    // Space is limited: shrink the cache limit to the eviction ratio of the space left above the 10% reserve
                    DiskCache.this.cacheSizeLimitMb = (long) Math.max(java.lang.Math.ceil((availableSpace + totalUsage - bytesAbove10) * DiskCache.this.evictionRatio), 0);
                    // The limit field is shared, so every later capacity calculation uses the new
                    // value; only the constructor and this receiver assign it.
                    Log.i(TAG, String.format("Cache size limit is now %s", DiskCache.this.cacheSizeLimitMb));

                    // Update group sizes
                    for( Integer priority: DiskCache.this.evictionPriorityTreeMap.navigableKeySet() ) {
                        // Each prioritized group's capacity is recomputed from its fractions and
                        // the new limit, rounded up like the constructor's values.
                        CacheGroup group = DiskCache.this.evictionPriorityTreeMap.get(priority);
                        long groupMinCapacity = (long) java.lang.Math.ceil(group.getMinimumCapacity() * DiskCache.this.cacheSizeLimitMb);
                        long groupMaxCapacity = (long) java.lang.Math.ceil(group.getMaximumCapacity() * DiskCache.this.cacheSizeLimitMb);
                        WhisperLRUCache cache = DiskCache.this.lruCacheSparseArray.get(group.getGroupId());
                        cache.updatePolicy(new WhisperCacheDefaultPolicy(groupMinCapacity, groupMaxCapacity, DiskCache.this.evictionRatio));
                    }

                    // Update default group
                    WhisperLRUCache defaultCache = DiskCache.this.lruCacheSparseArray.get( 0 );
                    // The default group is not in the priority map, so it is updated separately to
                    // span the whole new limit.
                    defaultCache.updatePolicy( new WhisperCacheDefaultPolicy(0L, DiskCache.this.cacheSizeLimitMb, DiskCache.this.evictionRatio) );

                    // A second trim applies the reduced limit and policies at once rather than
                    // waiting for the next add.
                    DiskCache.this.trimCache();
                }
            }
        }
    }
}
