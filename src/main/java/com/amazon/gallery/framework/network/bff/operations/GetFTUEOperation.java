/*
 * Sends a GetFTUERequest built from the stored Context through BffClient. The reply is parsed as
 * GetOnboardingResponse, the same type the onboarding request creates.
 */
package com.amazon.gallery.framework.network.bff.operations;

import android.content.Context;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

public class GetFTUEOperation {
    public final Context context;
    public final BffClient bffClient;

    public GetFTUEOperation(final Context context,
                            final BffClient bffClient) {
        this.context = context;
        this.bffClient = bffClient;
    }

    public Observable<GetOnboardingResponse> get() {
        return this.bffClient.call(new GetFTUERequest(context), GetOnboardingResponse.class);
    }


}
