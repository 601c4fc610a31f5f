/*
 * Maps each cloud drive operation to an HTTP method, a path under one of three endpoints, optional
 * query parameters and an optional JSON body, then hands it to one shared request path that
 * resolves the endpoint, attaches the access token, sends the call and turns the answer into a
 * model object through the operation's deserializer. Plain calls run inside the retry loop in
 * execute. Uploads, overwrites, resumes and downloads send their stream once and report a
 * retryable failure as RebuildRequestException, so the caller can build a new request with a fresh
 * stream. The account's metadata and content endpoints are resolved lazily on the first call that
 * needs them and then kept in a volatile field for the life of the client. The asynchronous
 * variants wrap the synchronous methods and run them on one cached thread pool shared by every
 * client, notifying the optional handler before the Future completes.
 */
package com.amazon.clouddrive.extended;

import android.content.Context;

import com.amazon.clouddrive.configuration.AccountConfiguration;
import com.amazon.clouddrive.configuration.ClientConfiguration;
import com.amazon.clouddrive.configuration.Endpoints;
import com.amazon.clouddrive.configuration.EndpointsCache;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.InvalidParameter;
import com.amazon.clouddrive.exceptions.NoRetryException;
import com.amazon.clouddrive.exceptions.NoRetryServiceException;
import com.amazon.clouddrive.exceptions.RebuildRequestException;
import com.amazon.clouddrive.exceptions.TooManyRequests;
import com.amazon.identity.auth.device.api.MAPCallbackErrorException;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.clouddrive.extended.model.AddFacesToPersonRequest;
import com.amazon.clouddrive.extended.model.BatchAddNodeRequest;
import com.amazon.clouddrive.extended.model.BulkAddRemoveChildRequest;
import com.amazon.clouddrive.extended.model.BulkAddRemoveChildResponse;
import com.amazon.clouddrive.extended.model.BulkTrashRestoreNodesRequest;
import com.amazon.clouddrive.extended.model.BulkTrashRestoreNodesResponse;
import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveRequest;
import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveResponse;
import com.amazon.clouddrive.extended.model.deserializer.BulkAddRemoveChildResponseDeserializer;
import com.amazon.clouddrive.extended.model.deserializer.BulkTrashRestoreNodesResponseDeserializer;
import com.amazon.clouddrive.extended.model.deserializer.CreateNodeResponseDeserializer;
import com.amazon.clouddrive.extended.model.deserializer.UpdateFamilyArchiveResponseDeserializer;
import com.amazon.clouddrive.model.CreateNodeResponse;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.BatchCreateInviteRequest;
import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.BatchRemoveNodeRequest;
import com.amazon.clouddrive.extended.model.BatchRemoveNodeResponse;
import com.amazon.clouddrive.extended.model.BulkGetFaceClusterRequest;
import com.amazon.clouddrive.extended.model.BulkGetFaceClusterResponse;
import com.amazon.clouddrive.extended.model.BulkGetReactionSummariesRequest;
import com.amazon.clouddrive.extended.model.BulkGetReactionSummariesResponse;
import com.amazon.clouddrive.extended.model.CreateContactBlockRequest;
import com.amazon.clouddrive.extended.model.CreateContactBlockResponse;
import com.amazon.clouddrive.extended.model.CreateFaceClusterRequest;
import com.amazon.clouddrive.extended.model.CreateFaceClusterResponse;
import com.amazon.clouddrive.extended.model.CreateGroupRequest;
import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.CreateMemberRequest;
import com.amazon.clouddrive.extended.model.CreateMemberResponse;
import com.amazon.clouddrive.extended.model.CreateMetadataDatabaseRequest;
import com.amazon.clouddrive.extended.model.CreateMetadataDatabaseResponse;
import com.amazon.clouddrive.extended.model.CreateNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.CreatePersonRequest;
import com.amazon.clouddrive.extended.model.CreateReactionRequest;
import com.amazon.clouddrive.extended.model.CreateReactionResponse;
import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.extended.model.DeleteGroupRequest;
import com.amazon.clouddrive.extended.model.DeleteMemberRequest;
import com.amazon.clouddrive.extended.model.DeleteReactionRequest;
import com.amazon.clouddrive.extended.model.DeviceSettingsResponse;
import com.amazon.clouddrive.extended.model.DownloadFileExtendedRequest;
import com.amazon.clouddrive.extended.model.GetAggregationsRequest;
import com.amazon.clouddrive.extended.model.GetAggregationsResponse;
import com.amazon.clouddrive.extended.model.GetDeviceAccountSettingRequest;
import com.amazon.clouddrive.extended.model.GetDeviceAccountSettingResponse;
import com.amazon.clouddrive.extended.model.GetDeviceRequest;
import com.amazon.clouddrive.extended.model.GetDeviceResponse;
import com.amazon.clouddrive.extended.model.GetDeviceSettingsRequest;
import com.amazon.clouddrive.extended.model.GetFacesForNodeRequest;
import com.amazon.clouddrive.extended.model.GetFacesForNodeResponse;
import com.amazon.clouddrive.extended.model.GetFacesForPersonRequest;
import com.amazon.clouddrive.extended.model.GetFacesForPersonResponse;
import com.amazon.clouddrive.extended.model.GetFamilyRequest;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.clouddrive.extended.model.GetGroupPrivacyPreferencesRequest;
import com.amazon.clouddrive.extended.model.GetGroupPrivacyPreferencesResponse;
import com.amazon.clouddrive.extended.model.GetGroupCacheInfoResponse;
import com.amazon.clouddrive.extended.model.GetGroupRequest;
import com.amazon.clouddrive.extended.model.GetGroupResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareBehaviorRequest;
import com.amazon.clouddrive.extended.model.GetGroupShareBehaviorResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareInfoRequest;
import com.amazon.clouddrive.extended.model.GetGroupShareInfoResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareRequest;
import com.amazon.clouddrive.extended.model.GetGroupShareResponse;
import com.amazon.clouddrive.extended.model.GetMemberPreferencesRequest;
import com.amazon.clouddrive.extended.model.GetMemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.GetMetadataDatabaseStatusRequest;
import com.amazon.clouddrive.extended.model.GetMetadataDatabaseStatusResponse;
import com.amazon.clouddrive.extended.model.GetNodeExtendedRequest;
import com.amazon.clouddrive.extended.model.GetNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.GetOnboardingContextRequest;
import com.amazon.clouddrive.extended.model.GetJobStatusRequest;
import com.amazon.clouddrive.extended.model.GetJobStatusResponse;
import com.amazon.clouddrive.extended.model.GetPreferencesRequest;
import com.amazon.clouddrive.extended.model.ListSourcesRequest;
import com.amazon.clouddrive.extended.model.ListSourcesResponse;
import com.amazon.clouddrive.extended.model.StartJobRequest;
import com.amazon.clouddrive.extended.model.GetPreferencesResponse;
import com.amazon.clouddrive.extended.model.GetProfileRequest;
import com.amazon.clouddrive.extended.model.GetProfileResponse;
import com.amazon.clouddrive.extended.model.GetReUpdateNodesRequest;
import com.amazon.clouddrive.extended.model.GetReUpdateNodesResponse;
import com.amazon.clouddrive.extended.model.GetReactionRequest;
import com.amazon.clouddrive.extended.model.GetReactionResponse;
import com.amazon.clouddrive.extended.model.GetSearchSuggestionsRequest;
import com.amazon.clouddrive.extended.model.GetSearchSuggestionsResponse;
import com.amazon.clouddrive.extended.model.GetSubscriptionsRequest;
import com.amazon.clouddrive.extended.model.GetSubscriptionsResponse;
import com.amazon.clouddrive.extended.model.GetThumbnailExtendedRequest;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedRequest;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedResponse;
import com.amazon.clouddrive.extended.model.ListCollectionNodesRequest;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.ListCollectionsRequest;
import com.amazon.clouddrive.extended.model.ListCollectionsResponse;
import com.amazon.clouddrive.extended.model.ListContactsResponse;
import com.amazon.clouddrive.extended.model.ListDevicesRequest;
import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.clouddrive.extended.model.ListGroupEventsRequest;
import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.clouddrive.extended.model.ListGroupsRequest;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.clouddrive.extended.model.ListInvitesRequest;
import com.amazon.clouddrive.extended.model.ListInvitesResponse;
import com.amazon.clouddrive.extended.model.ListMembersRequest;
import com.amazon.clouddrive.extended.model.ListMembersResponse;
import com.amazon.clouddrive.extended.model.ListNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.ListNotificationTopicSubscriptionsRequest;
import com.amazon.clouddrive.extended.model.ListNotificationTopicSubscriptionsResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.clouddrive.extended.model.PatchGroupCollectionRequest;
import com.amazon.clouddrive.extended.model.PatchGroupCollectionResponse;
import com.amazon.clouddrive.extended.model.PatchGroupPrivacyPreferencesRequest;
import com.amazon.clouddrive.extended.model.PatchGroupPrivacyPreferencesResponse;
import com.amazon.clouddrive.extended.model.PatchGroupRequest;
import com.amazon.clouddrive.extended.model.PatchGroupResponse;
import com.amazon.clouddrive.extended.model.PatchMemberPreferencesRequest;
import com.amazon.clouddrive.extended.model.PatchMemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.PatchOnboardingContextRequest;
import com.amazon.clouddrive.extended.model.PurgeNodeRequest;
import com.amazon.clouddrive.extended.model.RefreshGroupShareRequest;
import com.amazon.clouddrive.extended.model.RefreshGroupShareResponse;
import com.amazon.clouddrive.extended.model.RemoveFacesFromPersonRequest;
import com.amazon.clouddrive.extended.model.RenameFaceClusterRequest;
import com.amazon.clouddrive.extended.model.RenameFaceClusterResponse;
import com.amazon.clouddrive.extended.model.SearchContactsRequest;
import com.amazon.clouddrive.extended.model.SearchGroupNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.SearchGroupNodesRequest;
import com.amazon.clouddrive.extended.model.SearchGroupNodesResponse;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.clouddrive.extended.model.SetPreferenceRequest;
import com.amazon.clouddrive.extended.model.SetupAccountRequest;
import com.amazon.clouddrive.extended.model.SetupSourceExtendedRequest;
import com.amazon.clouddrive.extended.model.SourceInfoExtendedResponse;
import com.amazon.clouddrive.extended.model.SubscribeNotificationTopicRequest;
import com.amazon.clouddrive.extended.model.SubscribeNotificationTopicResponse;
import com.amazon.clouddrive.extended.model.UnsubscribeNotificationTopicRequest;
import com.amazon.clouddrive.extended.model.UnsubscribeNotificationTopicResponse;
import com.amazon.clouddrive.extended.model.UpdateDeviceSettingsRequest;
import com.amazon.clouddrive.extended.model.UpdateProfileRequest;
import com.amazon.clouddrive.extended.model.UpdateProfileResponse;
import com.amazon.clouddrive.extended.model.UploadFileExtendedRequest;
import com.amazon.clouddrive.extended.model.UploadFileExtendedResponse;
import com.amazon.clouddrive.extended.model.ViewGroupRequest;
import com.amazon.clouddrive.extended.model.ViewGroupResponse;
import com.amazon.clouddrive.extended.model.deserializer.*;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.clouddrive.handlers.ProgressListener;
import com.amazon.clouddrive.internal.BackoffWaitTime;
import com.amazon.clouddrive.internal.CloudDriveExceptionBuilder;
import com.amazon.clouddrive.internal.ResponsePropertyReader;
import com.amazon.clouddrive.internal.utils.ThreadUtil;
import com.amazon.clouddrive.model.CreateNodeRequest;
import com.amazon.clouddrive.model.GetAccountEndpointRequest;
import com.amazon.clouddrive.model.GetAccountEndpointResponse;
import com.amazon.clouddrive.model.GetAccountQuotaRequest;
import com.amazon.clouddrive.model.GetAccountQuotaResponse;
import com.amazon.clouddrive.model.GetOverwriteFileProgressRequest;
import com.amazon.clouddrive.model.GetOverwriteFileProgressResponse;
import com.amazon.clouddrive.model.GetUploadFileProgressRequest;
import com.amazon.clouddrive.model.GetUploadFileProgressResponse;
import com.amazon.clouddrive.model.ListNodesRequest;
import com.amazon.clouddrive.model.ListNodesResponse;
import com.amazon.clouddrive.model.OverwriteFileRequest;
import com.amazon.clouddrive.model.ResumeFileRequest;
import com.amazon.clouddrive.model.ResumeOverwriteFileRequest;
import com.amazon.clouddrive.model.ResumeUploadFileRequest;
import com.amazon.clouddrive.model.UpdateNodeRequest;
import com.amazon.clouddrive.model.UpdateNodeResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.amazon.clouddrive.extended.model.PutDeviceAccountSettingRequest;
import com.amazon.clouddrive.extended.model.serializer.PutDeviceAccountSettingRequestSerializer;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
/**
 * Calls the cloud drive service over HTTP with the configured OkHttp client. Metadata calls go to the
 * account's metadata endpoint and transfers to its content endpoint; both are asked from the master endpoint
 * once and kept in the account's endpoints cache. Requests are sent as JSON (or query parameters), answers
 * are read by the model deserializers, and failed answers become the matching CloudDriveException.
 * Failures that may pass (network errors, throttling, server errors) are tried again with a growing wait, up
 * to the configured number of retries.
 */
public class AmazonCloudDriveExtendedClient implements AmazonCloudDriveExtended {

    /**
     * The endpoint a call goes to: the master endpoint asks the account's own endpoints.
     */
    private enum Endpoint {
        /**
         * Base URL comes straight from the client configuration, so calls here never need
         * getEndpoints; only getAccountEndpoint uses it, which is what lets getEndpoints call it
         * without recursing.
         */
        MASTER,
        /**
         * Reached through the switch's default branch in url, so any endpoint value other than
         * MASTER and CONTENT also lands on the metadata endpoint.
         */
        METADATA,
        /**
         * Used for byte transfers (upload, overwrite, resume, download, thumbnail) and for the two
         * transfer progress queries.
         */
        CONTENT
    }

    private static final String TAG = "AmazonCloudDriveExtendedClient";
    /**
     * Token type passed to TokenManagement.getToken; the bundle it returns carries the token under
     * value_key, which newRequest sends as the x-amz-access-token header.
     */
    private static final String ACCESS_TOKEN_TYPE = "com.amazon.dcp.sso.token.oauth.amazon.access_token";
    /**
     * Media type of every JSON body: request bodies built by jsonBody, the empty body for bodiless
     * POST, PUT and PATCH calls, and the metadata part of a multipart upload.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Media type of streamed file content in uploads, overwrites and resumes.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * NON_NULL leaves null request fields out of JSON bodies and out of the map that queryOf
     * builds with convertValue. Turning off FAIL_ON_EMPTY_BEANS lets a request object with no
     * readable properties serialize as an empty object instead of throwing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    /**
     * Shared by every thread: it creates the parsers that read responses and the generator that
     * putDeviceAccountSetting writes with. A Jackson factory can be shared once configured.
     */
    private static final JsonFactory JSON_FACTORY = new JsonFactory();
    /**
     * One pool for all client instances; a cached pool starts a new thread when none is idle, so
     * many async calls at once run in parallel rather than queuing.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * May be null; then requests carry no access token header and getEndpoints has no cache to
     * read or fill.
     */
    private final AccountConfiguration accountConfiguration;
    private final ClientConfiguration clientConfiguration;
    private final Context context;
    /**
     * Set once the endpoints are known and never cleared, so later calls skip both the cache and
     * the network. Volatile so a value stored by an async thread is seen by the others. Two
     * threads that find it null together may each resolve the endpoints; each stores a complete
     * object, so no reader sees a half-built value.
     */
    private volatile Endpoints endpoints;

    /**
     * Does no network work; endpoints and tokens are fetched on the first call that needs them.
     */
    public AmazonCloudDriveExtendedClient(AccountConfiguration accountConfiguration,
                                          ClientConfiguration clientConfiguration, Context context) {
        this.accountConfiguration = accountConfiguration;
        this.clientConfiguration = clientConfiguration;
        this.context = context;
    }

    /**
     * The account's endpoints: from the cache when it holds them, else asked from the master endpoint
     * and cached.
     */
    private Endpoints getEndpoints() throws CloudDriveException, InterruptedException {
        // Reads the volatile field once, so the null test and the return use the same value even
        // if another thread writes it in between.
        Endpoints current = endpoints;
        if (current != null) {
            return current;
        }
        // Without an account configuration there is no cache, and the endpoints are always asked
        // from the master endpoint.
        EndpointsCache cache = accountConfiguration == null ? null : accountConfiguration.getEndpointsCache();
        // An expired cache entry is treated like an empty cache, which forces a fresh query to the
        // master endpoint.
        if (cache != null && !cache.cacheHasExpired()) {
            current = cache.getEndpoints();
        }
        if (current == null) {
            // Goes through execute with the MASTER endpoint, whose URL needs no account endpoints,
            // so this call does not come back into getEndpoints; it gets the full retry loop like
            // any other call.
            GetAccountEndpointResponse response = getAccountEndpoint(new GetAccountEndpointRequest());
            // Both URLs must be present, since url dereferences them for every metadata and
            // content call; a partial answer is refused here instead of failing later with a null
            // pointer.
            if (response == null || response.getMetadataUrl() == null || response.getContentUrl() == null) {
                throw new NoRetryServiceException("The service returned no endpoints for the account.");
            }
            // The marketplace at signup is kept with the two URLs so the cached entry carries
            // everything the answer gave.
            current = new Endpoints(response.getMetadataUrl(), response.getContentUrl(), response.getMarketplaceAtSignup());
            // Storing the fresh value lets later clients of the same account configuration read it
            // from the cache instead of asking the master endpoint again.
            if (cache != null) {
                cache.cacheEndpoints(current);
            }
        }
        // Set on both paths, cache hit and fresh query; after this the instance keeps these
        // endpoints even when the cache entry later expires.
        endpoints = current;
        return current;
    }

    private HttpUrl url(Endpoint endpoint, String path, Map<String, String> query)
            throws CloudDriveException, InterruptedException {
        final String base;
        // The endpoint is resolved before the path is looked at, so even a call whose path is an
        // absolute URL still triggers getEndpoints for METADATA and CONTENT.
        switch (endpoint) {
            case MASTER:
                base = clientConfiguration.getMasterEndpoint();
                break;
            case CONTENT:
                base = getEndpoints().getContentEndpoint();
                break;
            default:
                base = getEndpoints().getMetaDataEndpoint();
                break;
        }
        HttpUrl root = HttpUrl.parse(base.endsWith("/") ? base : base + "/");
        // HttpUrl.parse returns null instead of throwing for a malformed base, such as one with no
        // scheme.
        if (root == null) {
            throw new NoRetryServiceException("Invalid endpoint: " + base);
        }
        // An absolute path is used unchanged and the endpoint base is dropped;
        // getMetadataDatabaseStatus depends on this when the service hands back a full status URL.
        HttpUrl resolved = path.startsWith("http://") || path.startsWith("https://") ? HttpUrl.parse(path)
                : root.resolve(path);
        if (resolved == null) {
            throw new NoRetryServiceException("Invalid request path: " + path);
        }
        // Query parameters are appended to whatever query the resolved URL already has, and
        // addQueryParameter percent-encodes each name and value.
        HttpUrl.Builder builder = resolved.newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                // Parameters go out in the map's iteration order, which for the LinkedHashMaps
                // built in this class is insertion order.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * A path segment that is safe inside a URL path.
     */
    private static String segment(String value) throws InvalidParameter {
        // Checked before any network work, so a request missing an id fails at once without
        // fetching a token or endpoints.
        if (value == null || value.isEmpty()) {
            throw new InvalidParameter("A path parameter of the request is missing.");
        }
        // Percent-encodes the value by adding it as one path segment to a throwaway URL and taking
        // the encoded path without its leading slash; a value of a/b c comes back as a%2Fb%20c, so
        // a slash inside an id cannot split the path into two segments.
        return HttpUrl.parse("http://localhost/").newBuilder().addPathSegment(value).build().encodedPath().substring(1);
    }

    /**
     * The scalar fields of a request as query parameters, leaving out the ones already in the path;
     * lists are joined with commas.
     */
    private static Map<String, String> queryOf(Object request, String... pathFields) {
        // Insertion order follows the order in which Jackson lists the request's properties, which
        // fixes the order of parameters in the URL.
        Map<String, String> query = new LinkedHashMap<String, String>();
        // A null request yields no parameters, and url then adds nothing to the path.
        if (request == null) {
            return query;
        }
        // Converts through the same mapper as request bodies, so keys are the request's JSON
        // property names and null fields are already gone; nested objects come back as Maps.
        Map<?, ?> fields = MAPPER.convertValue(request, Map.class);
        // Names listed here must be JSON property names, since they are compared with the
        // converted keys, not with Java getter names.
        List<String> excluded = Arrays.asList(pathFields);
        for (Map.Entry<?, ?> entry : fields.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            // Nested objects are skipped because they have no flat query form; only scalars and
            // lists reach the URL.
            if (value == null || excluded.contains(key) || value instanceof Map) {
                continue;
            }
            // A list [a, b, c] becomes the single parameter value a,b,c; an empty list gives an
            // empty value, so the parameter is still sent.
            if (value instanceof List) {
                StringBuilder joined = new StringBuilder();
                for (Object item : (List<?>) value) {
                    if (joined.length() > 0) {
                        joined.append(',');
                    }
                    joined.append(item);
                }
                query.put(key, joined.toString());
            } else {
                // Numbers and booleans are sent as their text, so 25 becomes 25 and true becomes
                // true.
                query.put(key, String.valueOf(value));
            }
        }
        return query;
    }

    private static RequestBody jsonBody(Object body) throws CloudDriveException {
        try {
            // The whole request object is serialized, so fields that were also put into the path,
            // such as an id, travel in the body as well.
            return RequestBody.create(JSON, MAPPER.writeValueAsBytes(body));
        } catch (IOException e) {
            // Thrown before execute enters its retry loop, so a request that cannot be serialized
            // is never sent.
            throw new NoRetryException("Could not serialize the request.", e);
        }
    }

    private <R> R execute(Endpoint endpoint, String method, String path, Map<String, String> query, Object body,
                          JsonDeserializer<R> deserializer) throws CloudDriveException, InterruptedException {
        // The URL is built once, before the loop, so getEndpoints and its own network call run at
        // most once per call and every retry goes to the same address.
        final HttpUrl url = url(endpoint, path, query);
        // GET and DELETE without a body send none, as OkHttp refuses a body on GET; POST, PUT and
        // PATCH need one, so a bodiless call such as viewGroup sends a zero-length JSON body.
        final RequestBody requestBody = body == null ? ("GET".equals(method) || "DELETE".equals(method) ? null
                : RequestBody.create(JSON, new byte[0])) : jsonBody(body);
        // Built once, so the access token is fetched once per call and every retry reuses the same
        // token and headers.
        Request request = newRequest(url).method(method, requestBody).build();
        // Counts failed sends; retryOrThrow compares it with the configured retry limit.
        int attempt = 0;
        while (true) {
            // Checked before each send, so an interrupted call stops between retries instead of
            // sending again.
            ThreadUtil.checkIfInterrupted();
            try {
                Response response = clientConfiguration.getHttpClient().newCall(request).execute();
                try {
                    // Runs before parse, so an error answer is never handed to the deserializer.
                    checkResponse(response);
                    R result = parse(response, deserializer);
                    // Records the success under the deserializer's class (Void.class for calls
                    // without one), the same key retryOrThrow uses when it asks for a wait, so the
                    // backoff is tracked per kind of answer.
                    BackoffWaitTime.addSuccess(deserializer == null ? Void.class : deserializer.getClass());
                    return result;
                } finally {
                    // Closing in finally releases the connection whether the answer parsed, failed
                    // its status check or threw during parsing.
                    response.close();
                }
            } catch (IOException | TooManyRequests e) {
                retryOrThrow(e, attempt++, deserializer);
            } catch (CloudDriveException e) {
                // Errors marked not to retry and every status below 500 are thrown at once; a 404
                // ends the call on the first answer, while a 503 goes to retryOrThrow.
                if (e instanceof NoRetryException || e.getHttpCode() < 500) {
                    throw e;
                }
                retryOrThrow(e, attempt++, deserializer);
            }
        }
    }

    private void retryOrThrow(Exception e, int attempt, Object requestKind)
            throws CloudDriveException, InterruptedException {
        // The attempt count starts at zero: with a limit of 3, failures at attempts 0, 1 and 2
        // each wait and resend, and the failure at attempt 3 is thrown, for four sends in all.
        if (attempt >= clientConfiguration.getMaxErrorRetry()) {
            // A service error keeps its own type and status, so callers can still tell the cause.
            if (e instanceof CloudDriveException) {
                throw (CloudDriveException) e;
            }
            // Only network failures reach this point, and they are wrapped so that callers see one
            // exception type.
            throw new CloudDriveException("Network failure: " + e.getMessage(), e);
        }
        // The wait grows with the attempt number; Thread.sleep throws InterruptedException if the
        // thread is interrupted while waiting, which ends the loop without another send.
        Thread.sleep(BackoffWaitTime.getNextWaitTime(attempt, requestKind == null ? Void.class : requestKind.getClass()));
    }

    private Request.Builder newRequest(HttpUrl url) throws CloudDriveException, InterruptedException {
        // Every request, downloads included, asks for JSON, since error answers are parsed as JSON
        // by checkResponse.
        Request.Builder builder = new Request.Builder().url(url).header("Accept", "application/json");
        String userAgent = clientConfiguration.getUserAgent();
        // Without a configured non-empty value, OkHttp's own default User-Agent is sent.
        if (userAgent != null && !userAgent.isEmpty()) {
            builder.header("User-Agent", userAgent);
        }
        // With no account configuration or no account id, the request goes out without a token
        // header.
        String accountId = accountConfiguration == null ? null : accountConfiguration.getAccountId();
        if (accountId != null) {
            // A token is fetched each time a request is built, which is once per operation and not
            // once per retry.
            builder.header("x-amz-access-token", getAccessToken(accountId));
        }
        return builder;
    }

    /**
     * The account's OAuth access token, which signs each request.
     */
    private String getAccessToken(String accountId) throws CloudDriveException, InterruptedException {
        try {
            // getToken answers through a future; get blocks the calling thread until the token
            // manager replies and throws InterruptedException if that thread is interrupted.
            return new TokenManagement(context).getToken(accountId, ACCESS_TOKEN_TYPE, null, null).get()
                    .getString("value_key");
        } catch (MAPCallbackErrorException | ExecutionException e) {
            throw new NoRetryException("No access token for the account.", e);
        }
    }

    private <R> R parse(Response response, JsonDeserializer<R> deserializer)
            throws CloudDriveException, InterruptedException, IOException {
        // Operations that return nothing pass no deserializer, and the body is never read.
        if (deserializer == null) {
            return null;
        }
        // Readers that also take values from headers get them before the body is consumed.
        if (deserializer instanceof ResponsePropertyReader) {
            ((ResponsePropertyReader) deserializer).readHeaders(response);
        }
        ResponseBody body = response.body();
        // With no body at all, the deserializer still receives a parser, one holding JSON null.
        if (body == null) {
            return deserializer.deserialize(JSON_FACTORY.createParser("null"));
        }
        // Streams the body instead of loading it whole, so large listings are not buffered in
        // memory.
        JsonParser parser = JSON_FACTORY.createParser(body.byteStream());
        try {
            // The first token is read here, so the deserializer always gets a parser already on
            // its first token; an empty body is swapped for a parser on null, positioned the same
            // way.
            if (parser.nextToken() == null) {
                parser = JSON_FACTORY.createParser("null");
                parser.nextToken();
            }
            return deserializer.deserialize(parser);
        } catch (JsonProcessingException e) {
            throw new NoRetryServiceException("Could not parse the service response.", e);
        } finally {
            // Closing the parser also closes the body stream under Jackson's default settings;
            // execute closes the response afterwards in any case.
            parser.close();
        }
    }

    /**
     * Turns an unsuccessful answer into its exception, with the code, message and node id the service
     * put in its error body.
     */
    private static void checkResponse(Response response) throws CloudDriveException {
        // isSuccessful covers codes 200 to 299; a redirect that OkHttp did not follow counts as an
        // error here.
        if (response.isSuccessful()) {
            return;
        }
        // The status code is always known, so even an empty or unreadable error body still yields
        // an exception.
        CloudDriveExceptionBuilder builder = new CloudDriveExceptionBuilder(response.code());
        ResponseBody body = response.body();
        if (body != null) {
            try {
                // The expected error shape is an object with code, message and an info object
                // holding nodeId; any of these may be missing and is then left out.
                JsonNode error = MAPPER.readTree(body.byteStream());
                if (error != null) {
                    if (error.hasNonNull("code")) {
                        builder.withCode(error.get("code").asText());
                    }
                    if (error.hasNonNull("message")) {
                        builder.withMessage(error.get("message").asText());
                    }
                    // Only nodeId is taken from info; it names the node the error is about.
                    JsonNode info = error.get("info");
                    if (info != null && info.hasNonNull("nodeId")) {
                        builder.withNodeId(info.get("nodeId").asText());
                    }
                }
            } catch (IOException e) {
                // Not the service's error JSON; the status code alone tells the error.
            }
        }
        // Reached for every unsuccessful answer, so the method never returns normally on that
        // path.
        throw builder.build();
    }

    private <Q, R> Future<R> async(final Q request, final AsyncHandler<Q, R> handler, final Callable<R> call) {
        // The Future returned to the caller completes only after the handler below has run.
        return EXECUTOR.submit(new Callable<R>() {
            @Override
            public R call() throws Exception {
                try {
                    // Runs the synchronous operation on a pool thread, so the token fetch,
                    // endpoint lookup and every retry wait happen there, not on the caller's
                    // thread.
                    R response = call.call();
                    if (handler != null) {
                        // The handler may be null; a caller can rely on the Future alone.
                        handler.onSuccess(request, response);
                    }
                    return response;
                } catch (InterruptedException e) {
                    if (handler != null) {
                        handler.onCanceled(request);
                    }
                    throw e;
                } catch (Exception e) {
                    // Any other failure reaches the handler first and is then rethrown, so
                    // Future.get throws ExecutionException wrapping the same exception.
                    if (handler != null) {
                        handler.onError(request, e);
                    }
                    throw e;
                }
            }
        });
    }

    /**
     * A request body that streams content and reports the bytes written.
     */
    private static RequestBody streamBody(final InputStream inputStream, final long contentLength,
                                          final long alreadySent, final ProgressListener listener) {
        return new RequestBody() {
            // The stream is consumed by the first write, so a second write, for example when
            // OkHttp retries the body after a connection failure, fails with IOException instead
            // of sending a truncated or empty body.
            private boolean used;

            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                // Declares only the bytes still to send: resuming a 1000-byte file from 400
                // declares 600. The stream is read to its end, so it must yield exactly that many
                // bytes to match the declared length.
                return contentLength - alreadySent;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                if (used) {
                    throw new IOException("The content stream was already sent.");
                }
                used = true;
                // 64 KiB per read, which also sets how often the listener is called: once per
                // chunk.
                byte[] buffer = new byte[64 * 1024];
                // Counts from the resume position so progress covers the whole file: resuming a
                // 3,000,000-byte file from 1,000,000, the first full chunk reports 1,065,536 of
                // 3,000,000.
                long written = alreadySent;
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    written += read;
                    if (listener != null) {
                        // Called on the thread that writes the body, which for a synchronous
                        // OkHttp call is the caller's thread.
                        listener.onProgress(written, contentLength);
                    }
                }
            }
        };
    }

    /**
     * Sends a request whose content is a stream. The stream can be sent only once, so a failure that
     * could be retried is reported as {@link RebuildRequestException}.
     */
    private <R> R executeStream(Request request, JsonDeserializer<R> deserializer)
            throws CloudDriveException, InterruptedException {
        // Checked once; there is no retry loop here, as the body stream cannot be sent twice.
        ThreadUtil.checkIfInterrupted();
        try {
            Response response = clientConfiguration.getHttpClient().newCall(request).execute();
            try {
                checkResponse(response);
                return parse(response, deserializer);
            } finally {
                response.close();
            }
        } catch (IOException e) {
            // A transfer broken by an interrupt is reported as an interruption, not as a transfer
            // failure the caller might redo.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException("Interrupted during the transfer.");
            }
            // The caller is expected to reopen the content and build a new request, which is why
            // this is a rebuild and not a plain retry.
            throw new RebuildRequestException("The transfer failed: " + e.getMessage(), e);
        } catch (TooManyRequests e) {
            throw new RebuildRequestException("The service throttled the transfer.", e);
        } catch (CloudDriveException e) {
            // Same split as execute: client errors and no-retry errors are thrown as they are,
            // while server errors become a rebuild.
            if (e instanceof NoRetryException || e.getHttpCode() < 500) {
                throw e;
            }
            throw new RebuildRequestException("The transfer failed on the service.", e);
        }
    }

    /**
     * Copies a downloaded body to the request's stream, reporting progress.
     */
    private void download(HttpUrl url, OutputStream outputStream, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        // Built with the same Accept, User-Agent and token headers as every other call.
        Request request = newRequest(url).get().build();
        try {
            // A single attempt; any network failure is returned to the caller as a rebuild
            // request.
            Response response = clientConfiguration.getHttpClient().newCall(request).execute();
            try {
                checkResponse(response);
                ResponseBody body = response.body();
                // With no body nothing is written and the stream is not flushed.
                if (body == null) {
                    return;
                }
                // contentLength is -1 when the service sends no length, and the listener then
                // receives -1 as the total.
                long total = body.contentLength();
                InputStream in = body.byteStream();
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each chunk so a cancelled download stops within one buffer;
                    // bytes already written stay in the caller's stream.
                    ThreadUtil.checkIfInterrupted();
                    // The output stream belongs to the caller and is only flushed here, never
                    // closed.
                    outputStream.write(buffer, 0, read);
                    done += read;
                    if (listener != null) {
                        listener.onProgress(done, total);
                    }
                }
                outputStream.flush();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            // Failures while reading the network and while writing to the caller's stream both
            // arrive here, and both become a rebuild request.
            throw new RebuildRequestException("The download failed: " + e.getMessage(), e);
        }
    }


    @Override
    public GetAccountEndpointResponse getAccountEndpoint(GetAccountEndpointRequest request) throws CloudDriveException, InterruptedException {
        // The request carries nothing that is sent; the answer holds the metadata and content URLs
        // that getEndpoints stores.
        return execute(Endpoint.MASTER, "GET", "account/endpoint", null, null, GetAccountEndpointResponseDeserializer.INSTANCE);
    }

    @Override
    public GetAccountQuotaResponse getAccountQuota(GetAccountQuotaRequest request) throws CloudDriveException, InterruptedException {
        // The request object is not used; the quota belongs to the account that the token names.
        return execute(Endpoint.METADATA, "GET", "account/quota", null, null, GetAccountQuotaResponseDeserializer.INSTANCE);
    }

    @Override
    public void setupAccount(SetupAccountRequest request) throws CloudDriveException, InterruptedException {
        // No deserializer, so only the status is checked and any answer body is ignored.
        execute(Endpoint.METADATA, "POST", "account/setup", null, request, null);
    }

    @Override
    public SourceInfoExtendedResponse setupSourceExtended(SetupSourceExtendedRequest request) throws CloudDriveException, InterruptedException {
        // The request is sent as the JSON body, and the answer describes the source the service
        // set up.
        return execute(Endpoint.METADATA, "POST", "source", null, request, SourceInfoExtendedResponseDeserializer.INSTANCE);
    }

    @Override
    public GetNodeExtendedResponse getNodeExtended(GetNodeExtendedRequest request) throws CloudDriveException, InterruptedException {
        // The id goes into the path and is removed from the query, while the other scalar request
        // fields become parameters: id n1 gives GET nodes/n1 followed by the remaining fields.
        return execute(Endpoint.METADATA, "GET", "nodes/" + segment(request.getId()), queryOf(request, "id"), null, GetNodeExtendedResponseDeserializer.INSTANCE);
    }

    @Override
    public CreateNodeExtendedResponse createNodeExtended(CreateNodeRequest request) throws CloudDriveException, InterruptedException {
        // Same POST as createNode; only the deserializer differs, reading the answer into the
        // extended model.
        return execute(Endpoint.METADATA, "POST", "nodes", null, request, CreateNodeExtendedResponseDeserializer.INSTANCE);
    }

    @Override
    public CreateNodeResponse createNode(CreateNodeRequest request) throws CloudDriveException, InterruptedException {
        // Same request as createNodeExtended, read into the plain node model.
        return execute(Endpoint.METADATA, "POST", "nodes", null, request, CreateNodeResponseDeserializer.INSTANCE);
    }

    @Override
    public BulkAddRemoveChildResponse bulkAddRemoveChild(BulkAddRemoveChildRequest request) throws CloudDriveException, InterruptedException {
        // parentId is put in the path, and the request is also sent whole as the PATCH body.
        return execute(Endpoint.METADATA, "PATCH", "nodes/" + segment(request.getParentId()) + "/children", null, request, BulkAddRemoveChildResponseDeserializer.INSTANCE);
    }

    @Override
    public BulkTrashRestoreNodesResponse bulkTrashRestoreNodes(BulkTrashRestoreNodesRequest request) throws CloudDriveException, InterruptedException {
        // Trash and restore are both POSTed to one path, so the operation must be named inside the
        // request body.
        return execute(Endpoint.METADATA, "POST", "bulk/nodes", null, request, BulkTrashRestoreNodesResponseDeserializer.INSTANCE);
    }

    @Override
    public UpdateFamilyArchiveResponse updateFamilyArchive(UpdateFamilyArchiveRequest request) throws CloudDriveException, InterruptedException {
        // PATCH with the request as body; the path names no node, so the request carries the nodes
        // to change.
        return execute(Endpoint.METADATA, "PATCH", "family/archive", null, request, UpdateFamilyArchiveResponseDeserializer.INSTANCE);
    }

    @Override
    public ListNodesExtendedResponse listNodesExtended(ListNodesRequest request) throws CloudDriveException, InterruptedException {
        // Same GET as listNodes, read into the extended model; every scalar field of the request
        // becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "nodes", queryOf(request), null, ListNodesExtendedResponseDeserializer.INSTANCE);
    }

    @Override
    public ListNodesResponse listNodes(ListNodesRequest request) throws CloudDriveException, InterruptedException {
        // Same query as listNodesExtended, read into the plain model.
        return execute(Endpoint.METADATA, "GET", "nodes", queryOf(request), null, ListNodesResponseDeserializer.INSTANCE);
    }

    @Override
    public ListChildrenExtendedResponse listChildrenExtended(ListChildrenExtendedRequest request) throws CloudDriveException, InterruptedException {
        // The parent id goes into the path and the rest of the request, such as paging fields,
        // into the query.
        return execute(Endpoint.METADATA, "GET", "nodes/" + segment(request.getId()) + "/children", queryOf(request, "id"), null, ListChildrenExtendedResponseDeserializer.INSTANCE);
    }

    @Override
    public UpdateNodeResponse updateNode(UpdateNodeRequest request) throws CloudDriveException, InterruptedException {
        // The node id goes into the path, while the body carries the whole request including that
        // id.
        return execute(Endpoint.METADATA, "PATCH", "nodes/" + segment(request.getId()), null, request, UpdateNodeResponseDeserializer.INSTANCE);
    }

    @Override
    public void purgeNode(PurgeNodeRequest request) throws CloudDriveException, InterruptedException {
        // DELETE with query parameters and no body; since there is no deserializer, success is
        // only the status code.
        execute(Endpoint.METADATA, "DELETE", "nodes/" + segment(request.getNodeId()), queryOf(request, "nodeId"), null, null);
    }

    @Override
    public GetReUpdateNodesResponse getReUpdateNodes(GetReUpdateNodesRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar field of the request is sent as a query parameter.
        return execute(Endpoint.METADATA, "GET", "nodes/reupdate", queryOf(request), null, GetReUpdateNodesResponseDeserializer.INSTANCE);
    }

    @Override
    public SearchKeyResponse searchKey(SearchKeyRequest request) throws CloudDriveException, InterruptedException {
        // Search terms travel as query parameters, so a list of terms is joined with commas by
        // queryOf.
        return execute(Endpoint.METADATA, "GET", "search", queryOf(request), null, SearchKeyResponseDeserializer.INSTANCE);
    }

    @Override
    public SearchGroupNodesResponse searchGroupNodes(SearchGroupNodesRequest request) throws CloudDriveException, InterruptedException {
        // Group id in the path and out of the query; same request as searchGroupNodesExtended with
        // a different reader.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/search", queryOf(request, "groupId"), null, SearchGroupNodesResponseDeserializer.INSTANCE);
    }

    @Override
    public SearchGroupNodesExtendedResponse searchGroupNodesExtended(SearchGroupNodesRequest request) throws CloudDriveException, InterruptedException {
        // Same URL and query as searchGroupNodes, read into the extended model.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/search", queryOf(request, "groupId"), null, SearchGroupNodesExtendedResponseDeserializer.INSTANCE);
    }

    @Override
    public GetFamilyResponse getFamily(GetFamilyRequest request) throws CloudDriveException, InterruptedException {
        // The request object is not used; no query parameters are sent.
        return execute(Endpoint.METADATA, "GET", "family", null, null, GetFamilyResponseDeserializer.INSTANCE);
    }

    @Override
    public GetSubscriptionsResponse getSubscriptions(GetSubscriptionsRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "subscriptions", queryOf(request), null, GetSubscriptionsResponseDeserializer.INSTANCE);
    }

    @Override
    public GetAggregationsResponse getAggregations(GetAggregationsRequest request) throws CloudDriveException, InterruptedException {
        // Aggregation options go out as query parameters; nested objects in the request are
        // dropped by queryOf.
        return execute(Endpoint.METADATA, "GET", "aggregation", queryOf(request), null, GetAggregationsResponseDeserializer.INSTANCE);
    }

    @Override
    public GetSearchSuggestionsResponse getSearchSuggestions(GetSearchSuggestionsRequest request) throws CloudDriveException, InterruptedException {
        // Also run through getSearchSuggestionsAsync, which calls this method on the pool thread.
        return execute(Endpoint.METADATA, "GET", "search/suggestions", queryOf(request), null, GetSearchSuggestionsResponseDeserializer.INSTANCE);
    }

    @Override
    public GetFacesForNodeResponse getFacesForNode(GetFacesForNodeRequest request) throws CloudDriveException, InterruptedException {
        // Node id in the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "nodes/" + segment(request.getNodeId()) + "/faces", queryOf(request, "nodeId"), null, GetFacesForNodeResponseDeserializer.INSTANCE);
    }

    @Override
    public GetFacesForPersonResponse getFacesForPerson(GetFacesForPersonRequest request) throws CloudDriveException, InterruptedException {
        // Person id in the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "persons/" + segment(request.getPersonId()) + "/faces", queryOf(request, "personId"), null, GetFacesForPersonResponseDeserializer.INSTANCE);
    }

    @Override
    public CreateFaceClusterResponse createFaceCluster(CreateFaceClusterRequest request) throws CloudDriveException, InterruptedException {
        // The new cluster is described entirely by the JSON body.
        return execute(Endpoint.METADATA, "POST", "cluster", null, request, CreateFaceClusterResponseDeserializer.INSTANCE);
    }

    @Override
    public RenameFaceClusterResponse renameFaceCluster(RenameFaceClusterRequest request) throws CloudDriveException, InterruptedException {
        // The source cluster id picks the path, and the request body carries the new name along
        // with the id.
        return execute(Endpoint.METADATA, "PATCH", "cluster/" + segment(request.getSourceClusterId()), null, request, RenameFaceClusterResponseDeserializer.INSTANCE);
    }

    @Override
    public BulkGetFaceClusterResponse bulkGetFaceCluster(BulkGetFaceClusterRequest request) throws CloudDriveException, InterruptedException {
        // A POST with the request as body instead of a GET with a query, so lists of ids are sent
        // as JSON arrays and not joined with commas.
        return execute(Endpoint.METADATA, "POST", "cluster/faces", null, request, BulkGetFaceClusterResponseDeserializer.INSTANCE);
    }

    @Override
    public void createPerson(CreatePersonRequest request) throws CloudDriveException, InterruptedException {
        // Returns nothing; success is only the status code.
        execute(Endpoint.METADATA, "POST", "persons", null, request, null);
    }

    @Override
    public void addFacesToPerson(AddFacesToPersonRequest request) throws CloudDriveException, InterruptedException {
        // The target person goes into the path and the faces to add into the body.
        execute(Endpoint.METADATA, "POST", "persons/" + segment(request.getTargetPersonId()) + "/faces", null, request, null);
    }

    @Override
    public void removeFacesFromPerson(RemoveFacesFromPersonRequest request) throws CloudDriveException, InterruptedException {
        // Removal is a POST to a separate path, so the faces to remove can travel in a body.
        execute(Endpoint.METADATA, "POST", "persons/" + segment(request.getPersonId()) + "/faces/remove", null, request, null);
    }

    @Override
    public CreateGroupResponse createGroup(CreateGroupRequest request) throws CloudDriveException, InterruptedException {
        // The group is described by the JSON body; the answer describes the group the service
        // created.
        return execute(Endpoint.METADATA, "POST", "groups", null, request, CreateGroupResponseDeserializer.INSTANCE);
    }

    @Override
    public GetGroupResponse getGroup(GetGroupRequest request) throws CloudDriveException, InterruptedException {
        // Group id in the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()), queryOf(request, "groupId"), null, GetGroupResponseDeserializer.INSTANCE);
    }

    @Override
    public GetGroupCacheInfoResponse getGroupCacheInfo(GetGroupRequest request) throws CloudDriveException, InterruptedException {
        // Same request type as getGroup, sent to the cacheInfo path under the group.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/cacheInfo", queryOf(request, "groupId"), null, GetGroupCacheInfoResponseDeserializer.INSTANCE);
    }

    @Override
    public void deleteGroup(DeleteGroupRequest request) throws CloudDriveException, InterruptedException {
        // DELETE with no body and no query; only the group id is sent.
        execute(Endpoint.METADATA, "DELETE", "groups/" + segment(request.getGroupId()), null, null, null);
    }

    @Override
    public PatchGroupResponse patchGroup(PatchGroupRequest request) throws CloudDriveException, InterruptedException {
        // The body is the whole request, group id included.
        return execute(Endpoint.METADATA, "PATCH", "groups/" + segment(request.getGroupId()), null, request, PatchGroupResponseDeserializer.INSTANCE);
    }

    @Override
    public ListGroupsResponse listGroups(ListGroupsRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field, such as paging values, becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "groups", queryOf(request), null, ListGroupsResponseDeserializer.INSTANCE);
    }

    @Override
    public ViewGroupResponse viewGroup(ViewGroupRequest request) throws CloudDriveException, InterruptedException {
        // Both ids go into the path and no body is given, so execute sends an empty JSON body with
        // the POST.
        return execute(Endpoint.METADATA, "POST", "groups/" + segment(request.getGroupId()) + "/members/" + segment(request.getMemberId()) + "/view", null, null, ViewGroupResponseDeserializer.INSTANCE);
    }

    @Override
    public ListMembersResponse listMembers(ListMembersRequest request) throws CloudDriveException, InterruptedException {
        // Group id in the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/members", queryOf(request, "groupId"), null, ListMembersResponseDeserializer.INSTANCE);
    }

    @Override
    public void deleteMember(DeleteMemberRequest request) throws CloudDriveException, InterruptedException {
        // Two path segments, each checked and encoded by segment; nothing else is sent.
        execute(Endpoint.METADATA, "DELETE", "groups/" + segment(request.getGroupId()) + "/members/" + segment(request.getMemberId()), null, null, null);
    }

    @Override
    public CreateMemberResponse createMember(CreateMemberRequest request) throws CloudDriveException, InterruptedException {
        // The member to add is described in the body; the group comes from the path.
        return execute(Endpoint.METADATA, "POST", "groups/" + segment(request.getGroupId()) + "/members", null, request, CreateMemberResponseDeserializer.INSTANCE);
    }

    @Override
    public GetGroupShareResponse getGroupShare(GetGroupShareRequest request) throws CloudDriveException, InterruptedException {
        // GET reads the group's share, while getRefreshGroupShare POSTs to the same path.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/share", null, null, GetGroupShareResponseDeserializer.INSTANCE);
    }

    @Override
    public RefreshGroupShareResponse getRefreshGroupShare(RefreshGroupShareRequest request) throws CloudDriveException, InterruptedException {
        // POST with no request body on the path that getGroupShare reads with GET; execute sends
        // an empty JSON body.
        return execute(Endpoint.METADATA, "POST", "groups/" + segment(request.getGroupId()) + "/share", null, null, RefreshGroupShareResponseDeserializer.INSTANCE);
    }

    @Override
    public GetGroupShareInfoResponse getGroupShareInfo(GetGroupShareInfoRequest request) throws CloudDriveException, InterruptedException {
        // The share token is encoded as a single segment, so any slash or space in it cannot
        // change the path.
        return execute(Endpoint.METADATA, "GET", "groups/share/" + segment(request.getShareToken()), null, null, GetGroupShareInfoResponseDeserializer.INSTANCE);
    }

    @Override
    public GetGroupShareBehaviorResponse getGroupShareBehavior(GetGroupShareBehaviorRequest request) throws CloudDriveException, InterruptedException {
        // Group id in the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/shareBehavior", queryOf(request, "groupId"), null, GetGroupShareBehaviorResponseDeserializer.INSTANCE);
    }

    @Override
    public BatchAddNodeResponse batchAddNode(BatchAddNodeRequest request) throws CloudDriveException, InterruptedException {
        // The group and nodes are named in the body, as the path carries no ids.
        return execute(Endpoint.METADATA, "POST", "groups/nodes", null, request, BatchAddNodeResponseDeserializer.INSTANCE);
    }

    @Override
    public BatchRemoveNodeResponse batchRemoveNode(BatchRemoveNodeRequest request) throws CloudDriveException, InterruptedException {
        // Removal is POSTed to its own path so the node list can travel in a body.
        return execute(Endpoint.METADATA, "POST", "groups/nodes/remove", null, request, BatchRemoveNodeResponseDeserializer.INSTANCE);
    }

    @Override
    public BatchCreateInviteResponse batchCreateInvite(BatchCreateInviteRequest request) throws CloudDriveException, InterruptedException {
        // Invites are created in one call, with the group in the path and the invitees in the
        // body.
        return execute(Endpoint.METADATA, "POST", "groups/" + segment(request.getGroupId()) + "/invites", null, request, BatchCreateInviteResponseDeserializer.INSTANCE);
    }

    @Override
    public ListInvitesResponse listInvites(ListInvitesRequest request) throws CloudDriveException, InterruptedException {
        // Group id in the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/invites", queryOf(request, "groupId"), null, ListInvitesResponseDeserializer.INSTANCE);
    }

    @Override
    public PatchGroupCollectionResponse patchGroupCollection(PatchGroupCollectionRequest request) throws CloudDriveException, InterruptedException {
        // Both ids go into the path, while the PATCH body is the whole request.
        return execute(Endpoint.METADATA, "PATCH", "groups/" + segment(request.getGroupId()) + "/collections/" + segment(request.getCollectionId()), null, request, PatchGroupCollectionResponseDeserializer.INSTANCE);
    }

    @Override
    public ListCollectionNodesResponse listCollectionNodes(ListCollectionNodesRequest request) throws CloudDriveException, InterruptedException {
        // Both path ids are left out of the query; any other scalar fields become parameters.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/collections/" + segment(request.getCollectionId()) + "/nodes", queryOf(request, "groupId", "collectionId"), null, ListCollectionNodesResponseDeserializer.INSTANCE);
    }

    @Override
    public ListGroupEventsResponse listGroupEvents(ListGroupEventsRequest request) throws CloudDriveException, InterruptedException {
        // Group id in the path and out of the query; paging fields, if any, go into the query.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/events", queryOf(request, "groupId"), null, ListGroupEventsResponseDeserializer.INSTANCE);
    }

    @Override
    public GetMemberPreferencesResponse getMemberPreferences(GetMemberPreferencesRequest request) throws CloudDriveException, InterruptedException {
        // Both path ids are left out of the query.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/members/" + segment(request.getMemberId()) + "/preferences", queryOf(request, "groupId", "memberId"), null, GetMemberPreferencesResponseDeserializer.INSTANCE);
    }

    @Override
    public PatchMemberPreferencesResponse patchMemberPreferences(PatchMemberPreferencesRequest request) throws CloudDriveException, InterruptedException {
        // Both ids go into the path and the whole request is the PATCH body.
        return execute(Endpoint.METADATA, "PATCH", "groups/" + segment(request.getGroupId()) + "/members/" + segment(request.getMemberId()) + "/preferences", null, request, PatchMemberPreferencesResponseDeserializer.INSTANCE);
    }

    @Override
    public GetGroupPrivacyPreferencesResponse getGroupPrivacyPreferences(GetGroupPrivacyPreferencesRequest request) throws CloudDriveException, InterruptedException {
        // Group-level preferences, with the group id in the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/preferences", queryOf(request, "groupId"), null, GetGroupPrivacyPreferencesResponseDeserializer.INSTANCE);
    }

    @Override
    public PatchGroupPrivacyPreferencesResponse patchGroupPrivacyPreferences(PatchGroupPrivacyPreferencesRequest request) throws CloudDriveException, InterruptedException {
        // PATCH with the whole request as body.
        return execute(Endpoint.METADATA, "PATCH", "groups/" + segment(request.getGroupId()) + "/preferences", null, request, PatchGroupPrivacyPreferencesResponseDeserializer.INSTANCE);
    }

    @Override
    public CreateContactBlockResponse createContactBlock(CreateContactBlockRequest request) throws CloudDriveException, InterruptedException {
        // The contact to block is described by the body.
        return execute(Endpoint.METADATA, "POST", "contacts/blocks", null, request, CreateContactBlockResponseDeserializer.INSTANCE);
    }

    @Override
    public ListContactsResponse searchContacts(SearchContactsRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "contacts/search", queryOf(request), null, ListContactsResponseDeserializer.INSTANCE);
    }

    @Override
    public CreateReactionResponse createReaction(CreateReactionRequest request) throws CloudDriveException, InterruptedException {
        // The group goes into the path and the reaction into the body.
        return execute(Endpoint.METADATA, "POST", "groups/" + segment(request.getGroupId()) + "/reactions", null, request, CreateReactionResponseDeserializer.INSTANCE);
    }

    @Override
    public GetReactionResponse getReaction(GetReactionRequest request) throws CloudDriveException, InterruptedException {
        // Both ids go into the path; the request's other fields are not sent.
        return execute(Endpoint.METADATA, "GET", "groups/" + segment(request.getGroupId()) + "/reactions/" + segment(request.getReactionId()), null, null, GetReactionResponseDeserializer.INSTANCE);
    }

    @Override
    public void deleteReaction(DeleteReactionRequest request) throws CloudDriveException, InterruptedException {
        // Both path ids are left out of the query; any other scalar fields become parameters of
        // the DELETE.
        execute(Endpoint.METADATA, "DELETE", "groups/" + segment(request.getGroupId()) + "/reactions/" + segment(request.getReactionId()), queryOf(request, "groupId", "reactionId"), null, null);
    }

    @Override
    public BulkGetReactionSummariesResponse bulkGetReactionSummaries(BulkGetReactionSummariesRequest request) throws CloudDriveException, InterruptedException {
        // A POST carrying the request as body, so the list of items to summarize is sent as a JSON
        // array.
        return execute(Endpoint.METADATA, "POST", "groups/" + segment(request.getGroupId()) + "/reactions/summaries", null, request, BulkGetReactionSummariesResponseDeserializer.INSTANCE);
    }

    @Override
    public GetProfileResponse getProfile(GetProfileRequest request) throws CloudDriveException, InterruptedException {
        // The customer id goes into the path and nothing else is sent.
        return execute(Endpoint.METADATA, "GET", "profiles/" + segment(request.getCustomerId()), null, null, GetProfileResponseDeserializer.INSTANCE);
    }

    @Override
    public UpdateProfileResponse updateProfile(UpdateProfileRequest request) throws CloudDriveException, InterruptedException {
        // PATCH to profiles without an id in the path, so the request body names what to change.
        return execute(Endpoint.METADATA, "PATCH", "profiles", null, request, UpdateProfileResponseDeserializer.INSTANCE);
    }

    @Override
    public GetPreferencesResponse getPreferences(GetPreferencesRequest request) throws CloudDriveException, InterruptedException {
        // The request object is not used; preferences belong to the account that the token names.
        return execute(Endpoint.METADATA, "GET", "preferences", null, null, GetPreferencesResponseDeserializer.INSTANCE);
    }

    @Override
    public void setPreference(SetPreferenceRequest request) throws CloudDriveException, InterruptedException {
        // PUT with the request as body; returns nothing.
        execute(Endpoint.METADATA, "PUT", "preferences", null, request, null);
    }

    @Override
    public OnboardingContextResponse getOnboardingContext(GetOnboardingContextRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "onboarding/context", queryOf(request), null, OnboardingContextResponseDeserializer.INSTANCE);
    }

    @Override
    public OnboardingContextResponse patchOnboardingContext(PatchOnboardingContextRequest request) throws CloudDriveException, InterruptedException {
        // The context type picks the path segment, and the request is also the PATCH body.
        return execute(Endpoint.METADATA, "PATCH", "onboarding/context/" + segment(request.getContextType()), null, request, OnboardingContextResponseDeserializer.INSTANCE);
    }

    @Override
    public ListDevicesResponse listDevices(ListDevicesRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "devices", queryOf(request), null, ListDevicesResponseDeserializer.INSTANCE);
    }

    @Override
    public ListSourcesResponse listSources(ListSourcesRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "sources", queryOf(request), null, ListSourcesResponseDeserializer.INSTANCE);
    }

    @Override
    public GetJobStatusResponse getJobStatus(GetJobStatusRequest request) throws CloudDriveException, InterruptedException {
        // The job type's enum constant name, exactly as declared, becomes the path segment.
        return execute(Endpoint.METADATA, "GET", "family/jobs/" + segment(request.getJobType().name()), null, null, GetJobStatusResponseDeserializer.INSTANCE);
    }

    @Override
    public void startJob(StartJobRequest request) throws CloudDriveException, InterruptedException {
        // POST with no body on the path getJobStatus reads, so execute sends an empty JSON body.
        execute(Endpoint.METADATA, "POST", "family/jobs/" + segment(request.getJobType().name()), null, null, null);
    }

    @Override
    public GetDeviceResponse getDevice(GetDeviceRequest request) throws CloudDriveException, InterruptedException {
        // The dsn value goes into the path and out of the query.
        return execute(Endpoint.METADATA, "GET", "devices/" + segment(request.getDsn()), queryOf(request, "dsn"), null, GetDeviceResponseDeserializer.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GetDeviceAccountSettingResponse> T getDeviceAccountSetting(GetDeviceAccountSettingRequest request) throws CloudDriveException, InterruptedException {
        // The deserializer is chosen by the setting key, and the result is cast to whatever T the
        // caller asks for; a T that does not match what that deserializer builds fails with
        // ClassCastException where the caller uses the result.
        return (T) execute(Endpoint.METADATA, "GET", "devices/accounts/" + segment(request.getDeviceAccountId()) + "/settings", queryOf(request, "deviceAccountId"), null, GetDeviceAccountSettingResponseDeserializer.getInstance(request.getSettingKey()));
    }

    @Override
    public DeviceSettingsResponse getDeviceScreensaverSettings(GetDeviceSettingsRequest request) throws CloudDriveException, InterruptedException {
        // Screensaver and wallpaper settings share one response model and one deserializer.
        return execute(Endpoint.METADATA, "GET", "devices/" + segment(request.getDeviceAccount()) + "/screensaver", null, null, DeviceSettingsResponseDeserializer.INSTANCE);
    }

    @Override
    public DeviceSettingsResponse getDeviceWallpaperSettings(GetDeviceSettingsRequest request) throws CloudDriveException, InterruptedException {
        // Same as the screensaver read, on the wallpaper path.
        return execute(Endpoint.METADATA, "GET", "devices/" + segment(request.getDeviceAccount()) + "/wallpaper", null, null, DeviceSettingsResponseDeserializer.INSTANCE);
    }

    @Override
    public DeviceSettingsResponse updateDeviceScreensaverSettings(UpdateDeviceSettingsRequest request) throws CloudDriveException, InterruptedException {
        // PUT replaces the settings with the whole request body, and the answer is read into the
        // same model as the getters.
        return execute(Endpoint.METADATA, "PUT", "devices/" + segment(request.getDeviceAccount()) + "/screensaver", null, request, DeviceSettingsResponseDeserializer.INSTANCE);
    }

    @Override
    public DeviceSettingsResponse updateDeviceWallpaperSettings(UpdateDeviceSettingsRequest request) throws CloudDriveException, InterruptedException {
        // Same as the screensaver update, on the wallpaper path.
        return execute(Endpoint.METADATA, "PUT", "devices/" + segment(request.getDeviceAccount()) + "/wallpaper", null, request, DeviceSettingsResponseDeserializer.INSTANCE);
    }

    @Override
    public ListCollectionsResponse listCollections(ListCollectionsRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "collections", queryOf(request), null, ListCollectionsResponseDeserializer.INSTANCE);
    }

    @Override
    public ListNotificationTopicSubscriptionsResponse listNotificationTopicSubscriptions(ListNotificationTopicSubscriptionsRequest request) throws CloudDriveException, InterruptedException {
        // Every scalar request field becomes a query parameter.
        return execute(Endpoint.METADATA, "GET", "notifications/subscriptions", queryOf(request), null, ListNotificationTopicSubscriptionsResponseDeserializer.INSTANCE);
    }

    @Override
    public SubscribeNotificationTopicResponse subscribeNotificationTopic(SubscribeNotificationTopicRequest request) throws CloudDriveException, InterruptedException {
        // POST to the subscriptions path; unsubscribing POSTs to a sibling path instead of using
        // DELETE.
        return execute(Endpoint.METADATA, "POST", "notifications/subscriptions", null, request, SubscribeNotificationTopicResponseDeserializer.INSTANCE);
    }

    @Override
    public UnsubscribeNotificationTopicResponse unsubscribeNotificationTopic(UnsubscribeNotificationTopicRequest request) throws CloudDriveException, InterruptedException {
        // Uses POST so the topics to drop can travel in a body.
        return execute(Endpoint.METADATA, "POST", "notifications/subscriptions/remove", null, request, UnsubscribeNotificationTopicResponseDeserializer.INSTANCE);
    }

    @Override
    public CreateMetadataDatabaseResponse createMetadataDatabase(CreateMetadataDatabaseRequest request) throws CloudDriveException, InterruptedException {
        // A new deserializer is made for each call instead of a shared instance, so whatever it
        // holds while reading stays within this call; its backoff key is still its class.
        return execute(Endpoint.METADATA, "POST", "metadata/database", null, request, new CreateMetadataDatabaseResponseDeserializer());
    }

    @Override
    public GetUploadFileProgressResponse getUploadFileProgress(GetUploadFileProgressRequest request) throws CloudDriveException, InterruptedException {
        // Sent to the content endpoint, where uploads are received; every scalar request field
        // becomes a query parameter.
        return execute(Endpoint.CONTENT, "GET", "nodes/progress", queryOf(request), null, GetUploadFileProgressResponseDeserializer.INSTANCE);
    }

    @Override
    public GetOverwriteFileProgressResponse getOverwriteFileProgress(GetOverwriteFileProgressRequest request) throws CloudDriveException, InterruptedException {
        // Content endpoint, with the node id in the path and no query.
        return execute(Endpoint.CONTENT, "GET", "nodes/" + segment(request.getNodeId()) + "/content/progress", null, null, GetOverwriteFileProgressResponseDeserializer.INSTANCE);
    }

    @Override
    public Future<GetNodeExtendedResponse> getNodeExtendedAsync(final GetNodeExtendedRequest request,
            AsyncHandler<GetNodeExtendedRequest, GetNodeExtendedResponse> handler) {
        // The lambda captures the request and runs getNodeExtended on the pool thread, so its
        // retries and token fetch happen off the caller's thread.
        return async(request, handler, () -> getNodeExtended(request));
    }

    @Override
    public Future<ListChildrenExtendedResponse> listChildrenExtendedAsync(final ListChildrenExtendedRequest request,
            AsyncHandler<ListChildrenExtendedRequest, ListChildrenExtendedResponse> handler) {
        // Runs listChildrenExtended on the pool thread.
        return async(request, handler, () -> listChildrenExtended(request));
    }

    @Override
    public Future<ListNodesResponse> listNodesAsync(final ListNodesRequest request,
            AsyncHandler<ListNodesRequest, ListNodesResponse> handler) {
        // Runs listNodes on the pool thread.
        return async(request, handler, () -> listNodes(request));
    }

    @Override
    public Future<UpdateNodeResponse> updateNodeAsync(final UpdateNodeRequest request,
            AsyncHandler<UpdateNodeRequest, UpdateNodeResponse> handler) {
        // Runs updateNode on the pool thread.
        return async(request, handler, () -> updateNode(request));
    }

    @Override
    public Future<GetSearchSuggestionsResponse> getSearchSuggestionsAsync(final GetSearchSuggestionsRequest request,
            AsyncHandler<GetSearchSuggestionsRequest, GetSearchSuggestionsResponse> handler) {
        // Runs getSearchSuggestions on the pool thread.
        return async(request, handler, () -> getSearchSuggestions(request));
    }

    @Override
    public Future<Void> deleteGroupAsync(final DeleteGroupRequest request, AsyncHandler<DeleteGroupRequest, Void> handler) {
        // The void operation is wrapped in a Callable that returns null, so the Future completes
        // with null and the handler's onSuccess gets null.
        return async(request, handler, () -> {
            deleteGroup(request);
            return null;
        });
    }

    @Override
    public Future<Void> deleteMemberAsync(final DeleteMemberRequest request,
            AsyncHandler<DeleteMemberRequest, Void> handler) {
        // Same wrapping as deleteGroupAsync: the Future completes with null on success.
        return async(request, handler, () -> {
            deleteMember(request);
            return null;
        });
    }

    @Override
    public void putDeviceAccountSetting(PutDeviceAccountSettingRequest request)
            throws CloudDriveException, InterruptedException {
        // Serialized with a dedicated serializer and not with the shared mapper, so the JSON
        // follows that serializer's layout and not the request's bean properties.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            JsonGenerator generator = JSON_FACTORY.createGenerator(out);
            PutDeviceAccountSettingRequestSerializer.INSTANCE.serialize(request, generator);
            // Closing the generator flushes its buffered output into the byte array before it is
            // read below.
            generator.close();
        } catch (IOException e) {
            throw new NoRetryException("Could not serialize the request.", e);
        }
        // The body is already in memory, so it is built as a plain JSON body.
        Request httpRequest = newRequest(url(Endpoint.METADATA,
                "devices/accounts/" + segment(request.getDeviceAccountId()) + "/settings", null))
                .put(RequestBody.create(JSON, out.toByteArray()))
                .build();
        // Sent through executeStream, so there is one attempt and a server or network failure
        // comes back as RebuildRequestException rather than being retried here.
        executeStream(httpRequest, null);
    }

    @Override
    public GetMetadataDatabaseStatusResponse getMetadataDatabaseStatus(GetMetadataDatabaseStatusRequest request)
            throws CloudDriveException, InterruptedException {
        // Checked here because url would fail on a null path before any request is sent.
        if (request.getStatusUri() == null) {
            throw new InvalidParameter("The status URI must be given.");
        }
        // The status URI may be a full URL, used unchanged by url, or a path resolved against the
        // metadata endpoint.
        return execute(Endpoint.METADATA, "GET", request.getStatusUri(), null, null,
                GetMetadataDatabaseStatusResponseDeserializer.INSTANCE);
    }

    /**
     * Uploads a new file: its metadata and its content in one multipart request to the content endpoint.
     */
    @Override
    public UploadFileExtendedResponse uploadFileExtended(UploadFileExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        // The metadata part is JSON built from a map, so only the fields set below are sent.
        Map<String, Object> metadata = new LinkedHashMap<String, Object>();
        metadata.put("name", request.getName());
        // A request with no kind is uploaded as a FILE.
        metadata.put("kind", request.getKind() == null ? "FILE" : request.getKind());
        if (request.getParents() != null) {
            metadata.put("parents", request.getParents());
        }
        if (request.getContentDate() != null) {
            // The content date is nested under contentProperties, giving
            // {"contentProperties":{"contentDate":...}}.
            metadata.put("contentProperties", Collections.singletonMap("contentDate", request.getContentDate()));
        }
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (request.getSuppress() != null) {
            query.put("suppress", request.getSuppress().name().toLowerCase(Locale.US));
        }
        if (request.getConflictResolution() != null) {
            query.put("conflictResolution", request.getConflictResolution());
        }
        if (request.getLocalId() != null) {
            query.put("localId", request.getLocalId());
        }
        // Sent only when true; false and absent mean the same thing here.
        if (request.isAddToFamilyArchive()) {
            query.put("addToFamilyArchive", "true");
        }
        // A multipart form whose metadata part comes before the content part; the content part
        // carries the file name and streams the bytes from position 0.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("metadata", null, jsonBody(metadata))
                .addFormDataPart("content", request.getName(),
                        streamBody(request.getInputStream(), request.getContentLength(), 0, listener))
                .build();
        // POST to nodes on the content endpoint; newRequest adds the token here, before the
        // optional headers below.
        Request.Builder builder = newRequest(url(Endpoint.CONTENT, "nodes", query)).post(body);
        // Each optional header is sent only when the request has a value for it.
        if (request.getMD5() != null) {
            builder.header("Content-MD5", request.getMD5());
        }
        if (request.getContentSignatureType() != null) {
            builder.header("x-amzn-content-signature-type", request.getContentSignatureType());
        }
        if (request.getContentSignature() != null) {
            builder.header("x-amzn-content-signature", request.getContentSignature());
        }
        // One attempt only: the input stream is read once, so a failure that could be retried is
        // reported as RebuildRequestException.
        return executeStream(builder.build(), UploadFileExtendedResponseDeserializer.INSTANCE);
    }

    /**
     * The upload of the second upload service version: the same multipart request, which there carries the
     * content signature the request was given.
     */
    @Override
    public UploadFileExtendedResponse uploadFileExtendedV2(UploadFileExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        // Sends exactly the same request as uploadFileExtended; nothing here differs between the
        // two versions.
        return uploadFileExtended(request, listener);
    }

    /**
     * Sends the rest of a file whose upload stopped, from the position the service has.
     */
    @Override
    public void resumeUploadFile(ResumeUploadFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        // The operation name tells the service which of the two interrupted transfers this
        // continues.
        resumeContent(request, listener, "resumeUpload");
    }

    @Override
    public void resumeOverwriteFile(ResumeOverwriteFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        // Shares resumeContent with resumeUploadFile; only the operation parameter differs.
        resumeContent(request, listener, "resumeOverwrite");
    }

    private void resumeContent(ResumeFileRequest request, ProgressListener listener, String operation)
            throws CloudDriveException, InterruptedException {
        // The position is used both in Content-Range and as the start of the progress count in
        // streamBody.
        long from = request.getResumeFromPosition();
        Map<String, String> query = Collections.singletonMap("operation", operation);
        // For a 1000-byte file resumed at 400 the header is bytes 400-999/1000, and streamBody
        // declares 600 bytes to match; the stream must start at byte 400.
        Request httpRequest = newRequest(url(Endpoint.CONTENT, "nodes/" + segment(request.getNodeId()) + "/content", query))
                .header("Content-Range", "bytes " + from + "-" + (request.getContentLength() - 1) + "/"
                        + request.getContentLength())
                .put(streamBody(request.getInputStream(), request.getContentLength(), from, listener))
                .build();
        // No answer is read; success is only the status code.
        executeStream(httpRequest, null);
    }

    /**
     * Replaces the content of a file node in one request.
     */
    @Override
    public NodeExtended overwriteFileExtended(OverwriteFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        return overwrite(request, listener, false);
    }

    /**
     * Replaces the content of a file node so that a broken transfer can be resumed: the service keeps
     * what arrived and reports it through the overwrite progress.
     */
    @Override
    public NodeExtended overwriteFileExtendedV2(OverwriteFileRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        return overwrite(request, listener, true);
    }

    private NodeExtended overwrite(OverwriteFileRequest request, ProgressListener listener, boolean resumable)
            throws CloudDriveException, InterruptedException {
        // The resumable flag is the only difference between the two overwrite versions.
        Map<String, String> query = resumable ? Collections.singletonMap("resumable", "true")
                : Collections.<String, String>emptyMap();
        // PUT of the whole content from position 0 to the node's content path on the content
        // endpoint.
        Request.Builder builder = newRequest(url(Endpoint.CONTENT, "nodes/" + segment(request.getNodeId()) + "/content", query))
                .put(streamBody(request.getInputStream(), request.getContentLength(), 0, listener));
        // Sent only when the request has a checksum.
        if (request.getMD5() != null) {
            builder.header("Content-MD5", request.getMD5());
        }
        // Reads the answer with the upload deserializer and returns its result as the node.
        return executeStream(builder.build(), UploadFileExtendedResponseDeserializer.INSTANCE);
    }

    /**
     * Writes the content of a node, or its rendition (transform, resolution, crop), to the request's stream.
     */
    @Override
    public void downloadFileExtended(DownloadFileExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        // Insertion order fixes the parameter order in the URL: ownerId, transform, resolution,
        // crop.
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (request.getOwnerId() != null) {
            query.put("ownerId", request.getOwnerId());
        }
        if (request.getTransform() != null) {
            query.put("transform", request.getTransform());
        }
        if (request.getResolution() != null) {
            // String.valueOf turns the resolution into its decimal text.
            query.put("resolution", String.valueOf(request.getResolution()));
        }
        // Adds the crop parameter only when the request has a crop box.
        putCropBox(query, request.getCropBox());
        // Same content path and download routine as getThumbnailExtended; only the query differs.
        download(url(Endpoint.CONTENT, "nodes/" + segment(request.getNodeId()) + "/content", query),
                request.getOutputStream(), listener);
    }

    /**
     * Writes a thumbnail of a node, fitted to the view box, to the request's stream.
     */
    @Override
    public void getThumbnailExtended(GetThumbnailExtendedRequest request, ProgressListener listener)
            throws CloudDriveException, InterruptedException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (request.getOwnerId() != null) {
            query.put("ownerId", request.getOwnerId());
        }
        if (request.getGroupShareToken() != null) {
            query.put("groupShareToken", request.getGroupShareToken());
        }
        // The view box is sent only when both sides are set: 320 and 240 give viewBox=320x240, and
        // one side alone sends nothing.
        if (request.getViewBoxWidth() != null && request.getViewBoxHeight() != null) {
            query.put("viewBox", request.getViewBoxWidth() + "x" + request.getViewBoxHeight());
        }
        if (request.getFitType() != null) {
            // Lower-cased with Locale.US so the value does not change with the device locale.
            query.put("fit", request.getFitType().name().toLowerCase(Locale.US));
        }
        // Crop is applied in the same way as for downloadFileExtended.
        putCropBox(query, request.getCropBox());
        // Goes through download, so the thumbnail is written to the caller's stream with one
        // attempt and per-chunk progress.
        download(url(Endpoint.CONTENT, "nodes/" + segment(request.getNodeId()) + "/content", query),
                request.getOutputStream(), listener);
    }

    private static void putCropBox(Map<String, String> query, CropBox cropBox) {
        if (cropBox != null) {
            // Four comma-separated numbers in the order x, y, width, height: offset 10,20 with
            // size 100 by 50 gives crop=10,20,100,50.
            query.put("crop", cropBox.getOffsetX() + "," + cropBox.getOffsetY() + "," + cropBox.getCropWidth() + ","
                    + cropBox.getCropHeight());
        }
    }
}
