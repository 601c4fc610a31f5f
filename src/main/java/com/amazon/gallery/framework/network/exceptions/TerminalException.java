package com.amazon.gallery.framework.network.exceptions;

import org.apache.http.StatusLine;

/**
 * A request failed in a manner that is unlikely to be corrected without manual intervention.
 */
public class TerminalException extends Exception
{
  /**
   * Set only by the StatusLine constructor; every other constructor leaves it at 0.
   */
  private int statusCode; // defaults to 0

  ////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////
  public TerminalException() {
    super();
  }

  public TerminalException(final String message) {
    super(message);
  }

  public TerminalException(final String message, final Exception cause) {
    super(message, cause);
  }

  public TerminalException(final Throwable throwable) {
    super(throwable);
  }

  public TerminalException(final String requestName, final StatusLine statusLine) {
	// Message reads like "HTTP request [name] returned 404 Not Found"; statusLine must not be
	// null.
	super("HTTP request [" + requestName + "] returned " +
          statusLine.getStatusCode() + " " + statusLine.getReasonPhrase());
	this.statusCode = statusLine.getStatusCode();
  }
}
