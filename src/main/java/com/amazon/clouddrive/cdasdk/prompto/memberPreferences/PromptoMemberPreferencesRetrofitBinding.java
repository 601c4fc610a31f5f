/*
 * Retrofit interface whose generated proxy performs the HTTP GET: groupId and memberId fill the
 * two path segments, and each map entry becomes a query parameter.
 */
package com.amazon.clouddrive.cdasdk.prompto.memberPreferences;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface PromptoMemberPreferencesRetrofitBinding {
    @GET("groups/{groupId}/members/{memberId}/preferences/notifications")
    Single<MemberNotificationPreferences> getMemberNotificationPreferences(
            @Path("groupId") String groupId,
            @Path("memberId") String memberId,
            @QueryMap Map<String, String> params);
}
