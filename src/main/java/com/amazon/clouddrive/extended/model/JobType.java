package com.amazon.clouddrive.extended.model;

/**
 * The family archive jobs that run over the whole library.
 */
public enum JobType {
    BULK_ADD,
    BULK_REMOVE
}
