/*
 * Empty response: parse ignores the reply, so the dismiss call exposes no data.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import okhttp3.Response;

public class DismissFTUEResponse implements BffResponse {

    @Override
    public void parse(final Response response) {
    }
}
