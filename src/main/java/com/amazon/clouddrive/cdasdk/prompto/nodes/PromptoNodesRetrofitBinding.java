/*
 * Declares the node endpoints relative to the client's base URL. The batch call sends the request
 * as a serialized body. The GET calls fill {groupId} and {collectionId} from @Path arguments and
 * append each query map entry as a URL parameter.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface PromptoNodesRetrofitBinding {
    @POST("nodes")
    Single<BatchNodeResponse> batchNode(@Body BatchNodeRequest request);

    @GET("groups/{groupId}/search/nodes")
    Single<SearchGroupNodesResponse> searchGroupNodes(@Path("groupId") String groupId, @QueryMap Map<String, String> queryParams);

    @GET("groups/{groupId}/collection/{collectionId}/nodes")
    Single<ListGroupNodesResponse> listCollectionNodes(@Path("groupId") String groupId, @Path("collectionId") String collectionId, @QueryMap Map<String, String> queryParams);
}
