/*
 * Turns each node operation into a Retrofit call wrapped by a shared helper, which receives an
 * operation name, the request and a function that issues the HTTP call. Group and collection ids
 * go into the URL path, and for the GET calls the helper supplies the query map.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;
import com.amazon.clouddrive.cdasdk.prompto.PromptoCallUtil;
import com.amazon.clouddrive.cdasdk.prompto.PromptoCustomCallUtil;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class PromptoNodesCallsImpl implements PromptoNodesCalls {
    public final PromptoCallUtil callUtil;
    public final PromptoCustomCallUtil<CloudDriveRequest> promptoCDSCallUtil;
    public final PromptoNodesRetrofitBinding retrofitBinding;

    public PromptoNodesCallsImpl(
            final PromptoCallUtil callUtil,
            final PromptoCustomCallUtil<CloudDriveRequest> promptoCDSCallUtil,
            final Retrofit retrofit) {
        this.callUtil = callUtil;
        this.promptoCDSCallUtil = promptoCDSCallUtil;
        // Retrofit builds the HTTP client from the binding's annotations once, here, and every
        // call reuses it.
        this.retrofitBinding = retrofit.create(PromptoNodesRetrofitBinding.class);
    }

    @Override
    public Single<BatchNodeResponse> batchNode(final BatchNodeRequest request) {
        return this.callUtil.createCall("batchNode", request, this.retrofitBinding::batchNode);
    }

    @Override
    public Single<SearchGroupNodesResponse> searchGroupNodes(final SearchGroupNodesRequest request) {
        // Uses the helper typed for CloudDriveRequest instead of callUtil; the lambda takes the
        // helper's query map and adds the group id as a path value.
        return this.promptoCDSCallUtil.createCallWithQueryParameters("searchGroupNodes", request,
                map -> this.retrofitBinding.searchGroupNodes(request.getGroupId(), map));
    }

    @Override
    public Single<ListGroupNodesResponse> listCollectionNodes(final ListCollectionNodesRequest request) {
        return this.callUtil.createCallWithQueryParameters("listCollectionNodes", request,
                map -> this.retrofitBinding.listCollectionNodes(request.getGroupId(), request.getCollectionId(), map));
    }
}
