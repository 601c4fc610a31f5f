package com.amazon.gallery.thor.app.model;

import com.amazon.clouddrive.extended.model.ListCollectionsResponse;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Wraps a ListCollectionsResponse together with a flag telling whether more content
 * is available
 */
@Data
@Builder
@AllArgsConstructor
public final class WrappedListCollectionsResponse {
    /**
     * Response from a collections listing; hasMoreContent tells callers whether to request another
     * page.
     */
    public final ListCollectionsResponse response;
    public final boolean hasMoreContent;
}
