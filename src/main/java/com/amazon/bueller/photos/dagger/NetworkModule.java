/*
 * Provides the networking objects: the shared executor, connectivity checks, the authenticated
 * HTTP factory, user manager and HTTP config, the RestClient that combines them, cover-id lookup,
 * downloads, throttling, the user agent, and the CloudFront environment chosen from the build
 * type. Authenticated traffic flows through HttpFactory into RestClient, while
 * UnauthenticatedHttpFactory is kept separate for CloudFront stores built in DataModule. Inputs
 * such as MediaItemDao, DiskStore and MixtapeCloudDriveServiceClientFactory come from the other
 * modules.
 */
package com.amazon.bueller.photos.dagger;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.amazon.bueller.photos.auth.mapr5.MapDeviceAttributeStore;
import com.amazon.bueller.photos.auth.mapr5.MapHttpFactory;
import com.amazon.bueller.photos.auth.mapr5.MapRestClient;
import com.amazon.bueller.photos.cds.MixtapeCloudDriveServiceClientFactory;
import com.amazon.bueller.photos.network.UnauthenticatedHttpFactory;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.UserManagerImpl;
import com.amazon.gallery.framework.kindle.network.http.rest.account.KindleProdHttpConfig;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.DownloadIconHelper;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.download.SimpleDownloadManager;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.HttpConfig;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(complete = false)
public class NetworkModule {

    @Provides @Singleton
    public NetworkExecutor provideNetworkExecutor() {
        // The executor comes from NetworkExecutor's own static accessor and is not constructed
        // here.
        return NetworkExecutor.getInstance();
    }

    //
    // Accounts
    //

    @Provides @Singleton
    public NetworkConnectivity providesNetworkConnectivity(Context context) {
        return new KindleNetworkConnectivity(context);
    }

    @Provides @Singleton
    public HttpFactory providesHttpFactory(UserAgent userAgent, Context context, Profiler profiler) {
        // This factory is the authenticated one that RestClient uses, and it is distinct from
        // UnauthenticatedHttpFactory further down.
        return new MapHttpFactory(userAgent, context, profiler);
    }

    @Provides @Singleton
    public UserManager providesUserManager(Context context, AuthenticationManager authenticationManager) {
        return new UserManagerImpl(context, authenticationManager);
    }

    @Provides @Singleton
    public HttpConfig providesHttpConfig(AuthenticationManager authenticationManager) {
        return new KindleProdHttpConfig(authenticationManager);
    }

    @Provides @Singleton
    public DeviceAttributeStore providesDeviceAttributeStore(Context context,
                                                          UserManager userManager) {
        return new MapDeviceAttributeStore(context, userManager);
    }

    //
    // Rest Client
    //

    @Provides @Singleton
    public RestClient providesRestClient(Context context,
                                         HttpConfig httpConfig,
                                         NetworkConnectivity networkConnectivity,
                                         UserManager userManager,
                                         HttpFactory httpFactory,
                                         MediaItemIdErrorHandlerFactory mediaItemIdErrorHandlerFactory,
                                         DeviceAttributeStore deviceStore,
                                         Profiler profiler,
                                         MixtapeCloudDriveServiceClientFactory factory) {
        // MapRestClient gathers config, connectivity, user, HTTP, error-handling, device-attribute
        // and cloud-drive client dependencies in its constructor. The profiler is added afterwards
        // through a setter.
        MapRestClient mapRestClient = new MapRestClient(context, httpConfig, networkConnectivity, userManager, httpFactory, mediaItemIdErrorHandlerFactory, deviceStore, factory);
        mapRestClient.setProfiler(profiler);
        return mapRestClient;
    }

    @Provides @Singleton
    public CoverIdWarehouse provideCoverIdWarehouse(RestClient restClient,
                                                    MediaItemDao mediaItemDao,
                                                    TagDao tagDao) {
        // Cover-id lookups combine the REST client with the unqualified local media item and tag
        // DAOs.
        return new CoverIdWarehouse(restClient, mediaItemDao, tagDao);
    }

    //
    // CloudFront
    //

    @Provides
    public GalleryDownloadManager provideDownloadManager(Context context, RestClient restClient, NetworkConnectivity networkConnectivity, MediaItemDao mediaItemDao, DiskStore diskStore) {
        // This provider is unscoped, so each injection builds a new download manager and icon
        // helper, while the RestClient, connectivity object, DAO and disk store they use are
        // shared singletons.
        SimpleDownloadManager simpleDownloadManager = new SimpleDownloadManager(restClient, networkConnectivity, diskStore);
		DownloadIconHelper downloadIconHelper = new DownloadIconHelper(mediaItemDao, diskStore);
        downloadIconHelper.defaultUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2130837798");
        return new GalleryDownloadManager<>(simpleDownloadManager, downloadIconHelper);
    }

    @Provides @Singleton
    public UnauthenticatedHttpFactory provideUnauthenticatedHttpFactory(UserAgent userAgent, Profiler profiler) {
        return new UnauthenticatedHttpFactory(userAgent, profiler);
    }

    @Provides @Singleton
    CloudFrontConfig provideCloudFrontConfig() {
        // Only the "userdebug" build type selects Staging; "user", "eng" and every other value
        // select Production. For example, Build.TYPE "user" yields CloudFrontConfig.Production.
        return Build.TYPE.equals("userdebug") ? CloudFrontConfig.Staging : CloudFrontConfig.Production;
    }

    @Provides
    public NetworkThrottle provideNetworkThrottle(Context context, RestClient restClient, CloudFrontConfig cloudFrontConfig) {
        // Mode 0 is Context.MODE_PRIVATE. The provider is unscoped, so each NetworkThrottle is
        // new, but all of them read the same named preferences file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("galleryBuellerSharedPrefs", Context.MODE_PRIVATE);
        return new NetworkThrottle(restClient, sharedPreferences, cloudFrontConfig);
    }

    @Provides @Singleton
    public UserAgent provideUserAgent(Context context) {
        // The single UserAgent built here is shared by the authenticated and unauthenticated HTTP
        // factories and by the cloud-drive client factory.
        return new UserAgent(context, "PhotosEliza");
    }

}
