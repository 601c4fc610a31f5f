/*
 * Holds the lookup key for the hero image cache: a list of cluster ids, the face aggregation map
 * the fetch needs, and an account id. The constructor rejects any null argument. Equals and
 * hashCode use only the cluster ids and account id, so the map travels with the key without
 * affecting which cache entry it selects.
 */
package com.amazon.gallery.framework.cache;

import com.amazon.clouddrive.extended.model.Aggregation;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class HeroImageStoreKey {

    @NonNull
    public final List<String> clusterIds;

    @NonNull
    public final Map<String, Aggregation> faceAggregationData;

    @NonNull
    public final String accountId;

    public HeroImageStoreKey(@NonNull List<String> clusterIds, @NonNull Map<String, Aggregation> faceAggregationData,
                             @NonNull String accountId) {
        if (clusterIds == null) {
            throw new IllegalArgumentException("clusterIds is null");
        }
        if (faceAggregationData == null) {
            throw new IllegalArgumentException("faceAggregationData is null");
        }
        if (accountId == null) {
            throw new IllegalArgumentException("accountId is null");
        }
        // The list and map are stored by reference, not copied. The list must not change while the
        // key is in use, because its hashCode follows the list contents.
        this.clusterIds = clusterIds;
        this.faceAggregationData = faceAggregationData;
        this.accountId = accountId;
    }

    @Override
    public String toString() {
        return "HeroImageStoreKey(clusterIds=" + getClusterIds() + ", faceAggregationData=" + getFaceAggregationData()
                + ", accountId=" + getAccountId() + ")";
    }

    /**
     * A subclass can override this to refuse equality with plain keys; equals asks the other
     * object, which keeps the check symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof HeroImageStoreKey;
    }

    // Equality ignores faceAggregationData.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HeroImageStoreKey)) {
            return false;
        }
        HeroImageStoreKey otherKey = (HeroImageStoreKey) other;
        if (!otherKey.canEqual(this)) {
            return false;
        }
        List<String> thisClusterIds = getClusterIds();
        List<String> otherClusterIds = otherKey.getClusterIds();
        if (thisClusterIds == null ? otherClusterIds != null : !thisClusterIds.equals(otherClusterIds)) {
            return false;
        }
        String thisAccountId = getAccountId();
        String otherAccountId = otherKey.getAccountId();
        if (thisAccountId == null ? otherAccountId != null : !thisAccountId.equals(otherAccountId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<String> thisClusterIds = getClusterIds();
        // Uses the same two fields as equals, so equal keys hash alike. Example: an empty cluster
        // list (hash 1) gives 60, times 59 is 3540, plus the hash 97 of account id "a" gives 3637;
        // int overflow just wraps.
        int result = (thisClusterIds == null ? 43 : thisClusterIds.hashCode()) + 59;
        String thisAccountId = getAccountId();
        return result * 59 + (thisAccountId != null ? thisAccountId.hashCode() : 43);
    }

    @NonNull
    public List<String> getClusterIds() {
        return clusterIds;
    }

    @NonNull
    public Map<String, Aggregation> getFaceAggregationData() {
        return faceAggregationData;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }
}
