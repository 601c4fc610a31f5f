// Stand-in for the MAP identity SDK: signs requests for one account with its OAuth access token.
package com.amazon.identity.auth.device.api;

public class AuthenticationMethod {
    static final String ACCESS_TOKEN = "com.amazon.dcp.sso.token.oauth.amazon.access_token";

    private final String directedId;
    private final AuthenticationType type;

    AuthenticationMethod(String directedId, AuthenticationType type) {
        this.directedId = directedId;
        this.type = type;
    }

    /** The Authorization header value for this account's requests. */
    String getAuthorizationHeader() {
        return "Bearer " + TokenManagement.tokenFor(directedId, ACCESS_TOKEN);
    }
}
