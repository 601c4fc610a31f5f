package com.amazon.gallery.framework.kindle.auth;

public interface AuthenticationManager {
    String getAccountId();

    String getPFM();
}
