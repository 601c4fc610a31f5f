/*
 * Wraps GroupPresenter.checkModifiableGroups as an RxJava Function, so a stream of list responses
 * runs the check in map and passes the same response object on unchanged.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.clouddrive.extended.model.ListGroupsResponse;

import io.reactivex.functions.Function;

/**
 * Runs the modifiable groups check on the response and passes it through
 */
public final class ModifiableGroupsFunction implements Function<ListGroupsResponse, ListGroupsResponse> {

    /**
     * The class keeps no state, so a single shared instance is used and the constructor is
     * private.
     */
    public static final ModifiableGroupsFunction INSTANCE = new ModifiableGroupsFunction();

    private ModifiableGroupsFunction() {
    }

    @Override
    public ListGroupsResponse apply(ListGroupsResponse listGroupsResponse) throws Exception {
        // Any exception from the check is thrown by apply and so arrives as an error in the
        // stream.
        GroupPresenter.checkModifiableGroups(listGroupsResponse);

        return listGroupsResponse;
    }
}
