/*
 * Retrofit binding for GET groups/{groupId}/members, where groupId fills the path and each map
 * entry becomes a query parameter.
 */
package com.amazon.clouddrive.cdasdk.prompto.members;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface PromptoMembersRetrofitBinding {
    @GET("groups/{groupId}/members")
    Single<ListMembersResponse> listMembers(
            @Path("groupId") String groupId,
            @QueryMap Map<String, String> params);

}
