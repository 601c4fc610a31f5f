/*
 * Holds the module methods that build the notification, discovery, CdaSdkBridge and uploader
 * objects, which the FlavorModule factories call and null-check. Each method constructs a fresh
 * object, with one exception: provideUploadManagerProvider returns the UploaderModuleBridge it is
 * given. Because of that, the upload manager provider and the uploader bridge are one object
 * whenever the same bridge is passed in.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadQueueProviderHelper;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.notification.FOSGalleryNotificationConfig;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.NotificationImageFetcher;
import com.amazon.gallery.notification.NotificationImageFetcherImpl;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.thor.uploader.UploaderAppDatabaseProvider;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;

public class FlavorModule {

    public GalleryNotificationConfig provideGalleryNotificationConfig(Context context, NotificationImageFetcher notificationImageFetcher) {
        return new FOSGalleryNotificationConfig(context, notificationImageFetcher);
    }

    public NotificationImageFetcher provideNotificationImageFetcher()
    {
        NotificationImageFetcherImpl notificationImageFetcher = new NotificationImageFetcherImpl();
        // The fetcher is initialized with the app component before it is returned, so callers
        // receive it ready to use. The component is read when this method runs, not when the
        // module is created.
        notificationImageFetcher.initialize(PhotosApplication.getAppComponent());

        return notificationImageFetcher;
    }

    public DiscoveryModuleBridge provideDiscoveryModuleBridge() {
        return new DiscoveryModuleBridge();
    }

    public CdaSdkBridge provideCdaSdkBridge() { return new CdaSdkBridge();}

    public UploaderModuleBridge provideUploaderModuleBridge(
            GalleryUploadStatusTracker galleryUploadStatusTracker
    ) { return new UploaderModuleBridge(
            galleryUploadStatusTracker,
            new GalleryUploadQueueProviderHelper()
            ); }

    /**
     * Returns its argument unchanged, so UploadManagerProvider is bound to the same bridge
     * instance rather than to a separate object.
     */
    public UploadManagerProvider provideUploadManagerProvider(UploaderModuleBridge uploaderModuleBridge) {
        return uploaderModuleBridge;
    }

    public UploaderAppDatabaseProvider provideUploaderAppDatabaseProvider() {
        return new UploaderAppDatabaseProvider();
    }
}
