package com.amazon.clouddrive.cdasdk.prompto.contacts;

import io.reactivex.Single;

/**
 * Interface describing the prompto contacts service calls
 */
public interface PromptoContactsCalls {
    /**
     * <p>This method lists the contacts of the calling member.</p>
     * @param request A {@link com.amazon.clouddrive.cdasdk.prompto.contacts.ListContactsRequest} object containing the
     * request parameters.
     * @return {@link ListContactsResponse} A listing of the contacts of the calling member.
     */
    Single<ListContactsResponse> listContacts(ListContactsRequest request);

    /**
     * <p>This method searches the contacts of the calling member.</p>
     * @param request A {@link com.amazon.clouddrive.cdasdk.prompto.contacts.SearchContactsRequest} object containing the
     * request parameters.
     * @return {@link ListContactsResponse} A listing of the matching contacts of the calling member.
     */
    Single<ListContactsResponse> searchContacts(SearchContactsRequest request);
}
