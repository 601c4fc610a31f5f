/*
 * A terminal failure that always carries a message; NoNetworkException extends it.
 */
package com.amazon.gallery.framework.network.exceptions;

public class AcceptableTerminalException extends TerminalException {
  public AcceptableTerminalException(final String message) {
    super(message);
  }
}
