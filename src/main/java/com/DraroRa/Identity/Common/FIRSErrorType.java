package com.DraroRa.Identity.Common;

/**
 * The errors the device registration service (FIRS) reports.
 */
public enum FIRSErrorType {
    FIRSErrorTypeCustomerNotFound,
    FIRSErrorTypeDeviceAlreadyRegistered,
    FIRSErrorTypeDuplicateAccountName,
    FIRSErrorTypeInternalError,
    FIRSErrorTypeUnrecognized
}
