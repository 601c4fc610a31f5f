/*
 * Carries both the original HTTP exception, as the cause, and the parsed APACSError, so callers
 * can read the service's code, message and info map alongside the HTTP failure.
 */
package com.amazon.clouddrive.cdasdk.apacs;

import com.amazon.clouddrive.cdasdk.CloudDriveException;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import retrofit2.HttpException;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class APACSException extends CloudDriveException {

    public final APACSError apacsError;

    public APACSException(final HttpException cause, final APACSError apacsError) {
        super(cause);
        this.apacsError = apacsError;
    }
}
