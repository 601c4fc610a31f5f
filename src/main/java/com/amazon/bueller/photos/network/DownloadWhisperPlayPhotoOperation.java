/*
 * Downloads a media item's image over HTTP, buffers the whole response, checks its length against
 * the header, and writes it to a temporary file in the disk cache only so EXIF width and height
 * can be read from it. The result is an AssetInputStream over the buffered bytes that carries
 * those dimensions. HTTP and I/O failures become TerminalException, which is not retried, or
 * TransientException, which is retried. The outer finally block always releases the entity and
 * removes any leftover temp file.
 */
package com.amazon.bueller.photos.network;

import android.media.ExifInterface;

import com.amazon.bueller.photos.data.model.ElizaMediaItem;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.AssetInputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;

public class DownloadWhisperPlayPhotoOperation extends DownloadStockPhotoOperation {
    private static final String TAG = DownloadWhisperPlayPhotoOperation.class.getName();
    /**
     * Supplies the cache directory where the temporary image file is written.
     */
    private final DiskStore diskStore;

    public DownloadWhisperPlayPhotoOperation(ElizaMediaItem elizaMediaItem, HttpClient cloudFrontClient, DiskStore diskStore) {
        super(elizaMediaItem, cloudFrontClient);
        this.diskStore = diskStore;
    }

    @Override
    protected final AssetInputStream doDownload() throws TerminalException, TransientException {
        AssetInputStream inputStream = null;
        if (this.elizaMediaItem.networkUrl != null) {
            HttpGet request = new HttpGet(this.elizaMediaItem.networkUrl);
            HttpEntity entity = null;
            File fileToWrite = null;

            try {
                HttpResponse response = cloudFrontClient.execute(request);
                int statusCode = response.getStatusLine().getStatusCode();
                entity = response.getEntity();
                // Only statuses 200 through 207 count as success; every other status goes to the
                // terminal-or-retry split below.
                if (statusCode >= HttpStatus.SC_OK && statusCode <= 207) {
                    long expectedLength = this.getExpectedLength(response);
                    if (entity == null) {
                        GLogger.e(TAG, "Entity was null for Request %s", request);
                    } else {
                        // Buffering holds the full body in memory, so its content can be read
                        // twice: once into the temp file and again for the returned stream.
                        entity = new BufferedHttpEntity(entity);
                        // A length that differs from the header is treated as a truncated download
                        // and retried. When getExpectedLength returns -112358 the check is
                        // skipped.
                        if (expectedLength != -112358L && expectedLength != entity.getContentLength()) {
                            GLogger.i(TAG, "The entity content length was %d while the header said it should be %d", entity.getContentLength(), expectedLength);
                            throw new TransientException("Failed to fully retrieve the file length expected: " + expectedLength + ", actual: " + entity.getContentLength());
                        }

                        // The file is only used for EXIF parsing; it is deleted after the
                        // dimensions are read and again in the outer finally.
                        fileToWrite = new File(this.diskStore.getCacheStoragePath() + "/tempFile.jpg");
                        InputStream contentStream = entity.getContent();
                        OutputStream fileStream = new FileOutputStream(fileToWrite);

                        byte[] buffer = new byte[32768];
                        int read;
                        try {
                            while ((read = contentStream.read(buffer)) != -1) {
                                fileStream.write(buffer, 0, read);
                            }
                            fileStream.flush();
                        } catch (IOException e) {
                            // The partial file is removed before rethrowing, and the outer catch
                            // turns the IOException into a TransientException.
                            fileToWrite.delete();
                            throw e;
                        } finally {
                            IOUtils.closeQuietly(contentStream);
                            IOUtils.closeQuietly(fileStream);
                            // An empty or missing temp file replaces any pending exception with a write failure
                            if (!fileToWrite.exists() || fileToWrite.length() <= 0L) {
                                fileToWrite.delete();

                                throw new IOException("Failed to write temp file.");
                            }

                        }

                        ExifInterface fileInfo = new ExifInterface(fileToWrite.getAbsolutePath());
                        String widthAttribute = fileInfo.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                        String heightAttribute = fileInfo.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
                        GLogger.i(TAG, "The downloaded asset %s has a width of %s and the height is %s", this.elizaMediaItem.getObjectId(), widthAttribute, heightAttribute);
                        // A missing or non-numeric tag makes Integer.valueOf throw
                        // NumberFormatException, which the outer catch turns into a
                        // TerminalException.
                        int width = Integer.valueOf(widthAttribute);
                        int height = Integer.valueOf(heightAttribute);
                        // A second getContent on the buffered entity gives a fresh stream over the
                        // same bytes that were written to the file.
                        inputStream = new AssetInputStream(entity.getContent(), entity.getContentLength(), width, height);

                        fileToWrite.delete();
                    }

                    return inputStream;
                } else if ((statusCode < 500 || statusCode >= 600) && statusCode != 429) {
                    throw new TerminalException(String.format("HTTP Failure with Status Code %d Message: %s", statusCode, response.getStatusLine().getReasonPhrase()));
                } else {
                    throw new TransientException(String.format("HTTP retry with Status Code %d Message: %s", statusCode, response.getStatusLine().getReasonPhrase()));
                }
            } catch (ClientProtocolException e) {
                throw new TerminalException(e);
            } catch (IOException e) {
                throw new TransientException(e);
            } catch (NumberFormatException e) {
                throw new TerminalException("Image dimensions unavailable: " + e.getMessage());
            } finally {
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    } catch (IOException e) {
                        GLogger.ex(TAG, "IOException while trying to consume HttpEntity", e);
                    }
                }

                // Removes a temp file left behind by paths that skip the earlier delete, such as
                // an EXIF read failure.
                if (fileToWrite != null && fileToWrite.exists()) {
                    fileToWrite.delete();
                }
            }
        } else {
            return null;
        }
    }
}
