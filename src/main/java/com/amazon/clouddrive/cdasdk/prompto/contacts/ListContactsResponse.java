/*
 * Holds one page of contacts returned by both listContacts and searchContacts; Jackson fills the
 * list from the JSON "contacts" field, while paging data comes from the parent class.
 */
package com.amazon.clouddrive.cdasdk.prompto.contacts;

import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServicePaginatedResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Response class for {@link PromptoContactsCallsImpl#listContacts(ListContactsRequest)}
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class ListContactsResponse extends PromptoServicePaginatedResponse {
    /**
     * The list of contacts.
     */
    @Getter
    @Setter
    @JsonProperty("contacts")
    public List<ContactResponse> contacts;

    @Override
    public boolean canEqual(Object o) {
        // Lombok's generated equals calls this on the other object, which keeps equality symmetric
        // with subclasses.
        return o instanceof ListContactsResponse;
    }
}
