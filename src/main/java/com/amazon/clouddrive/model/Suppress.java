package com.amazon.clouddrive.model;

/**
 * Server-side checks an upload may ask to skip.
 */
public enum Suppress {
    Deduplication
}
