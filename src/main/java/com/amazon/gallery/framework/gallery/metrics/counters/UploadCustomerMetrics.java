/*
 * Counts media items per media type in four scopes (whole device, camera roll, auto-save folders
 * and removable storage), once from the MediaStore as local totals and once from the media item
 * DAO as items already backed up. Each count is reported to the profiler as soon as it is
 * computed. recordLocalAndBackupCountMetrics is the entry point: it checks read-storage
 * permission, runs the local and backup passes as Observables, zips their maps into a Pair and
 * hands that to recordOperationalMetircsWithCountResults. That method pairs the TotalCount* and
 * BackupCount* entries for each scope and media type to derive unuploaded counts and backup
 * percentages. A backup count is null when its query fails or no camera roll exists, and that
 * scope is then left out of the derived metrics.
 */
package com.amazon.gallery.framework.gallery.metrics.counters;

import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.BackupCountAutoSave;
import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.BackupCountInCameraRoll;
import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.BackupCountOnDevice;
import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.BackupCountOnExternalStorage;
import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.TotalCountAutoSave;
import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.TotalCountInCameraRoll;
import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.TotalCountOnDevice;
import static com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetricsEvent.TotalCountOnExternalStorage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDaoException;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Every collaborator is required and held in a final field, so one instance can be reused for
 * repeated runs with different statuses.
 */
public class UploadCustomerMetrics {

    public static final String TAG = UploadCustomerMetrics.class.getSimpleName();

    public final ComponentProfiler componentProfiler;
    public final MediaStoreHelper mediaStoreHelper;
    public final SystemPathProvider systemPathProvider;
    public final TagDao tagDao;
    public final RemovableStorageManager removableStorageManager;
    public final AutoSaveManager autoSaveManager;
    public final Logger logger;
    public final MediaItemDao mediaItemDao;

    /**
     * Rejects a null for any of the eight dependencies with an IllegalArgumentException naming the
     * argument, so no later method needs its own null checks.
     */
    public UploadCustomerMetrics(final ComponentProfiler componentProfiler, final MediaStoreHelper mediaStoreHelper, final SystemPathProvider systemPathProvider,
            final TagDao tagDao, final RemovableStorageManager removableStorageManager, final AutoSaveManager autoSaveManager, final Logger logger,
            final MediaItemDao mediaItemDao) {

        if (componentProfiler == null) {
            throw new IllegalArgumentException("componentProfiler is null");
        }

        if (mediaStoreHelper == null) {
            throw new IllegalArgumentException("mediaStoreHelper is null");
        }

        if (systemPathProvider == null) {
            throw new IllegalArgumentException("systemPathProvider is null");
        }

        if (tagDao == null) {
            throw new IllegalArgumentException("tagDao is null");
        }

        if (removableStorageManager == null) {
            throw new IllegalArgumentException("removableStorageManager is null");
        }

        if (autoSaveManager == null) {
            throw new IllegalArgumentException("autoSaveManager is null");
        }

        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }

        if (mediaItemDao == null) {
            throw new IllegalArgumentException("mediaItemDao is null");
        }

        this.componentProfiler = componentProfiler;
        this.mediaStoreHelper = mediaStoreHelper;
        this.systemPathProvider = systemPathProvider;
        this.tagDao = tagDao;
        this.removableStorageManager = removableStorageManager;
        this.autoSaveManager = autoSaveManager;
        this.logger = logger;
        this.mediaItemDao = mediaItemDao;
    }

    /**
     * With the permission missing, nothing is counted and an empty Disposable is returned.
     * Otherwise the returned Disposable lets the caller cancel the run. zip emits only when both
     * sources have emitted, and each emits one map, so the derived metrics are computed once. If
     * either source is empty (its own permission check failed in between), zip completes with no
     * emission and only the per-scope counts already tracked remain. Any error from either pass
     * goes to the error logger.
     */
    public Disposable recordLocalAndBackupCountMetrics(final UploadCustomerMetricsStatus status) {
        if (!checkLocalStoragePermission()) {
            logger.w(TAG, "Storage access permission not granted for recording local and backup item count metrics.");
            return Disposables.empty();
        }

        // Each source already subscribes on the io scheduler by itself, so the local and backup
        // passes can run at the same time; zip waits for both.
        return Observable.zip(
                        this.recordLocalItemCountMetrics(status),
                        this.recordBackupItemCountMetrics(status),
                        (Pair::new))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (resultPair) -> recordOperationalMetircsWithCountResults(status, resultPair),
                        (err) -> logger.e(TAG, "Failed to record local and backup count metrics.", err)
                        );
    }

    /**
     * The pair holds the local totals first and the backup counts second, both keyed by media type
     * and then by event. For each media type and scope it tracks total minus backup as the
     * unuploaded count and the backed-up share as a percentage. For example, 200 items in the
     * camera roll with 150 backed up gives UnuploadedCountInCameraRoll 50 and
     * BackupPercentInCameraRoll 75.
     */
    public void recordOperationalMetircsWithCountResults(final UploadCustomerMetricsStatus status, final Pair<Map<MediaType, Map<UploadCustomerMetricsEvent, Long>>,
            Map<MediaType , Map<UploadCustomerMetricsEvent, Long>>> resultPair) {
        // If either side produced no map, nothing can be paired, so no derived metric is tracked.
        if (MapUtils.isEmpty(resultPair.first) || MapUtils.isEmpty(resultPair.second)) {
            return;
        }

        for (MediaType mediaType : MediaType.values()) {

            final Map<UploadCustomerMetricsEvent, Long> localItemCountsPerMediaType = resultPair.first.get(mediaType);
            final Map<UploadCustomerMetricsEvent, Long> backupCountsPerMediaType = resultPair.second.get(mediaType);

            // A media type has to appear in both maps. The maps built in this class always hold
            // four entries per type, even when some values are null.
            if (MapUtils.isEmpty(localItemCountsPerMediaType) || MapUtils.isEmpty(backupCountsPerMediaType)) {
                continue;
            }

            //UnuploadedCountOnDevice
            final Long totalCountOnDevice = localItemCountsPerMediaType.get(UploadCustomerMetricsEvent.TotalCountOnDevice);
            final Long backupCountOnDevice = backupCountsPerMediaType.get(UploadCustomerMetricsEvent.BackupCountOnDevice);
            // Backup counts may be null after a failed query; the check has to come before the
            // subtraction, which unboxes both values and would throw on null.
            if (totalCountOnDevice != null && backupCountOnDevice != null) {
                componentProfiler.trackCounter(createPMETMetricNameWithSuffix(
                                UploadCustomerMetricsEvent.UnuploadedCountOnDevice, mediaType, status),
                        totalCountOnDevice - backupCountOnDevice);
                // Note the argument order: backup first, then total. Both Longs are unboxed into
                // the primitive parameters, which is safe only because of the null check above.
                trackBackupPercentage(backupCountOnDevice, totalCountOnDevice,
                        createPMETMetricNameWithSuffix(UploadCustomerMetricsEvent.BackupPercentOnDevice, mediaType, status));
            }

            //UnuploadedCountInCameraRoll
            final Long totalCountInCameraRoll = localItemCountsPerMediaType.get(UploadCustomerMetricsEvent.TotalCountInCameraRoll);
            final Long backupCountInCameraRoll = backupCountsPerMediaType.get(UploadCustomerMetricsEvent.BackupCountInCameraRoll);
            // The backup side returns null here when both camera directories are blank, so a
            // device with no camera roll gets no camera-roll derived metrics.
            if (totalCountInCameraRoll != null && backupCountInCameraRoll != null) {
                componentProfiler.trackCounter(createPMETMetricNameWithSuffix(
                                UploadCustomerMetricsEvent.UnuploadedCountInCameraRoll, mediaType, status),
                        totalCountInCameraRoll - backupCountInCameraRoll);
                trackBackupPercentage(backupCountInCameraRoll, totalCountInCameraRoll,
                        createPMETMetricNameWithSuffix(UploadCustomerMetricsEvent.BackupPercentInCameraRoll, mediaType, status));
            }

            //UnuploadedCountAutoSave
            final Long totalCountAutoSave = localItemCountsPerMediaType.get(UploadCustomerMetricsEvent.TotalCountAutoSave);
            final Long backupCountAutoSave = backupCountsPerMediaType.get(UploadCustomerMetricsEvent.BackupCountAutoSave);
            // The auto-save backup count is zero rather than null for a media type that auto-save
            // does not support; the local total is then zero too, and the percentage falls into
            // the zero-total branch.
            if (totalCountAutoSave != null && backupCountAutoSave != null) {
                componentProfiler.trackCounter(createPMETMetricNameWithSuffix(
                                UploadCustomerMetricsEvent.UnuploadedCountAutoSave, mediaType, status),
                        totalCountAutoSave - backupCountAutoSave);
                trackBackupPercentage(backupCountAutoSave, totalCountAutoSave,
                        createPMETMetricNameWithSuffix(UploadCustomerMetricsEvent.BackupPercentAutoSave, mediaType, status));
            }

            //UnuploadedCountExternalStorage
            final Long totalCountOnExternalStorage = localItemCountsPerMediaType.get(UploadCustomerMetricsEvent.TotalCountOnExternalStorage);
            final Long backupCountOnExternalStorage = backupCountsPerMediaType.get(UploadCustomerMetricsEvent.BackupCountOnExternalStorage);
            if (totalCountOnExternalStorage != null && backupCountOnExternalStorage != null) {
                componentProfiler.trackCounter(createPMETMetricNameWithSuffix(
                                UploadCustomerMetricsEvent.UnuploadedCountExternalStorage, mediaType, status),
                        totalCountOnExternalStorage - backupCountOnExternalStorage);
                trackBackupPercentage(backupCountOnExternalStorage, totalCountOnExternalStorage,
                        createPMETMetricNameWithSuffix(UploadCustomerMetricsEvent.BackupPercentExternalStorage, mediaType, status));
            }
        }
    }

    /**
     * Builds names of the form event:mediaType:status, e.g. BackupPercentOnDevice:<media type
     * name>:FOREGROUND. The fixed locale keeps the output the same on every device.
     */
    public final String createPMETMetricNameWithSuffix(UploadCustomerMetricsEvent event, final MediaType mediaType, final UploadCustomerMetricsStatus status) {
        return String.format(Locale.US, "%s:%s:%s", event.name(), mediaType.name(), status.name());
    }

    /**
     * A total of zero or less, and a negative backup count, are each reported as an event with a
     * suffix rather than as a counter. The zero case also keeps the division from dividing by
     * zero. Otherwise the percentage is computed in double and rounded to the nearest whole
     * number.
     */
    public final void trackBackupPercentage(final long backupCount, final long totalCount, final String metricName) {
        if (totalCount <= 0) {
            componentProfiler.trackEvent(metricName + ":TotalCountLessThanZero");
        } else if (backupCount < 0) {
            componentProfiler.trackEvent(metricName + ":BackupCountLessThanZero");
        } else {
            // Examples: 1 of 3 backed up gives 33.33, which rounds to 33; 2 of 3 gives 66.67,
            // which rounds to 67. A backup count above the total produces a value over 100.
            componentProfiler.trackCounter(metricName, Math.round(backupCount * 100d / totalCount));
        }
    }

    /**
     * Returns a cold Observable that emits one map, computed on an io thread when it is
     * subscribed, or an empty Observable when permission is missing. The lambda ignores its
     * argument and uses the captured status, which holds the same value.
     */
    public Observable<Map<MediaType, Map<UploadCustomerMetricsEvent, Long>>> recordLocalItemCountMetrics(final UploadCustomerMetricsStatus status) {
        if (!checkLocalStoragePermission()) {
            logger.w(TAG, "Storage access permission not granted for recording local item count metrics.");
            return Observable.empty();
        }

        return Observable.just(status)
                .subscribeOn(Schedulers.io())
                .map(s -> recordLocalItemCountMetricsForAllMediaTypes(status));
    }

    /**
     * Logs and counts each MediaType in turn. The per-type map always holds four entries, so in
     * practice every media type ends up in the result.
     */
    public final Map<MediaType, Map<UploadCustomerMetricsEvent, Long>> recordLocalItemCountMetricsForAllMediaTypes(final UploadCustomerMetricsStatus status) {
        final Map<MediaType, Map<UploadCustomerMetricsEvent, Long>> mediaTypeCountMap = new HashMap<>();
        for (final MediaType mediaType : MediaType.values()) {
            logger.i(TAG, "Recording local item count metrics for media type " + mediaType.name());
            final Map<UploadCustomerMetricsEvent, Long> localItemCountMap = recordLocalItemCountMetricsForMediaType(status, mediaType);
            if (MapUtils.isNotEmpty(localItemCountMap)) {
                mediaTypeCountMap.put(mediaType, localItemCountMap);
            }
        }
        return mediaTypeCountMap;
    }

    /**
     * Each helper reports its count to the profiler before returning it, so building this map also
     * emits the four TotalCount* metrics for the media type.
     */
    public final Map<UploadCustomerMetricsEvent, Long> recordLocalItemCountMetricsForMediaType(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        final Map<UploadCustomerMetricsEvent, Long> localItemCountMap = new HashMap<>();
        localItemCountMap.put(TotalCountOnDevice, recordLocalItemCountOnDevice(status, mediaType));
        localItemCountMap.put(TotalCountInCameraRoll, recordLocalItemCountInCameraRoll(status, mediaType));
        localItemCountMap.put(TotalCountAutoSave, recordLocalItemCountAutoSave(status, mediaType));
        localItemCountMap.put(TotalCountOnExternalStorage, recordLocalItemCountOnExternalStorage(status, mediaType));
        return localItemCountMap;
    }

    // Mapped to TotalCountOnDevice
    public final long recordLocalItemCountOnDevice(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        // Counts every MediaStore item of this type, with no path filter.
        final long totalCountOnDevice = mediaStoreHelper.getMediaStoreItemCount(Collections.singletonList(mediaType));
        componentProfiler.trackWithNonAggregatedExtraEvents(
                TotalCountOnDevice.toString(), mediaType.name(), status.name(), totalCountOnDevice);
        return totalCountOnDevice;
    }

    // Mapped to TotalCountInCameraRoll
    public final long recordLocalItemCountInCameraRoll(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        // Internal and removable camera directories are summed. A blank path is skipped, so when
        // both are blank the total stays 0 and is still reported, whereas the backup side returns
        // null in that case.
        long totalCountInCameraRoll = 0;

        if (StringUtils.isNotBlank(systemPathProvider.getCameraDirPath())) {
            // Items on internal storage
            totalCountInCameraRoll += mediaStoreHelper.getMediaStoreItemCount(Collections.singletonList(mediaType), systemPathProvider.getCameraDirPath());
        }

        if (StringUtils.isNotBlank(systemPathProvider.getRemovableCameraBaseDirPath())) {
            // Items on SDCard
            totalCountInCameraRoll += mediaStoreHelper.getMediaStoreItemCount(Collections.singletonList(mediaType), systemPathProvider.getRemovableCameraBaseDirPath());
        }

        componentProfiler.trackWithNonAggregatedExtraEvents(
                TotalCountInCameraRoll.toString(), mediaType.name(), status.name(), totalCountInCameraRoll);
        return totalCountInCameraRoll;
    }

    // Mapped to TotalCountAutoSave
    public final long recordLocalItemCountAutoSave(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        long totalCountAutoSave = 0;

        // The tags are always fetched, but they are counted only when auto-save supports this
        // media type; otherwise the loop adds nothing and 0 is reported.
        final Set<MediaType> autoSaveMediaTypes = autoSaveManager.getSupportedMediaTypes();
        final List<Tag> tags = tagDao.getTagsByProperty(TagType.LOCAL_FOLDER, TagProperty.AUTO_SAVE);

        for (Tag tag : tags) {
            if (StringUtils.isNotBlank(tag.getLocalPath()) && autoSaveMediaTypes.contains(mediaType)) {
                // Only items in the top level directory of each auto save folder are counted
                totalCountAutoSave += mediaStoreHelper.getMediaStoreItemCountExcludingNestedFolders(
                        Collections.singletonList(mediaType), tag.getLocalPath());
            }
        }
        componentProfiler.trackWithNonAggregatedExtraEvents(
                TotalCountAutoSave.toString(), mediaType.name(), status.name(), totalCountAutoSave);
        return totalCountAutoSave;
    }

    // Mapped to TotalCountOnExternalStorage
    public final long recordLocalItemCountOnExternalStorage(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        long totalCountOnExternalStorage = 0;

        // With no removable storage root, the total stays 0 and is still reported.
        final File externalStorageDir = removableStorageManager.getRemovableStorageRootDirectory();
        if (externalStorageDir != null) {
            // Keeps the part of the path before the first "/Android" to reach the volume root,
            // e.g. /storage/ABCD-1234/Android/data/pkg/files becomes /storage/ABCD-1234. A path
            // without "/Android" is used whole.
            final String mediaStoreSearchPath = externalStorageDir.getAbsolutePath().split("/Android")[0];
            totalCountOnExternalStorage += mediaStoreHelper.getMediaStoreItemCount(
                    Collections.singletonList(mediaType), mediaStoreSearchPath);
        }

        componentProfiler.trackWithNonAggregatedExtraEvents(
                TotalCountOnExternalStorage.toString(), mediaType.name(), status.name(), totalCountOnExternalStorage);
        return totalCountOnExternalStorage;
    }

    /**
     * Checks READ_EXTERNAL_STORAGE against the application context taken from the app component.
     * The entry point and both Observable factories call it, so permission is checked again for
     * each pass.
     */
    public final boolean checkLocalStoragePermission() {
        final Context context = PhotosApplication.getAppComponent().getAppContext();
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Items in SYNCED or SKIPPED state count as backed up in every backup query below.
     */
    public static final Set<SyncState> BACKUP_COMPLETE_SYNC_STATES = ImmutableSet.of(SyncState.SYNCED, SyncState.SKIPPED);

    /**
     * Mirrors recordLocalItemCountMetrics: one map emitted on an io thread, or an empty Observable
     * without permission.
     */
    public Observable<Map<MediaType, Map<UploadCustomerMetricsEvent, Long>>> recordBackupItemCountMetrics(final UploadCustomerMetricsStatus status) {
        if (!checkLocalStoragePermission()) {
            logger.w(TAG, "Storage access permission not granted for recording backup item count metrics.");
            return Observable.empty();
        }

        return Observable.just(status)
                .subscribeOn(Schedulers.io())
                .map(s -> recordBackupItemCountMetricsForAllMediaTypes(status));
    }

    /**
     * Every per-type map holds four keys even when their values are null, so each media type is
     * kept and the null values decide what is skipped later.
     */
    public Map<MediaType, Map<UploadCustomerMetricsEvent, Long>> recordBackupItemCountMetricsForAllMediaTypes(final UploadCustomerMetricsStatus status) {
        final Map<MediaType, Map<UploadCustomerMetricsEvent, Long>> mediaTypeCountMap = new HashMap<>();
        for (final MediaType mediaType : MediaType.values()) {
            logger.i(TAG, "Recording backup item count metrics for media type " + mediaType.name());
            final Map<UploadCustomerMetricsEvent, Long> backupItemCountMap = recordBackupItemCountMetricsForMediaType(status, mediaType);
            if (MapUtils.isNotEmpty(backupItemCountMap)) {
                mediaTypeCountMap.put(mediaType, backupItemCountMap);
            }
        }
        return mediaTypeCountMap;
    }

    /**
     * Values may be null, which HashMap allows; a null entry makes
     * recordOperationalMetircsWithCountResults skip that scope for this media type.
     */
    public final Map<UploadCustomerMetricsEvent, Long> recordBackupItemCountMetricsForMediaType(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        final Map<UploadCustomerMetricsEvent, Long> backupItemCountMap = new HashMap<>();
        backupItemCountMap.put(BackupCountOnDevice, recordBackupCountOnDevice(status, mediaType));
        backupItemCountMap.put(BackupCountInCameraRoll, recordBackupCountInCameraRoll(status, mediaType));
        backupItemCountMap.put(BackupCountAutoSave, recordBackupCountAutoSave(status, mediaType));
        backupItemCountMap.put(BackupCountOnExternalStorage, recordBackupCountOnExternalStorage(status, mediaType));
        return backupItemCountMap;
    }

    // Mapped to BackupCountOnDevice
    public final Long recordBackupCountOnDevice(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        final long backupCountOnDevice;
        try {
            // On a DAO failure, an error event tagged with the event is tracked and null is
            // returned, so no count event is sent for this scope.
            backupCountOnDevice = mediaItemDao.getItemsOnDeviceCount(mediaType, BACKUP_COMPLETE_SYNC_STATES);
        } catch (MediaItemDaoException err) {
            componentProfiler.trackErrorEvent(BackupCountOnDevice, err);
            return null;
        }
        componentProfiler.trackWithNonAggregatedExtraEvents(BackupCountOnDevice.toString(), mediaType.name(), status.name(), backupCountOnDevice);
        return backupCountOnDevice;
    }

    // Mapped to BackupCountInCameraRoll
    public final Long recordBackupCountInCameraRoll(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        long backupCountInCameraRoll = 0;
        final String cameraDirPath = systemPathProvider.getCameraDirPath();
        final String removableCameraDirPath = systemPathProvider.getRemovableCameraBaseDirPath();
        // Only when both directories are blank is the camera roll treated as missing; this tracks
        // CameraRollNotFound and returns null instead of 0.
        if (StringUtils.isBlank(cameraDirPath) && StringUtils.isBlank(removableCameraDirPath)) {
            logger.d(TAG, "No camera roll directory found on the device.");
            componentProfiler.trackEvent(MetricEvent.CameraRollNotFound);
            return null;
        }
        // A single try covers both queries, so a failure in the removable-storage query throws
        // away the internal count as well and returns null.
        try {
            if (StringUtils.isNotBlank(cameraDirPath)) {
                backupCountInCameraRoll += mediaItemDao.getItemsOnDeviceCount(mediaType, BACKUP_COMPLETE_SYNC_STATES, cameraDirPath);
            }

            if (StringUtils.isNotBlank(removableCameraDirPath)) {
                // Items on SDCard
                backupCountInCameraRoll += mediaItemDao.getItemsOnDeviceCount(mediaType, BACKUP_COMPLETE_SYNC_STATES, removableCameraDirPath);
            }
        } catch (MediaItemDaoException err) {
            componentProfiler.trackErrorEvent(BackupCountInCameraRoll, err);
            return null;
        }

        componentProfiler.trackWithNonAggregatedExtraEvents(
                BackupCountInCameraRoll.toString(), mediaType.name(), status.name(), backupCountInCameraRoll);
        return backupCountInCameraRoll;
    }

    // Mapped to BackupCountAutoSave
    public final Long recordBackupCountAutoSave(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        long backupCountAutoSave = 0;
        final Set<MediaType> autoSaveMediaTypes = autoSaveManager.getSupportedMediaTypes();

        // Find all items of the given mediaType associated with an autoSave tag that have been backed up
        if (autoSaveMediaTypes.contains(mediaType)) {
            final List<Tag> tags = tagDao.getTagsByProperty(TagType.LOCAL_FOLDER, TagProperty.AUTO_SAVE);

            // Query the tags in batches of 50
            final List<List<Tag>> tagBatches = Lists.partition(tags, 50);

            for (final List<Tag> tagBatch : tagBatches) {
                try {
                    backupCountAutoSave += mediaItemDao.getItemsOnDeviceCount(mediaType, BACKUP_COMPLETE_SYNC_STATES, new HashSet<>(tagBatch));
                } catch (MediaItemDaoException err) {
                    componentProfiler.trackErrorEvent(BackupCountAutoSave, err);
                    return null;
                }
            }
        }
        componentProfiler.trackWithNonAggregatedExtraEvents(
                BackupCountAutoSave.toString(), mediaType.name(), status.name(), backupCountAutoSave);
        return backupCountAutoSave;
    }

    // Mapped to BackupCountOnExternalStorage
    public final Long recordBackupCountOnExternalStorage(final UploadCustomerMetricsStatus status, final MediaType mediaType) {
        long backupCountOnExternalStorage = 0;
        final File externalStorageDir = removableStorageManager.getRemovableStorageRootDirectory();

        if (externalStorageDir != null) {
            // Uses the same prefix as recordLocalItemCountOnExternalStorage, so the local and
            // backup counts cover the same directory tree.
            final String externalStoragePath = externalStorageDir.getAbsolutePath().split("/Android")[0];
            try {
                backupCountOnExternalStorage += mediaItemDao.getItemsOnDeviceCount(mediaType, BACKUP_COMPLETE_SYNC_STATES, externalStoragePath);
            } catch (MediaItemDaoException err) {
                componentProfiler.trackErrorEvent(BackupCountOnExternalStorage, err);
                return null;
            }
        }

        componentProfiler.trackWithNonAggregatedExtraEvents(
                BackupCountOnExternalStorage.toString(), mediaType.name(), status.name(), backupCountOnExternalStorage);
        return backupCountOnExternalStorage;
    }

    /**
     * Holds a standalone event, separate from UploadCustomerMetricsEvent, tracked when no camera
     * roll directory exists.
     */
    public enum MetricEvent {
        CameraRollNotFound
    }
}
