/*
 * Builds the list of account change listeners by taking one dependency from each of twenty
 * injected providers and passing them all to the module's provideAccountChangeListeners method. A
 * factory instance made through create holds the module and the providers. Each get() call goes
 * through provideInstance, which resolves every provider, and then through
 * proxyProvideAccountChangeListeners, which calls the module and turns a null result into an
 * exception. Callers can also use the static methods directly, handing in providers or values they
 * already hold. Nothing is cached here, so every get() asks the module again, and the list is
 * shared between calls only if the module returns the same one each time.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the listener list can be requested like any other provided
 * value. All state is final and set once in the constructor, so one instance can serve any number
 * of get() calls.
 */
public final class ApplicationModule_ProvideAccountChangeListenersFactory implements Factory<List<AccountChangeListener>> {
    /**
     * The module whose provideAccountChangeListeners method builds the list; it is passed on
     * unchanged to the static helpers.
     */
    public final ApplicationModule module;

    /**
     * None of the provider fields from here down is read at construction; each one's get() runs
     * only when a listener list is requested. Building this factory therefore creates none of the
     * dependencies.
     */
    public final Provider<HttpFactory> httpFactoryProvider;

    public final Provider<GalleryDBConnectionManager> dbConnectionManagerProvider;

    /**
     * This field holds a Provider of MediaStoreSyncProvider. In
     * proxyProvideAccountChangeListeners, the parameter with the same name holds the resolved
     * MediaStoreSyncProvider value, not the Provider.
     */
    public final Provider<MediaStoreSyncProvider> mediaStoreSyncProvider;

    public final Provider<GalleryDownloadManager> galleryDownloadManagerProvider;

    public final Provider<CloudDriveServiceClientManager> cdsClientManagerProvider;

    public final Provider<SyncManager> syncManagerProvider;

    public final Provider<GalleryUploadManager> galleryUploadManagerProvider;

    public final Provider<GalleryUploadStatusTracker> uploadServiceStatusTrackerProvider;

    public final Provider<MediaItemDao> mediaItemDaoProvider;

    public final Provider<DynamicAlbumDao> dynamicAlbumDaoProvider;

    public final Provider<ThisDayAlarmManager> thisDayAlarmManagerProvider;

    public final Provider<RestClient> restClientProvider;

    public final Provider<GalleryFacesCache> galleryFacesCacheProvider;

    public final Provider<FamilyMembersCache> familyMembersCacheProvider;

    public final Provider<ForYouCardManager> forYouCardManagerProvider;

    public final Provider<SignInReminderExperiment> signInReminderExperimentProvider;

    /**
     * Supplies the ReadyCompletedUploadCustomerMetricsTrigger that the module receives as its
     * seventeenth argument.
     */
    public final Provider<ReadyCompletedUploadCustomerMetricsTrigger> metricsTriggerProvider;

    public final Provider<CdaSdkBridge> cdaSdkBridgeProvider;

    public final Provider<WeblabManager> weblabManagerProvider;

    public final Provider<UploaderModuleBridge> uploaderModuleBridgeProvider;

    /**
     * Stores the module and the twenty providers without calling them and without checking for
     * null. A null provider shows up only later, as a NullPointerException inside provideInstance
     * when its get() is called.
     */
    public ApplicationModule_ProvideAccountChangeListenersFactory(ApplicationModule module, Provider<HttpFactory> httpFactoryProvider, Provider<GalleryDBConnectionManager> dbConnectionManagerProvider, Provider<MediaStoreSyncProvider> mediaStoreSyncProvider, Provider<GalleryDownloadManager> galleryDownloadManagerProvider, Provider<CloudDriveServiceClientManager> cdsClientManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<GalleryUploadManager> galleryUploadManagerProvider, Provider<GalleryUploadStatusTracker> uploadServiceStatusTrackerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<DynamicAlbumDao> dynamicAlbumDaoProvider, Provider<ThisDayAlarmManager> thisDayAlarmManagerProvider, Provider<RestClient> restClientProvider, Provider<GalleryFacesCache> galleryFacesCacheProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<ForYouCardManager> forYouCardManagerProvider, Provider<SignInReminderExperiment> signInReminderExperimentProvider, Provider<ReadyCompletedUploadCustomerMetricsTrigger> metricsTriggerProvider, Provider<CdaSdkBridge> cdaSdkBridgeProvider, Provider<WeblabManager> weblabManagerProvider, Provider<UploaderModuleBridge> uploaderModuleBridgeProvider) {
        this.module = module;
        this.httpFactoryProvider = httpFactoryProvider;
        this.dbConnectionManagerProvider = dbConnectionManagerProvider;
        this.mediaStoreSyncProvider = mediaStoreSyncProvider;
        this.galleryDownloadManagerProvider = galleryDownloadManagerProvider;
        this.cdsClientManagerProvider = cdsClientManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.galleryUploadManagerProvider = galleryUploadManagerProvider;
        this.uploadServiceStatusTrackerProvider = uploadServiceStatusTrackerProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.dynamicAlbumDaoProvider = dynamicAlbumDaoProvider;
        this.thisDayAlarmManagerProvider = thisDayAlarmManagerProvider;
        this.restClientProvider = restClientProvider;
        this.galleryFacesCacheProvider = galleryFacesCacheProvider;
        this.familyMembersCacheProvider = familyMembersCacheProvider;
        this.forYouCardManagerProvider = forYouCardManagerProvider;
        this.signInReminderExperimentProvider = signInReminderExperimentProvider;
        this.metricsTriggerProvider = metricsTriggerProvider;
        this.cdaSdkBridgeProvider = cdaSdkBridgeProvider;
        this.weblabManagerProvider = weblabManagerProvider;
        this.uploaderModuleBridgeProvider = uploaderModuleBridgeProvider;
    }

    /**
     * Routes the instance path through the same static code that callers without an instance use,
     * so both paths give the same result.
     */
    @Override
    public List<AccountChangeListener> get() {
        return provideInstance(module, httpFactoryProvider, dbConnectionManagerProvider, mediaStoreSyncProvider, galleryDownloadManagerProvider, cdsClientManagerProvider, syncManagerProvider, galleryUploadManagerProvider, uploadServiceStatusTrackerProvider, mediaItemDaoProvider, dynamicAlbumDaoProvider, thisDayAlarmManagerProvider, restClientProvider, galleryFacesCacheProvider, familyMembersCacheProvider, forYouCardManagerProvider, signInReminderExperimentProvider, metricsTriggerProvider, cdaSdkBridgeProvider, weblabManagerProvider, uploaderModuleBridgeProvider);
    }

    /**
     * Java evaluates arguments left to right, so the providers are resolved in the order listed
     * here, from the HTTP factory first to the uploader module bridge last. All twenty get() calls
     * finish before the module method runs. If one of them throws, the providers after it are not
     * called and the module is never invoked.
     */
    public static List<AccountChangeListener> provideInstance(ApplicationModule module, Provider<HttpFactory> httpFactoryProvider, Provider<GalleryDBConnectionManager> dbConnectionManagerProvider, Provider<MediaStoreSyncProvider> mediaStoreSyncProvider, Provider<GalleryDownloadManager> galleryDownloadManagerProvider, Provider<CloudDriveServiceClientManager> cdsClientManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<GalleryUploadManager> galleryUploadManagerProvider, Provider<GalleryUploadStatusTracker> uploadServiceStatusTrackerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<DynamicAlbumDao> dynamicAlbumDaoProvider, Provider<ThisDayAlarmManager> thisDayAlarmManagerProvider, Provider<RestClient> restClientProvider, Provider<GalleryFacesCache> galleryFacesCacheProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<ForYouCardManager> forYouCardManagerProvider, Provider<SignInReminderExperiment> signInReminderExperimentProvider, Provider<ReadyCompletedUploadCustomerMetricsTrigger> metricsTriggerProvider, Provider<CdaSdkBridge> cdaSdkBridgeProvider, Provider<WeblabManager> weblabManagerProvider, Provider<UploaderModuleBridge> uploaderModuleBridgeProvider) {
        // Each provider is resolved exactly once per call. A provider that returns a new object on
        // every get() therefore gives each listener list its own fresh dependency.
        return proxyProvideAccountChangeListeners(module, httpFactoryProvider.get(), dbConnectionManagerProvider.get(), mediaStoreSyncProvider.get(), galleryDownloadManagerProvider.get(), cdsClientManagerProvider.get(), syncManagerProvider.get(), galleryUploadManagerProvider.get(), uploadServiceStatusTrackerProvider.get(), mediaItemDaoProvider.get(), dynamicAlbumDaoProvider.get(), thisDayAlarmManagerProvider.get(), restClientProvider.get(), galleryFacesCacheProvider.get(), familyMembersCacheProvider.get(), forYouCardManagerProvider.get(), signInReminderExperimentProvider.get(), metricsTriggerProvider.get(), cdaSdkBridgeProvider.get(), weblabManagerProvider.get(), uploaderModuleBridgeProvider.get());
    }

    /**
     * Only wraps the arguments in a new factory and resolves nothing, so calling it has no side
     * effects on the dependencies.
     */
    public static ApplicationModule_ProvideAccountChangeListenersFactory create(ApplicationModule module, Provider<HttpFactory> httpFactoryProvider, Provider<GalleryDBConnectionManager> dbConnectionManagerProvider, Provider<MediaStoreSyncProvider> mediaStoreSyncProvider, Provider<GalleryDownloadManager> galleryDownloadManagerProvider, Provider<CloudDriveServiceClientManager> cdsClientManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<GalleryUploadManager> galleryUploadManagerProvider, Provider<GalleryUploadStatusTracker> uploadServiceStatusTrackerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<DynamicAlbumDao> dynamicAlbumDaoProvider, Provider<ThisDayAlarmManager> thisDayAlarmManagerProvider, Provider<RestClient> restClientProvider, Provider<GalleryFacesCache> galleryFacesCacheProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<ForYouCardManager> forYouCardManagerProvider, Provider<SignInReminderExperiment> signInReminderExperimentProvider, Provider<ReadyCompletedUploadCustomerMetricsTrigger> metricsTriggerProvider, Provider<CdaSdkBridge> cdaSdkBridgeProvider, Provider<WeblabManager> weblabManagerProvider, Provider<UploaderModuleBridge> uploaderModuleBridgeProvider) {
        return new ApplicationModule_ProvideAccountChangeListenersFactory(module, httpFactoryProvider, dbConnectionManagerProvider, mediaStoreSyncProvider, galleryDownloadManagerProvider, cdsClientManagerProvider, syncManagerProvider, galleryUploadManagerProvider, uploadServiceStatusTrackerProvider, mediaItemDaoProvider, dynamicAlbumDaoProvider, thisDayAlarmManagerProvider, restClientProvider, galleryFacesCacheProvider, familyMembersCacheProvider, forYouCardManagerProvider, signInReminderExperimentProvider, metricsTriggerProvider, cdaSdkBridgeProvider, weblabManagerProvider, uploaderModuleBridgeProvider);
    }

    /**
     * Takes ready values instead of providers and passes them to the module in the same order as
     * these parameters. A caller that already holds the objects can build the list without
     * wrapping them in providers.
     */
    public static List<AccountChangeListener> proxyProvideAccountChangeListeners(ApplicationModule instance, HttpFactory httpFactory, GalleryDBConnectionManager dbConnectionManager, MediaStoreSyncProvider mediaStoreSyncProvider, GalleryDownloadManager galleryDownloadManager, CloudDriveServiceClientManager cdsClientManager, SyncManager syncManager, GalleryUploadManager galleryUploadManager, GalleryUploadStatusTracker uploadServiceStatusTracker, MediaItemDao mediaItemDao, DynamicAlbumDao dynamicAlbumDao, ThisDayAlarmManager thisDayAlarmManager, RestClient restClient, GalleryFacesCache galleryFacesCache, FamilyMembersCache familyMembersCache, ForYouCardManager forYouCardManager, SignInReminderExperiment signInReminderExperiment, ReadyCompletedUploadCustomerMetricsTrigger metricsTrigger, CdaSdkBridge cdaSdkBridge, WeblabManager weblabManager, UploaderModuleBridge uploaderModuleBridge) {
        // checkNotNull returns any non-null list unchanged, including an empty one. Only a null
        // from the module throws a NullPointerException carrying this message, so the module may
        // report no listeners with an empty list but never with null.
        return Preconditions.checkNotNull(instance.provideAccountChangeListeners(httpFactory, dbConnectionManager, mediaStoreSyncProvider, galleryDownloadManager, cdsClientManager, syncManager, galleryUploadManager, uploadServiceStatusTracker, mediaItemDao, dynamicAlbumDao, thisDayAlarmManager, restClient, galleryFacesCache, familyMembersCache, forYouCardManager, signInReminderExperiment, metricsTrigger, cdaSdkBridge, weblabManager, uploaderModuleBridge), "Cannot return null from a non-@Nullable @Provides method");
    }
}
