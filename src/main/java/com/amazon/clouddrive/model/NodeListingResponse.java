package com.amazon.clouddrive.model;

import java.util.List;

/**
 * A response that lists nodes.
 */
public interface NodeListingResponse<T> {
    List<T> getData();
}
