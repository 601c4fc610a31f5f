/*
 * Reply handler for the notification call; the body holds nothing the app reads, so parse() does
 * nothing.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import java.io.IOException;

import okhttp3.Response;

public class SendNotificationResponse implements BffResponse {

    @Override
    public void parse(final Response okHttpResponse) throws IOException {}
}
