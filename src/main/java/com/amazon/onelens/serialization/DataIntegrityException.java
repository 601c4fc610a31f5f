package com.amazon.onelens.serialization;

/**
 * Raised when data integrity check fails during sync
 */
public final class DataIntegrityException extends RuntimeException {
  public DataIntegrityException(final String message) {
    super(message);
  }
}
