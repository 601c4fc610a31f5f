/*
 * Lists group members by passing the request to PromptoCallUtil under the name "listMembers". The
 * helper supplies a parameter map, and the lambda forwards that map with the request's groupId to
 * the Retrofit binding.
 */
package com.amazon.clouddrive.cdasdk.prompto.members;

import com.amazon.clouddrive.cdasdk.prompto.PromptoCallUtil;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class PromptoMembersCallsImpl implements PromptoMembersCalls {

    public final PromptoCallUtil callUtil;
    public final PromptoMembersRetrofitBinding retrofitBinding;

    public PromptoMembersCallsImpl(PromptoCallUtil callUtil, Retrofit retrofit) {
        this.callUtil = callUtil;
        // Retrofit builds the binding's implementation once here, so every call reuses it.
        this.retrofitBinding = retrofit.create(PromptoMembersRetrofitBinding.class);
    }

    @Override
    public Single<ListMembersResponse> listMembers(ListMembersRequest request) {
        return this.callUtil.createCallWithQueryParameters("listMembers", request,
                params -> this.retrofitBinding.listMembers(
                        request.getGroupId(),
                        params));
    }

}
