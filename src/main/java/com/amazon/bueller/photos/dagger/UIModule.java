/*
 * Dagger wiring for how photos and videos are drawn: it builds the drawable factories, the texture
 * sources they read from, the video URL cache and the image manager. Texture sources stack on one
 * another. The singleton NativeTextureSource and AndroidUriTextureSource feed one shared
 * LocalUriTextureSource, which in turn backs the video-thumbnail source and every cloud source.
 * Each MediaItemDrawableFactory variant differs only in which cloud or local source it is given.
 * Bindings with no qualifier and those qualified "whisperplay", "screen_saver_panzoom",
 * "screen_saver_mosaic" and "cloud" are looked up separately, so a consumer gets the variant its
 * injection point names.
 */
package com.amazon.bueller.photos.dagger;

import android.content.Context;
import android.util.Log;

import com.amazon.bueller.photos.gfx.textureSource.ContentProviderTextureSource;
import com.amazon.bueller.photos.gfx.textureSource.MosaicTextureSource;
import com.amazon.bueller.photos.ui.ElizaViewManagerFactory;
import com.amazon.bueller.photos.ui.view.ElizaMediaItemDrawableFactory;
import com.amazon.bueller.photos.ui.view.ElizaPanZoomMediaItemDrawableFactory;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.bueller.photos.video.PhotosVideoUrlCache;
import com.amazon.bueller.photos.video.RetailDemoVideoUrlCache;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.AndroidUriTextureSource;
import com.amazon.gallery.foundation.gfx.LocalUriTextureSource;
import com.amazon.gallery.foundation.gfx.LocalVideoThumbnailTextureSource;
import com.amazon.gallery.foundation.gfx.NativeTextureSource;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.CloudTextureSource;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.gallery.metrics.SessionMetrics;
import com.amazon.gallery.framework.gallery.video.VideoPreBufferPolicy;
import com.amazon.gallery.framework.gallery.video.VideoTextureSource;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.resolution.RecentPlaybackResolutionPolicy;
import com.amazon.gallery.framework.gallery.video.resolution.VideoPlaybackInsights;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.insights.AmazonInsights;
import com.amazon.sics.SicsConfigs;
import com.amazon.tv.sics.ImageManager;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

/**
 * complete = false lets this Dagger 1 module take parameters such as Context, NetworkStore,
 * DiskStore, Profiler and RestClient that it does not provide itself; another module in the graph
 * has to supply them.
 */
@dagger.Module(complete = false)
public class UIModule {
    private static final String TAG = UIModule.class.getName();

    /**
     * Default factory. It builds its own ContentProviderTextureSource rather than injecting the
     * unqualified CloudTextureSource binding, so this factory and ElizaViewManagerFactory hold two
     * different cloud source instances.
     */
    @Provides
    @Singleton
    MediaItemDrawableFactory providesMediaItemDrawableFactory(Context context, NetworkStore networkStoreTexture, DiskStore diskStoreTexture, LocalUriTextureSource localTextureSource, LocalVideoThumbnailTextureSource localVideoThumbnailTextureSource) {
        MediaItemDrawableFactory mediaItemDrawableFactory = new ElizaMediaItemDrawableFactory();

        // The cloud source is given the same local source that the factory gets, so local and
        // cloud lookups share one LocalUriTextureSource.
        CloudTextureSource cloudTextureSource = new ContentProviderTextureSource(context, networkStoreTexture, diskStoreTexture);
        cloudTextureSource.setLocalTextureSource(localTextureSource);

        mediaItemDrawableFactory.setLocalTextureSource(localTextureSource);
        mediaItemDrawableFactory.setCloudTextureSource(cloudTextureSource);
        mediaItemDrawableFactory.setVideoThumbnailTextureSource(localVideoThumbnailTextureSource);

        return mediaItemDrawableFactory;
    }

    /**
     * The WhisperPlay variant uses the plain "cloud" CloudTextureSource rather than the
     * content-provider one, and never sets a video thumbnail source on its factory.
     */
    @Provides
    @Singleton
    @ApplicationModule.Named("whisperplay")
    MediaItemDrawableFactory providesWPMediaItemDrawableFactory(LocalUriTextureSource localTextureSource, @ApplicationModule.Named("cloud")CloudTextureSource cloudTextureSource) {
        MediaItemDrawableFactory mediaItemDrawableFactory = new ElizaMediaItemDrawableFactory();
        mediaItemDrawableFactory.setLocalTextureSource(localTextureSource);
        mediaItemDrawableFactory.setCloudTextureSource(cloudTextureSource);

        return mediaItemDrawableFactory;
    }

    /**
     * The pan-zoom screen saver variant builds a private NativeTextureSource and
     * LocalUriTextureSource, so its local textures do not go through the singleton local source.
     * It still shares the singleton AndroidUriTextureSource.
     */
    @Provides
    @Singleton
    @ApplicationModule.Named("screen_saver_panzoom")
    MediaItemDrawableFactory providesPanZoomMediaItemDrawableFactory(Context context, NetworkStore networkStoreTexture, DiskStore diskStoreTexture, AndroidUriTextureSource androidUriTextureSource, LocalVideoThumbnailTextureSource localVideoThumbnailTextureSource, Profiler profiler) {
        MediaItemDrawableFactory mediaItemDrawableFactory = new ElizaPanZoomMediaItemDrawableFactory();

        NativeTextureSource nativeTextureSource = new NativeTextureSource(0, true);
        nativeTextureSource.setProfiler(profiler);

        // This LocalUriTextureSource is used by both the factory and its cloud source, keeping the
        // two consistent inside this variant.
        LocalUriTextureSource localTextureSource = new LocalUriTextureSource(nativeTextureSource, androidUriTextureSource);

        CloudTextureSource cloudTextureSource = new ContentProviderTextureSource(context, networkStoreTexture, diskStoreTexture);
        cloudTextureSource.setLocalTextureSource(localTextureSource);

        mediaItemDrawableFactory.setLocalTextureSource(localTextureSource);
        mediaItemDrawableFactory.setCloudTextureSource(cloudTextureSource);
        mediaItemDrawableFactory.setVideoThumbnailTextureSource(localVideoThumbnailTextureSource);

        return mediaItemDrawableFactory;
    }

    /**
     * The mosaic screen saver variant has the same shape as the default factory, except that its
     * cloud source is a MosaicTextureSource.
     */
    @Provides
    @Singleton
    @ApplicationModule.Named("screen_saver_mosaic")
    MediaItemDrawableFactory providesMosaicMediaItemDrawableFactory(Context context, NetworkStore networkStoreTexture, DiskStore diskStoreTexture, LocalUriTextureSource localTextureSource, LocalVideoThumbnailTextureSource localVideoThumbnailTextureSource) {
        MediaItemDrawableFactory mediaItemDrawableFactory = new ElizaMediaItemDrawableFactory();


        CloudTextureSource cloudTextureSource = new MosaicTextureSource(context, networkStoreTexture, diskStoreTexture);
        cloudTextureSource.setLocalTextureSource(localTextureSource);

        mediaItemDrawableFactory.setLocalTextureSource(localTextureSource);
        mediaItemDrawableFactory.setCloudTextureSource(cloudTextureSource);
        mediaItemDrawableFactory.setVideoThumbnailTextureSource(localVideoThumbnailTextureSource);

        return mediaItemDrawableFactory;
    }

    /**
     * The shared local source that most bindings here depend on; being a singleton, every
     * injection gets the same instance.
     */
    @Provides
    @Singleton
    LocalUriTextureSource provideLocalUriTextureSource(final NativeTextureSource merryTextureSource, AndroidUriTextureSource androidUriTextureSource) {
        return new LocalUriTextureSource(merryTextureSource, androidUriTextureSource);
    }

    /**
     * The singleton native source. Its constructor arguments differ from the private copy in the
     * pan-zoom binding, so changing one leaves the other alone.
     */
    @Provides
    @Singleton
    NativeTextureSource provideNativeTextureSource(Profiler profiler) {
        NativeTextureSource merryTextureSource = new NativeTextureSource(1, false);
        merryTextureSource.setProfiler(profiler);

        return merryTextureSource;
    }

    @Provides
    @Singleton
    LocalVideoThumbnailTextureSource provideLocalVideoThumbnailTextureSource(Context context, LocalUriTextureSource localUriTextureSource) {
        return new LocalVideoThumbnailTextureSource(context, localUriTextureSource);
    }

    @Provides
    @Singleton
    AndroidUriTextureSource provideAndroidUriTextureSource(Context context, Profiler profiler) {
        AndroidUriTextureSource androidUriTextureSource = new AndroidUriTextureSource();
        androidUriTextureSource.setContext(context);
        androidUriTextureSource.setProfiler(profiler);

        return androidUriTextureSource;
    }


    /**
     * Unqualified cloud source; ElizaViewManagerFactory injects this one.
     */
    @Provides
    @Singleton
    CloudTextureSource provideCPCloudTextureSource(Context context, NetworkStore networkStoreTexture, DiskStore diskStoreTexture, LocalUriTextureSource localTextureSource) {
        CloudTextureSource cloudTextureSource = new ContentProviderTextureSource(context, networkStoreTexture, diskStoreTexture);
        cloudTextureSource.setLocalTextureSource(localTextureSource);
        return cloudTextureSource;
    }

    /**
     * Qualified "cloud" binding. It is a plain CloudTextureSource without a Context and is used by
     * the WhisperPlay factory.
     */
    @Provides
    @Singleton
    @ApplicationModule.Named("cloud")
    CloudTextureSource provideCloudTextureSource(Context context, NetworkStore networkStoreTexture, DiskStore diskStoreTexture, LocalUriTextureSource localTextureSource) {
        CloudTextureSource cloudTextureSource = new CloudTextureSource(networkStoreTexture, diskStoreTexture);
        cloudTextureSource.setLocalTextureSource(localTextureSource);
        return cloudTextureSource;
    }

    @Provides
    @Singleton
    VideoTextureSource provideVideoTextureSource(RestClient restClient) {
        return new VideoTextureSource(restClient);
    }

    /**
     * Not a singleton: every injection point gets a new ElizaViewManagerFactory, although the
     * sources passed into it are shared singletons.
     */
    @Provides
    ElizaViewManagerFactory provideElizaViewManagerFactory(MediaItemDao mediaItemDao, DiskStore diskStore, LocalUriTextureSource localUriTextureSource, TagDao tagDao, CloudTextureSource cloudTextureSource, VideoTextureSource videoTextureSource, Profiler profiler, SessionMetrics sessionMetrics) {
        return new ElizaViewManagerFactory(mediaItemDao, diskStore, localUriTextureSource, tagDao, cloudTextureSource, videoTextureSource, profiler, sessionMetrics);
    }

    /**
     * Makes sure the download cache directory exists before ImageManager is built on it. If mkdirs
     * returns false, the result is only logged and construction goes ahead anyway.
     */
    @Provides
    @Singleton
    ImageManager provideImageManager(Context context) {
        File file = SicsConfigs.getDefaultDlCacheDir(context);
        Log.v(TAG, file.getAbsolutePath());

        if (!file.exists()) {
            boolean rv = file.mkdirs();
            Log.v(TAG, "directory created " + rv);
        }

        ImageManager imageManager = new ImageManager(context, file, "PHOTOS_IMAGE_MANAGER");
        // Registers the instance statically as well, so static ImageManager lookups and injected
        // references reach the same object; it must happen before the instance is returned.
        ImageManager.setInstance(imageManager);
        return imageManager;
    }

    @Provides
    @Singleton
    VideoPlaybackInsights providesVideoPlaybackInsights(AmazonInsightsHelper insightsHelper, AmazonInsights amazonInsights) {
        final RecentPlaybackResolutionPolicy recentPlaybackResolutionPolicy = new RecentPlaybackResolutionPolicy(insightsHelper);
        final VideoPreBufferPolicy vpbPolicy = new VideoPreBufferPolicy();

        // loadPolicyParameters runs before the instance is returned, so any consumer, including
        // provideVideoUrlCache's use of getResolutionPolicy, sees policies that already have their
        // initial values.
        VideoPlaybackInsights videoPlaybackInsights = new VideoPlaybackInsights(amazonInsights, recentPlaybackResolutionPolicy, vpbPolicy);

        // Load initial values for the policies.
        videoPlaybackInsights.loadPolicyParameters();

        return videoPlaybackInsights;
    }

    /**
     * The demo-mode check runs once, when the singleton is created, and the chosen cache stays for
     * the life of the graph. The demo cache ignores the resolution policy, but
     * VideoPlaybackInsights is still built because Dagger resolves every parameter first.
     */
    @Provides
    @Singleton
    VideoUrlCache provideVideoUrlCache(final Context context, final RestClient restClient, final VideoPlaybackInsights videoPlaybackInsights, final RetailDemoIdentifier retailDemoIdentifier) {
        return retailDemoIdentifier.isInDemoMode() ? new RetailDemoVideoUrlCache(context, restClient) :
                new PhotosVideoUrlCache(context, restClient, videoPlaybackInsights.getResolutionPolicy());
    }
}
