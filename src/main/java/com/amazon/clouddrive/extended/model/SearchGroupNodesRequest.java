/*
 * Adds chained setters for a group search on top of SearchKeyRequest; each writes the inherited
 * field through its Lombok setter and returns this subclass, so a chain keeps its type.
 */
package com.amazon.clouddrive.extended.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SearchGroupNodesRequest extends SearchKeyRequest {

    public SearchGroupNodesRequest withGroupId(String groupId) {
        setGroupId(groupId);
        return this;
    }
    public SearchGroupNodesRequest withLanguage(String language) {
        setLanguage(language);
        return this;
    }
    /**
     * Unlike the inherited withLimit, this returns SearchGroupNodesRequest, so subclass setters
     * can still follow in the chain.
     */
    public SearchGroupNodesRequest withLimit_2(int limit) {
        setLimit(limit);
        return this;
    }
    public SearchGroupNodesRequest withSearchContext_2(String searchContext) {
        setSearchContext(searchContext);
        return this;
    }
}
