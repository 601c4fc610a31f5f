// Stand-in for the MAP identity SDK: a POST that AuthenticationAwareHttpClient signs.
package com.amazon.identity.auth.device.api;

import org.apache.http.client.methods.HttpPost;

public class AuthenticatedHttpPost extends HttpPost {
    final AuthenticationMethod method;

    public AuthenticatedHttpPost(AuthenticationMethod method) {
        this.method = method;
    }
}
