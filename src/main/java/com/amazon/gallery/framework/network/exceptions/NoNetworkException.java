package com.amazon.gallery.framework.network.exceptions;

/**
 * Indicates that a network connection is not available.
 */
public final class NoNetworkException extends AcceptableTerminalException {
  public NoNetworkException() {
    // Fixed message; callers get no status code, so it stays 0.
    super("No network connection available");
  }
}
