/*
 * The contract for listing a group's members as one asynchronous result.
 */
package com.amazon.clouddrive.cdasdk.prompto.members;

import io.reactivex.Single;

public interface PromptoMembersCalls {
    Single<ListMembersResponse> listMembers(ListMembersRequest request);
}
