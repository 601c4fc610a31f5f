package com.amazon.gallery.thor.app.thisday.viewmodel;

import com.amazon.clouddrive.extended.model.NodeExtended;

import java.util.LinkedHashMap;

import lombok.Data;
import lombok.Setter;

/**
 * Represents a collection of nodes for a single year along with the total count of items in this year.
 */
@Data
public class ThisDayYearCollection {
    /**
     * Never null; the constructor rejects a null id.
     */
    public final String collectionId;
    public final int year;
    @Setter public int totalCount;
    /**
     * Subtracted from the stored total by getTotalCount, so removals lower the visible count
     * without touching totalCount.
     */
    @Setter public int removedNodesCount = 0;

    /**
     * Insertion-ordered so nodes keep the order they were added in.
     */
    public final LinkedHashMap<String, NodeExtended> nodeIdToNodeMap = new LinkedHashMap<>();

    public ThisDayYearCollection(final String collectionId, final int year, final int totalCount) {
        if (collectionId == null) {
            throw new IllegalArgumentException("collectionId is null");
        }
        this.collectionId = collectionId;
        this.year = year;
        this.totalCount = totalCount;
    }

    /**
     * Net count, e.g. totalCount 12 with 3 removed gives 9.
     */
    public int getTotalCount() {
        return totalCount - removedNodesCount;
    }
}
