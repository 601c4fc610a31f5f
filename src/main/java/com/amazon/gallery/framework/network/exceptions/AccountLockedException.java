/*
 * A final terminal failure with no message, cause or status code.
 */
package com.amazon.gallery.framework.network.exceptions;

public final class AccountLockedException extends TerminalException {
}
