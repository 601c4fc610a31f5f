/*
 * Pairs an input stream with its content length, both stored in public final fields set once by
 * the constructor.
 */
package com.amazon.clouddrive.service.model;

import java.io.InputStream;

public final class InputStreamResponse {
    public final long mContentLength;
    public final InputStream mInputStream;

    public InputStreamResponse(InputStream inputStream, long contentLength) {
        this.mInputStream = inputStream;
        this.mContentLength = contentLength;
    }
}
