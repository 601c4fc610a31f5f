package com.amazon.clouddrive.internal;

import com.amazon.clouddrive.exceptions.CloudDriveException;

import okhttp3.Response;

/**
 * A response deserializer that also reads what it needs from the HTTP headers; the client calls
 * {@link #readHeaders(Response)} before the body is parsed.
 */
public interface ResponsePropertyReader {
    void readHeaders(Response response) throws CloudDriveException, InterruptedException;
}
