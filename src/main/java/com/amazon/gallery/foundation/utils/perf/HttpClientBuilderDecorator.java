package com.amazon.gallery.foundation.utils.perf;

import okhttp3.OkHttpClient;

/**
 * A facility used to decorate the HTTP client builder.
 */
public class HttpClientBuilderDecorator {
    /**
     * Leaves the builder unchanged.
     */
    public static void decorate(OkHttpClient.Builder restClientBuilder) {
        /*No op*/
    }
}
