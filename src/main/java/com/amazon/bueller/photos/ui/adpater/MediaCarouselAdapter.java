/*
 * Supplies the cover items for a photo and video carousel that is backed by a cursor of media
 * items. When the carousel asks for a position, requestData queues a priority task that finds a
 * thumbnail and wraps it in a photo or video cover provider through constructItem. The task looks
 * for a cached cut of about 512 pixels, then any cached cut of a local item, then a thumbnail
 * built from the local file, and for remote items asks the image-path content provider. updateItem
 * binds existing providers to views and rechecks their thumbnail in the background, swapping in a
 * better path and refreshing the position on the UI thread. requestedSet, guarded by lock, keeps
 * at most one load queued per node id. The adapter also picks the timeline query for each carousel
 * type and filter, queues up to ten video ids for URL prefetch, and preloads the selected video.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.cds.MetadataModificationManager;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.FilterManager.FilterOptions;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.TimelineCursorQueryImpl;
import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.bueller.photos.ui.coverproviders.MediaCoverProvider;
import com.amazon.bueller.photos.ui.coverproviders.VideoCoverProvider;
import com.amazon.bueller.photos.util.AbsolutePriorityTask;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.bueller.photos.video.MediaPlayerManager;
import com.amazon.bueller.photos.video.VideoLauncher;
import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.filter.MediaFilter;
import com.amazon.gallery.framework.data.dao.filter.MediaTypeFilter;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.video.VideoPreBufferPolicy;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.resolution.VideoPlaybackInsights;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.kindle.cms.CMSContainer;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.mixtape.utils.IdUtils;
import com.amazon.mixtape.utils.MixtapeCursorUtils;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.sics.ImageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

public class MediaCarouselAdapter extends PhotosCarouselAdapter {
    private static final String TAG = MediaCarouselAdapter.class.getName();

    @Inject
    private MetadataModificationManager metadataModificationManager;
    @Inject
    protected MediaPlayerManager mediaPlayerManager;
    @Inject
    protected VideoPlaybackInsights videoPlaybackInsights;
    @Inject
    protected ContentCursorFactory contentCursorFactory;

    /**
     * Null for the carousel of all media; otherwise the tag or collection. It is returned as the
     * content id and chooses which video-id query addVideoIdsForPrefetch runs.
     */
    private final String tagId;
    private final Context context;
    /**
     * Placeholder thumbnail copied from a drawable in the background at construction. It is used
     * when no real path is known, and updateItem compares a provider's URL with this path to tell
     * whether the placeholder is still showing.
     */
    private final File defaultImage;

    /**
     * One key is shared by every row; generateDataKey always returns it, and its hash changes on
     * each call.
     */
    private final MediaKey mediaKey;
    private final VideoLauncher videoLauncher;
    private Profiler profiler;
    private ElizaCMSClient cmsClient;
    private final DiskStore diskStore;
    /**
     * Filled once from the default display in the constructor; its width and height are the target
     * size passed to preloadVideo.
     */
    protected final DisplayMetrics displayMetrics = new DisplayMetrics();
    private boolean isInRecents;
    /**
     * Node ids whose thumbnail task has been queued but has not yet produced a provider. Entries
     * are added in requestData and removed in constructItem; both can run on different threads, so
     * every access holds lock.
     */
    private Set<String> requestedSet = new HashSet<>();
    private final Object lock = new Object();
    private MediaFilter videosMediaFilter = new MediaFilter();

    @Override
    protected final Object getIdentifier(final Cursor cursor) {
        // The identifier is the media item built from the current cursor row; requestData and
        // updateItem cast it back to MediaItem.
        return MediaItemBean.getMediaItemFromCursor(cursor);
    }

    @Override
    protected DataKey generateDataKey(final Cursor item) {
        // Every row gets the same key object, but MediaKey.getHash returns a new value on each
        // call, so two calls never report the same hash.
        return mediaKey;
    }

    public MediaCarouselAdapter(final Context context, final ContentLoaderFactory contentLoaderFactory,
                                final ImageManager imageManager, final PriorityOrderTaskProcessor taskProcessor,
                                final Handler handler, final CarouselType carouselType, final String tagId,
                                final int pageSize, final int pageSizeMaxMin, final PhotosSortOrderManager sortOrderManager,
                                final FilterManager filterManager, final VideoUrlCache videoUrlCache,
                                final boolean isFirstTimeUser, final boolean isFromPrivateGalleryNotification,
                                final RetailDemoIdentifier retailDemoIdentifier, final Profiler profiler, final ElizaCMSClient cmsClient,
                                final boolean isInRecents) {
        super(context, contentLoaderFactory, imageManager, pageSize,
                pageSizeMaxMin, taskProcessor, handler, carouselType,
                videoUrlCache, sortOrderManager, filterManager, isFirstTimeUser,
                isFromPrivateGalleryNotification, retailDemoIdentifier, profiler);
        // This must run before any @Inject field is read. The constructor also casts context to
        // Activity several times, so passing any other Context throws ClassCastException.
        KindleFrameworkDependencyInjector.inject(this);
        this.context = context;
        final Activity activity = (Activity) context;
        final GalleryApplication application = (GalleryApplication) activity.getApplication();
        diskStore = application.getDiskStore();
        this.tagId = tagId;
        this.profiler = profiler;
        this.cmsClient = cmsClient;
        this.isInRecents = isInRecents;

        videoLauncher = new VideoLauncher((Activity) context);

        final WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The metrics are read once here, so later display changes are not seen by prepareVideo.
        display.getMetrics(displayMetrics);

        final File dir = context.getDir("default_image_dir", Context.MODE_PRIVATE);
        defaultImage = new File(dir, "default_image");
        // The copy runs off the calling thread, so defaultImage may not exist yet when the first
        // items are built; constructItem checks exists() for that reason. If the copy fails, the
        // error is only logged and the file can stay absent.
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    FileUtils.copyInputStreamToFile(
                            context.getResources().openRawResource(
                                    R.drawable.default_tile_image_small_widget), defaultImage);
                } catch (IOException e) {
                    GLogger.e(TAG, "Error creating a file for default image",
                            e);
                }
            }
        });

        mediaKey = new MediaKey();

        // The filter is restricted to video items once, at construction.
        videosMediaFilter.setMediaTypeFilter(new MediaTypeFilter(MediaType.VIDEO));
    }

    /**
     * Valid means the asset is non-null and its file exists on disk; a cut returned by the disk
     * store can point at a file that is not there.
     */
    private static boolean isAssetValid(final Asset asset) {
        return asset != null && asset.getAsset().exists();
    }

    @Override
    public final String getContentId() {
        return tagId;
    }

    /**
     * @return The tag or collection ID that corresponds to this carousel adapter.
     */
    public final String getTagId() {
        return tagId;
    }

    /**
     * Precedence for the URL: a non-null imageUrl wins, otherwise the placeholder path if its file
     * exists, otherwise the literal fallback string. For example, imageUrl null with the
     * placeholder already copied gives the placeholder path.
     */
    private void constructItem(final String imageUrl, final MediaItem mediaItem) {
        String imageUrlToUse = "DOESNOTEXIST";
        if (defaultImage.exists()) {
            imageUrlToUse = defaultImage.getAbsolutePath();
        }
        if (imageUrl != null) {
            imageUrlToUse = imageUrl;
        }
        final MediaCoverProvider provider;
        // Photos get a MediaCoverProvider and videos a VideoCoverProvider that also carries the
        // duration; any other type is logged and no provider is stored.
        if (mediaItem.getType() == MediaType.PHOTO) {
            provider = new MediaCoverProvider(context, mediaItem,
                    imageUrlToUse, carouselType, tagId, profiler, sortOrderManager, filterManager,
                    metadataModificationManager, isInRecents);
        } else if (mediaItem.getType() == MediaType.VIDEO) {
            provider = new VideoCoverProvider(context, mediaItem,
                    imageUrlToUse, ((Video) mediaItem).getDuration(), carouselType, tagId,
                    videoLauncher, profiler, sortOrderManager, filterManager, metadataModificationManager, isInRecents);
        } else {
            GLogger.d(TAG, "Attempting to create an item for unknown media type: " + mediaItem.getType());
            return;
        }

        GLogger.d(TAG, "Set data for media item %s", mediaItem.getNodeId());
        // The provider is registered for this item through setData, which is what getItem later
        // returns for it.
        setData(mediaItem, provider);

        // Clearing the id lets a later requestData for this node queue a new task, for example
        // after updateItem finds no provider.
        synchronized (lock) {
            requestedSet.remove(mediaItem.getNodeId());
        }
    }

    /**
     * Loads the thumbnail for the item at the given position on a priority task,
     * unless a request for the same item is already pending.
     *
     * @param index Position of the item in the carousel.
     * @param priority Priority of the task.
     */
    @Override
    protected final void requestData(final int index, final Long priority) {
        // The item comes from the row at this position; it is null when there is no row there, and
        // then nothing is queued.
        final MediaItem item = (MediaItem) getIdentifier(index);
        if (item == null) {
            GLogger.w(TAG, "requestData called for position %s and there is no item", index);
            return;
        }

        // The check and the add happen under one lock, so two threads asking for the same node id
        // cannot both queue a task.
        synchronized (lock) {
            if (requestedSet.contains(item.getNodeId())) {
                return;
            }

            GLogger.d(TAG, "Loading image %s with priority %s", item.getNodeId(), priority);
            requestedSet.add(item.getNodeId());
        }

        // Fire off a priority task for the asset path
        final AbsolutePriorityTask assetPathRequestTask = new AbsolutePriorityTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                GLogger.d(TAG, "Executing priority task for item %s at priority %s", item.getNodeId(), priority);

                // Asks the disk store for a cut bounded by 512 pixels; the returned file may not
                // exist, which isAssetValid checks before it is used.
                final CacheFile cutFile = diskStore.getCut(item.getNodeId(), Math.max(512, 512), true);
                Asset bestAsset = Asset.createFromExistingFile(cutFile.getFile(),
                                                               cutFile.getBoundingSize(),
                                                               Asset.AssetType.JPG);

                // Ensure even if we are using a more optimized cut for display,
                //  local file should be sent if present
                if (item.hasProperty(CommonMediaProperty.LOCAL) && !isAssetValid(bestAsset)) {
                    // Fall back to the first available cut of the local item
                    final List<CacheFile> allCutFiles = diskStore.getAllCuts(item.getNodeId());
                    // The first cut in the list order returned by getAllCuts is taken, whatever
                    // its size.
                    if (!allCutFiles.isEmpty()) {
                        final CacheFile bestCutFile = allCutFiles.iterator().next();
                        bestAsset = Asset.createFromExistingFile(bestCutFile.getFile(),
                                                                 bestCutFile.getBoundingSize(),
                                                                 Asset.AssetType.JPG);
                    }
                }

                // With no usable cut, a local item gets a thumbnail built from its file, and a
                // remote item asks the content provider; a null path from the provider still
                // builds the item with the placeholder. When creation from a local file fails, the
                // item is also built with the placeholder.
                if (!isAssetValid(bestAsset)) {
                    // Create the asset locally or fetch it from the ContentProvider
                    if (item.hasProperty(CommonMediaProperty.LOCAL)) {
                        final File file = createAndStoreAsset(item);
                        if (file != null && file.exists()) {
                            constructItem(file.getAbsolutePath(), item);
                        } else {
                            constructItem(null, item);
                        }
                    } else {
                        final String assetPath = requestAssetPath(item);
                        constructItem(assetPath, item);
                    }
                } else {
                    constructItem(bestAsset.getAsset().getAbsolutePath(), item);
                }

                return null;
            }
        }, priority);
        // The task runs on the shared priority processor, which decides when it runs relative to
        // other queued tasks.
        runPriorityTask(assetPathRequestTask);
    }

    /**
     * Creates a thumbnail from the given item based on its type.  If the creation and saving
     * processes succeed, the File object returned will be non-null and will
     * point at an existing file (on disk).
     * @param item The item
     * @return The File object, if it was created/saved, otherwise null.
     */
    private final File createAndStoreAsset(final MediaItem item) {
        // The local path is the source for decoding the photo or extracting the video frame.
        final String filePath = item.getLocalPath();

        File asset = null;
        Bitmap bitmap = null;

        switch (item.getType()) {
            case PHOTO:
                // Photos are decoded to fit within 512 by 512, with the item's orientation passed
                // to the decoder.
                bitmap = BitmapDecoder
                        .loadBitmapFromFile(filePath, 512, 512, item.getOrientation());
                break;
            case VIDEO:
                // Video thumbnails use the MINI_KIND size; createVideoThumbnail returns null when
                // it cannot extract a frame, which leaves the result null.
                bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
                break;
            // Other media types leave the bitmap null, so the method returns null.
            default:
                break;
        }

        if (bitmap != null) {
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();
            // The JPEG is compressed at quality 85 into memory so its exact byte count can be
            // passed to the cache along with a stream of the bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outstr);
            ByteArrayInputStream in = new ByteArrayInputStream(outstr.toByteArray());

            // The entry is keyed by node id and asset hash, with the larger side as its bounding
            // size, for example 512 for a 512 by 384 bitmap. The last argument is true only for
            // items without the LOCAL property.
            asset = diskStore.addToCache(item.getNodeId(), String.valueOf(item.getAssetHash()), in,
                                         outstr.size(), Math.max(bitmap.getWidth(), bitmap.getHeight()),
                                         Asset.AssetType.JPG.ext,
                                         item.hasProperty(CommonMediaProperty.LOCAL) ? false : true
            ).file;

            // The bitmap is no longer needed once compressed, so its pixel memory is released
            // right away.
            bitmap.recycle();
        }

        return asset;
    }

    /**
     * Makes a synchronous provider call named GetAssetPath, asking for a 512 by 512 asset with
     * fromLocation 1. It returns the path only when the reported status is 2 and returns null
     * otherwise, including after a RemoteException, which is only logged.
     */
    private String requestAssetPath(final MediaItem item) {
        String path = null;
        final ContentResolver resolver = context.getContentResolver();
        ContentProviderClient imagePathClient = null;
        try {
            final String assetProviderAuthority = "com.amazon.gallery.provider.imagepath";

            imagePathClient = resolver.acquireContentProviderClient(assetProviderAuthority);
            final String methodName = "GetAssetPath";
            final Bundle args = new Bundle();
            args.putString("mediaItemId", item.getNodeId());
            args.putInt("desiredWidth", 512);
            args.putInt("desiredHeight", 512);
            args.putInt("fromLocation", 1);

            // This is a blocking cross-process call, so both callers invoke it from worker
            // threads.
            final Bundle bundle = imagePathClient.call(methodName, null, args);
            final int functionReturnResultStatus = bundle.getInt("getAssetPathResultStatus");
            // Status 2 means the path was resolved
            if (functionReturnResultStatus == 2) {
                path = bundle.getString("getAssetPathResultPath");
            }
        } catch (RemoteException re) {
            GLogger.dx(TAG, "Received a RemoteException while fetching asset path", re);
        } finally {
            // Release happens in finally, so the client is released after both a successful call
            // and a RemoteException.
            if (imagePathClient != null) {
                imagePathClient.release();
            }
        }

        return path;
    }

    /**
     * The URL is set on the calling worker thread, and the refresh of that position is posted to
     * the UI thread, where view updates must happen.
     */
    private void updateProvider(final MediaCoverProvider provider, final String assetPath,
                                final int index) {
        provider.setImageUrl(assetPath);
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                notifyItemUpdated(index);
            }
        });
    }

    /**
     * Only DecoratedCoverView instances are handled. If no provider exists yet for the item, a
     * load is queued with the largest Long priority value; otherwise the provider is bound at once
     * and its thumbnail is rechecked in the background.
     */
    @Override
    protected final void updateItem(final View view, final int position) {
        if (!(view instanceof DecoratedCoverView)) {
            return;
        }

        final MediaItem mediaItem = (MediaItem) getIdentifier(position);
        final MediaCoverProvider mediaCoverProvider = (MediaCoverProvider) getItem(mediaItem);

        final DecoratedCoverView decoratedCoverView = (DecoratedCoverView) view;
        decoratedCoverView.setItem(mediaCoverProvider, position);
        // The position is stored on the view under CAROUSEL_VIEW_ITEM_TAG so it can be read back
        // from the view later.
        decoratedCoverView.setTag(R.id.CAROUSEL_VIEW_ITEM_TAG, position);

        if (mediaCoverProvider != null) {
            mediaCoverProvider.updateItem(mediaItem);
            mediaCoverProvider.addAllViewDecorators(decoratedCoverView);
            // Background recheck. With no valid cut, a local item gets a new thumbnail, and a
            // failure rebuilds the item with the placeholder. A remote item already on the
            // placeholder is left alone rather than asking the provider again. With a valid cut,
            // only a provider still showing the placeholder is switched to it. For example, a
            // remote item first shown with the placeholder picks up its cut on a later updateItem
            // once that cut is cached.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // Validate the item's thumbnail
                    final String item = mediaCoverProvider.getImageUrl();

                    final CacheFile cutFile = diskStore.getCut(mediaItem.getNodeId(), Math.max(512, 512), true);
                    Asset bestAsset = Asset.createFromExistingFile(cutFile.getFile(),
                                                                   cutFile.getBoundingSize(),
                                                                   Asset.AssetType.JPG);

                    // Ensure even if we are using a more optimized cut for display,
                    //  local file should be sent if present
                    if (mediaItem.hasProperty(CommonMediaProperty.LOCAL) && !isAssetValid(bestAsset)) {
                        // Fall back to the first available cut of the local item
                        final List<CacheFile> allCutFiles = diskStore.getAllCuts(mediaItem.getNodeId());
                        if (!allCutFiles.isEmpty()) {
                            final CacheFile bestCutFile = allCutFiles.iterator().next();
                            bestAsset = Asset.createFromExistingFile(bestCutFile.getFile(),
                                                                     bestCutFile.getBoundingSize(),
                                                                     Asset.AssetType.JPG);
                        }
                    }

                    if (!isAssetValid(bestAsset)) {
                        if (mediaItem.hasProperty(CommonMediaProperty.LOCAL)) {
                            final File file = createAndStoreAsset(mediaItem);
                            if (file != null && file.exists()) {
                                updateProvider(mediaCoverProvider, file.getAbsolutePath(), position);
                            } else {
                                constructItem(null, mediaItem);
                            }
                        } else if (!defaultImage.getAbsolutePath().equals(item)) {
                            final String assetPath = requestAssetPath(mediaItem);
                            if (assetPath != null) {
                                updateProvider(mediaCoverProvider, assetPath, position);
                            } else {
                                constructItem(null, mediaItem);
                            }
                        }
                    } else if (defaultImage.getAbsolutePath().equals(item)) {
                        // Replace the default image with the cached asset
                        updateProvider(mediaCoverProvider, bestAsset.getAsset().getAbsolutePath(), position);
                    }
                }
            });
        } else {
            requestData(position, Long.MAX_VALUE);
        }
    }

    /**
     * All three conditions must hold: the feature is on, the policy allows pre-buffering, and the
     * device is not in demo mode. Only a video at a position with a provider is preloaded. Its
     * node id is converted to a UUID, whose high and low 64 bits form the ObjectID, and the screen
     * size and the policy's hover delay are passed along.
     */
    private void prepareVideo(final int position) {
        /* Only pre-buffer when pre-buffering is enabled and we aren't in demo mode. */
        final VideoPreBufferPolicy preBufferPolicy = videoPlaybackInsights.getVideoPreBufferPolicy();
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.PRE_BUFFER_VIDEOS) &&
                preBufferPolicy.isPrebufferingEnabled() &&
                !retailDemoIdentifier.isInDemoMode()) {
            final MediaCoverProvider provider = (MediaCoverProvider) getItem(position);
            if (provider != null) {
                final MediaItem item = provider.getItemData();
                if (item.getType() == MediaType.VIDEO) {
                    final int screenWidth = displayMetrics.widthPixels;
                    final int screenHeight = displayMetrics.heightPixels;
                    final UUID uuid = IdUtils.nodeIdToUUID(item.getNodeId());
                    final ObjectID objectId = new ObjectID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());

                    mediaPlayerManager.preloadVideo(context, objectId, screenWidth, screenHeight, preBufferPolicy.getHoverDelayMilliseconds());
                }
            }
        }
    }

    @Override
    public final void onLandedFromLongScroll(final CarouselView parent, final View v, final int position) {
        super.onLandedFromLongScroll(parent, v, position);
        // After a long scroll lands, the item under the carousel is prepared without the selection
        // checks used in onCarouselItemSelected.
        prepareVideo(position);
    }

    @Override
    public final void onCarouselItemSelected(final CarouselView parent, final View v, final int position) {
        super.onCarouselItemSelected(parent, v, position);
        /* We don't want to prepare video when:
         * The carousel is long scrolling
         * The carousel is not selected and shown
         */
        if (!parent.isLongScrolling() && parent.isEntered() && parent.isShown()) {
            prepareVideo(position);
        }
    }

    /**
     * Calls onItemClick if the carousel view is entered.
     */
    @Override
    public final boolean onCarouselItemClicked(final CarouselView parent, final View v, final int position) {
        // The provider gets the current item count before handling the click. The click is handled
        // and reported as consumed only when the carousel is entered; with no provider or a
        // carousel that is not entered, false is returned.
        final MediaCoverProvider provider = (MediaCoverProvider) getItem(position);
        if (provider != null) {
            provider.setListSize(getCount());
            if (parent.isEntered()){
                provider.onItemClick(position);
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized with the other synchronized methods of this instance. Video URLs are cached
     * again only when the superclass reports that the data changed.
     */
    @Override
    public synchronized boolean updateData(final Cursor cursor) {
        final boolean result = super.updateData(cursor);
        if (result) {
            cacheVideoURLs();
        }
        return result;
    }

    /**
     * With no tag, all video ids are queried using the all-media sort order; with a tag, that
     * tag's videos are queried using the video sort order. Up to ten non-null node ids are queued,
     * and null ids are skipped without counting, so rows a, null, b queue two. The cursor is
     * closed in finally, including on the early return.
     */
    private synchronized void addVideoIdsForPrefetch() {
        Cursor videoNodeIdCursor;

        if (tagId == null) {
            final SortOrderManager.MediaSortOrder allPhotosSortOrder =
                sortOrderManager.currentAllSortOrder;
            videoNodeIdCursor = contentCursorFactory.buildCursorForAllVideoNodeIds(
                allPhotosSortOrder.getSortOrder());
        } else {
            final SortOrderManager.MediaSortOrder allVideosSortOrder =
                sortOrderManager.currentVideosSortOrder;
            videoNodeIdCursor = contentCursorFactory.buildCursorForVideoNodeIdsFromTag(
                tagId, allVideosSortOrder.getSortOrder());
        }

        // Only the first 10 videos are queued for prefetch
        final int maxVideoIdsForPrefetch = 10;
        try {
            if (videoNodeIdCursor == null) {
                GLogger.d(TAG, "videoNodeIdCursor is null and will be unable to prefetch any videos");
                return;
            }

            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop does not
            // run.
            videoNodeIdCursor.moveToFirst();

            int numVideoIdsForPrefetch = 0;
            while (numVideoIdsForPrefetch < maxVideoIdsForPrefetch && !videoNodeIdCursor.isAfterLast()) {
                final String nodeId = MixtapeCursorUtils.getStringFromCursor(videoNodeIdCursor, "node_id");

                if (nodeId != null) {
                    final ObjectID objectId;
                    final UUID uuid = IdUtils.nodeIdToUUID(nodeId);
                    objectId = new ObjectID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());

                    addVideoForPrefetch(objectId);
                    numVideoIdsForPrefetch++;
                }

                videoNodeIdCursor.moveToNext();
            }
        } finally {
            // Close the cursor
            if (videoNodeIdCursor != null) {
                videoNodeIdCursor.close();
            }
        }
    }

    @Override
    protected final synchronized void startVideoUrlCache() {
        // The prefetch list is cleared and refilled before the superclass starts caching, so the
        // list reflects the current tag and sort order.
        clearVideoForPrefetch();
        addVideoIdsForPrefetch();

        super.startVideoUrlCache();
    }

    @Override
    protected final void filterChanged() {
        // Filter changes are queued as a PostFilterUpdate on postUpdateQueue instead of being
        // applied here.
        postUpdateQueue.offer(new PostFilterUpdate());
    }

    @Override
    public final void refreshLoader(final boolean isSortChange, final boolean isAppResume) {
        // After the reload, the matching container is registered with the CMS client on the thread
        // pool. ALL and FAVORITES depend on the CMS feature and VIDEO depends on
        // ADD_VIDEOS_TO_RECENT; INSIDE_ALBUM does nothing, and other types are only logged.
        super.refreshLoader(isSortChange, isAppResume);
        switch (carouselType) {
            case ALL:
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(final Void... voids) {
                        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.CMS)) {
                            cmsClient.addContainerToCarousel(CMSContainer.ALL_PHOTOS);
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case INSIDE_ALBUM:
                break;
            case FAVORITES:
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(final Void... voids) {
                        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.CMS)) {
                            cmsClient.addContainerToCarousel(CMSContainer.FAVOURITE);
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case VIDEO:
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(final Void... voids) {
                        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.ADD_VIDEOS_TO_RECENT)) {
                            cmsClient.addContainerToCarousel(CMSContainer.VIDEOS);
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            default:
                GLogger.i(TAG, "Unsupported carousel type[%s] for on sort changed",
                          carouselType.toString());
                break;
        }
    }

    @Override
    protected final TimelineCursorQueryImpl createTimelineQuery() {
        // With no filter, ALL uses the full data set and VIDEO uses all videos; any other filter
        // switches them to the favorited sets. FAVORITES ignores the filter, and any other
        // carousel type returns null.
        final FilterOptions filterOption = filterManager.getCurrentFilter(carouselType);

        TimelineCursorQueryImpl timelineQuery = null;

        switch (carouselType) {
            case ALL:
                if (filterOption == FilterOptions.NO_FILTER) {
                    timelineQuery = new TimelineCursorQueryImpl(
                            TimelineCursorQueryImpl.DataSet.ALL,
                            sortOrderManager.currentAllSortOrder.getSortOrder());
                } else {
                    timelineQuery = new TimelineCursorQueryImpl(
                            TimelineCursorQueryImpl.DataSet.FAVORITED_MEDIA,
                            sortOrderManager.currentAllSortOrder.getSortOrder());
                }
                break;
            case FAVORITES:
                timelineQuery = new TimelineCursorQueryImpl(
                        TimelineCursorQueryImpl.DataSet.FAVORITES,
                        sortOrderManager.currentFavoritesSortOrder.getSortOrder());
                break;
            case VIDEO:
                if (filterOption == FilterOptions.NO_FILTER) {
                    timelineQuery = new TimelineCursorQueryImpl(
                            TimelineCursorQueryImpl.DataSet.VIDEO,
                            sortOrderManager.currentVideosSortOrder.getSortOrder());
                } else {
                    timelineQuery = new TimelineCursorQueryImpl(
                            TimelineCursorQueryImpl.DataSet.FAVORITED_VIDEOS,
                            sortOrderManager.currentVideosSortOrder.getSortOrder());
                }
                break;
            default:
                GLogger.i(TAG, "Unsupported carousel type[%s]",
                          carouselType.toString());
                break;
        }

        return timelineQuery;
    }

    /**
     * The counter is static, so all adapters share it; hashes start at 0 and each call returns the
     * next value, for example 0, then 1.
     */
    static final class MediaKey implements DataKey {
        private static final AtomicLong hash = new AtomicLong(0);

        @Override
        public final long getHash() {
            return hash.getAndIncrement();
        }
    }

}
