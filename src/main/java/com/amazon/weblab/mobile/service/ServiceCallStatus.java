package com.amazon.weblab.mobile.service;

/**
 * Status of the service call.
 *
 */
public enum ServiceCallStatus {

    /**
     * The service call is successful.
     */
    SUCCESSFUL,

    /**
     * The service call is failed with error.
     */
    ERROR,

    /**
     * The service call is failed with throttle error from server side.
     */
    THROTTLED,

    /**
     * The service call is failed with server side internal error(5XX).
     */
    INTERNAL_SERVER_ERROR
}
