package com.amazon.gallery.framework.kindle.auth;

public interface AuthenticationManager {
    String getAccountId();

    boolean hasActiveAccount();

    String getPFM();

    String getCOR();
}
