package com.amazon.clouddrive.cdasdk.cds.faces;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit binding for the CDS face cluster API.
 *
 */
public interface CDSFacesRetrofitBinding {

    /**
     * The path is relative to the Retrofit base URL. The request body is serialized by the
     * configured converter.
     */
    @POST("cluster/faces")
    Single<BulkGetFaceForClusterResponse> bulkGetFaceCluster(
            @Body BulkGetFaceClusterRequest bulkGetFaceClusterRequest
    );
}
