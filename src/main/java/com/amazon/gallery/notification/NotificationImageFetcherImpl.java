/*
 * Picks a large bitmap for a rich push notification by trying sources in turn: an explicit media
 * file, then an explicit cover node, then content chosen from the notification URL. The URL can
 * point to a group photo, video or album cover, or to the cover of a "this day" collection fetched
 * from the backend. Node images all go through getImageByNodeId, which asks assetLoader for a
 * clipped 1024 by 576 stream. The injected fields must be set through initialize before any fetch.
 * Load failures are logged, recorded as metrics where shown, and turned into a null result.
 */
package com.amazon.gallery.notification;

import android.content.Context;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import com.amazon.clouddrive.model.EditableNode;
import com.amazon.clouddrive.model.FitType;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.ThisDayCollectionsOperation;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.thisday.ThisDayUtils;
import com.amazon.mixtape.notification.NotificationData;
import com.amazon.mixtape.notification.NotificationMetricRecorder;
import com.amazon.mixtape.notification.model.CloudDriveNotification;

import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class NotificationImageFetcherImpl implements NotificationImageFetcher {
    public static final String TAG = NotificationImageFetcherImpl.class.getSimpleName();
    /**
     * Target size for every asset load here, 1024 by 576, a 16:9 frame.
     */
    private static final int WIDTH = 1024;
    private static final int HEIGHT = 576;
    /**
     * Marks a failed this-day fetch. getNotificationImages checks for it by identity and turns it
     * into null, so it is never returned as a real image from there.
     */
    public static final Bitmap EMPTY_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
    public BffClient bffClient;
    public AssetLoader assetLoader;
    public Profiler profiler;
    public GroupsDAO groupsDAO;
    public Context context;

    public enum MetricEvent {
        RichThumbnailFail, ThisDayRichThumbnailSuccess, GroupsDetailRichThumbnailSuccess, GroupsSPVRichThumbnailSuccess,
        GroupsAlbumRichThumbnailSuccess, ThisDayRichThumbnailFail, GroupsDetailRichThumbnailFail, GroupsSPVRichThumbnailFail,
        GroupsAlbumRichThumbnailFail;
    }

    /**
     * Fills the public fields through the component and returns this, so construction and
     * injection can be chained; call it before any fetch method.
     */
    public NotificationImageFetcherImpl initialize(final AppComponent appComponent) {
        appComponent.inject(this);
        return this;
    }

    /**
     * Explicit fields win outright and return without a metric from this method, because that path
     * records its own failures. Otherwise the URL is matched: code 7 parses group path segments
     * and code 8 queries this-day collections. Any other code leaves bitmap null and records
     * nothing.
     */
    @Override
    public Bitmap getNotificationImages(NotificationData notificationData, CloudDriveNotification cloudDriveNotification, UriMatcher uriMatcher, NotificationMetricRecorder notificationMetricRecorder) {
        MetricEvent metricEvent = null;
        Bitmap bitmap = getImageFromExplicitFields(cloudDriveNotification, notificationMetricRecorder);
        if (bitmap != null) {
            return bitmap;
        }

        String notificationUrl = cloudDriveNotification.getNotificationUrl();
        if (notificationUrl != null) {
            Uri uri = Uri.parse(notificationUrl);
            List<String> pathSegments = uri.getPathSegments();

            if (pathSegments == null) {
                GLogger.e(TAG, "Uri is non-hierarchical");
            } else {
                switch (uriMatcher.match(uri)) {
                    case 7: // group reaction
                        bitmap = getGroupReactionItemImages(pathSegments);
                        if (bitmap == null) {
                            metricEvent = MetricEvent.GroupsSPVRichThumbnailFail;
                        } else {
                            metricEvent = MetricEvent.GroupsSPVRichThumbnailSuccess;
                        }
                        break;
                    case 8: // this day
                        bitmap = getThisDayImages(notificationData);
                        // EMPTY_BITMAP means the stream failed, so it is cleared to null here and
                        // counted as a this-day failure.
                        if (bitmap == EMPTY_BITMAP) {
                            bitmap = null;
                        }

                        if (bitmap == null) {
                            metricEvent = MetricEvent.ThisDayRichThumbnailFail;
                        } else {
                            metricEvent = MetricEvent.ThisDayRichThumbnailSuccess;
                        }
                        break;
                }
            }
        } else {
            GLogger.e(TAG, "Notification url is null");
        }

        // Only the two matched URL cases set metricEvent, so a null URL or an unmatched one
        // records nothing here.
        if (metricEvent != null) {
            notificationMetricRecorder.trackEvent(metricEvent.toString(), cloudDriveNotification.getId(),
                    cloudDriveNotification.getNotificationTopic());
        }
        return bitmap;
    }

    /**
     * Tries mediaUrl first, then the cover node. Each failed source records RichThumbnailFail with
     * the topic appended, so topic X gives RichThumbnailFail_X. One call can record two failures
     * before it returns null.
     */
    public final Bitmap getImageFromExplicitFields(CloudDriveNotification cloudDriveNotification, NotificationMetricRecorder notificationMetricRecorder) {
        Bitmap bitmap = null;
        if (cloudDriveNotification.getMediaUrl() != null) {
            // Stays null when the loader returns null without throwing, so the log below then
            // carries no exception.
            FileNotFoundException fileNotFoundException = null;
            try {
                bitmap = assetLoader.loadBitmapFromFile(context, cloudDriveNotification.getMediaUrl(), WIDTH, HEIGHT, 0);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (FileNotFoundException e) {
                fileNotFoundException = e;
            }
            GLogger.e(TAG, "Failed to load notification image from mediaUrl = " + cloudDriveNotification.getMediaUrl(), fileNotFoundException);
            notificationMetricRecorder.trackEvent(MetricEvent.RichThumbnailFail.name() + "_" + cloudDriveNotification.getNotificationTopic(),
                    cloudDriveNotification.getId(), cloudDriveNotification.getNotificationTopic());
        }

        CloudDriveNotification.NodeInfo cover = cloudDriveNotification.getCover();
        if (cover != null && cover.getNodeId() != null) {
            // The cover is always loaded as a photo, whatever the notification type.
            bitmap = getImageByNodeId(cover.getOwnerId(), cover.getNodeId(), MediaType.PHOTO);
            if (bitmap != null) {
                return bitmap;
            } else {
                GLogger.e(TAG, "Failed to load notification image from cover nodeId = "
                        + cover.getNodeId() + " ownerId = " + cover.getOwnerId());

                notificationMetricRecorder.trackEvent(MetricEvent.RichThumbnailFail.name() + "_" + cloudDriveNotification.getNotificationTopic(),
                        cloudDriveNotification.getId(), cloudDriveNotification.getNotificationTopic());
            }
        }

        return null;
    }

    /**
     * Uses the day and month from ThisDayUtils, subscribes on the io scheduler and blocks the
     * caller until the first response is mapped to a cover bitmap. Any error yields EMPTY_BITMAP.
     * In RxJava 2 a null from getGalleryCollectionItem also counts as an error.
     */
    public final Bitmap getThisDayImages(NotificationData notificationData) {
        Pair<String, String> dayAndMonthToUse = ThisDayUtils.getDayAndMonthToUse(notificationData.getContext());
        return new ThisDayCollectionsOperation(bffClient, dayAndMonthToUse.first, dayAndMonthToUse.second).get()
                .subscribeOn(Schedulers.io())
                .map(this::getGalleryCollectionItem)
                .onErrorReturnItem(EMPTY_BITMAP).blockingFirst();
    }


    /**
     * Expects index 2 to hold a type, index 3 an owner id and index 4 a node id; fewer than five
     * segments give null. For example, [g, r, photos, o1, n1] loads node n1 of o1 as a photo. The
     * type albums loads that album's first cover, and any other type is loaded as video.
     */
    public Bitmap getGroupReactionItemImages(List<String> pathSegments) {
        if (pathSegments.isEmpty() || pathSegments.size() < 5) {
            return null;
        }

        String type = pathSegments.get(2);
        MediaType assetType = MediaType.VIDEO;
        if (type.equals("photos") || type.equals("albums")) {
            assetType = MediaType.PHOTO;
        }
        String ownerId = pathSegments.get(3);
        String nodeId = pathSegments.get(4);

        if (type.equals("albums")) {
            return getGroupAlbum(ownerId, nodeId, assetType);
        }

        return getImageByNodeId(ownerId, nodeId, assetType);
    }

    public final Bitmap getImageByNodeId(String ownerId, String nodeId, MediaType assetType) {
        /*
         * getGroupAlbum and getGalleryCollectionItem only differ in how they derive
         * the nodeID and ownerID, so both load their image through this method.
         */
        try (InputStream inputStream = assetLoader.load(
                nodeId, ownerId, assetType, WIDTH, HEIGHT, FitType.Clip)
        ) {
            // decodeStream returns null for data it cannot decode, and try-with-resources closes
            // the stream on every path.
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException | TerminalException e) {
            GLogger.e(TAG, "Error because of IO | TerminalException", e);
            return null;
        }
    }

    /**
     * Blocks until groupsDAO emits the node, then loads the first listed cover under the same
     * ownerId. A null node, missing collection properties, an empty cover list or any exception
     * from the lookup gives null.
     */
    public final Bitmap getGroupAlbum(String ownerId, String nodeId, MediaType assetType) {
        try {
            EditableNode node = groupsDAO.getNode(nodeId, ownerId).blockingFirst();
            if (node != null && node.getCollectionProperties() != null &&
                    node.getCollectionProperties().getCovers() != null &&
                    !node.getCollectionProperties().getCovers().isEmpty()) {
                return getImageByNodeId(ownerId, node.getCollectionProperties().getCovers().get(0).getId(), assetType);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Uses the last collection in the response; with three items it takes index 2. A null response
     * or an empty list gives null.
     */
    public final Bitmap getGalleryCollectionItem(ListCollectionsResponse response) {
        List<GalleryCollectionItem> galleryCollectionItems;
        if (response != null) {
            galleryCollectionItems = response.getCollections();
        } else {
            galleryCollectionItems = Collections.emptyList();
        }
        int size = galleryCollectionItems.size() - 1;
        if (size < 0) {
            return null;
        }
        GalleryCollectionItem item = galleryCollectionItems.get(size);
        return getImageByNodeId(item.getCoverPhotoOwnerId(), item.getCoverPhotoNodeId(), MediaType.PHOTO);
    }
}
