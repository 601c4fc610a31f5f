/*
 * Builds ready-to-run operations for the Cloud Drive service: each public method checks its
 * request, gets a RequestPath from the shared RequestPathGenerator, adds query parameters taken
 * from the request, and wraps the path with the shared configuration, connection factory, a
 * response deserializer, an operation name and the metric listener. GET calls become
 * CloudDriveMethodOperation objects, the changes call becomes a CloudDrivePostOperation whose body
 * comes from a SinglePartPostRequestWriter, and content download becomes a
 * CloudDriveInputStreamGetOperation. The generator is given the endpoints cache and this client,
 * so path building can depend on both.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.android.client.RequestPathGenerator.RequestPath;
import com.amazon.clouddrive.service.android.client.metrics.MetricListener;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.model.Changes;
import com.amazon.clouddrive.service.model.ChangesRequest;
import com.amazon.clouddrive.service.model.DownloadRequest;
import com.amazon.clouddrive.service.model.GetEndpointRequest;
import com.amazon.clouddrive.service.model.GetEndpointResponse;
import com.amazon.clouddrive.service.model.GetNodeRequest;
import com.amazon.clouddrive.service.model.GetSplashRequest;
import com.amazon.clouddrive.service.model.GetSplashResponse;
import com.amazon.clouddrive.service.model.InputStreamResponse;
import com.amazon.clouddrive.service.model.ListNodeRequest;
import com.amazon.clouddrive.service.model.ListNodeResponse;
import com.amazon.clouddrive.service.model.NodeInfoResponse;
import com.amazon.clouddrive.service.model.deserializer.ChangesDeserializer;
import com.amazon.clouddrive.service.model.deserializer.GetEndpointResponseDeserializer;
import com.amazon.clouddrive.service.model.deserializer.GetSplashResponseDeserializer;
import com.amazon.clouddrive.service.model.deserializer.ListNodeResponseDeserializer;
import com.amazon.clouddrive.service.model.deserializer.NodeInfoResponseDeserializer;
import com.amazon.clouddrive.service.model.serializer.ChangesRequestSerializer;

/**
 * Contains methods for invoking Cloud Drive service APIs.
 */
public class CloudDriveServiceClient {

    /**
     * Version string passed with the metadata-endpoint paths for changes, node lists and single
     * nodes; the account and content paths built with the RequestPath constructor do not use it.
     */
    private static final String RESOURCE_VERSION = "V2";

    /**
     * These three are shared by every operation this client creates; being public and final,
     * callers can read them but not replace them.
     */
    public final CloudDriveConfiguration mConfiguration;
    public final AuthenticatedURLConnectionFactory mConnectionFactory;
    public final MetricListener mMetricListener;

    /**
     * Only handed to the path generator; nothing else in this class reads it.
     */
    private final EndpointsCache mEndpointsCache;
    public final RequestPathGenerator mRequestPathGenerator;

    /**
     * The generator is created last because it receives mConfiguration and mEndpointsCache;
     * building it before those assignments would pass it null fields.
     */
    public CloudDriveServiceClient(CloudDriveConfiguration configuration,
        AuthenticatedURLConnectionFactory connectionFactory,
        EndpointsCache endpointsCache,
        MetricListener metricListener) {

        mConnectionFactory = connectionFactory;
        // Constructs a new CloudDriveConfiguration from the argument instead of keeping the
        // caller's instance, and this new one is what the operations and the generator share.
        mConfiguration = new CloudDriveConfiguration(configuration);
        mMetricListener = metricListener;
        mEndpointsCache = endpointsCache;

        mRequestPathGenerator = new RequestPathGenerator(mConfiguration, mEndpointsCache, this);
    }

    /**
     * @return The endpoint to call for a customer.
     */
    public final CloudDriveOperation<GetEndpointResponse> getEndpoint(GetEndpointRequest request)
        throws CloudDriveException {

        AssertUtils.assertNotNull(request, "The request cannot be null.");

        // Uses the generator's inner RequestPath constructor directly with a fixed resource path,
        // not the metadata-endpoint helper used by the changes and nodes calls.
        RequestPath endpointRequestPath = mRequestPathGenerator.new RequestPath(RequestPathGenerator.MASTER_ENDPOINT, "account/endpoint", (byte) 0);
        // Copies the request's common parameters onto the path; no call-specific parameters
        // follow.
        endpointRequestPath.addRequestParameters(request);

        return new CloudDriveMethodOperation<GetEndpointResponse>(
            mConfiguration, mConnectionFactory,
            "GET",
            endpointRequestPath, GetEndpointResponseDeserializer.INSTANCE,
            "getEndpoint", mMetricListener, request.getClass());
    }

    /**
     * @return The delta changes based off of the checkpoint provided in the
     *         request.
     */
    public final CloudDriveOperation<Changes> getChanges(ChangesRequest request) {

        // Unlike the other methods, null is rejected with IllegalArgumentException, which is
        // unchecked, so this method needs no throws clause.
        if (request == null) {
            throw new IllegalArgumentException("The request cannot be null.");
        }
        // The request becomes the POST body; it is serialized only when writeToConnection is
        // called on the writer, not here.
        SinglePartPostRequestWriter<ChangesRequest> postWriter
            = new SinglePartPostRequestWriter<ChangesRequest>(request, ChangesRequestSerializer.INSTANCE);

        RequestPath changesRequestPath
            = mRequestPathGenerator.createMetaDataEndpointRequestPath("changes", RESOURCE_VERSION);

        return new CloudDrivePostOperation<Changes>(
            mConfiguration, mConnectionFactory, postWriter,
            ChangesDeserializer.INSTANCE, changesRequestPath,
            "getChanges", mMetricListener, request.getClass());
    }

    /**
     * @return List of children for the parent node defined by the request
     */
    public final CloudDriveOperation<ListNodeResponse> listNodes(ListNodeRequest request)
        throws CloudDriveException {

        AssertUtils.assertNotNull(request, "The request cannot be null.");

        RequestPath listNodesRequestPath
            = mRequestPathGenerator.createMetaDataEndpointRequestPath("nodes", RESOURCE_VERSION);
        // The builder belongs to this path, so values added to it and values added through the
        // path's own addParameter all go out with the same request.
        QueryPathBuilder queryPathBuilder = listNodesRequestPath.mQueryBuilder;

        // Add the parameters from the original request.
        queryPathBuilder.addRequestParameters(request);
        queryPathBuilder.addParameter("filters", request.getFilters());
        queryPathBuilder.addParameter("fields", request.getFields());
        queryPathBuilder.addParameter("startToken", request.getStartToken());
        queryPathBuilder.addParameter("limit", request.getLimit());
        queryPathBuilder.addParameter("sort", request.getSort());
        // Offset is the only value converted to text here, so it is checked first to avoid a
        // NullPointerException from toString; a missing offset adds no parameter.
        if (request.getOffset() != null) {
            queryPathBuilder.addParameter("offset", request.getOffset().toString());
        }

        listNodesRequestPath.addParameter("assetMapping", request.getAssetMapping());
        listNodesRequestPath.addParameter("tempLink", request.getTempLink());

        return new CloudDriveMethodOperation<ListNodeResponse>(
            mConfiguration,
            mConnectionFactory, "GET", listNodesRequestPath,
            ListNodeResponseDeserializer.INSTANCE, "listNodes",
            mMetricListener, request.getClass());
    }

    /**
     * @return Information about the node provided in the request.
     */
    public final CloudDriveOperation<NodeInfoResponse> getNode(GetNodeRequest request)
        throws CloudDriveException {

        AssertUtils.assertNotNull(request, "The request cannot be null.");
        // The id is required because it becomes part of the resource path.
        AssertUtils.assertNotNullOrEmpty(request.getId(), "A node id must be provided when requesting a node.");

        // For id "abc" this gives "nodes/abc".
        String resourcePath = "nodes" + '/' + request.getId();
        RequestPath getNodeRequestPath
            = mRequestPathGenerator.createMetaDataEndpointRequestPath(resourcePath, RESOURCE_VERSION);

        getNodeRequestPath.addParameter("fields", request.getFields());
        // Here the asset mapping is sent under the name "asset", while listNodes sends it as
        // "assetMapping".
        getNodeRequestPath.addParameter("asset", request.getAssetMapping());
        getNodeRequestPath.addParameter("tempLink", request.getTempLink());

        return new CloudDriveMethodOperation<NodeInfoResponse>(
            mConfiguration,
            mConnectionFactory, "GET", getNodeRequestPath,
            NodeInfoResponseDeserializer.INSTANCE, "getNode",
            mMetricListener, request.getClass());
    }

    /**
     * @param request The information describing the item to be downloaded.
     * @return An input stream pointing to the contents of the node.
     */
    public final CloudDriveOperation<InputStreamResponse> downloadItem(DownloadRequest request)
        throws CloudDriveException {

        AssertUtils.assertNotNull(request, "The request cannot be null.");
        AssertUtils.assertNotNullOrEmpty(request.mNodeId,
            "A node id must be provided when downloading a node's content.");

        // For node id "abc" the path is "nodes/abc/content".
        String getNodeContentResourcePath = "nodes" + '/' + request.mNodeId + '/' + "content";
        RequestPath getNodeContentRequestPath
            = mRequestPathGenerator.new RequestPath(RequestPathGenerator.CONTENT_ENDPOINT, getNodeContentResourcePath, (byte) 0);

        // viewBox is sent only when positive: 0 or a negative value leaves it out, and 256 is sent
        // as "256".
        if (request.mViewBox > 0) {
            getNodeContentRequestPath.addParameter("viewBox", Integer.toString(request.mViewBox));
        }

        // The body is returned as a stream rather than parsed, so no deserializer is passed.
        return new CloudDriveInputStreamGetOperation(
            mConfiguration, mConnectionFactory, getNodeContentRequestPath,
            "downloadItem", mMetricListener, request.getClass());
    }

    /**
     * @return The account splash information.
     */
    public final CloudDriveOperation<GetSplashResponse> getSplash(GetSplashRequest request)
        throws CloudDriveException {

        AssertUtils.assertNotNull(request, "The request cannot be null.");

        RequestPath splashRequestPath = mRequestPathGenerator.new RequestPath(RequestPathGenerator.METADATA_ENDPOINT, "account/splash", (byte) 0);
        splashRequestPath.addRequestParameters(request);

        String deviceType = request.getDeviceType();
        // The parameter is added only when set, so both null and "" leave it out.
        if (deviceType != null && !deviceType.isEmpty()) {
            splashRequestPath.addParameter("deviceType", request.getDeviceType());
        }

        // Unlike the other GET calls, this one also passes the request's language to the
        // operation.
        return new CloudDriveMethodOperation<GetSplashResponse>(
            mConfiguration, mConnectionFactory, "GET", splashRequestPath,
            GetSplashResponseDeserializer.INSTANCE, "getSplash",
            mMetricListener, request.getClass(), request.getLanguage());
    }
}
