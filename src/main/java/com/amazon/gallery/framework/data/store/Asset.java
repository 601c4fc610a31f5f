package com.amazon.gallery.framework.data.store;

import com.amazon.gallery.framework.model.media.MediaType;

import java.io.File;

/**
 * A file holding a media item's image at one size: the file, its type and the power-of-two size
 * that bounds it.
 */
public class Asset {

    public enum AssetType {
        JPG("jpg"),
        GIF("gif"),
        MP4("mp4");

        public final String ext;

        AssetType(String ext) {
            this.ext = ext;
        }

        /**
         * @return the type of the image asset of a media item of the given type: a video is shown
         * by a JPEG thumbnail too
         */
        public static AssetType getAssetType(MediaType mediaType) {
            return JPG;
        }
    }

    private final File asset;
    private final int p2Size;
    private final AssetType assetType;

    public Asset(File asset, int p2Size, AssetType assetType) {
        this.asset = asset;
        this.p2Size = p2Size;
        this.assetType = assetType;
    }

    /**
     * @return an asset over a file already in a cache, or null when there is no file
     */
    public static Asset createFromExistingFile(File file, int p2Size, AssetType assetType) {
        return file == null ? null : new Asset(file, p2Size, assetType);
    }

    public File getAsset() {
        return asset;
    }

    public int getP2Size() {
        return p2Size;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public String toString() {
        return "Asset{" + asset + ", " + p2Size + ", " + assetType + "}";
    }
}
