/*
 * Immutable wrapper around a single KindleWebserviceErrorType value.
 */
package com.DraroRa.Identity.Common;

public final class KindleWebserviceError {
    public final KindleWebserviceErrorType mErrorType;

    public KindleWebserviceError(KindleWebserviceErrorType error) {
        mErrorType = error;
    }
}
