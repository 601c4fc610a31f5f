package com.amazon.gallery.framework.network.bff.operations.base;

import java.io.IOException;

import okhttp3.Response;

/**
 * Interface representing a response from BFF
 */
public interface BffResponse {
    /**
     * Called only for successful HTTP responses. An IOException here counts as a failed attempt
     * and triggers a retry.
     */
    void parse(Response response) throws IOException;
}
