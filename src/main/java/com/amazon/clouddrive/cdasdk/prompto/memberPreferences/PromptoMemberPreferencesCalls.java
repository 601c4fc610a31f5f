/*
 * The contract for fetching one group member's notification preferences, keyed by a MemberRequest,
 * as a single asynchronous result.
 */
package com.amazon.clouddrive.cdasdk.prompto.memberPreferences;

import com.amazon.clouddrive.cdasdk.prompto.members.MemberRequest;

import io.reactivex.Single;

public interface PromptoMemberPreferencesCalls {
    Single<MemberNotificationPreferences> getMemberNotificationPreferences(MemberRequest request);
}
