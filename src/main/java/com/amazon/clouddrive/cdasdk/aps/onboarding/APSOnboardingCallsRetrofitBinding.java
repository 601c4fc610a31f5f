/*
 * Maps the onboarding calls onto HTTP: both use one relative path built from the resource version
 * and device platform strings, with the map's entries appended as query parameters.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface APSOnboardingCallsRetrofitBinding {
    @GET("{resourceVersion}/experiences/ftue/model/{devicePlatform}")
    Single<GetFTUEResponse> getFTUE(@Path("resourceVersion") String resourceVersion,
                                          @Path("devicePlatform") String devicePlatform,
                                          @QueryMap Map<String, String> queryMap);

    /**
     * This uses the same path as the fetch, and only the POST method sets the dismissal apart from
     * the GET.
     */
    @POST("{resourceVersion}/experiences/ftue/model/{devicePlatform}")
    Single<DismissFTUEResponse> dismissFTUE(@Path("resourceVersion") String resourceVersion,
                                            @Path("devicePlatform") String devicePlatform,
                                            @QueryMap Map<String, String> queryMap);
}
