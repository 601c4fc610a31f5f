/*
 * Sends a GetOnboardingRequest built from the stored Context through BffClient and yields the
 * reply as GetOnboardingResponse; each get creates a new request object.
 */
package com.amazon.gallery.framework.network.bff.operations;

import android.content.Context;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

public class GetOnboardingOperation {
    public final Context context;
    public final BffClient bffClient;

    public GetOnboardingOperation(final Context context,
                                  final BffClient bffClient) {
        this.context = context;
        this.bffClient = bffClient;
    }

    public Observable<GetOnboardingResponse> get() {
        return this.bffClient.call(new GetOnboardingRequest(context), GetOnboardingResponse.class);
    }
}
