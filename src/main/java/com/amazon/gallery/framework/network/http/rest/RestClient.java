package com.amazon.gallery.framework.network.http.rest;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.NetworkExecutor;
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

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Client of the photo service's REST API: each method builds an operation that sends one request
 * (or one request per page) to the account's endpoint and parses the answer.
 */
public interface RestClient {

    /**
     * Names under which each kind of request is timed.
     */
    enum MetricsEvent {
        FacebookExport,
        GetTagCover,
        GetUserStorage,
        ListMediaItems,
        ListTags,
        RenameTag,
        SetupAccount,
        Sync
    }

    /**
     * A request that yields a result when run; before and after bracket each run.
     */
    interface Operation<V> extends NetworkExecutor.NetworkOperation<V> {

        default void before() {
        }

        default void after() {
        }
    }

    /**
     * A request whose answer comes in pages; each run fetches the next page.
     */
    interface PagedOperation<V> extends Operation<V> {

        boolean hasMore();
    }

    /**
     * Finds the endpoint the account's requests go to; the endpoint found is forgotten when the
     * account signs out.
     */
    interface EndpointManager extends AccountChangeListener {

        /**
         * @return the account's endpoint, asking the service when none is cached
         */
        Endpoint getEndpoint() throws TerminalException;

        /**
         * @return the endpoint found earlier, or null
         */
        Endpoint getCachedEndpoint();

        boolean isInGivenMarketPlace(Endpoint.Marketplace marketplace);
    }

    EndpointManager getEndpointManager();

    void setProfiler(Profiler profiler);

    void setUserAgent(UserAgent userAgent);

    Operation<AccountDetails> setupAccount() throws InvalidParameterException;

    Operation<StorageInformation> getUserStorageInformation() throws InvalidParameterException;

    Operation<ContactInfo> getContactInfo() throws InvalidParameterException;

    Operation<List<JSONObject>> getAllAlbumOperation() throws InvalidParameterException;

    PagedOperation<JSONObject> getTagsOperation() throws InvalidParameterException;

    PagedOperation<JSONObject> getTagByTypeOperation(GetAlbumsOperation.AlbumType albumType) throws InvalidParameterException;

    PagedOperation<JSONObject> getMediaItemsOperation(Tag tag) throws InvalidParameterException;

    PagedOperation<JSONObject> getMediaItemsResumableOperation(Tag tag, ResumeHandle resumeHandle) throws InvalidParameterException;

    Operation<Map<ObjectID, List<JSONObject>>> getCoverPhotoOperation(Set<ObjectID> tagIds) throws InvalidParameterException;

    Operation<byte[]> syncIBFTags(int version, byte[] payload) throws InvalidParameterException;

    Operation<byte[]> syncIBFMediaItems(int version, ObjectID albumId, byte[] payload) throws InvalidParameterException;

    Operation<Void> getDeleteMediaItemsOperation(List<MediaItem> mediaItems) throws InvalidParameterException;

    Operation<Void> getDeleteTagsOperation(List<Tag> tags) throws InvalidParameterException;

    /**
     * @return an operation that uploads the item's file into the named folder and yields the
     * ObjectID the service gave it
     */
    Operation<ObjectID> getUploadOperation(MediaItem mediaItem, String folderName) throws InvalidParameterException;

    /**
     * Starts downloading the item at the given size; the future yields the response stream.
     */
    Future<?> getDownloadMediaItemOperation(MediaItemBeanImpl mediaItem, int size);

    GetMediaItemURLOperation getMediaItemURLOperation(ObjectID objectId, SennaMediaType mediaType, int width, int height, ScaleMode scaleMode) throws InvalidParameterException;

    GetVideoURLsOperation getVideoURLsOperation(ObjectID objectId, int width, int height, ScaleMode scaleMode) throws InvalidParameterException;

    Operation<Void> getExportToFacebookOperation(ObjectID objectId, String caption, ExportToFacebookOperation.PrivacySetting privacySetting) throws InvalidParameterException;

    Operation<Boolean> importFacebookPhotos() throws InvalidParameterException;

    Operation<Void> sendEmailNotification(SendNotificationOperation.NotificationType type) throws InvalidParameterException;

    Operation<Void> sendEmailNotification(SendNotificationOperation.NotificationType type, String emailAddress) throws InvalidParameterException;

    Operation<Void> sendSmsNotification(SendNotificationOperation.NotificationType type, String phoneNumber) throws InvalidParameterException;
}
