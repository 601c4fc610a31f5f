/*
 * Implements RestClient without sending any request. List and page reads yield empty results,
 * deletes succeed without effect, and calls that need real cloud data fail. They fail in one of
 * three ways: when the operation runs, through an already-failed future, or by throwing at once
 * for URL lookups. The endpoint manager reports the endpoint given to the constructor and ignores
 * account changes.
 */
package com.amazon.gallery.framework.network.http.rest;

import android.content.Context;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.adrive.operations.StorageInformation;
import com.amazon.gallery.framework.network.http.rest.account.AccountDetails;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.gallery.framework.network.http.senna.operations.ExportToFacebookOperation;
import com.amazon.gallery.framework.network.http.senna.operations.GetAlbumsOperation;
import com.amazon.gallery.framework.network.http.senna.operations.GetMediaItemURLOperation;
import com.amazon.gallery.framework.network.http.senna.operations.GetVideoURLsOperation;
import com.amazon.gallery.framework.network.http.senna.operations.SendNotificationOperation;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * The client of demo mode: no request leaves the device. Lists and pages come back empty, writes
 * do nothing, and requests that must name something in the cloud (an upload's new id, a media
 * item's URL) fail, since demo content is not in any cloud.
 */
public class DummyRestClient implements RestClient {

    /**
     * Message carried by every failure this client produces.
     */
    private static final String DEMO = "Not available in demo mode";

    private final EndpointManager endpointManager;

    /**
     * @param endpoint the endpoint to report, or null for none
     */
    public DummyRestClient(Context context, final Endpoint endpoint) {
        // The endpoint is fixed at construction. With a null endpoint, getEndpoint throws,
        // getCachedEndpoint returns null and isInGivenMarketPlace answers false for every
        // marketplace.
        this.endpointManager = new EndpointManager() {
            @Override
            public Endpoint getEndpoint() throws TerminalException {
                if (endpoint == null) {
                    throw new TerminalException(DEMO);
                }
                return endpoint;
            }

            @Override
            public Endpoint getCachedEndpoint() {
                return endpoint;
            }

            @Override
            public boolean isInGivenMarketPlace(Endpoint.Marketplace marketplace) {
                return endpoint != null && endpoint.getMarketplace() == marketplace;
            }

            // Nothing is cached, so account changes have nothing to clear.
            @Override
            public void onAccountRegistered() {
            }

            @Override
            public void onAccountDeregistered() {
            }
        };
    }

    /**
     * Wraps a fixed value in an Operation that returns it on every run, with no request made.
     */
    private static <V> Operation<V> result(final V value) {
        return () -> value;
    }

    /**
     * The exception is thrown when the operation runs, not when it is built. Callers get an
     * Operation as usual and meet the TerminalException only at execution.
     */
    private static <V> Operation<V> failure() {
        return () -> {
            throw new TerminalException(DEMO);
        };
    }

    /**
     * hasMore is false from the start, and each get yields a new empty JSONObject, so nothing is
     * ever paged in.
     */
    private static PagedOperation<JSONObject> emptyPages() {
        return new PagedOperation<JSONObject>() {
            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public JSONObject get() {
                return new JSONObject();
            }
        };
    }

    @Override
    public EndpointManager getEndpointManager() {
        return endpointManager;
    }

    /**
     * Profiler and user agent are dropped, as no request is ever made.
     */
    @Override
    public void setProfiler(Profiler profiler) {
    }

    @Override
    public void setUserAgent(UserAgent userAgent) {
    }

    /**
     * Account setup, storage, contact details, the IBF syncs, uploads, Facebook export and the
     * notification sends all return failure(), so each fails when run.
     */
    @Override
    public Operation<AccountDetails> setupAccount() {
        return failure();
    }

    @Override
    public Operation<StorageInformation> getUserStorageInformation() {
        return failure();
    }

    @Override
    public Operation<ContactInfo> getContactInfo() {
        return failure();
    }

    /**
     * Album listings and cover photos come back as empty collections rather than failing.
     */
    @Override
    public Operation<List<JSONObject>> getAllAlbumOperation() {
        return result(Collections.<JSONObject>emptyList());
    }

    @Override
    public PagedOperation<JSONObject> getTagsOperation() {
        return emptyPages();
    }

    @Override
    public PagedOperation<JSONObject> getTagByTypeOperation(GetAlbumsOperation.AlbumType albumType) {
        return emptyPages();
    }

    @Override
    public PagedOperation<JSONObject> getMediaItemsOperation(Tag tag) {
        return emptyPages();
    }

    @Override
    public PagedOperation<JSONObject> getMediaItemsResumableOperation(Tag tag, ResumeHandle resumeHandle) {
        return emptyPages();
    }

    @Override
    public Operation<Map<ObjectID, List<JSONObject>>> getCoverPhotoOperation(Set<ObjectID> tagIds) {
        return result(Collections.<ObjectID, List<JSONObject>>emptyMap());
    }

    @Override
    public Operation<byte[]> syncIBFTags(int version, byte[] payload) {
        return failure();
    }

    @Override
    public Operation<byte[]> syncIBFMediaItems(int version, ObjectID albumId, byte[] payload) {
        return failure();
    }

    /**
     * Deletes report success with a null result, though nothing is removed.
     */
    @Override
    public Operation<Void> getDeleteMediaItemsOperation(List<MediaItem> mediaItems) {
        return result(null);
    }

    @Override
    public Operation<Void> getDeleteTagsOperation(List<Tag> tags) {
        return result(null);
    }

    @Override
    public Operation<ObjectID> getUploadOperation(MediaItem mediaItem, String folderName) {
        return failure();
    }

    /**
     * Returns a future that has already failed; get throws an ExecutionException whose cause is
     * the TerminalException.
     */
    @Override
    public Future<?> getDownloadMediaItemOperation(MediaItemBeanImpl mediaItem, int size) {
        CompletableFuture<Object> future = new CompletableFuture<Object>();
        future.completeExceptionally(new TerminalException(DEMO));
        return future;
    }

    /**
     * Throws at once instead of returning an operation. In DeduplicateDownloadManager.download
     * this lands in the catch block and fails the download.
     */
    @Override
    public GetMediaItemURLOperation getMediaItemURLOperation(ObjectID objectId, SennaMediaType mediaType, int width, int height,
                                                             ScaleMode scaleMode) throws InvalidParameterException {
        throw new InvalidParameterException(DEMO);
    }

    /**
     * Video URL lookups fail the same immediate way.
     */
    @Override
    public GetVideoURLsOperation getVideoURLsOperation(ObjectID objectId, int width, int height, ScaleMode scaleMode)
            throws InvalidParameterException {
        throw new InvalidParameterException(DEMO);
    }

    @Override
    public Operation<Void> getExportToFacebookOperation(ObjectID objectId, String caption, ExportToFacebookOperation.PrivacySetting privacySetting) {
        return failure();
    }

    /**
     * Reports that no Facebook photos were imported, instead of failing.
     */
    @Override
    public Operation<Boolean> importFacebookPhotos() {
        return result(Boolean.FALSE);
    }

    @Override
    public Operation<Void> sendEmailNotification(SendNotificationOperation.NotificationType type) {
        return failure();
    }

    @Override
    public Operation<Void> sendEmailNotification(SendNotificationOperation.NotificationType type, String emailAddress) {
        return failure();
    }

    @Override
    public Operation<Void> sendSmsNotification(SendNotificationOperation.NotificationType type, String phoneNumber) {
        return failure();
    }
}
