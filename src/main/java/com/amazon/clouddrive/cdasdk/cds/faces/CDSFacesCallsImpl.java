/*
 * Implements the face-cluster calls by sending each request through a shared CDSCallUtil, which
 * wraps a Retrofit proxy of CDSFacesRetrofitBinding; that proxy posts the request to
 * cluster/faces.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.amazon.clouddrive.cdasdk.cds.CDSCallUtil;
import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;

import io.reactivex.Single;

import retrofit2.Retrofit;

/**
 * Implementation of Face Cluster APIs
 */
public class CDSFacesCallsImpl implements  CDSFacesCalls {

    public final CDSCallUtil<CloudDriveRequest> callUtil;
    public final CDSFacesRetrofitBinding cdsFacesRetrofitBinding;

    public CDSFacesCallsImpl(CDSCallUtil<CloudDriveRequest> callUtil, Retrofit retrofit) {
        this.callUtil = callUtil;
        // The proxy is built once, here, and is reused by every call made on this object.
        this.cdsFacesRetrofitBinding = retrofit.create(CDSFacesRetrofitBinding.class);
    }

    @Override
    public Single<BulkGetFaceForClusterResponse> bulkGetFaceCluster(BulkGetFaceClusterRequest request) {
        // callUtil gets the operation name, the request and the binding method, and returns the
        // Single it builds from them.
        return callUtil.createCall("bulkGetFaceCluster",
                request, cdsFacesRetrofitBinding::bulkGetFaceCluster);
    }
}
