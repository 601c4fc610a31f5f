/*
 * Implements the family lookups by pairing a shared call utility with a Retrofit-generated
 * binding. Each method hands the utility an operation label, the caller's request and the matching
 * binding method, which takes a string query map, and returns the utility's Single.
 */
package com.amazon.clouddrive.cdasdk.cds.family;

import com.amazon.clouddrive.cdasdk.cds.CDSCallUtil;
import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class CDSFamilyCallsImpl implements CDSFamilyCalls {

    public final CDSCallUtil<CloudDriveRequest> callUtil;
    public final CDSFamilyRetrofitBinding familyRetrofitBinding;

    public CDSFamilyCallsImpl(final CDSCallUtil<CloudDriveRequest> callUtil, final Retrofit retrofit) {
        this.callUtil = callUtil;
        // Retrofit builds the binding once here, so the given Retrofit's base URL and converters
        // govern both calls.
        familyRetrofitBinding = retrofit.create(CDSFamilyRetrofitBinding.class);
    }

    @Override
    public Single<GetFamilyResponse> getFamily(final GetFamilyRequest request) {
        return callUtil.createCallWithQueryParameters("getFamily", request, familyRetrofitBinding::getFamily);
    }

    @Override
    public Single<GetPreferencesResponse> getPreferences(final GetPreferencesRequest request) {
        return callUtil.createCallWithQueryParameters("getPreferences", request,
                familyRetrofitBinding::getPreferences);
    }

}
