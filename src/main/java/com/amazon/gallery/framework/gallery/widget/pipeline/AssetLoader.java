package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Pair;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.RebuildRequestException;
import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.extended.model.DownloadFileExtendedRequest;
import com.amazon.clouddrive.extended.model.GetThumbnailExtendedRequest;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.handlers.ProgressListener;
import com.amazon.clouddrive.model.CoverObject;
import com.amazon.clouddrive.model.FitType;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.file.MimeTypeUtil;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.AcceptableTerminalException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.util.ServiceSwitchOverHelper;
import com.google.common.io.FileBackedOutputStream;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Utility class that loads an asset given media item information.
 * One instance can be used for multiple asset loads.
 * For cover like media item loads(collections, moments, groups) use
 * {@code loadCovers} or {@code loadReactionThumbnailCovers}.
 * Others use {@code load}
 */
public class AssetLoader {
    public static final String TAG = AssetLoader.class.getName();
    public final Context context;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final NetworkProgressListeners networkProgressListeners;
    public final FamilyMemberUtil familyMemberUtil;
    public final FamilyMembersCache familyMembersCache;
    public final ServiceSwitchOverHelper serviceSwitchOverHelper;
    public final NetworkConnectivity networkConnectivity;


    public enum LoadState { Loaded, Failed, Retry }

    public interface CloudAssetLoader {
        /**
         * Loads data from the cloud into outputStream.
         * @param outputStream - The stream to write to
         * @return The status and exception if there is failure.
         */
        Pair<LoadState, Exception> load(OutputStream outputStream);
    }

    /**
     * Loading facility which knows how to load a part of the {@code CoverListLoader}
     * @param <T> A cover such as CoverObject, GroupCover
     */
    public interface CoverLoader<T> {
        /**
         * Load a single cover usually a part of a list of covers
         * @param coverPart - The cover to load
         * @param w - Width of image
         * @param h - Height of image
         * @param fitType - How the image will fit
         * @return An inputstream of the loaded part
         * @throws IOException Most likely error
         * @throws TerminalException If there is no network or the cloud load gave up.
         */
        InputStream loadCover(T coverPart, int w, int h, FitType fitType) throws IOException, TerminalException;
    }


    /**
     * List loader knows how to load a list of covers. {@code CoverLoader} is used for loading a part
     * of the list
     * @param <T> ClassType of the Cover list item
     */
    public abstract class CoverListLoader<T> implements CoverLoader<T> {

        private CoverListLoader() {}

        /**
         * Loads a list of covers returning a mosaic from the image or a single image depending on
         * the count.
         * @param coverList - List of covers
         * @param w - Width of the image
         * @param h - Height of the image
         * @param defaultFitType - Fit Type that shall be used
         * @return The loaded image, or null for an empty list.
         * @throws IOException Most likely error.
         * @throws TerminalException If there is no network or the cloud load gave up.
         */
        public final InputStream loadList(final List<T> coverList, final int w, final int h, FitType defaultFitType) throws IOException, TerminalException {
            // An empty list yields null rather than an image, so callers must handle a null
            // stream.
            if (coverList.isEmpty()) {
                return null;
            } else if (coverList.size() == 1) {
                // Only the single-cover path uses this default; mosaic pieces are always fetched
                // with Clip, whatever fit type was passed.
                if (defaultFitType == null) {
                    defaultFitType = FitType.Bound;
                }

                // 1 photo == no mosaic
                return loadCover(coverList.get(0), w, h, defaultFitType);
            } else {
                // Avoid laxiness of {@link Collections.unmodifiableList} in which if the original
                // list is changed, it will be reflected in the new unmodifiable list.
                final List<T> coverPhotos = Collections.unmodifiableList(new ArrayList<T>(coverList));

                // Tile count and layout come from the strategy; on Fire TV that strategy asserts
                // at most three covers, so longer lists must be trimmed before this point.
                final MosaicMaker mosaicMaker = new MosaicMaker(context,
                        coverPhotos.size(), w, h, getMosaicStrategy(context));

                // Each cover fetch (including decoding) is executed on a background thread. Each
                // downloaded cover's inputstream is fed to MosaicMaker to construct the final mosaic.
                final InputStream is = Observable.range(0, coverPhotos.size())
                        .flatMap(new Function<Integer, Observable<MosaicMaker.CoverItemInputStream>>() {
                            @Override
                            public Observable<MosaicMaker.CoverItemInputStream> apply(Integer position) {

                                // The list position is the slot, so a cover that appears twice
                                // in the list fills each of its own slots.
                                final int index = position;
                                final T coverPhoto = coverPhotos.get(index);
                                final Rect r = mosaicMaker.getRect(index);

                                // Each cover is fetched on the io scheduler, so results reach
                                // toList in completion order, not list order; the index stored
                                // with each stream is what places it in the mosaic.
                                return Observable.fromCallable(new Callable<MosaicMaker.CoverItemInputStream>() {
                                    @Override
                                    public MosaicMaker.CoverItemInputStream call() throws IOException, TerminalException   {
                                        return new MosaicMaker.CoverItemInputStream(index,
                                                loadCover(coverPhoto, r.width(), r.height(), FitType.Clip));
                                    }
                                }).subscribeOn(Schedulers.io());
                            }
                        })
                        .toList()
                        // Compile the downloaded mosaic pieces into the finished product
                        .flatMap(new Function<List<MosaicMaker.CoverItemInputStream>, SingleSource<InputStream>>() {
                            @Override
                            public SingleSource<InputStream> apply(List<MosaicMaker.CoverItemInputStream> streams) {
                                // make receives every piece at once; if any single cover load
                                // throws, the whole chain errors and blockingGet rethrows it, so
                                // no partial mosaic is produced.
                                return mosaicMaker.make(streams);
                            }
                        }).blockingGet();

                return is;
            }
        }
    }

    public AssetLoader(Context context, CloudDriveServiceClientManager cloudDriveServiceClientManager,
                       NetworkProgressListeners networkProgressListeners, FamilyMembersCache familyMembersCache,
                       ServiceSwitchOverHelper serviceSwitchOverHelper,
                       NetworkConnectivity networkConnectivity) {
        this.context = context;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.networkProgressListeners = networkProgressListeners;
        this.familyMemberUtil = new FamilyMemberUtil(context.getContentResolver());
        this.familyMembersCache = familyMembersCache;
        this.serviceSwitchOverHelper = serviceSwitchOverHelper;
        this.networkConnectivity = networkConnectivity;
    }

    /**
     * {@link CoverListLoader#loadList(List, int, int, FitType)} for details.
     */
    public InputStream load(final List<MediaItem> mediaList, final int w, final int h) throws IOException, TerminalException {
        // A list of one is loaded with FitType.Bound at the given size; longer lists become a
        // mosaic.
        return new CoverListLoader<MediaItem>(){
            @Override
            public InputStream loadCover(MediaItem coverPart, int w, int h, FitType fitType) throws IOException, TerminalException {
                return load(coverPart, w, h, fitType);
            }
        }.loadList(mediaList, w, h, null);
    }

    /**
     * {@link CoverListLoader#loadList(List, int, int, FitType)} for details.
     * (collections, moments)
     */
    public InputStream loadCovers(final List<CoverObject> fullPathObjects, final int w, final int h)
                                                        throws IOException, TerminalException {
        return new CoverListLoader<CoverObject>(){
            @Override
            public InputStream loadCover(CoverObject coverPart, int w, int h, FitType fitType) throws IOException, TerminalException {
                return load(coverPart.getId(), coverPart.getOwnerId(), MediaType.PHOTO, w, h, fitType);
            }
        }.loadList(fullPathObjects, w, h, null);
    }

    /**
     * {@link CoverListLoader#loadList(List, int, int, FitType)} for details.
     * (Reactions)
     */
    public InputStream loadReactionThumbnailCovers(final List<GroupCoverPhoto> coverPhotos, final int w, final int h)
                                            throws IOException, TerminalException {
        // Unlike the other list loaders, a single reaction cover is also clipped rather than
        // bounded.
        return new CoverListLoader<GroupCoverPhoto>(){
            @Override
            public InputStream loadCover(GroupCoverPhoto coverPart, int w, int h, FitType fitType)
                    throws IOException, TerminalException {
                final CropBox cropBox = coverPart.getCropBox();
                // A cover with a crop box is requested cropped on the server; without one it is a
                // plain thumbnail request. The crop values are truncated to int.
                return (cropBox == null) ? load(coverPart.getNodeId(), coverPart.getOwnerId(), MediaType.PHOTO, w, h, fitType)
                        : loadCropped(coverPart.getNodeId(),
                                                    coverPart.getOwnerId(),
                                                    MediaType.PHOTO,
                                                    w, h,
                                                    (int)cropBox.getOffsetX(),
                                                    (int)cropBox.getOffsetY(),
                                                    (int)cropBox.getCropWidth(),
                                                    (int)cropBox.getCropHeight());
            }
        }.loadList(coverPhotos, w, h, FitType.Clip);
    }

    public static MosaicStrategy getMosaicStrategy(Context context) {
        // The Fire TV strategy covers only one to three photos; other builds use the three-panel
        // strategy.
        return BuildFlavors.isFireTv() ? new FTVTagMosaicStrategy(context) : new ThreePanelMosaicStrategy();
    }

    /**
     * Loads the image from a LOCAL or CLOUD source.
     * @param mediaItem object to be fetched.
     * @param w - Width of image
     * @param h - Height of image
     * @return The InputStream that contains the loaded image.
     * @throws IOException Most likely error.
     * @throws TerminalException If there is no network or the cloud load gave up.
     */
    public InputStream load(final MediaItem mediaItem, final int w, final int h) throws IOException, TerminalException {
        // Asks for a square box on the larger side, e.g. 300x200 becomes 300x300, and keeps the
        // aspect ratio with Bound.
        int size = Math.max(w, h);
        return load(mediaItem, size, size, FitType.Bound);
    }

    /**
     * {@link com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader#load(MediaItem, int, int)}
     * for details.
     * @param fitType - How the image will fit
     */
    public InputStream load(final MediaItem mediaItem, final int w, final int h, final FitType fitType) throws IOException, TerminalException {
        final InputStream inputStream;

        // Local items are read from disk with no size handling: a photo is streamed raw and w, h
        // and fitType are ignored.
        if (MediaItemUtil.isLocalMediaItem(mediaItem)) {
            switch (mediaItem.getType()) {
                case PHOTO:
                    try {
                        inputStream = new BufferedInputStream(new FileInputStream(new File(mediaItem.getLocalPath())));
                    } catch (FileNotFoundException e) {
                        GLogger.e(TAG, "Can't find local file for %s", mediaItem.getObjectId());
                        throw new IOException(String.format(Locale.US,
                                "Can't find local file for %s", mediaItem.getObjectId() ));
                    }
                    break;
                case VIDEO:
                    // MINI_KIND yields a small frame from the video file; null means no thumbnail
                    // could be made, which is reported as an IOException.
                    final Bitmap videoBitmap = ThumbnailUtils.createVideoThumbnail(mediaItem.getLocalPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    if (videoBitmap == null) {
                        GLogger.e(TAG, "Can't generate video thumbnail for %s", mediaItem.getObjectId());
                        throw new IOException("Problem generating video thumbnail");
                    }
                    inputStream = bitmap2InputStream(videoBitmap);
                    break;
                default:
                    // Any other local type fails in debug builds and otherwise surfaces as a
                    // TerminalException.
                    DebugAssert.assertTrue(false);
                    throw new TerminalException("Exceeded max attempts loading from CDS");
            }
        } else {
            final String mediaItemId = mediaItem.getNodeId();
            final MediaType mediaType = mediaItem.getType();

            String ownerId = mediaItem.getOwnerId();

            // Without an owner id, fall back to the family archive owner
            if (ownerId == null) {
                // -1 marks an item with no family archive owner, in which case ownerId stays null
                // and the request is sent with no owner.
                int localId = mediaItem.getFamilyArchiveOwner();
                if (localId != -1) {
                    FamilyMember family = familyMembersCache.getFamilyMemberWithLocalId(localId);
                    // use SQLite if not found in CACHE
                    if (family == null) {
                        // The cache can miss, so the database is checked next; if both miss, the
                        // request goes out with no owner id.
                        family = familyMemberUtil.getFamilyMember(localId);
                    }
                    if (family != null) {
                        ownerId = family.getCustomerId();
                    } else {
                        ownerId = null;
                    }
                }
            }

            inputStream = loadCloudItem(new CloudMediaItemIdAssetLoader(
                    serviceSwitchOverHelper, mediaItemId, ownerId, mediaType, mediaItem.getMIMEType(), w, h, fitType, null));
        }
        return inputStream;
    }

    public static InputStream bitmap2InputStream(Bitmap bitmap) throws IOException {
        // Default encoding is JPEG at quality 80.
        return bitmap2InputStream(bitmap, Bitmap.CompressFormat.JPEG, 80);
    }

    public static InputStream bitmap2InputStream(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) throws IOException {
        // Using `try with resources` to auto-clean fileBackedOutputStream without compromising the quality of BufferedOutputStream.
        try (FileBackedOutputStream fileBackedOutputStream = new FileBackedOutputStream(32768, true);
                BufferedOutputStream bufferedInputStream = new BufferedOutputStream(fileBackedOutputStream);) {
            bitmap.compress(compressFormat, quality, bufferedInputStream);
            // The BufferedOutputStream is flushed before the source is opened, so the returned
            // stream holds all the encoded data.
            bufferedInputStream.flush();
            return getInputStream(fileBackedOutputStream);
        }
    }

    /**
     * Loads an asset based on the media item id and media type.
     */
    public InputStream load(final String mediaItemNodeId, final String ownerId, final MediaType mediaType,
                   final int w, final int h, FitType fitType) throws IOException, TerminalException {

        final CloudMediaItemIdAssetLoader assetLoader =
                new CloudMediaItemIdAssetLoader(serviceSwitchOverHelper,
                                                mediaItemNodeId,
                                                ownerId,
                                                mediaType,
                                                "",
                                                Math.max(w, h), // We want a square image
                                                Math.max(w, h), // So, always ask for the same value
                                                fitType,
                                                null);
        return loadCloudItem(assetLoader);
    }

    public InputStream load(final String mediaItemId, final String ownerId, final MediaType mediaType, final int w, final int h) throws IOException, TerminalException {
        return load(mediaItemId, ownerId, mediaType, w, h, FitType.Bound);
    }

    public InputStream load(final String mediaItemId, final String ownerId, final MediaType mediaType,
                               final int w, final int h, String shareToken) throws IOException, TerminalException {
        final CloudMediaItemIdAssetLoader assetLoader =
                new CloudMediaItemIdAssetLoader(serviceSwitchOverHelper,
                                                mediaItemId, ownerId,
                                                mediaType, "",
                                                Math.max(w, h), // We want a square image
                                                Math.max(w, h), // So, always ask for the same value
                                                FitType.Bound, null, shareToken);
        return loadCloudItem(assetLoader);
    }

    public InputStream loadCropped(final String mediaItemId, final String ownerId, final MediaType mediaType, final int w, final int h,
                          final int cropOffsetX,  final int cropOffsetY, final int cropWidth, final int cropHeight)
                                                                                throws IOException, TerminalException {
        final CloudMediaItemIdAssetLoader assetLoader =
                new CloudMediaItemIdAssetLoader(serviceSwitchOverHelper,
                                                mediaItemId, ownerId,
                                                mediaType, "",
                                                Math.max(w, h), // We want a square image
                                                Math.max(w, h), // So, always ask for the same value
                                                FitType.Bound,
                                                new Rect(cropOffsetX, cropOffsetY, cropOffsetX + cropWidth, cropOffsetY + cropHeight));
        return loadCloudItem(assetLoader);
    }

    public InputStream loadCropped(final String mediaItemId, final String ownerId, final MediaType mediaType, final int w, final int h,
                                   final int cropOffsetX,  final int cropOffsetY, final int cropWidth, final int cropHeight,
                                   String shareToken)
            throws IOException, TerminalException {
        final CloudMediaItemIdAssetLoader assetLoader =
                new CloudMediaItemIdAssetLoader(serviceSwitchOverHelper,
                        mediaItemId, ownerId,
                        mediaType, "",
                        Math.max(w, h), // We want a square image
                        Math.max(w, h), // So, always ask for the same value
                        FitType.Bound,
                        new Rect(cropOffsetX, cropOffsetY, cropOffsetX + cropWidth, cropOffsetY + cropHeight),
                        shareToken);
        return loadCloudItem(assetLoader);
    }

    public Bitmap loadBitmapFromFile(final Context context, final String path, final int w, final int h, final int partID)
            throws FileNotFoundException {
        return BitmapDecoder.loadBitmapFromFile(context, path, w, h, partID);
    }

    public static InputStream getInputStream(FileBackedOutputStream fileBackedOutputStream) throws IOException {
        // Streams backed by a file on disk get buffered
        InputStream inputStream = fileBackedOutputStream.asByteSource().openStream();
        // Only file-backed data is wrapped in a buffer; data still in memory is already served
        // from memory.
        if(inputStream instanceof FileInputStream)
            return new BufferedInputStream(inputStream);

        return inputStream;
    }


    public final InputStream loadCloudItem(CloudAssetLoader loader) throws IOException, TerminalException {

        InputStream inputStream = null;

        // The Device is not Connect to Network
        if(!networkConnectivity.isNetworkConnected()) {
            throw new AcceptableTerminalException("No network for the downloading the image from cloud.");
        }
        int attemptCount = 0;
        // At most two load attempts
        while(++attemptCount <= 2) {

            // Backed input stream inturn can hold upto 32Kb of data in memory.
            try (FileBackedOutputStream fileBackedOutputStream = new FileBackedOutputStream(32768, true);
                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileBackedOutputStream)) {

                // Each attempt writes into a new buffer, so a failed or retried attempt leaves no
                // partial bytes behind.
                final Pair<LoadState, Exception> result = loader.load(bufferedOutputStream);

                if (result.first == LoadState.Loaded) {
                    // The buffer is flushed before the stream is opened, as in bitmap2InputStream.
                    bufferedOutputStream.flush();
                    inputStream = getInputStream(fileBackedOutputStream);
                    break;
                } else if (result.first == LoadState.Failed) {
                    // Failed ends at once with an IOException and is not retried; only Retry goes
                    // on to another attempt.
                    throw new IOException("loadImage failed", result.second);
                } else if (result.first == LoadState.Retry) {
                    PhotosApplication.getAppComponent().imageLoadMetricsProfiler().onLoadFailedWithRetry();
                }
                inputStream = null;
            }
        }
        // attemptCount goes past 2 only when both attempts asked for a retry, so this throws only
        // after two retries.
        if(inputStream == null && attemptCount > 2) {
            GLogger.e(TAG, "MAX_LOAD_ATTEMPTS reached, aborting file download");
            throw new TerminalException("Exceeded max attempts loading from CDS");
        }
        return inputStream;
    }

    public class CloudMediaItemIdAssetLoader implements CloudAssetLoader {
        public final String mediaItemNodeId;
        public final MediaType mediaType;
        public final String mimeType;
        public final Rect cropBoundingBox;
        public final int width;
        public final int height;
        public final FitType fitType;
        public final String shareToken;
        public final String ownerId;

        private CloudMediaItemIdAssetLoader(final ServiceSwitchOverHelper serviceSwitchOverHelper,
                final String mediaItemNodeId, final String ownerId, final MediaType mediaType, final String mimeType,
                final int width, final int height, final FitType fitType,  final Rect cropBoundingBox) {
            this(serviceSwitchOverHelper, mediaItemNodeId, ownerId, mediaType, mimeType, width, height, fitType,
                    cropBoundingBox, null);
        }

        private CloudMediaItemIdAssetLoader(final ServiceSwitchOverHelper serviceSwitchOverHelper,
                final String mediaItemNodeId, final String ownerId, final MediaType mediaType, final String mimeType,
                final int width, final int height, final FitType fitType,  final Rect cropBoundingBox,
                String shareToken) {
            this.mediaItemNodeId = mediaItemNodeId;
            this.ownerId = ownerId;
            this.mediaType = mediaType;
            this.mimeType = mimeType;
            this.width = width;
            this.height = height;
            this.fitType = fitType;
            this.cropBoundingBox = cropBoundingBox;
            this.shareToken = shareToken;
        }


        /**
         * Load the file, or a transformed version of it, from the cloud.
         *
         * @param outputStream - The stream to write to
         * @return The status and exception if there is failure.
         */
        @Override
        public Pair<LoadState, Exception> load(final OutputStream outputStream) {
            Pair<LoadState, Exception> result;
            // The progress listener is looked up by node id, so loads of the same node share one
            // listener.
            final ProgressListener progressListener = networkProgressListeners.get(mediaItemNodeId);

            try {
                // GIFs and story videos are downloaded through the file endpoint; everything else
                // goes through the server-resized thumbnail endpoint.
                if (MimeTypeUtil.isGifImageMimeType(mimeType) || mediaType.equals(MediaType.STORY_VIDEO)) {

                    final DownloadFileExtendedRequest request = downloadFileExtendedRequest(outputStream);

                    cloudDriveServiceClientManager.getForegroundCdsClient()
                            .downloadFileExtended(request, progressListener);
                } else {

                    final GetThumbnailExtendedRequest request = getThumbnailExtendedRequest(outputStream);

                    cloudDriveServiceClientManager.getForegroundCdsClient()
                            .getThumbnailExtended(request, progressListener);
                }
                result = new Pair<>(LoadState.Loaded, null);
            } catch (RebuildRequestException e) {
                GLogger.ex(TAG, "Error downloading file, retry requested", e);
                // Only RebuildRequestException maps to Retry; every other caught failure is final.
                result = new Pair<>(LoadState.Retry, e);
                // If Amazon retry exception start again..
            } catch (CloudDriveException e){
                GLogger.e(TAG, "Error downloading file: %s", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
                result = new Pair<>(LoadState.Failed, e);
            }catch( InterruptedException e){
                // Throwable Should differentiate between the failure types
                result = new Pair<>(LoadState.Failed, e);
            }catch( IllegalStateException e){
                GLogger.e(TAG, "Error downloading file: %s", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
                result = new Pair<>(LoadState.Failed, e);
            }
            return result;
        }

        /**
         * Generate a DownloadFileExtendedRequest to download the file.
         */
        public final DownloadFileExtendedRequest downloadFileExtendedRequest(final OutputStream outputStream) {
            final DownloadFileExtendedRequest request = new DownloadFileExtendedRequest(mediaItemNodeId, outputStream);
            if (ownerId != null) {
                request.setOwnerId(ownerId);
            }
            if (mediaType == MediaType.VIDEO) {
                request.setTransform("IMAGE_THUMBNAIL");
            }
            if (mediaType == MediaType.STORY_VIDEO) {
                request.setTransform("VIDEO_TRANSCODE");
                // Story videos are requested transcoded at a fixed resolution of 2048.
                request.setResolution(2048);
            }
            if (cropBoundingBox != null) {
                CropBox box = new CropBox();
                box.withOffsetX(cropBoundingBox.left);
                box.withOffsetY(cropBoundingBox.top);
                box.withCropWidth(cropBoundingBox.width());
                box.withCropHeight(cropBoundingBox.height());
                request.setCropBox(box);
            }

            return request;
        }

        /**
         * Generate a request to have the server resize a given image to fit the height
         * and width requested.
         */
        public final GetThumbnailExtendedRequest getThumbnailExtendedRequest(final OutputStream outputStream) {
            final GetThumbnailExtendedRequest request = new GetThumbnailExtendedRequest(mediaItemNodeId, outputStream);
            if (ownerId != null) {
                request.setOwnerId(ownerId);
            }
            // A viewbox is set only when both sides are positive; otherwise the server's default
            // size is used.
            if (width > 0 && height > 0) {
                request.setViewBox(width, height);
            }

            request.setFitType(fitType);

            if (cropBoundingBox != null) {
                CropBox box = new CropBox();
                box.withOffsetX(cropBoundingBox.left);
                box.withOffsetY(cropBoundingBox.top);
                box.withCropWidth(cropBoundingBox.width());
                box.withCropHeight(cropBoundingBox.height());
                request.setCropBox(box);
            }

            if (shareToken != null) {
                request.setGroupShareToken(shareToken);
            }

            return request;
        }
    }
}
