/*
 * Sets the dependency fields of an ApplicationBeans instance, with one static method per field,
 * and each method copies its argument straight into the matching field of the instance it is
 * given. The class keeps no state of its own. The methods share only the instance passed in and
 * none relies on another, so they can run in any order. The target fields are written directly,
 * not through setters, so they must be reachable from this package. No method checks its
 * arguments: a null instance throws NullPointerException at the assignment, and a null dependency
 * is stored as null.
 */
package com.amazon.gallery.thor.di;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.reactnative.utils.DatabaseChangedNativeEvent;

/**
 * Has no fields and no instance methods; every member is static and takes the target instance as
 * its first argument.
 */
public final class ApplicationBeans_MembersInjector {
    public static void injectAuthenticationManager(ApplicationBeans instance, AuthenticationManager authenticationManager) {
        // Replaces any earlier value, so if this is called twice for the same instance, only the
        // last argument is kept.
        instance.authenticationManager = authenticationManager;
    }

    public static void injectCustomerMetricsInfo(ApplicationBeans instance, CustomerMetricsInfo customerMetricsInfo) {
        instance.customerMetricsInfo = customerMetricsInfo;
    }

    public static void injectMetricsFactory(ApplicationBeans instance, MetricsFactory metricsFactory) {
        // The factory goes into its own field, apart from the CustomerMetricsInfo, Profiler,
        // NavigationMetrics and Metrics fields, which each have their own inject method.
        instance.metricsFactory = metricsFactory;
    }

    public static void injectDeviceAttributeStore(ApplicationBeans instance, DeviceAttributeStore deviceAttributeStore) {
        instance.deviceAttributeStore = deviceAttributeStore;
    }

    public static void injectMediaItemDao(ApplicationBeans instance, MediaItemDao mediaItemDao) {
        instance.mediaItemDao = mediaItemDao;
    }

    public static void injectDbConnectionManager(ApplicationBeans instance, GalleryDBConnectionManager dbConnectionManager) {
        // The field name drops the Gallery prefix of its type, GalleryDBConnectionManager, so
        // search by the field name when tracing uses.
        instance.dbConnectionManager = dbConnectionManager;
    }

    public static void injectDynamicAlbumDao(ApplicationBeans instance, DynamicAlbumDao dynamicAlbumDao) {
        instance.dynamicAlbumDao = dynamicAlbumDao;
    }

    public static void injectProfiler(ApplicationBeans instance, Profiler profiler) {
        instance.profiler = profiler;
    }

    public static void injectMediaStoreSyncProvider(ApplicationBeans instance, MediaStoreSyncProvider mediaStoreSyncProvider) {
        instance.mediaStoreSyncProvider = mediaStoreSyncProvider;
    }

    public static void injectMediaStoreHelper(ApplicationBeans instance, MediaStoreHelper mediaStoreHelper) {
        instance.mediaStoreHelper = mediaStoreHelper;
    }

    public static void injectRemovableStorageManager(ApplicationBeans instance, RemovableStorageManager removableStorageManager) {
        instance.removableStorageManager = removableStorageManager;
    }

    public static void injectFreeTime(ApplicationBeans instance, FreeTime freeTime) {
        instance.freeTime = freeTime;
    }

    public static void injectSyncManager(ApplicationBeans instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

    public static void injectPhotosDemoManager(ApplicationBeans instance, PhotosDemoManager photosDemoManager) {
        instance.photosDemoManager = photosDemoManager;
    }

    public static void injectGalleryPermissionChecker(ApplicationBeans instance, GalleryPermissionChecker galleryPermissionChecker) {
        // Only stores the checker; no permission is checked at injection time.
        instance.galleryPermissionChecker = galleryPermissionChecker;
    }

    public static void injectGalleryUploadManager(ApplicationBeans instance, GalleryUploadManager galleryUploadManager) {
        instance.galleryUploadManager = galleryUploadManager;
    }

    public static void injectFeatureChecker(ApplicationBeans instance, FeatureChecker featureChecker) {
        // Only stores the checker; no feature is queried here.
        instance.featureChecker = featureChecker;
    }

    public static void injectAccountStateManager(ApplicationBeans instance, AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectParentalControl(ApplicationBeans instance, ParentalControl parentalControl) {
        instance.parentalControl = parentalControl;
    }

    public static void injectDialogManager(ApplicationBeans instance, DialogManager dialogManager) {
        instance.dialogManager = dialogManager;
    }

    public static void injectRestClient(ApplicationBeans instance, RestClient restClient) {
        instance.restClient = restClient;
    }

    public static void injectRetryWatchdog(ApplicationBeans instance, DownloadManagerRetryWatchdog retryWatchdog) {
        // The field is named retryWatchdog although its type is DownloadManagerRetryWatchdog.
        instance.retryWatchdog = retryWatchdog;
    }

    public static void injectDownloadManager(ApplicationBeans instance, GalleryDownloadManager downloadManager) {
        // Stored as downloadManager although its type is GalleryDownloadManager; it is kept apart
        // from the GalleryUploadManager set by injectGalleryUploadManager.
        instance.downloadManager = downloadManager;
    }

    public static void injectViewDescriptorQuery(ApplicationBeans instance, ViewDescriptorQuery viewDescriptorQuery) {
        instance.viewDescriptorQuery = viewDescriptorQuery;
    }

    public static void injectAutoSaveManager(ApplicationBeans instance, AutoSaveManager autoSaveManager) {
        instance.autoSaveManager = autoSaveManager;
    }

    public static void injectGalleryFacesCache(ApplicationBeans instance, GalleryFacesCache galleryFacesCache) {
        instance.galleryFacesCache = galleryFacesCache;
    }

    public static void injectFamilyMembersCache(ApplicationBeans instance, FamilyMembersCache familyMembersCache) {
        instance.familyMembersCache = familyMembersCache;
    }

    public static void injectNavigationMetrics(ApplicationBeans instance, NavigationMetrics navigationMetrics) {
        instance.navigationMetrics = navigationMetrics;
    }

    public static void injectLogger(ApplicationBeans instance, Logger logger) {
        // This Logger is the cloud drive core interface imported above, not a java.util.logging
        // type.
        instance.logger = logger;
    }

    public static void injectDigestTypeResolver(ApplicationBeans instance, DigestTypeResolver digestTypeResolver) {
        instance.digestTypeResolver = digestTypeResolver;
    }

    public static void injectVisualDigestWeblabHelper(ApplicationBeans instance, VisualDigestWeblabHelper visualDigestWeblabHelper) {
        instance.visualDigestWeblabHelper = visualDigestWeblabHelper;
    }

    public static void injectNetworkConnectivity(ApplicationBeans instance, NetworkConnectivity networkConnectivity) {
        instance.networkConnectivity = networkConnectivity;
    }

    public static void injectDatabaseChangedNativeEvent(ApplicationBeans instance, DatabaseChangedNativeEvent databaseChangedNativeEvent) {
        // The React Native event object is stored like any other dependency; nothing here
        // registers or fires it.
        instance.databaseChangedNativeEvent = databaseChangedNativeEvent;
    }

    public static void injectMinervaMetrics(ApplicationBeans instance, Metrics minervaMetrics) {
        // The parameter type is the cloud drive core Metrics interface, stored under the name
        // minervaMetrics and kept apart from the MetricsFactory field.
        instance.minervaMetrics = minervaMetrics;
    }
}
