/*
 * Collects the app's services into a BeanFactory, so code that looks beans up by key gets the
 * instances the dependency graph holds. init runs the base initialization, then has the
 * application component inject every @Inject field, then stores seventeen of them under keys:
 * sixteen from Keys and the feature checker from AppKeys. Lookups by key mean something only after
 * init has returned.
 */
package com.amazon.gallery.thor.di;

import android.content.Context;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.kindle.Keys;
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

import javax.inject.Inject;

/**
 * The application-wide bean factory of the Thor app: its services come from the app component, and
 * those that the bean-aware screens look up by {@link Keys} are put under their keys.
 */
public class ApplicationBeans extends BeanFactory {
    /**
     * Injected fields are package-private, not private, because the component's injection assigns
     * them directly; a private field here could not be injected.
     */
    @Inject
    AuthenticationManager authenticationManager;
    @Inject
    CustomerMetricsInfo customerMetricsInfo;
    @Inject
    MetricsFactory metricsFactory;
    /**
     * Declared as the DeviceAttributeStore interface; which implementation arrives here is decided
     * by the app component's bindings.
     */
    @Inject
    DeviceAttributeStore deviceAttributeStore;
    @Inject
    MediaItemDao mediaItemDao;
    @Inject
    GalleryDBConnectionManager dbConnectionManager;
    @Inject
    DynamicAlbumDao dynamicAlbumDao;
    @Inject
    Profiler profiler;
    @Inject
    MediaStoreSyncProvider mediaStoreSyncProvider;
    @Inject
    MediaStoreHelper mediaStoreHelper;
    @Inject
    RemovableStorageManager removableStorageManager;
    @Inject
    FreeTime freeTime;
    @Inject
    SyncManager syncManager;
    @Inject
    PhotosDemoManager photosDemoManager;
    @Inject
    GalleryPermissionChecker galleryPermissionChecker;
    @Inject
    GalleryUploadManager galleryUploadManager;
    /**
     * The only bean stored under an AppKeys key rather than a Keys one.
     */
    @Inject
    FeatureChecker featureChecker;
    @Inject
    AccountStateManager accountStateManager;
    @Inject
    ParentalControl parentalControl;
    @Inject
    DialogManager dialogManager;
    @Inject
    RestClient restClient;
    /**
     * Injected but stored under no key; downloadManager below is the one published as
     * GALLERY_DOWNLOAD_MANAGER.
     */
    @Inject
    DownloadManagerRetryWatchdog retryWatchdog;
    @Inject
    GalleryDownloadManager downloadManager;
    @Inject
    ViewDescriptorQuery viewDescriptorQuery;
    @Inject
    AutoSaveManager autoSaveManager;
    @Inject
    GalleryFacesCache galleryFacesCache;
    @Inject
    FamilyMembersCache familyMembersCache;
    @Inject
    NavigationMetrics navigationMetrics;
    /**
     * Logger and the Metrics field below are typed by the core Logger and Metrics interfaces; like
     * several fields here, they are injected but stored under no key.
     */
    @Inject
    Logger logger;
    @Inject
    DigestTypeResolver digestTypeResolver;
    @Inject
    VisualDigestWeblabHelper visualDigestWeblabHelper;
    @Inject
    NetworkConnectivity networkConnectivity;
    @Inject
    DatabaseChangedNativeEvent databaseChangedNativeEvent;
    /**
     * Distinct from the MetricsFactory above; in code only the field name and type separate the
     * two.
     */
    @Inject
    Metrics minervaMetrics;

    @Override
    public void init(Context appCtx) {
        super.init(appCtx);
        // Injection fills every field at once and builds each injected service, with whatever its
        // construction does. It has to come before the putBean calls, because until then every
        // field is still null.
        PhotosApplication.getAppComponent().inject(this);
        // Each putBean binds a key to the instance just injected. Adding a bean means injecting a
        // field above and adding its putBean here; keys with no putBean stay unbound by this
        // factory.
        putBean(Keys.AUTHENTICATING_MANAGER, authenticationManager);
        putBean(Keys.DEVICE_ATTRIBUTE_STORE, deviceAttributeStore);
        putBean(Keys.MEDIA_ITEM_DAO, mediaItemDao);
        putBean(Keys.DB_CONNECTION_MANAGER, dbConnectionManager);
        putBean(Keys.PROFILER, profiler);
        putBean(Keys.MEDIA_STORE_SYNC_PROVIDER, mediaStoreSyncProvider);
        putBean(Keys.MEDIA_STORE_HELPER, mediaStoreHelper);
        putBean(Keys.SYNC_MANAGER, syncManager);
        putBean(Keys.DEMO_MANAGER, photosDemoManager);
        putBean(Keys.PARENTAL_CONTROL, parentalControl);
        putBean(Keys.DIALOG_MANAGER, dialogManager);
        putBean(Keys.REST_CLIENT, restClient);
        putBean(Keys.GALLERY_DOWNLOAD_MANAGER, downloadManager);
        putBean(Keys.VIEW_DESCRIPTOR_QUERY, viewDescriptorQuery);
        putBean(Keys.NAVIGATION_METRICS, navigationMetrics);
        putBean(Keys.NETWORK_CONNECTIVITY, networkConnectivity);
        // AppKeys declares FEATURE_CHECKER as a BeanKey<FeatureChecker> named featureChecker,
        // which matches this field's type.
        putBean(AppKeys.FEATURE_CHECKER, featureChecker);
    }
}
