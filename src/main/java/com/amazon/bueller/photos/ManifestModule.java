package com.amazon.bueller.photos;

import com.amazon.bueller.photos.activity.AddNewPhotosActivity;
import com.amazon.bueller.photos.activity.AlbumContentActivity;
import com.amazon.bueller.photos.activity.DoublePaneWhisperplaySettingsActivity;
import com.amazon.bueller.photos.activity.ElizaPreloadableVideoPlaybackActivity;
import com.amazon.bueller.photos.activity.ElizaVideoPlaybackActivity;
import com.amazon.bueller.photos.activity.LearnMoreActivity;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.activity.PlayAllVideosActivity;
import com.amazon.bueller.photos.activity.RecentAlbumContentActivity;
import com.amazon.bueller.photos.activity.SingleViewFragActivity;
import com.amazon.bueller.photos.activity.SlideShowActivity;
import com.amazon.bueller.photos.activity.WhisperPlayConnectActivity;
import com.amazon.bueller.photos.cache.WhisperCacheService;
import com.amazon.bueller.photos.cds.ElizaMetadataSyncService;
import com.amazon.bueller.photos.cds.OneLensMigration;
import com.amazon.bueller.photos.contentProvider.ElizaContentProvider;
import com.amazon.bueller.photos.contentProvider.ElizaProviderNotificationService;
import com.amazon.bueller.photos.contentProvider.ElizaTagContentProvider;
import com.amazon.bueller.photos.contentProvider.ImagePathContentProvider;
import com.amazon.bueller.photos.daydream.ScreenSaverService;
import com.amazon.bueller.photos.diskcache.ElizaRebuildDiskCacheService;
import com.amazon.bueller.photos.sync.StockPhotoManifestSyncService;
import com.amazon.bueller.photos.video.VideoUrlCacheBroadcastReceiver;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayServer;
import com.amazon.bueller.photos.whisperPlay.WhisperplayActivity;
import com.amazon.diskcache.WhisperDiskCacheProvider;
import com.amazon.kindle.cms.api.CallbackService;
import com.amazon.mixtape.provider.CloudNodesProvider;
import com.amazon.mixtape.provider.MixtapeMetricsProvider;

/**
 * This Module does nothing except ensure that the classes listed within the Modules annotation
 * are injectable and thus able to be present in the application's dependency objectGraph.
 */
@dagger.Module(entryPoints = {
        AppServiceHandler.class,
        CoreAccountStateReceiver.class,
        HomePressReceiver.class,
        LocaleChangeReceiver.class,
        MediaScannerBroadcastReceiver.class,
        MetricsIntentReceiver.class,
        PhotosAccountStateReceiver.class,
        SlideshowBroadcastReceiver.class,
        AddNewPhotosActivity.class,
        AlbumContentActivity.class,
        DoublePaneWhisperplaySettingsActivity.class,
        ElizaPreloadableVideoPlaybackActivity.class,
        ElizaVideoPlaybackActivity.class,
        LearnMoreActivity.class,
        MediaListActivity.class,
        PlayAllVideosActivity.class,
        RecentAlbumContentActivity.class,
        SingleViewFragActivity.class,
        SlideShowActivity.class,
        WhisperPlayConnectActivity.class,
        WhisperCacheService.class,
        ElizaMetadataSyncService.class,
        OneLensMigration.class,
        ElizaContentProvider.class,
        ElizaProviderNotificationService.class,
        ElizaTagContentProvider.class,
        ImagePathContentProvider.class,
        ScreenSaverService.class,
        ElizaRebuildDiskCacheService.class,
        StockPhotoManifestSyncService.class,
        VideoUrlCacheBroadcastReceiver.class,
        WhisperPlayServer.class,
        WhisperplayActivity.class,
        WhisperDiskCacheProvider.class,
        CallbackService.class,
        CloudNodesProvider.class,
        MixtapeMetricsProvider.class
        },
        complete = false)
public final class ManifestModule {
    // Modules do not need contents in order to function properly.
}
