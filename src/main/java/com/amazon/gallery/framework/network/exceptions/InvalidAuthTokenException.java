/*
 * A final transient failure built with no arguments, so getStatusCode returns 0.
 */
package com.amazon.gallery.framework.network.exceptions;

public final class InvalidAuthTokenException extends TransientException {
}
