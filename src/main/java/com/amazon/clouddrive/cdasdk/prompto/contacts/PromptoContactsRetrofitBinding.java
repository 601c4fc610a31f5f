/*
 * Retrofit builds the contacts client from these declarations: listing sends its options as GET
 * query parameters, while searching sends the whole request object as a POST body.
 */
package com.amazon.clouddrive.cdasdk.prompto.contacts;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PromptoContactsRetrofitBinding {
    @GET("contacts")
    Single<ListContactsResponse> listContacts(
            @QueryMap Map<String, String> listContactsOptions);

    @POST("searchContacts")
    Single<ListContactsResponse> searchContacts(
            @Body SearchContactsRequest searchContactsOptions);
}
