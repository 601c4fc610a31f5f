/*
 * Declares the reactive profile lookup, a single call that maps a customer request to a private
 * profile.
 */
package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServiceCustomerRequest;

import io.reactivex.Single;

public interface PromptoProfilesCalls {
    Single<PrivateProfileResponse> getProfile(PromptoServiceCustomerRequest request);
}
