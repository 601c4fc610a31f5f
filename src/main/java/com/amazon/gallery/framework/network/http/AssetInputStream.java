/*
 * Bundles an asset's input stream with its pixel size and byte lengths. Callers can use only the
 * four-argument constructor, which gives the original file size and the content length the same
 * value.
 */
package com.amazon.gallery.framework.network.http;

import java.io.InputStream;

public final class AssetInputStream {
    public final int height;
    public final InputStream inputStream;
    private final long originalFileSizeBytes;
    public final long contentLength;
    public final int width;

    public AssetInputStream(InputStream inputStream, long fileLengthBytes, long contentLength, int width, int height) {
        this.inputStream = inputStream;
        this.originalFileSizeBytes = fileLengthBytes;
        this.contentLength = contentLength;
        this.width = width;
        this.height = height;
    }

    /**
     * One length fills both fields, so passing 2048 sets originalFileSizeBytes and contentLength
     * to 2048.
     */
    public AssetInputStream(InputStream inputStream, long fileAndContentLengthBytes, int width, int height) {
        this(inputStream, fileAndContentLengthBytes, fileAndContentLengthBytes, width, height);
    }
}
