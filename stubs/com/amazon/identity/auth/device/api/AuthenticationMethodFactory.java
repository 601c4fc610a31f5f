// Stand-in for the MAP identity SDK: makes the signing method for an account.
package com.amazon.identity.auth.device.api;

import android.content.Context;

public class AuthenticationMethodFactory {
    private final String directedId;

    public AuthenticationMethodFactory(Context context, String directedId) {
        this.directedId = directedId;
    }

    public AuthenticationMethod newAuthenticationMethod(AuthenticationType type) {
        return new AuthenticationMethod(directedId, type);
    }
}
