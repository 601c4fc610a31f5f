/*
 * Marks a failure that a later request may clear, optionally keeping the HTTP status of the
 * response behind it. Only the StatusLine constructor sets the status code; every other
 * constructor leaves it at 0.
 */
package com.amazon.gallery.framework.network.exceptions;

import org.apache.http.StatusLine;

/**
 * A temporary error occurred, which likely has been fixed by a subsequent request.
 */
public class TransientException extends Exception
{
  private int statusCode; // defaults to 0

  ////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////
  public TransientException() {
	super();
  }

  public TransientException(final String message) {
	super(message);
  }

  public TransientException(final Exception cause) {
	super(cause);
  }

  /**
   * For a status of 503 named "upload", the message reads: HTTP request [upload] returned 503
   * followed by the reason phrase.
   */
  public TransientException(final String requestName, final StatusLine statusLine) {
	super("HTTP request [" + requestName + "] returned " +
          statusLine.getStatusCode() + " " + statusLine.getReasonPhrase());
	this.statusCode = statusLine.getStatusCode();
  }

  /**
   * Returns 0 unless a StatusLine was supplied.
   */
  public final int getStatusCode() {
    return statusCode;
  }
}
