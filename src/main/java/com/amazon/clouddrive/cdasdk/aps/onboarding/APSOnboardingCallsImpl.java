/*
 * Implements the onboarding calls by passing each request to the shared call helper, which gives a
 * query parameter map to a lambda that calls the Retrofit binding with the request's resource
 * version and device platform.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import com.amazon.clouddrive.cdasdk.aps.APSCallUtil;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class APSOnboardingCallsImpl implements APSOnboardingCalls {

    public final APSCallUtil callUtil;
    public final APSOnboardingCallsRetrofitBinding retrofitBinding;

    public APSOnboardingCallsImpl(final APSCallUtil callUtil, final Retrofit retrofit) {
        this.callUtil = callUtil;
        // Retrofit generates the binding once here, and both calls reuse it.
        this.retrofitBinding = retrofit.create(APSOnboardingCallsRetrofitBinding.class);
    }

    @Override
    public Single<GetFTUEResponse> getFTUE(final GetFTUERequest getFTUERequest) {
        // The enum names of resource version and device platform are read only when the helper
        // runs the lambda, so both must be non-null by then; for example, a constant named V1 is
        // sent as the path segment V1.
        return callUtil.createCallWithQueryParameters("getFTUE", getFTUERequest,
                queryParameterMap -> retrofitBinding.getFTUE(getFTUERequest.getResourceVersion().name(),
                        getFTUERequest.getDevicePlatform().name(), queryParameterMap));
    }

    @Override
    public Single<DismissFTUEResponse> dismissFTUE(final DismissFTUERequest dismissFTUERequest) {
        return callUtil.createCallWithQueryParameters("dismissFTUE", dismissFTUERequest,
                queryParameterMap -> retrofitBinding.dismissFTUE(dismissFTUERequest.getResourceVersion().name(),
                        dismissFTUERequest.getDevicePlatform().name(), queryParameterMap));
    }
}
