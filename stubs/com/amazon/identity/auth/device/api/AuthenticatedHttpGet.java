// Stand-in for the MAP identity SDK: a GET that AuthenticationAwareHttpClient signs.
package com.amazon.identity.auth.device.api;

import org.apache.http.client.methods.HttpGet;

public class AuthenticatedHttpGet extends HttpGet {
    final AuthenticationMethod method;

    public AuthenticatedHttpGet(AuthenticationMethod method) {
        this.method = method;
    }
}
