/*
 * Wraps a response body stream so that closing it also disconnects the HttpURLConnection it came
 * from; reads, skips, marks and availability checks go straight to the wrapped stream.
 */
package com.amazon.clouddrive.service.android.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stream wrapper which disconnects the {@link HttpURLConnection} when closed.
 */
final class ConnectionInputStream extends InputStream {

    private final HttpURLConnection mHttpURLConnection;
    private final InputStream mInputStream;

    ConnectionInputStream(HttpURLConnection connection, InputStream inputStream) {
        mHttpURLConnection = connection;
        mInputStream = inputStream;
    }

    @Override
    public final int read() throws IOException {
        return mInputStream.read();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return mInputStream.read(buffer);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return mInputStream.read(buffer, offset, length);
    }

    @Override
    public final long skip(long n) throws IOException {
        return mInputStream.skip(n);
    }

    @Override
    public final int available() throws IOException {
        return mInputStream.available();
    }

    @Override
    public final void close() throws IOException {
        // The disconnect runs in finally, so the connection is released even when closing the
        // stream throws; that exception still propagates afterwards.
        try {
            mInputStream.close();
        } finally {
            mHttpURLConnection.disconnect();
        }
    }

    @Override
    public final synchronized void mark(int readLimit) {
        mInputStream.mark(readLimit);
    }

    @Override
    public final synchronized void reset() throws IOException {
        mInputStream.reset();
    }

    @Override
    public final boolean markSupported() {
        return mInputStream.markSupported();
    }
}
