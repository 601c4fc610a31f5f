/*
 * Adds a favorite-toggle call to the cloud drive client that first updates the node on the server
 * and then writes the node the server returns into a local metadata store. The constructor
 * captures the context, account id and provider authority, but it builds no store. The store is
 * created through a Lazy that every persist call shares. Each update is sent as a V2 metadata
 * POST. That POST is wrapped in MixtapePersistResponseOperation, which runs it and then saves the
 * result.
 */
package com.amazon.mixtape.service;

import android.content.Context;

import com.amazon.clouddrive.service.android.client.AssertUtils;
import com.amazon.clouddrive.service.android.client.AuthenticatedURLConnectionFactory;
import com.amazon.clouddrive.service.android.client.CloudDriveConfiguration;
import com.amazon.clouddrive.service.android.client.CloudDrivePostOperation;
import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.android.client.EndpointsCache;
import com.amazon.clouddrive.service.android.client.RequestPathGenerator;
import com.amazon.clouddrive.service.android.client.SinglePartPostRequestWriter;
import com.amazon.clouddrive.service.android.client.metrics.MetricListener;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.model.Settings;
import com.amazon.clouddrive.service.model.UpdateNodeRequest;
import com.amazon.clouddrive.service.model.UpdateNodeResponse;
import com.amazon.clouddrive.service.model.deserializer.UpdateNodeResponseDeserializer;
import com.amazon.clouddrive.service.model.serializer.UpdateNodeRequestSerializer;
import com.amazon.mixtape.account.MetadataStore;
import com.amazon.mixtape.utils.Lazy;

public final class MixtapeCloudDriveServiceClient extends CloudDriveServiceClient {

    /**
     * One holder per client, shared by every updateFavoritePersist call.
     */
    private final Lazy<MetadataStore> mLazyCloudMetadataStore;

    public MixtapeCloudDriveServiceClient(CloudDriveConfiguration configuration, AuthenticatedURLConnectionFactory connectionFactory, EndpointsCache endpointsCache, MetricListener metricListener, final Context context, final String accountId, final String cloudNodeProviderAuthority) {
        super(configuration, connectionFactory, endpointsCache, metricListener);
        // The store is built only when Lazy calls instantiateItem, so the captured context and ids
        // must stay usable until then. CloudMetadataStore takes the authority before the account
        // id, the reverse of this constructor's order.
        this.mLazyCloudMetadataStore = new Lazy<MetadataStore>() {
            @Override
            protected final MetadataStore instantiateItem() {
                return new CloudMetadataStore(context, cloudNodeProviderAuthority, accountId);
            }
        };
    }

    // Updates the node's favorite setting and saves the returned node into the local metadata store.
    public final UpdateNodeResponse updateFavoritePersist(String nodeId, boolean isFavorite) throws CloudDriveException {
        Settings nodeSettings = new Settings();
        nodeSettings.setFavorite(isFavorite);
        UpdateNodeRequest request = new UpdateNodeRequest();
        request.setId(nodeId);
        request.setSettings(nodeSettings);
        AssertUtils.assertNotNull(request, "The request cannot be null.");
        // A null or empty nodeId is rejected here, before any path is built or any request is
        // sent.
        AssertUtils.assertNotNullOrEmpty(request.getId(), "The node id must be provided.");
        // The node id goes straight into the path, so nodeId "abc" targets "nodes/abc" on the V2
        // metadata endpoint.
        RequestPathGenerator.RequestPath requestPath = this.mRequestPathGenerator.createMetaDataEndpointRequestPath("nodes/" + request.getId(), "V2");
        // The body is the single-part serialized request, and the reply is parsed as
        // UpdateNodeResponse. "updateNode" is the name passed along with the metric listener.
        CloudDrivePostOperation postOperationV2 = new CloudDrivePostOperation(this.mConfiguration, this.mConnectionFactory, new SinglePartPostRequestWriter(request, UpdateNodeRequestSerializer.INSTANCE), UpdateNodeResponseDeserializer.INSTANCE, requestPath, true, "updateNode", this.mMetricListener, request.getClass());
        // The cast is needed because the wrapper is built as a raw type. The response comes back
        // only after its nodes have been saved.
        return (UpdateNodeResponse) new MixtapePersistResponseOperation(postOperationV2, NodeExtractors.UPDATE_NODE_RESPONSE_EXTRACTOR, this.mLazyCloudMetadataStore).call();
    }
}
