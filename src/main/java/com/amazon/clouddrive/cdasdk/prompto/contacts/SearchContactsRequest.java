package com.amazon.clouddrive.cdasdk.prompto.contacts;

import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServicePaginatedRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Request class for {@link PromptoContactsCallsImpl#searchContacts(SearchContactsRequest)}
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class SearchContactsRequest extends PromptoServicePaginatedRequest {
    /**
     * The term to match across contacts.
     */
    @Getter
    @Setter
    @JsonProperty("term")
    public String term;

    /**
     * The sort order of the results.
     */
    @Getter
    @Setter
    @JsonProperty("sort")
    public String sort;

    /**
     * Filters the query by contact type. Use this parameter to control the types
     * of contacts returned in the response.
     */
    @Getter
    @Setter
    @JsonProperty("kindFilter")
    public List<String> kindFilter;

    /**
     * Filters the query by member information.
     */
    @Getter
    @Setter
    @JsonProperty("memberFilter")
    public List<String> memberFilter;

    /**
     * Filters the query by membership in a group.
     */
    @Getter
    @Setter
    @JsonProperty("groupFilter")
    public List<String> groupFilter;

    /**
     * Filters the query by invites.
     */
    @Getter
    @Setter
    @JsonProperty("inviteFilter")
    public List<String> inviteFilter;

    /**
     * Filters the query by capabilities.
     */
    @Getter
    @Setter
    @JsonProperty("capabilities")
    public List<String> capabilities;

    /**
     * Filters the query by tag key-value pairs.
     */
    @Getter
    @Setter
    @JsonProperty("tagsFilter")
    public Map<String, String> tagsFilter;

    /**
     * Narrows equality to this type so a ListContactsRequest with matching term and paging fields
     * is never equal to a search request.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof SearchContactsRequest;
    }
}
