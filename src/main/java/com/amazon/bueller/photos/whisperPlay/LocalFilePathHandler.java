/*
 * Checks whether an image from a given source device and collection is already cached, by building
 * its expected JPEG path under a whisper folder in the app's cache directory and testing that the
 * file exists.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.content.Context;

import com.amazon.photos.services.Collection;
import com.amazon.photos.services.ILocalFilePath;
import com.amazon.photos.services.ThriftUtils;

import java.io.File;

/**
 * Whisperplay local file path handler.
 */
public final class LocalFilePathHandler implements ILocalFilePath {
    private final String baseLocation;

    public LocalFilePathHandler(Context context) {
        baseLocation = String.format("%s/whisper", context.getCacheDir().getAbsolutePath());
    }

    @Override
    public boolean fileAlreadyDownloaded(String sourceDeviceUUID, Collection collection, String imageId) {
        // For device d1, collection identifier c7 and image 42, this checks
        // <cache>/whisper/d1/c7/42.jpg.
        return new File(String.format("%s/%s/%s/%s.jpg", baseLocation, sourceDeviceUUID,
                ThriftUtils.getIdentifierFromCollection(collection), imageId)).exists();
    }
}
