/*
 * Maps the two family lookups to HTTP GET paths relative to the Retrofit base URL, with every
 * query parameter passed as a string map.
 */
package com.amazon.clouddrive.cdasdk.cds.family;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CDSFamilyRetrofitBinding {

    @GET("family")
    Single<GetFamilyResponse> getFamily(@QueryMap Map<String, String> params);

    @GET("account/preferences")
    Single<GetPreferencesResponse> getPreferences(@QueryMap Map<String, String> params);
}
