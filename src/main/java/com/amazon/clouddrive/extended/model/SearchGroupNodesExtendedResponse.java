/*
 * Search response that adds groups data to SearchGroupNodesResponse and extends its ordering with
 * that field.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SearchGroupNodesExtendedResponse extends SearchGroupNodesResponse {
    public GroupsData groupsData;

    /**
     * The inherited comparison runs first. If it is nonzero, or other is not this extended type,
     * that result is returned, so an extended response and a plain one with equal base fields
     * compare 0. Only then is groupsData compared.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        int value = super.compareTo(other);
        if (value != 0 || !(other instanceof SearchGroupNodesExtendedResponse)) {
            return value;
        }
        final SearchGroupNodesExtendedResponse that = (SearchGroupNodesExtendedResponse) other;
        value = ObjectComparator.compare(this.groupsData, that.groupsData);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
