/*
 * Sends a family-changes request through the shared call utility. The utility receives a name, the
 * request and a lambda that invokes the Retrofit-generated binding.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import com.amazon.clouddrive.cdasdk.cds.CDSCallUtil;
import com.amazon.clouddrive.cdasdk.cds.common.ResourceVersion;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class CDSSyncCallsImpl implements CDSSyncCalls {

    public final CDSCallUtil<FamilyChangesRequest> callUtil;
    public final CDSSyncRetrofitBinding cdsSyncRetrofitBinding;

    public CDSSyncCallsImpl(final CDSCallUtil<FamilyChangesRequest> callUtil, final Retrofit retrofit) {
        this.callUtil = callUtil;
        // Retrofit builds the binding proxy once here, and every later call reuses it.
        this.cdsSyncRetrofitBinding = retrofit.create(CDSSyncRetrofitBinding.class);
    }

    @Override
    public Single<FamilyChangesResponse> getFamilyChanges(final FamilyChangesRequest request) {
        // The lambda ignores its argument and uses the captured request. The item count and minute
        // window are copied into query parameters, the whole request still goes as the body, and
        // the resource version is always the name of V2.
        return callUtil.createCall(
                "getFamilyChanges",
                request,
                ignored -> cdsSyncRetrofitBinding.getFamilyChanges(
                        ResourceVersion.V2.name(),
                        request.getRequestedItemCount(),
                        request.getMinutesFromCurrentSystemTime(),
                        request));
    }
}
