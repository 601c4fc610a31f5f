/*
 * Downloads one media item's bytes over HTTP and hands them back as an AssetInputStream sized with
 * the dimensions and original size reported by a GetMediaItemURLOperation. get() first makes sure
 * that URL operation has produced a download URL, running it once if needed, then doDownload
 * issues a GET through the supplied HttpClient. A 200 response's body is wrapped in a
 * BufferedHttpEntity, and its stream is returned. Non-200 statuses and protocol errors become
 * TerminalException, while other I/O errors become TransientException so the executor can tell
 * retryable failures apart. The single HttpGet is kept in a field and re-pointed at the URI on
 * each download.
 */
package com.amazon.gallery.framework.network.http.s3;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.AssetInputStream;
import com.amazon.gallery.framework.network.http.senna.operations.GetMediaItemURLOperation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;

/**
 * Thin wrapper to download MediaItem given a GetMediaItemURLOperation
 */

public class DownloadMediaItemOperation implements NetworkExecutor.NetworkOperation {
    private static final String TAG = DownloadMediaItemOperation.class.getName();

    /**
     * Supplies the download URL, the URI, the downloaded width and height and the original file
     * size; it may be executed from get() if its URL is still unset.
     */
    private GetMediaItemURLOperation mediaItemURLOperation;
    private ObjectID mediaItemId;
    private HttpClient s3HttpClient;
    /**
     * Created once and reused; doDownload only changes its URI, so each call to get() sends the
     * same request object.
     */
    private HttpGet httpGet;

    public DownloadMediaItemOperation(ObjectID mediaItemId, GetMediaItemURLOperation mediaItemURLOperation, HttpClient s3HttpClient) {
        this.mediaItemId = mediaItemId;
        this.mediaItemURLOperation = mediaItemURLOperation;
        this.s3HttpClient = s3HttpClient;
        this.httpGet = new HttpGet();
    }

    @Override
    public final Object get() throws TerminalException, TransientException {
        //if null, make the request.
        if (mediaItemURLOperation.getDownloadUrl() == null) {
            // Runs the URL lookup synchronously; a still-null URL afterwards is treated as
            // unrecoverable rather than retried.
            mediaItemURLOperation.get();
            //if still null
            if (mediaItemURLOperation.getDownloadUrl() == null) {
                throw new TerminalException("Failed to get download url.");
            }
        }
        
        AssetInputStream assetInputStream = doDownload(mediaItemId,
                                                       mediaItemURLOperation.getDownloadURI(),
                                                       mediaItemURLOperation.getDownloadedWidth(),
                                                       mediaItemURLOperation.getDownloadedHeight());
        // A null here means either the URI was null or a 200 response carried no entity; both end
        // as the same terminal failure.
        if (assetInputStream == null) {
            throw new TerminalException("Failed to download file.");
        }
        return assetInputStream;
    }

    private AssetInputStream doDownload (ObjectID id,
                                         URI downloadURI,
                                         int width,
                                         int height) throws TerminalException, TransientException {
        AssetInputStream assetInputStream = null;

        // A null URI skips the request entirely and returns null, which get() turns into a
        // TerminalException.
        if (downloadURI != null) {
            HttpResponse httpResponse;
            HttpEntity httpEntity = null;

            httpGet.setURI(downloadURI);

            try {
                httpResponse = s3HttpClient.execute(httpGet);
                // Only an exact 200 is accepted; any other status, including other 2xx codes,
                // reaches the else branch and throws TerminalException.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity tempHttpEntity = httpResponse.getEntity();
                    httpEntity = tempHttpEntity;
                    if (httpEntity == null) {
                        GLogger.e(TAG, "Entity was null for Request %s", httpGet);
                    } else {
                        final BufferedHttpEntity bufferedHttpEntity;
                        // Buffers the body so the stream given to the caller can still be read
                        // after the finally block releases the response entity.
                        bufferedHttpEntity = new BufferedHttpEntity(httpEntity);
                        final InputStream content = bufferedHttpEntity.getContent();
                        assetInputStream = new AssetInputStream(
                                content,
                                mediaItemURLOperation.getOriginalFileSizeBytes(),
                                bufferedHttpEntity.getContentLength(),
                                width,
                                height);
                        // Points the finally block at the buffered wrapper, so that is the entity
                        // it consumes.
                        httpEntity = bufferedHttpEntity;
                    }
                } else {
                    String message = String.format("HTTP Failure with Status Code %d Message: %s",
                            httpResponse.getStatusLine().getStatusCode(),
                            httpResponse.getStatusLine().getReasonPhrase());
                    httpEntity = httpResponse.getEntity();
                    throw new TerminalException(message);
                }
            } catch (ClientProtocolException cpe) {
                throw new TerminalException(cpe);
            } catch (IOException ioe) {
                // Reached for plain I/O failures such as dropped connections; marking them
                // transient lets the caller retry, unlike the protocol errors above.
                throw new TransientException(ioe);
            } finally {
                // Runs on success and on every exception; consumes the response entity, if any,
                // including the body of a non-200 response.
                if (httpEntity != null) {
                    try {
                        httpEntity.consumeContent();
                    } catch (IOException ioe) {
                        GLogger.e(TAG, "IOException while trying to consume HttpEntity", ioe);
                    }
                }
            }
        }
        return assetInputStream;
    }

    @Override
    public String toString() {
        // Includes the download URL, which may be null if get() has not yet run the URL operation.
        return "DownloadMediaItemOperation [mediaItemId=" + mediaItemId + ", downloadUrl="
                + mediaItemURLOperation.getDownloadUrl() + "]";
    }
}
