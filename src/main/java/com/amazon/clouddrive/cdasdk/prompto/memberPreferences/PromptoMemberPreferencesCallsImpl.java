package com.amazon.clouddrive.cdasdk.prompto.memberPreferences;

import com.amazon.clouddrive.cdasdk.prompto.PromptoCallUtil;
import com.amazon.clouddrive.cdasdk.prompto.members.MemberRequest;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class PromptoMemberPreferencesCallsImpl implements PromptoMemberPreferencesCalls {
    public final PromptoCallUtil callUtil;
    public final PromptoMemberPreferencesRetrofitBinding retrofitBinding;

    /**
     * The binding is created once here from the supplied Retrofit instance, so that instance
     * decides the base URL and the JSON conversion.
     */
    public PromptoMemberPreferencesCallsImpl(PromptoCallUtil callUtil, Retrofit retrofit) {
        this.callUtil = callUtil;
        this.retrofitBinding = retrofit.create(PromptoMemberPreferencesRetrofitBinding.class);
    }

    /**
     * Get the current notification preferences of a particular group member
     * @param request which keys off a memberId and a groupId
     * @return The member's notification preferences
     */
    @Override
    public Single<MemberNotificationPreferences> getMemberNotificationPreferences(MemberRequest request) {
        // Group and member ids go into the URL path, and everything else the call util takes from
        // the request is sent as query parameters; the operation name labels the call.
        return this.callUtil.createCallWithQueryParameters("getMemberNotificationPreferences", request,
                params -> this.retrofitBinding.getMemberNotificationPreferences(
                        request.getGroupId(),
                        request.getMemberId(),
                        params));
    }
}
