/*
 * A MobileWeblabException subtype that carries only a message, so callers can catch it separately.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.MobileWeblabException;

public class ThrottledServiceCallException extends MobileWeblabException {

    public ThrottledServiceCallException(String message) { super(message); }
}
