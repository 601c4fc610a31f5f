/*
 * Wraps one BffClient call: each get builds a new DismissFTUERequest with the enhanced-search
 * choice and expects a DismissFTUEResponse, whose parse reads nothing.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

public class DismissFTUEOperation {
    public final BffClient bffClient;
    public final boolean enhancedSearchEnabled;

    public DismissFTUEOperation(final BffClient bffClient,
                                final boolean enhancedSearchEnabled) {
        this.bffClient = bffClient;
        this.enhancedSearchEnabled = enhancedSearchEnabled;
    }

    public Observable<DismissFTUEResponse> get() {
        return this.bffClient.call(new DismissFTUERequest(enhancedSearchEnabled), DismissFTUEResponse.class);
    }
}
