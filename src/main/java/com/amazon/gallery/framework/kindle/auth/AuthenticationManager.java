package com.amazon.gallery.framework.kindle.auth;

public interface AuthenticationManager {
    String getAccountId();

    /**
     * @return the current account's id, or null when the account store does not answer within
     * timeoutMillis
     */
    String getAccountId(long timeoutMillis);

    boolean hasActiveAccount();

    String getPFM();

    String getCOR();
}
