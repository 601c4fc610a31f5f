/*
 * Describes what a search hit refers to through six string identifiers, with a chained setter for
 * each and an ordering that compares them one by one.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SearchMetadata implements Comparable<SearchMetadata> {
    public String clusterId;
    public String clusterName;
    public String locationId;
    public String nodeId;
    public String nodeOwnerId;
    public String thingId;

    /**
     * Each with-setter writes its field and returns this, so a value can be built in one
     * expression, for example new SearchMetadata().withNodeId(id).withThingId(t).
     */
    public SearchMetadata withClusterId(String clusterId) {
        this.clusterId = clusterId;
        return this;
    }

    public SearchMetadata withClusterName(String clusterName) {
        this.clusterName = clusterName;
        return this;
    }

    public SearchMetadata withLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    public SearchMetadata withNodeId(String nodeId) {
        this.nodeId = nodeId;
        return this;
    }

    public SearchMetadata withNodeOwnerId(String nodeOwnerId) {
        this.nodeOwnerId = nodeOwnerId;
        return this;
    }

    public SearchMetadata withThingId(String thingId) {
        this.thingId = thingId;
        return this;
    }

    /**
     * Places a non-null value before null; no type check is needed because the parameter is
     * already a SearchMetadata.
     */
    @Override
    public int compareTo(final SearchMetadata other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final SearchMetadata that = other;
        int value;
        // The order is clusterId, clusterName, locationId, nodeId, nodeOwnerId, thingId; two
        // values sharing cluster and location but differing in nodeId are decided at nodeId,
        // whatever their owner or thing.
        value = ObjectComparator.compare(this.clusterId, that.clusterId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.clusterName, that.clusterName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.locationId, that.locationId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeOwnerId, that.nodeOwnerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.thingId, that.thingId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
