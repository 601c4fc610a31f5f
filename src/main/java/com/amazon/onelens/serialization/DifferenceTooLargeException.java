package com.amazon.onelens.serialization;

/** Thrown when two IBFs cannot be diffed due to size. */
public final class DifferenceTooLargeException extends Exception {
  public DifferenceTooLargeException(final String message) {
    super(message);
  }
}
