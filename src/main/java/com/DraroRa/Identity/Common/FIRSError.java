/*
 * Holds the error category that FIRSErrorParser picks from an error XML document.
 */
package com.DraroRa.Identity.Common;

public final class FIRSError {
    public FIRSErrorType mErrorType;

    public FIRSError(FIRSErrorType errorType) {
        mErrorType = errorType;
    }
}
