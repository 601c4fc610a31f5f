package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.exceptions.CloudDriveException;

import java.net.HttpURLConnection;

/**
 * Specifies the methods that need to be overridden for writing POST requests.
 */
public interface PostRequestWriter {

    /**
     * Writes a Post Request to the connection passed in.
     *
     * @param connection URL connection
     * @throws CloudDriveException If the request cannot be written.
     */
    void writeToConnection(HttpURLConnection connection) throws CloudDriveException;

    /**
     * @return Content type of this request.
     */
    String getContentType();
}
