// Stand-in for the MAP identity SDK: how requests are signed.
package com.amazon.identity.auth.device.api;

public enum AuthenticationType {
    OAuth
}
