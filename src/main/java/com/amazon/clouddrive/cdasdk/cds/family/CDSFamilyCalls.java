/*
 * Declares two family lookups, each returning an RxJava Single that emits one response.
 */
package com.amazon.clouddrive.cdasdk.cds.family;

import io.reactivex.Single;

public interface CDSFamilyCalls {
    Single<GetFamilyResponse> getFamily(GetFamilyRequest request);

    Single<GetPreferencesResponse> getPreferences(GetPreferencesRequest request);
}
