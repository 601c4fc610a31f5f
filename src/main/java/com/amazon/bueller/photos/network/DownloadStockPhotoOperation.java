/*
 * Performs one blocking HTTP GET of an ElizaMediaItem's networkUrl and returns the body, buffered
 * fully in memory, as an AssetInputStream for NetworkExecutor to pass to a ResultHandler. Status
 * codes are sorted into success, retryable (TransientException) and final (TerminalException)
 * outcomes. When a Content-Length header is present, the body length is checked against it.
 * doDownload and the fields are protected so a subclass can reuse the request logic, while get
 * stays final.
 */
package com.amazon.bueller.photos.network;

import com.amazon.bueller.photos.data.model.ElizaMediaItem;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.AssetInputStream;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;

/**
 * An operation that downloads a stock photo into an in-memory stream.
 * 
 */
public class DownloadStockPhotoOperation implements NetworkExecutor.NetworkOperation {

    /**
     * Sentinel returned by getExpectedLength when no usable Content-Length header exists; being
     * negative, it cannot equal a real content length.
     */
    private static final long NO_HEADER = -112358;
    private static final String TAG = DownloadStockPhotoOperation.class.getName();

    protected final HttpClient cloudFrontClient;
    protected final ElizaMediaItem elizaMediaItem;

    /**
     * Constructor
     * 
     * @param item
     *            the {@link ElizaMediaItem} that will be downloaded
     */
    public DownloadStockPhotoOperation(ElizaMediaItem item, HttpClient cloudFrontClient) {
        this.elizaMediaItem = item;
        this.cloudFrontClient = cloudFrontClient;

    }

    /**
     * Downloads the {@link ElizaMediaItem} that was passed into the constructor.
     */
    @Override
    public final Object get() throws TerminalException, TransientException {
        // A null result, from a missing networkUrl or a success response without an entity,
        // becomes a TerminalException, so onSuccess never receives null.
        AssetInputStream assetInputStream = this.doDownload();
        if (assetInputStream == null) {
            throw new TerminalException("Failed to download file.");
        }
        return assetInputStream;
    }

    /**
     * Will download a file. Callers must close the InputStream after usage.
     * 
     * @return an InputStream where the file can be read from. Must be closed by caller. Null if the item has no
     *         network url or the response has no entity.
     */
    protected AssetInputStream doDownload() throws TerminalException, TransientException {
        HttpEntity entity = null;
        AssetInputStream assetInputStream = null;

        try {
            // A null networkUrl skips the request entirely and leads to the null return that get
            // turns into a failure.
            if (this.elizaMediaItem.networkUrl != null) {
                HttpGet httpGet = new HttpGet(this.elizaMediaItem.networkUrl);
                HttpResponse response = cloudFrontClient.execute(httpGet);
                int statusCode = response.getStatusLine().getStatusCode();
                entity = response.getEntity();
                // Only 200 through 207 count as success; redirects and other 4xx codes end as
                // TerminalException below.
                if ((statusCode >= HttpURLConnection.HTTP_OK) && (statusCode <= 207)) {
                    long expectedLength = getExpectedLength(response);
                    if (entity != null) {
                        // Buffer the download into memory so that we can release the connection
                        // sooner. This will cause MAX(photoSize) to be in memory for the duration
                        // of the download.
                        entity = new BufferedHttpEntity(entity);
                        // Compares the declared size with the buffered length. A header of 50000
                        // with 48000 buffered bytes throws TransientException, which makes the
                        // download retryable.
                        if (expectedLength != NO_HEADER && expectedLength != entity.getContentLength()) {
                            GLogger.i(TAG, "The entity content length was %d while the header said it should be %d",
                                    new Object[] { entity.getContentLength(), expectedLength });
                            throw new TransientException("Failed to fully retrieve the file length expected: "
                                    + expectedLength + ", actual: " + entity.getContentLength());
                        }

                        // Width and height come from the item's metadata, not from the image
                        // bytes; the store uses their larger side as the cache bounding size.
                        assetInputStream = new AssetInputStream(entity.getContent(), entity.getContentLength(),
                                                                elizaMediaItem.getWidth(), elizaMediaItem.getHeight());
                    } else {
                        GLogger.e(TAG, "Entity was null for Request %s", new Object[] { httpGet });
                    }

                } else if ((statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR && statusCode < 600)
                                                                                    || statusCode == 429) {
                    throw new TransientException(String.format("HTTP retry with Status Code %d Message: %s",
                            statusCode, response.getStatusLine().getReasonPhrase()));
                } else {
                    throw new TerminalException(String.format("HTTP Failure with Status Code %d Message: %s",
                            statusCode, response.getStatusLine().getReasonPhrase()));
                }
            }
        } catch (ClientProtocolException e) {
            throw new TerminalException(e);
        } catch (IOException e) {
            throw new TransientException(e);
        } finally {
            // Runs on every path, including after a successful return, to release the connection.
            // The returned stream reads the buffered copy, so it stays readable afterwards.
            if (entity != null) {
                try {
                    entity.consumeContent();

                } catch (IOException e) {
                    GLogger.ex(TAG, "IOException while trying to consume HttpEntity", e);
                }
            }
        }
        return assetInputStream;
    }

    /**
     * <P>
     * Attempts to obtain the expected length of the content from the {@code Content-Length} {@link Header} associated
     * with the {@link HttpResponse}.
     * </P>
     * <P>
     * This value is used to validate the download was successful.
     * </P>
     * 
     * @param response
     *            The {@link HttpResponse} object posted from the server
     * @return The {@code Content-Length} of the {@link HttpResponse} or NO_HEADER if unable to obtain
     */
    protected static long getExpectedLength(HttpResponse response) {
        // Only the first Content-Length header is read; a non-numeric value is treated like a
        // missing header and falls through to the warning.
        Header contentLengthHeader = response.getFirstHeader("Content-Length");
        if (null != contentLengthHeader) {
            try {
                return Long.parseLong(contentLengthHeader.getValue());
            }
            catch(NumberFormatException e) {
                // Ignore
            }
        }
        GLogger.w(TAG, "The HttpResponse did not contain a header that gave a file size: %s", new Object[] { response });
        return NO_HEADER;
    }

    @Override
    public String toString() {
        // Used wherever the operation is printed, and names the item being downloaded.
        return "DownloadOperation for " + this.elizaMediaItem;
    }
}
