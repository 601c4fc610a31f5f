package com.amazon.clouddrive.model;

/**
 * Lists the nodes of the account that match the filters, page by page.
 */
public class ListNodesRequest extends PaginatedCloudDriveRequest {

    public ListNodesRequest withFilters(String filters) {
        setFilters(filters);
        return this;
    }

    public ListNodesRequest withOffset(int offset) {
        setOffset(offset);
        return this;
    }
}
