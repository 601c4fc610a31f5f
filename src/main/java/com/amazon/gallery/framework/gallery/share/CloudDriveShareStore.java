/*
 * Turns a media item into a file in the shared directory for handing to other apps.
 * prepareMediaItemForSharing checks that the directory is usable and, for cloud items, that there
 * is a network. It then names the file with getFileName and writes it: a video is copied from
 * local storage or downloaded whole with the foreground cloud drive client, and a photo is read
 * through the asset loader and, for JPG, re-encoded smaller by scaleDownIfNeeded. Any failure
 * deletes the partial file and returns null. Items that map to the same name write to the same
 * file, and the later one overwrites the earlier.
 */
package com.amazon.gallery.framework.gallery.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.amazon.clouddrive.extended.model.DownloadFileExtendedRequest;
import com.amazon.clouddrive.handlers.ProgressListener;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the files handed to other apps in the app's shared directory on external storage: a local
 * item is copied there, a cloud item is fetched from the cloud drive, photos no larger than the
 * size asked for and videos whole.
 */
public class CloudDriveShareStore implements ShareStore {
    public static final String TAG = CloudDriveShareStore.class.getName();
    /**
     * JPEG quality (0 to 100) used only when scaleDownIfNeeded re-encodes a photo.
     */
    public static final int JPEG_QUALITY = 90;

    public final Context context;
    /**
     * The shared directory; null when external storage was not available at start.
     */
    public final File sharedDirectory;
    public final GalleryLenticularHelper lenticularHelper;
    public final NetworkConnectivity networkConnectivity;
    public final AssetLoader assetLoader;

    public CloudDriveShareStore(final Context context, final File sharedDirectory,
                                final GalleryLenticularHelper lenticularHelper,
                                final NetworkConnectivity networkConnectivity, final AssetLoader assetLoader) {
        this.context = context;
        this.sharedDirectory = sharedDirectory;
        this.lenticularHelper = lenticularHelper;
        this.networkConnectivity = networkConnectivity;
        this.assetLoader = assetLoader;
    }

    @Override
    public boolean isSharedDirectoryMounted() {
        if (sharedDirectory == null
                || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(sharedDirectory))) {
            return false;
        }
        // Creates the directory when it is missing; returns false if that fails, so
        // prepareMediaItemForSharing gives up.
        return sharedDirectory.isDirectory() || sharedDirectory.mkdirs();
    }

    /**
     * Writes the item into the shared directory, blocking until done: a video whole, a photo
     * bounded by maxWidth x maxHeight and as the given asset type. Cloud items need the network.
     *
     * @return the file, or null when it could not be made
     */
    @Override
    public File prepareMediaItemForSharing(final MediaItem mediaItem, final int maxWidth, final int maxHeight,
                                           final Asset.AssetType assetType, final ProgressListener progressListener) {
        if (!isSharedDirectoryMounted()) {
            GLogger.e(TAG, "Shared directory is not mounted");
            return null;
        }
        // An item counts as local only with a local path too; a local item without one takes the
        // cloud path and needs the network.
        final boolean isLocal = MediaItemUtil.isLocalMediaItem(mediaItem) && mediaItem.getLocalPath() != null;
        if (!isLocal && !networkConnectivity.isNetworkConnected()) {
            GLogger.e(TAG, "No network to fetch the cloud item to share");
            return null;
        }
        // FileOutputStream truncates any existing file of that name, so an earlier share with the
        // same name is replaced.
        final File file = new File(sharedDirectory, getFileName(mediaItem, assetType));
        try {
            if (mediaItem.getType() == MediaType.VIDEO) {
                if (isLocal) {
                    // copy closes this input stream itself.
                    copy(new FileInputStream(mediaItem.getLocalPath()), file);
                } else {
                    downloadWholeFile(mediaItem, file, progressListener);
                }
            } else {
                // The loader is given the bounds, but a local original may still come back at full
                // size, hence the later scaling.
                try (InputStream inputStream = assetLoader.load(mediaItem, maxWidth, maxHeight)) {
                    copy(inputStream, file);
                }
                // Only JPG output is re-encoded; other asset types keep the bytes the loader gave.
                if (assetType == Asset.AssetType.JPG) {
                    scaleDownIfNeeded(file, maxWidth, maxHeight);
                }
            }
            return file;
        } catch (final Exception e) {
            GLogger.ex(TAG, "Could not prepare the item for sharing", e);
            file.delete();
            return null;
        }
    }

    /**
     * The item's name with the extension of the asset type (a video keeps its own), so that the
     * receiving app sees a sensible file name.
     */
    public final String getFileName(final MediaItem mediaItem, final Asset.AssetType assetType) {
        String name = mediaItem.getName();
        // An empty or missing name falls back to the node id, then to the object id.
        if (name == null || name.isEmpty()) {
            name = mediaItem.getNodeId() != null ? mediaItem.getNodeId() : String.valueOf(mediaItem.getObjectId());
        }
        // Swaps each of \ / : * ? " < > | for an underscore, e.g. "a/b:c.png" becomes "a_b_c.png".
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        if (mediaItem.getType() == MediaType.VIDEO) {
            return name;
        }
        final int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name starting with a dot, like ".x", whole as the base; "IMG_1.HEIC" as
        // JPG becomes "IMG_1" plus the JPG extension.
        final String baseName = dot > 0 ? name.substring(0, dot) : name;
        return baseName + "." + (assetType == null ? Asset.AssetType.JPG.ext : assetType.ext);
    }

    public final void downloadWholeFile(final MediaItem mediaItem, final File file, final ProgressListener progressListener)
            throws Exception {
        try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            // The download writes straight into the file's stream, which the try closes once the
            // call returns or throws.
            final DownloadFileExtendedRequest request = new DownloadFileExtendedRequest(mediaItem.getNodeId(), outputStream);
            if (mediaItem.getOwnerId() != null) {
                request.setOwnerId(mediaItem.getOwnerId());
            }
            assetLoader.cloudDriveServiceClientManager.getForegroundCdsClient()
                    .downloadFileExtended(request, progressListener);
        }
    }

    /**
     * Takes ownership of inputStream: it is closed along with the file's stream, even on failure.
     */
    public static void copy(final InputStream inputStream, final File file) throws IOException {
        try (InputStream in = inputStream; OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            final byte[] buffer = new byte[16384];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Re-encodes the photo as a JPEG within the bounds when it is larger (a local original is
     * copied at full size).
     */
    public static void scaleDownIfNeeded(final File file, final int maxWidth, final int maxHeight) throws IOException {
        // A bound of 0 or less means no limit, and the file is left as is.
        if (maxWidth <= 0 || maxHeight <= 0) {
            return;
        }
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        // An undecodable file (size -1) or one already within bounds is left unchanged.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0
                || (bounds.outWidth <= maxWidth && bounds.outHeight <= maxHeight)) {
            return;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving again would still reach a bound; for 4000x3000 and
        // max 1000x1000 it goes 1, 2, 4 and stops, because 4000/8 = 500 and 3000/8 = 375 are both
        // below 1000, so the decode is about 1000x750.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        final Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            throw new IOException("Could not decode " + file);
        }
        // Capped at 1 so the image is never enlarged; in the 1000x750 case above the scale is
        // min(1000/1000, 1000/750) = 1 and no extra bitmap is made.
        final float scale = Math.min(1f, Math.min(maxWidth / (float) decoded.getWidth(), maxHeight / (float) decoded.getHeight()));
        final Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(decoded, Math.round(decoded.getWidth() * scale), Math.round(decoded.getHeight() * scale), true)
                : decoded;
        // Overwrites the same file with the smaller JPEG.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            // Guards against recycling the same bitmap twice when no scaled copy was made.
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }
}
