/*
 * Notification config variant that passes its context and image fetcher straight to the parent
 * constructor and always reports 0 as its push provider.
 */
package com.amazon.gallery.notification;

import android.content.Context;

public class FOSGalleryNotificationConfig extends GalleryNotificationConfig {
    public FOSGalleryNotificationConfig(Context context, NotificationImageFetcher notificationImageFetcher) {
        super(context, notificationImageFetcher);
    }

    @Override
    public int getNotificationPushProvider() {
        return 0;
    }
}
