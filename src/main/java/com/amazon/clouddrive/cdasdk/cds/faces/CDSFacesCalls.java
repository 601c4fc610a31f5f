package com.amazon.clouddrive.cdasdk.cds.faces;

import io.reactivex.Single;

/**
 * Interface for Face Cluster APIs
 */
public interface CDSFacesCalls {
    /**
     * Emits the deserialized response, or errors if the call fails.
     */
    Single<BulkGetFaceForClusterResponse> bulkGetFaceCluster(BulkGetFaceClusterRequest request);
}
