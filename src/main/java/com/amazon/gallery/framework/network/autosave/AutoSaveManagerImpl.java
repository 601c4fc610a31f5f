/*
 * Keeps auto-save settings in the default shared preferences: one enabled flag per media type,
 * plus Wi-Fi-only and charging-only flags. It turns changes to them into upload work. Turning a
 * type on, or marking a local folder tag with AUTO_SAVE, starts a scan. The scan puts the folders'
 * unuploaded, non-duplicate items into the photo or video auto-save queue and marks them PENDING.
 * Turning a type off drops its queued and blocked requests, and unmarking a folder cancels its
 * unuploaded items. All of this work runs on one single-thread executor in submit order, and
 * registered listeners hear when each per-tag scan starts and finishes.
 */
package com.amazon.gallery.framework.network.autosave;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.deduplicate.CompositeDeduplicater;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.QueueType;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.mixtape.upload.UploadRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Automatic saving of the device's photos to the cloud.
 */
public class AutoSaveManagerImpl implements AutoSaveManager {

    private static final String TAG = AutoSaveManagerImpl.class.getSimpleName();
    private static final String AUTO_SAVE_ACKNOWLEDGED_KEY = "auto_save_acknowledged";
    private static final String AUTO_SAVE_ENABLED_KEY_PREFIX = "auto_save_enabled_";
    private static final String AUTO_SAVE_ONLY_WIFI_KEY = "auto_save_only_wifi";
    private static final String AUTO_SAVE_ONLY_WHILE_CHARGING_KEY = "auto_save_only_while_charging";
    /**
     * The fixed set of types the manager handles. The type-less setter writes a flag for each,
     * isAutoSaveEnabled() checks each, and getSupportedMediaTypes hands it out unmodifiable.
     */
    private static final Set<MediaType> SUPPORTED_MEDIA_TYPES =
            Collections.unmodifiableSet(EnumSet.of(MediaType.PHOTO, MediaType.VIDEO));

    /**
     * Enabled and disabled are tracked with the request source's name as a suffix.
     * AutoSaveItemsQueued carries the number of items one scan queued.
     */
    public enum MetricsEvent {
        AutoSaveEnabled,
        AutoSaveDisabled,
        AutoSaveItemsQueued
    }

    private final Context context;
    private final MediaItemDao mediaItemDao;
    private final TagDao tagDao;
    private final AuthenticationManager authenticationManager;
    private final GalleryUploadManager galleryUploadManager;
    private final AutoSaveDialogManager autoSaveDialogManager;
    private final AutoSaveFolderSettingsMigrator migrator;
    private final CompositeDeduplicater deduplicater;
    private final RemoteConfigurationPrefs remoteConfigurationPrefs;
    private final UiReadyExecutor uiReadyExecutor;
    private final ComponentProfiler profiler;
    private final Logger logger;
    private final GlobalBusHelper globalBusHelper;
    private final SharedPreferences preferences;
    /**
     * Copy-on-write, so listeners can be added or removed from any thread while the scan thread
     * iterates. Each iteration sees the set as it was when it began, and adding the same listener
     * twice keeps one entry.
     */
    private final Set<AutoSaveScanListener> scanListeners = new CopyOnWriteArraySet<>();
    /**
     * One thread runs all scans, removals and async tag changes in submit order. A task that
     * submits another task puts it at the back of the queue instead of running it inline.
     */
    private final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
    /**
     * Counts per-tag scans that have been submitted but have not yet finished.
     */
    private final AtomicInteger runningScans = new AtomicInteger();

    public AutoSaveManagerImpl(Context context, MediaItemDao mediaItemDao, TagDao tagDao,
                               AuthenticationManager authenticationManager, GalleryUploadManager galleryUploadManager,
                               AutoSaveDialogManager autoSaveDialogManager, AutoSaveFolderSettingsMigrator migrator,
                               CompositeDeduplicater deduplicater, RemoteConfigurationPrefs remoteConfigurationPrefs,
                               UiReadyExecutor uiReadyExecutor, Profiler profiler, Logger logger,
                               GlobalBusHelper globalBusHelper) {
        this.context = context;
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.authenticationManager = authenticationManager;
        this.galleryUploadManager = galleryUploadManager;
        this.autoSaveDialogManager = autoSaveDialogManager;
        this.migrator = migrator;
        this.deduplicater = deduplicater;
        this.remoteConfigurationPrefs = remoteConfigurationPrefs;
        this.uiReadyExecutor = uiReadyExecutor;
        this.profiler = new ComponentProfiler(profiler, AutoSaveManagerImpl.class);
        this.logger = logger;
        this.globalBusHelper = globalBusHelper;
        // The same default preferences the static acknowledgement helpers use, so all auto-save
        // keys live in one file.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @return whether the customer has answered the question whether to save photos automatically
     */
    public static boolean isAutoSaveAcknowledged(Context context) {
        // An unset key reads as false, so a fresh install counts as not having answered.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AUTO_SAVE_ACKNOWLEDGED_KEY, false);
    }

    public static void setAutoSaveAcknowledged(Context context, boolean acknowledged) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(AUTO_SAVE_ACKNOWLEDGED_KEY, acknowledged).apply();
    }

    @Override
    public void setAutoSaveEnabled(boolean enabled, AutoSaveSource source) {
        setAutoSaveEnabled(SUPPORTED_MEDIA_TYPES, enabled, source);
    }

    @Override
    public void setAutoSaveEnabled(MediaType mediaType, boolean enabled, AutoSaveSource source) {
        setAutoSaveEnabled(EnumSet.of(mediaType), enabled, source);
    }

    @Override
    public void setAutoSaveEnabled(Set<MediaType> mediaTypes, boolean enabled, AutoSaveSource source) {
        final SharedPreferences.Editor editor = preferences.edit();
        for (MediaType mediaType : mediaTypes) {
            // Keys are the prefix plus the type name, e.g. auto_save_enabled_PHOTO and
            // auto_save_enabled_VIDEO.
            editor.putBoolean(AUTO_SAVE_ENABLED_KEY_PREFIX + mediaType.name(), enabled);
        }
        editor.apply();
        profiler.trackEventWithSuffix(enabled ? MetricsEvent.AutoSaveEnabled : MetricsEvent.AutoSaveDisabled, source.name());
        // apply() updates the in-memory values at once, so the isAutoSaveEnabled check inside
        // scanForNewAutoSaveItems already sees the new flags.
        if (enabled) {
            scanForNewAutoSaveItems();
        } else {
            // Only the queues of the types turned off are listed; for example, VIDEO alone gives
            // [AUTO_SAVE_VIDEO]. Only their QUEUED and BLOCKED requests are removed, and requests
            // in other states stay.
            final List<QueueType> queues = new ArrayList<>();
            if (mediaTypes.contains(MediaType.PHOTO)) {
                queues.add(QueueType.AUTO_SAVE_PHOTO);
            }
            if (mediaTypes.contains(MediaType.VIDEO)) {
                queues.add(QueueType.AUTO_SAVE_VIDEO);
            }
            // Runs on the scan thread, so it comes after every task already submitted there.
            scanExecutor.execute(() -> galleryUploadManager.removeRequestsFromQueuesWithState(queues,
                    UploadRequest.State.QUEUED, UploadRequest.State.BLOCKED));
        }
    }

    @Override
    public void enableAutoSaveForTag(Tag tag, boolean enable) {
        if (enable) {
            tag.setProperty(TagProperty.AUTO_SAVE);
        } else {
            tag.getProperties().remove(TagProperty.AUTO_SAVE);
        }
        // The save runs on the calling thread; only the scan or cancellation that follows is
        // deferred to the scan thread.
        tagDao.save(tag, true);
        if (enable) {
            scanTagsForNewAutoSaveItems(Collections.singleton(tag));
        } else {
            scanForRemovedAutoSaveItems(Collections.singleton(tag));
        }
    }

    @Override
    public void enableAutoSaveForTagsAsync(Collection<Tag> tags, boolean enable) {
        // Copied so later changes to the caller's collection do not reach the task.
        final List<Tag> copy = new ArrayList<>(tags);
        scanExecutor.execute(() -> {
            for (Tag tag : copy) {
                // Called on the scan thread. Each tag's scan is queued behind this loop, so the
                // scans run only after every tag has been saved.
                enableAutoSaveForTag(tag, enable);
            }
        });
    }

    @Override
    public void scanTagsForNewAutoSaveItems(Collection<Tag> tags) {
        final List<Tag> copy = new ArrayList<>(tags);
        // Counted at submit time, so isScanningForNewAutoSaveItems is true while the scan still
        // waits in the queue.
        runningScans.incrementAndGet();
        scanExecutor.execute(() -> {
            for (AutoSaveScanListener listener : scanListeners) {
                listener.onAutoSaveScanStarted();
            }
            int queued = 0;
            boolean success = true;
            try {
                // If this throws, queued stays 0 and listeners hear success as false.
                queued = enqueueNewItems(copy);
            } catch (RuntimeException e) {
                logger.e(TAG, "Auto-save scan failed", e);
                success = false;
            } finally {
                // Decremented in finally and before the finish callbacks. A failed scan is
                // therefore uncounted too, and a listener asking from onAutoSaveScanFinished no
                // longer sees this scan.
                runningScans.decrementAndGet();
            }
            for (AutoSaveScanListener listener : scanListeners) {
                listener.onAutoSaveScanFinished(queued, success);
            }
        });
    }

    /**
     * Queues the items of the tags that are not uploaded, of an enabled type, and with no
     * duplicate in the cloud.
     */
    private int enqueueNewItems(List<Tag> tags) {
        final List<MediaItem> photos = new ArrayList<>();
        final List<MediaItem> videos = new ArrayList<>();
        for (Tag tag : tags) {
            for (MediaItem item : mediaItemDao.getUnuploadedItemsByTag(tag).getMediaItems()) {
                // Skips items that are pending, syncing, synced or skipped, items whose type flag
                // is off, and items the deduplicater matches. Because of the short-circuit order,
                // the duplicate lookup runs only for items that pass both earlier checks. VIDEO
                // items go to the video list and any other type goes to the photo list.
                if (item.getSyncState() != SyncState.NOT_SYNCED || !isAutoSaveEnabled(item.getType())
                        || deduplicater.findDuplicate(item) != null) {
                    continue;
                }
                (item.getType() == MediaType.VIDEO ? videos : photos).add(item);
            }
        }
        // The sum of both queue counts; for example, 3 photos and 2 videos accepted give 5.
        int queued = galleryUploadManager.enqueueUploads(photos, QueueType.AUTO_SAVE_PHOTO)
                + galleryUploadManager.enqueueUploads(videos, QueueType.AUTO_SAVE_VIDEO);
        // When at least one item was accepted, every collected item, photos then videos, is set
        // PENDING and saved in one batch, so the next scan skips it by its sync state. When none
        // was accepted, nothing is changed or tracked.
        if (queued > 0) {
            final List<MediaItem> pending = new ArrayList<>(photos);
            pending.addAll(videos);
            for (MediaItem item : pending) {
                item.setSyncState(SyncState.PENDING);
            }
            mediaItemDao.saveMergedFields(pending, true);
            profiler.trackEvent(MetricsEvent.AutoSaveItemsQueued, null, queued);
        }
        return queued;
    }

    @Override
    public void scanForNewAutoSaveItems() {
        // With neither type on, neither migration nor a scan happens.
        if (!isAutoSaveEnabled()) {
            return;
        }
        scanExecutor.execute(() -> {
            // Migration runs on the scan thread before the AUTO_SAVE local folders are read, so
            // the read follows any changes it made through tagDao.
            migrator.migrate(tagDao);
            // The scan is counted in runningScans from this call on, and it runs after this task
            // ends.
            scanTagsForNewAutoSaveItems(tagDao.getTagsByProperty(TagType.LOCAL_FOLDER, TagProperty.AUTO_SAVE));
        });
    }

    @Override
    public void scanForRemovedAutoSaveItems(final Collection<Tag> removedTags) {
        final List<Tag> copy = new ArrayList<>(removedTags);
        scanExecutor.execute(() -> {
            final List<MediaItem> items = new ArrayList<>();
            for (Tag tag : copy) {
                // Only items not yet uploaded are gathered, and the items of all the tags are
                // cancelled in a single call.
                items.addAll(mediaItemDao.getUnuploadedItemsByTag(tag).getMediaItems());
            }
            galleryUploadManager.cancelUploads(items);
        });
    }

    @Override
    public boolean isAutoSaveEnabled() {
        // True as soon as either PHOTO or VIDEO is on.
        for (MediaType mediaType : SUPPORTED_MEDIA_TYPES) {
            if (isAutoSaveEnabled(mediaType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAutoSaveEnabled(final MediaType mediaType) {
        // An unset flag reads as off.
        return preferences.getBoolean(AUTO_SAVE_ENABLED_KEY_PREFIX + mediaType.name(), false);
    }

    @Override
    public boolean isAutoSaveWANEnabled() {
        // Wi-Fi-only defaults to true, so with nothing stored, WAN uploads are off. Storing false
        // for Wi-Fi-only makes this true.
        return !preferences.getBoolean(AUTO_SAVE_ONLY_WIFI_KEY, true);
    }

    @Override
    public Set<MediaType> getSupportedMediaTypes() {
        return SUPPORTED_MEDIA_TYPES;
    }

    @Override
    public boolean isScanningForNewAutoSaveItems() {
        return runningScans.get() > 0;
    }

    @Override
    public void registerScanListener(AutoSaveScanListener listener) {
        scanListeners.add(listener);
    }

    @Override
    public void unregisterScanListener(AutoSaveScanListener listener) {
        scanListeners.remove(listener);
    }

    @Override
    public void setAutoSaveOnlyWifi(boolean autoSaveOnlyWifi) {
        preferences.edit().putBoolean(AUTO_SAVE_ONLY_WIFI_KEY, autoSaveOnlyWifi).apply();
        // The flag is applied before the refresh, and apply() updates the in-memory preferences at
        // once, so the new value is already readable when the refresh runs.
        galleryUploadManager.refreshUploadService(false);
    }

    @Override
    public void setAutoSaveOnlyWhileCharging(boolean autoSaveOnlyWhileCharging) {
        preferences.edit().putBoolean(AUTO_SAVE_ONLY_WHILE_CHARGING_KEY, autoSaveOnlyWhileCharging).apply();
        // As with the Wi-Fi flag, the new value is in memory before the refresh.
        galleryUploadManager.refreshUploadService(false);
    }
}
