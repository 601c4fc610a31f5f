/*
 * Retrofit interface that maps the profile lookup to an HTTP GET on the relative path profiles/me.
 */
package com.amazon.clouddrive.cdasdk.prompto.profiles;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PromptoProfilesRetrofitBinding {
    /**
     * Each map entry becomes a query parameter.
     */
    @GET("profiles/me")
    Single<PrivateProfileResponse> getProfile(@QueryMap Map<String, String> queryParams);
}
