/*
 * Each public method only builds a message or request and wraps it in an Operation or
 * PagedOperation, so nothing goes over the network until get() is called, and every get() sends
 * again. The shared send path checks connectivity, resolves the endpoint, sets headers, executes
 * through the factory's client, maps the status, parses the JSON body and times the call with the
 * profiler if one is set. The endpoint manager keeps the resolved endpoint in memory and drops it,
 * with its stored copy, on deregistration. Resumable listings are tracked per resume handle in a
 * weak map, and downloads run one at a time on a single worker thread.
 */
package com.amazon.gallery.framework.kindle.auth.mapr5;

import android.content.Context;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.adrive.operations.StorageInformation;
import com.amazon.gallery.framework.network.http.rest.ResumeHandle;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.AccountDetails;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.http.rest.account.HttpConfig;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpGetMessage;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpMessage;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.AbstractPagedHttpGetMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.gallery.framework.network.http.senna.operations.ExportToFacebookOperation;
import com.amazon.gallery.framework.network.http.senna.operations.GetAlbumsOperation;
import com.amazon.gallery.framework.network.http.senna.operations.GetCoverPhotoOperation;
import com.amazon.gallery.framework.network.http.senna.operations.GetMediaItemURLOperation;
import com.amazon.gallery.framework.network.http.senna.operations.GetVideoURLsOperation;
import com.amazon.gallery.framework.network.http.senna.operations.SendNotificationOperation;
import com.amazon.gallery.framework.network.http.senna.operations.SetupAccountOperation;
import com.amazon.gallery.framework.network.http.senna.operations.ibf.IBFSyncOperation;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

/**
 * Client of the photo service's REST API for the MAP-registered account: each operation fills in
 * its request for the account's endpoint, sends it through the MAP-signed HTTP client and turns
 * the JSON answer into its result. A 5xx answer, or no network, is a transient failure; any other
 * failed answer is terminal. The endpoint is the configured one, kept in the user's shared
 * preferences once used.
 */
public class MapRestClient implements RestClient {
    /**
     * Component name under which send records its timers with the profiler.
     */
    private static final String COMPONENT = "RestClient";
    /**
     * Shared-preferences key under which the endpoint is stored, read and removed by the endpoint
     * manager.
     */
    private static final String ENDPOINT_KEY = "rest_client_endpoint";

    private final Context context;
    private final HttpConfig httpConfig;
    private final NetworkConnectivity networkConnectivity;
    private final UserManager userManager;
    private final AuthenticationManager authenticationManager;
    private final HttpFactory httpFactory;
    private final MediaItemIdErrorHandlerFactory idErrorHandlerFactory;
    private final DeviceAttributeStore deviceAttributeStore;
    private final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    /**
     * One worker thread, so downloads run one at a time in the order they were submitted.
     */
    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    private final EndpointManager endpointManager;
    /**
     * The listing each resume handle is on; its message holds the token of the next page.
     */
    private final Map<ResumeHandle, PagedOperation<JSONObject>> resumableListings =
            Collections.synchronizedMap(new WeakHashMap<ResumeHandle, PagedOperation<JSONObject>>());
    /**
     * Volatile because the setters may run on a different thread than send; send reads it once
     * into a local before use.
     */
    private volatile Profiler profiler;
    /**
     * While null, send sets no User-Agent header of its own.
     */
    private volatile UserAgent userAgent;

    public MapRestClient(Context context, HttpConfig httpConfig, NetworkConnectivity networkConnectivity,
                         UserManager userManager, AuthenticationManager authenticationManager, HttpFactory httpFactory,
                         MediaItemIdErrorHandlerFactory idErrorHandlerFactory, DeviceAttributeStore deviceAttributeStore,
                         CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        this.context = context;
        this.httpConfig = httpConfig;
        this.networkConnectivity = networkConnectivity;
        this.userManager = userManager;
        this.authenticationManager = authenticationManager;
        this.httpFactory = httpFactory;
        this.idErrorHandlerFactory = idErrorHandlerFactory;
        this.deviceAttributeStore = deviceAttributeStore;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        // Lookup order is the in-memory cache, then the endpoint stored under ENDPOINT_KEY, then
        // the configured default at index 0, which is then stored so a later process start finds
        // it in preferences.
        this.endpointManager = new EndpointManager() {
            private volatile Endpoint cachedEndpoint;

            @Override
            public Endpoint getEndpoint() throws TerminalException {
                Endpoint endpoint = cachedEndpoint;
                if (endpoint == null) {
                    endpoint = MapRestClient.this.userManager.getStoredEndpointFromSharedPreferences(ENDPOINT_KEY);
                }
                if (endpoint == null) {
                    endpoint = MapRestClient.this.httpConfig.getDefaultEndpoint(0);
                    if (endpoint == null) {
                        // With nothing configured every send fails terminally, not transiently.
                        throw new TerminalException("No endpoint configured");
                    }
                    MapRestClient.this.userManager.storeEndpointInSharedPreferences(ENDPOINT_KEY, endpoint);
                }
                // Cached even when it came from preferences, so later lookups skip the preferences
                // read.
                cachedEndpoint = endpoint;
                return endpoint;
            }

            @Override
            public Endpoint getCachedEndpoint() {
                // Null until getEndpoint has succeeded once, and again after deregistration;
                // preferences are not consulted.
                return cachedEndpoint;
            }

            @Override
            public boolean isInGivenMarketPlace(Endpoint.Marketplace marketplace) {
                // Reads only the cache, so this is false before the first successful getEndpoint
                // even when preferences hold an endpoint in that marketplace.
                final Endpoint endpoint = cachedEndpoint;
                return endpoint != null && endpoint.getMarketplace() == marketplace;
            }

            // Nothing to do here, since the endpoint is resolved lazily on the next getEndpoint.
            @Override
            public void onAccountRegistered() {
            }

            @Override
            public void onAccountDeregistered() {
                // Both the cache and the stored copy are cleared, so the next account resolves its
                // endpoint from the configuration again instead of inheriting the old one.
                cachedEndpoint = null;
                MapRestClient.this.userManager.removeEndpointSharedPreferences(ENDPOINT_KEY);
            }
        };
    }

    @Override
    public EndpointManager getEndpointManager() {
        return endpointManager;
    }

    @Override
    public void setProfiler(Profiler profiler) {
        this.profiler = profiler;
    }

    @Override
    public void setUserAgent(UserAgent userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Sends the message once and returns its result.
     */
    @SuppressWarnings("unchecked")
    private <T> T send(AbstractHttpMessage<?> message) throws TerminalException, TransientException {
        // Checked before the endpoint lookup; this and any endpoint failure happen before the
        // timed try block, so the profiler records neither.
        if (!networkConnectivity.isNetworkConnected()) {
            throw new TransientException("No network");
        }
        // The message builds its request for this endpoint first, and the headers below are then
        // set on that same request.
        message.populateRequest(endpointManager.getEndpoint());
        if (userAgent != null) {
            message.getRequest().setHeader("User-Agent", userAgent.toString());
        }
        // Only asks for gzip; readBody decompresses when the answer's Content-Encoding says gzip.
        if (message.isGZIPAllowed()) {
            message.getRequest().setHeader("Accept-Encoding", "gzip");
        }
        final long start = System.currentTimeMillis();
        try {
            // The body is read before the status checks, so the entity is consumed on every
            // answer, including errors, which lets the client release the connection.
            final HttpResponse response = httpFactory.getHttpClient(context).execute(message.getRequest());
            final StatusLine status = response.getStatusLine();
            final String body = readBody(response.getEntity());
            final String requestName = message.getMetricsEvent().name();
            // For example 503 gives a TransientException and 404 a TerminalException; 304 is
            // terminal too because the second check covers every code from 300 up.
            if (status.getStatusCode() >= 500) {
                throw new TransientException(requestName, status);
            }
            if (status.getStatusCode() >= 300) {
                throw new TerminalException(requestName, status);
            }
            // A missing or whitespace-only body, such as a 204 answer's, becomes an empty
            // JSONObject so buildResponse never sees null.
            final JSONObject json = body == null || body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
            // The cast is unchecked: T is whatever the caller asks for, so a mismatch shows up as
            // a ClassCastException where the caller uses the result.
            return (T) message.buildResponse(json);
        } catch (IOException e) {
            // Aborting releases the connection and reset lets the same request object be sent
            // again, which matters because operations resend the same message on each get().
            message.getRequest().abort();
            message.getRequest().reset();
            throw new TransientException(e);
        } catch (JSONException e) {
            // A body that is not valid JSON is terminal, not transient.
            throw new TerminalException(e);
        } finally {
            // Runs after success and after every failure inside the try, so error statuses are
            // timed as well.
            final Profiler currentProfiler = profiler;
            if (currentProfiler != null) {
                currentProfiler.trackTimer(COMPONENT, message.getMetricsEvent().name(),
                        System.currentTimeMillis() - start);
            }
        }
    }

    /**
     * Returns null for a missing entity, which send treats like an empty body; both branches
     * decode as UTF-8 whatever charset the answer declares.
     */
    private static String readBody(HttpEntity entity) throws IOException {
        if (entity == null) {
            return null;
        }
        final Header encoding = entity.getContentEncoding();
        // The match is case-insensitive, so "GZIP" and "gzip" both decompress.
        if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
            final InputStream in = new GZIPInputStream(entity.getContent());
            try {
                final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                final byte[] buffer = new byte[8192];
                int read;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        }
        return EntityUtils.toString(entity, "UTF-8");
    }

    /**
     * Each get() of the returned operation calls send on the same message, so calling it twice
     * sends two requests.
     */
    private <T> Operation<T> operation(final AbstractHttpMessage<?> message) {
        return () -> this.<T>send(message);
    }

    /**
     * hasMore asks the message, which keeps the paging state, so repeated get() calls walk the
     * listing page by page.
     */
    private <T> PagedOperation<T> pagedOperation(final AbstractHttpMessage<?> message) {
        return new PagedOperation<T>() {
            @Override
            public boolean hasMore() {
                return message.hasMore();
            }

            @Override
            public T get() throws TerminalException, TransientException {
                return MapRestClient.this.<T>send(message);
            }
        };
    }

    /**
     * A GET of a path under the endpoint whose answer is used as it is.
     */
    private static final class JsonGetMessage extends AbstractHttpGetMessage<JSONObject> {
        /**
         * Appended to the endpoint's base URL with no separator, so the base URL needs its
         * trailing slash.
         */
        private final String path;

        JsonGetMessage(HttpFactory httpFactory, MetricsEvent event, String path) throws InvalidParameterException {
            super(httpFactory, event);
            this.path = path;
        }

        void param(String key, String value) {
            setParam(key, value);
        }

        @Override
        protected URI getURI(String baseUrl) {
            return URI.create(baseUrl + path);
        }

        @Override
        public JSONObject buildResponse(JSONObject response) {
            return response;
        }
    }

    /**
     * A POST of a JSON body to a path under the endpoint whose answer is used as it is.
     */
    private static final class JsonPostMessage extends AbstractHttpPostMessage<JSONObject> {
        private final String path;
        private final JSONObject body;

        JsonPostMessage(HttpFactory httpFactory, MetricsEvent event, String path, JSONObject body)
                throws InvalidParameterException {
            super(httpFactory, event);
            this.path = path;
            this.body = body;
        }

        @Override
        protected JSONObject getRequestBody() {
            return body;
        }

        @Override
        protected URI getURI(String baseUrl) {
            return URI.create(baseUrl + path);
        }

        @Override
        public JSONObject buildResponse(JSONObject response) {
            return response;
        }
    }

    /**
     * The items of an album, a page a call, as the service lists them under "mediaItems".
     */
    private static final class MediaItemsMessage extends AbstractPagedHttpGetMessage<JSONObject> {
        private final String albumId;

        MediaItemsMessage(HttpFactory httpFactory, String albumId) throws InvalidParameterException {
            super(httpFactory, MetricsEvent.ListMediaItems, 500);
            this.albumId = albumId;
        }

        @Override
        protected URI getURI(String baseUrl) {
            // The album id goes into the path as it is, without URL encoding.
            return URI.create(baseUrl + "v3/album/CUSTOMER_ID/" + albumId + "/mediaItem");
        }

        @Override
        protected JSONObject buildPageResponse(JSONObject pageJSON) {
            return pageJSON;
        }
    }

    /**
     * Used by both the media URL and the video URL operations, and timed under ListMediaItems.
     */
    private Operation<JSONObject> getMediaItemOperation(ObjectID objectId) throws InvalidParameterException {
        return operation(new JsonGetMessage(httpFactory, MetricsEvent.ListMediaItems,
                "mediaItem/CUSTOMER_ID/" + objectId));
    }

    /**
     * Builds an object holding one array under the key, with the items' ids as strings in list
     * order; an empty list gives an empty array, not an error.
     */
    private static JSONObject idList(String key, List<? extends com.amazon.gallery.framework.model.Persistable> items)
            throws InvalidParameterException {
        final JSONArray ids = new JSONArray();
        for (com.amazon.gallery.framework.model.Persistable item : items) {
            ids.put(item.getObjectId().toString());
        }
        try {
            return new JSONObject().put(key, ids);
        } catch (JSONException e) {
            throw new InvalidParameterException("Cannot list the ids", e);
        }
    }

    @Override
    public Operation<AccountDetails> setupAccount() throws InvalidParameterException {
        return operation(new SetupAccountOperation(httpFactory, deviceAttributeStore));
    }

    @Override
    public Operation<StorageInformation> getUserStorageInformation() throws InvalidParameterException {
        final Operation<JSONObject> request = operation(new JsonGetMessage(httpFactory, MetricsEvent.GetUserStorage,
                "account/storage/CUSTOMER_ID"));
        return () -> {
            final JSONObject json = request.get();
            final StorageInformation information = new StorageInformation();
            // Missing fields fall back: the customer id to the signed-in account, and each size to
            // 0, cast to float.
            information.customerId = json.optString("customerId", authenticationManager.getAccountId());
            information.freeSpace = (float) json.optDouble("freeSpace", 0);
            information.totalSpace = (float) json.optDouble("totalSpace", 0);
            information.usedSpace = (float) json.optDouble("usedSpace", 0);
            return information;
        };
    }

    @Override
    public Operation<ContactInfo> getContactInfo() throws InvalidParameterException {
        final Operation<JSONObject> request = operation(new JsonGetMessage(httpFactory, MetricsEvent.Sync,
                "account/contactInfo/CUSTOMER_ID"));
        return () -> {
            final JSONObject json = request.get();
            final ContactInfo info = new ContactInfo();
            // Missing text fields stay null, while a missing smsAllowed counts as true.
            info.name = json.optString("name", null);
            info.email = json.optString("email", null);
            info.textPhoneNumber = json.optString("textPhoneNumber", null);
            info.smsAllowed = json.optBoolean("smsAllowed", true);
            return info;
        };
    }

    @Override
    public Operation<List<JSONObject>> getAllAlbumOperation() throws InvalidParameterException {
        // A single get() drains every page into one list; if any page fails, the exception
        // propagates and the pages already fetched are not returned.
        final PagedOperation<List<JSONObject>> pages = pagedOperation(new GetAlbumsOperation(httpFactory));
        return () -> {
            final List<JSONObject> albums = new ArrayList<>();
            while (pages.hasMore()) {
                albums.addAll(pages.get());
            }
            return albums;
        };
    }

    @Override
    public PagedOperation<JSONObject> getTagsOperation() throws InvalidParameterException {
        // The same album listing as getTagByTypeOperation, but built without an album type.
        return pagedOperation(new GetAlbumsOperation(httpFactory));
    }

    @Override
    public PagedOperation<JSONObject> getTagByTypeOperation(GetAlbumsOperation.AlbumType albumType)
            throws InvalidParameterException {
        return pagedOperation(new GetAlbumsOperation(httpFactory, albumType));
    }

    @Override
    public PagedOperation<JSONObject> getMediaItemsOperation(Tag tag) throws InvalidParameterException {
        return pagedOperation(new MediaItemsMessage(httpFactory, tag.getObjectId().toString()));
    }

    /**
     * Pages of a resumed listing go on from where the handle's listing stopped; the handle tells
     * whether the first page is still to come.
     */
    @Override
    public PagedOperation<JSONObject> getMediaItemsResumableOperation(Tag tag, final ResumeHandle resumeHandle)
            throws InvalidParameterException {
        // A handle on its first page, or one with no stored listing, starts a new listing;
        // otherwise the stored listing is reused so its message continues from the next page.
        // Because the keys are weak, an entry disappears once nothing else holds the handle.
        final PagedOperation<JSONObject> started = resumeHandle.isFirstPage ? null : resumableListings.get(resumeHandle);
        final PagedOperation<JSONObject> pages = started != null ? started : getMediaItemsOperation(tag);
        // Stored again on every call, so a handle that started fresh now maps to its new listing.
        resumableListings.put(resumeHandle, pages);
        return new PagedOperation<JSONObject>() {
            @Override
            public boolean hasMore() {
                return pages.hasMore();
            }

            @Override
            public JSONObject get() throws TerminalException, TransientException {
                final JSONObject page = pages.get();
                // Cleared only after a page arrives, so a failed first fetch leaves the handle to
                // start a new listing next time.
                resumeHandle.isFirstPage = false;
                return page;
            }
        };
    }

    @Override
    public Operation<Map<ObjectID, List<JSONObject>>> getCoverPhotoOperation(Set<ObjectID> tagIds)
            throws InvalidParameterException {
        return operation(new GetCoverPhotoOperation(httpFactory, tagIds));
    }

    @Override
    public Operation<byte[]> syncIBFTags(int version, byte[] payload) throws InvalidParameterException {
        return operation(new IBFSyncOperation(httpFactory, version, payload));
    }

    @Override
    public Operation<byte[]> syncIBFMediaItems(int version, ObjectID albumId, byte[] payload)
            throws InvalidParameterException {
        return operation(new IBFSyncOperation(httpFactory, version, payload, albumId));
    }

    @Override
    public Operation<Void> getDeleteMediaItemsOperation(List<MediaItem> mediaItems) throws InvalidParameterException {
        final Operation<JSONObject> request = operation(new JsonPostMessage(httpFactory, MetricsEvent.Sync,
                "mediaItem/delete/CUSTOMER_ID", idList("mediaItemIds", mediaItems)));
        return () -> {
            // The answer is discarded; only the status matters, through the exceptions send
            // throws.
            request.get();
            return null;
        };
    }

    @Override
    public Operation<Void> getDeleteTagsOperation(List<Tag> tags) throws InvalidParameterException {
        final Operation<JSONObject> request = operation(new JsonPostMessage(httpFactory, MetricsEvent.Sync,
                "album/delete/CUSTOMER_ID", idList("albumIds", tags)));
        return () -> {
            // As with media items, only the status of the answer matters.
            request.get();
            return null;
        };
    }

    /**
     * Uploads the item's local file into the named folder.
     */
    @Override
    public Operation<ObjectID> getUploadOperation(final MediaItem mediaItem, final String folderName)
            throws InvalidParameterException {
        // Checked when the operation is built, so an item without a local file fails immediately.
        if (mediaItem.getLocalPath() == null) {
            throw new InvalidParameterException("No local file to upload for " + mediaItem.getName());
        }
        // Created once and reused by every get(), which resets the URI and entity each time; the
        // factory may throw here if it cannot create a request.
        final org.apache.http.client.methods.HttpPost post = httpFactory.getHttpPostRequest();
        return () -> {
            if (!networkConnectivity.isNetworkConnected()) {
                throw new TransientException("No network");
            }
            final Endpoint endpoint = endpointManager.getEndpoint();
            // A null folder sends an empty folder parameter. URLEncoder turns spaces into "+", so
            // folder "My Pics" and name "a b.jpg" give folder=My+Pics&name=a+b.jpg. This path sets
            // no User-Agent or gzip header and is not timed.
            post.setURI(URI.create(endpoint.path + "mediaItem/upload/CUSTOMER_ID?folder="
                    + java.net.URLEncoder.encode(folderName == null ? "" : folderName, java.nio.charset.StandardCharsets.UTF_8)
                    + "&name=" + java.net.URLEncoder.encode(mediaItem.getName(), java.nio.charset.StandardCharsets.UTF_8)));
            // The file is read when the request is sent, so a file removed in the meantime
            // surfaces as an IOException and is treated as transient.
            post.setEntity(new org.apache.http.entity.FileEntity(new java.io.File(mediaItem.getLocalPath()),
                    "application/octet-stream"));
            try {
                final HttpResponse response = httpFactory.getHttpClient(context).execute(post);
                final StatusLine status = response.getStatusLine();
                final String body = readBody(response.getEntity());
                if (status.getStatusCode() >= 500) {
                    throw new TransientException("Upload", status);
                }
                if (status.getStatusCode() >= 300) {
                    throw new TerminalException("Upload", status);
                }
                // An answer without an "id", or one that ObjectID cannot parse, ends up as the
                // terminal exception below.
                return ObjectID.parseString(new JSONObject(body).getString("id"));
            } catch (IOException e) {
                // Unlike send, the request is aborted but not reset before the next attempt.
                post.abort();
                throw new TransientException(e);
            } catch (JSONException | IllegalArgumentException e) {
                throw new TerminalException("Upload answer without an id", e);
            }
        };
    }

    /**
     * Downloads the item at the given size on a worker thread; the future yields the bytes as a
     * stream.
     */
    @Override
    public Future<?> getDownloadMediaItemOperation(final MediaItemBeanImpl mediaItem, final int size) {
        // The Callable's result is the InputStream, though the Future is typed as Future<?>;
        // anything thrown reaches the caller wrapped in an ExecutionException from Future.get.
        return downloadExecutor.submit(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                // Any type other than VIDEO is fetched as a photo, with size used for both width
                // and height and scaled to fit.
                final SennaMediaType mediaType = mediaItem.getType() == com.amazon.gallery.framework.model.media.MediaType.VIDEO
                        ? SennaMediaType.VIDEO : SennaMediaType.PHOTO;
                final GetMediaItemURLOperation urlOperation = getMediaItemURLOperation(mediaItem.getObjectId(),
                        mediaType, size, size, ScaleMode.SCALE_TO_FIT);
                // The URL comes from its own operation; the GET below skips send, so it has no
                // connectivity check, no User-Agent header and no timing.
                final String url = urlOperation.get();
                final HttpResponse response = httpFactory.getHttpClient(context).execute(new HttpGet(url));
                final StatusLine status = response.getStatusLine();
                if (status.getStatusCode() >= 300) {
                    // The error body is consumed before throwing, and every status from 300 up is
                    // terminal here, including 5xx.
                    EntityUtils.consume(response.getEntity());
                    throw new TerminalException("Download", status);
                }
                // The whole body is buffered in memory before the stream is handed back.
                return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
            }
        });
    }

    @Override
    public GetMediaItemURLOperation getMediaItemURLOperation(ObjectID objectId, SennaMediaType mediaType, int width,
                                                             int height, ScaleMode scaleMode)
            throws InvalidParameterException {
        // The URL operation receives an unsent media-item operation together with the error
        // handler for this id.
        return new GetMediaItemURLOperation(width, height, scaleMode, mediaType, getMediaItemOperation(objectId),
                idErrorHandlerFactory.getMediaItemIdErrorHandler(objectId));
    }

    @Override
    public GetVideoURLsOperation getVideoURLsOperation(ObjectID objectId, int width, int height, ScaleMode scaleMode)
            throws InvalidParameterException {
        // Built the same way as the media URL operation, from the same unsent media-item
        // operation.
        return new GetVideoURLsOperation(width, height, scaleMode, getMediaItemOperation(objectId),
                idErrorHandlerFactory.getMediaItemIdErrorHandler(objectId));
    }

    @Override
    public Operation<Void> getExportToFacebookOperation(ObjectID objectId, String caption,
                                                        ExportToFacebookOperation.PrivacySetting privacySetting)
            throws InvalidParameterException {
        // The service's answer is read and then dropped, so callers get only success or an
        // exception.
        final Operation<Object> request = operation(new ExportToFacebookOperation(httpFactory, objectId, caption,
                privacySetting));
        return () -> {
            request.get();
            return null;
        };
    }

    @Override
    public Operation<Boolean> importFacebookPhotos() throws InvalidParameterException {
        final Operation<JSONObject> request = operation(new JsonPostMessage(httpFactory, MetricsEvent.Sync,
                "social/Facebook/import/CUSTOMER_ID/", new JSONObject()));
        // An answer without a "started" field counts as started.
        return () -> request.get().optBoolean("started", true);
    }

    @Override
    public Operation<Void> sendEmailNotification(SendNotificationOperation.NotificationType type)
            throws InvalidParameterException {
        // No recipient is passed, so the notification type alone defines the request.
        return operation(new SendNotificationOperation(httpFactory, type, null));
    }

    @Override
    public Operation<Void> sendEmailNotification(SendNotificationOperation.NotificationType type, String emailAddress)
            throws InvalidParameterException {
        return operation(new SendNotificationOperation(httpFactory, type, emailAddress));
    }

    @Override
    public Operation<Void> sendSmsNotification(SendNotificationOperation.NotificationType type, String phoneNumber)
            throws InvalidParameterException {
        // The phone number goes into the same constructor argument that the email variant uses for
        // the address.
        return operation(new SendNotificationOperation(httpFactory, type, phoneNumber));
    }
}
