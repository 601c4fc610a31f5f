package com.amazon.clouddrive.cdasdk.prompto.contacts;

import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServicePaginatedRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Request class for {@link PromptoContactsCallsImpl#listContacts(ListContactsRequest)}
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class ListContactsRequest extends PromptoServicePaginatedRequest {
    /**
     * The term to search/match across contacts.
     */
    @Getter
    @Setter
    @JsonProperty("term")
    public String term;

    /**
     * Filters the listing based on contact type.
     */
    @Getter
    @Setter
    @JsonProperty("kindFilter")
    public String kindFilter;

    /**
     * Filters the listing based on member information.
     */
    @Getter
    @Setter
    @JsonProperty("memberFilter")
    public String memberFilter;

    /**
     * Filters the listing based on membership in a group.
     */
    @Getter
    @Setter
    @JsonProperty("groupFilter")
    public String groupFilter;

    /**
     * Overrides the superclass check so a request of another paginated type never compares equal
     * to this one, keeping equals symmetric.
     */
    @Override
    public boolean canEqual(Object o) {
        // Subclasses that add fields should override this again.
        return o instanceof ListContactsRequest;
    }
}
