package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.exceptions.CloudDriveException;

/**
 * One prepared call to the service; {@link #call()} runs it and returns the parsed response.
 */
public interface CloudDriveOperation<Response> {
    Response call() throws CloudDriveException;
}
