/*
 * Implements the profile lookup by creating a Retrofit binding and handing each request to the
 * shared call helper.
 */
package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.amazon.clouddrive.cdasdk.prompto.PromptoCallUtil;
import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServiceCustomerRequest;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class PromptoProfilesCallsImpl implements PromptoProfilesCalls {
    public final PromptoCallUtil callUtil;
    public final PromptoProfilesRetrofitBinding retrofitBinding;

    public PromptoProfilesCallsImpl(PromptoCallUtil callUtil, Retrofit retrofit) {
        this.callUtil = callUtil;
        // Retrofit builds the binding proxy once, here, and every getProfile call reuses it.
        this.retrofitBinding = retrofit.create(PromptoProfilesRetrofitBinding.class);

    }

    @Override
    public Single<PrivateProfileResponse> getProfile(PromptoServiceCustomerRequest request) {
        // The helper gets the label "getProfile" and a method reference, so it must build the
        // string query map the binding takes from the request.
        return callUtil.createCallWithQueryParameters("getProfile", request, retrofitBinding::getProfile);
    }
}
