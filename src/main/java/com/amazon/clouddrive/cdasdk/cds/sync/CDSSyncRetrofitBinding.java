/*
 * Maps the family-changes call to an HTTP POST on family/changes. It sends resource version, item
 * count and minute window as query parameters and the request as the JSON body; Retrofit leaves
 * out a query parameter whose value is null.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CDSSyncRetrofitBinding {

    @POST("family/changes")
    Single<FamilyChangesResponse> getFamilyChanges(
            @Query("resourceVersion") final String resourceVersion,
            @Query("requestedItemCount") final Integer requestedItemCount,
            @Query("minutesFromCurrentSystemTime") final Long minutesFromCurrentSystemTime,
            @Body final FamilyChangesRequest request);
}
