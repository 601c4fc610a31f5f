/*
 * Wraps a cloud drive operation so that a successful response is also written to a metadata store.
 * call() runs the wrapped operation, takes the nodes out of the response with the given extractor,
 * saves them and returns the response unchanged.
 */
package com.amazon.mixtape.service;

import com.amazon.clouddrive.service.android.client.CloudDriveOperation;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.exceptions.NoRetryException;
import com.amazon.mixtape.account.MetadataStore;
import com.amazon.mixtape.sync.MetadataSyncException;
import com.amazon.mixtape.utils.Lazy;

final class MixtapePersistResponseOperation<Response> implements CloudDriveOperation<Response> {
    private final Lazy<MetadataStore> mLazyCloudMetadataStore;
    private final NodeExtractors.NodeExtractor<Response> mNodeExtractor;
    private final CloudDriveOperation<Response> mRequest;

    MixtapePersistResponseOperation(CloudDriveOperation<Response> wrappedRequest, NodeExtractors.NodeExtractor<Response> nodeExtractor, Lazy<MetadataStore> lazyCloudMetadataStore) {
        this.mRequest = wrappedRequest;
        this.mNodeExtractor = nodeExtractor;
        this.mLazyCloudMetadataStore = lazyCloudMetadataStore;
    }

    @Override
    public final Response call() throws CloudDriveException {
        // If the wrapped request fails, its exception propagates and the store is never touched.
        Response response = this.mRequest.call();
        try {
            this.mLazyCloudMetadataStore.get().saveNodes(this.mNodeExtractor.getNodes(response));
            return response;
        } catch (MetadataSyncException e) {
            throw new NoRetryException(e);
        }
    }
}
