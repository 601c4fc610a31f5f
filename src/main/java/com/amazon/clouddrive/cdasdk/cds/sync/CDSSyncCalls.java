/*
 * Declares the reactive call that fetches family change events, as a Single that emits one
 * response.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import io.reactivex.Single;

public interface CDSSyncCalls {
    /**
     * @see CDSSyncRetrofitBinding#getFamilyChanges(String, Integer, Long, FamilyChangesRequest)
     */
    Single<FamilyChangesResponse> getFamilyChanges(final FamilyChangesRequest request);
}
