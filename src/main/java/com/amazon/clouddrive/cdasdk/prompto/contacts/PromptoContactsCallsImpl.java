package com.amazon.clouddrive.cdasdk.prompto.contacts;

import com.amazon.clouddrive.cdasdk.prompto.PromptoCallUtil;

import io.reactivex.Single;

import retrofit2.Retrofit;

/**
 * A class which provides an implementation for service calls to Prompto Contacts service.
 */
public class PromptoContactsCallsImpl implements PromptoContactsCalls {
    public final PromptoCallUtil callUtil;
    public final PromptoContactsRetrofitBinding retrofitBinding;

    /**
     * Instantiate a new {@link PromptoContactsCallsImpl}
     * @param callUtil The object which this Impl uses when making service calls
     * @param retrofit The Retrofit instance used to create the service binding.
     */
    public PromptoContactsCallsImpl(PromptoCallUtil callUtil, Retrofit retrofit) {
        // The same callUtil serves both calls; only the way the request is passed differs.
        this.callUtil = callUtil;
        this.retrofitBinding = retrofit.create(PromptoContactsRetrofitBinding.class);
    }

    @Override
    public Single<ListContactsResponse> listContacts(ListContactsRequest request) {
        // The list endpoint is a GET, so the request goes out as query parameters rather than a
        // body, and its filters are single strings.
        return callUtil.createCallWithQueryParameters(
                "listContacts",
                request,
                retrofitBinding::listContacts);
    }

    @Override
    public Single<ListContactsResponse> searchContacts(SearchContactsRequest request) {
        // The search endpoint takes the request object itself as a JSON body, which is why its
        // filters can be lists and a map.
        return callUtil.createCall(
                "searchContacts",
                request,
                retrofitBinding::searchContacts);
    }

}
