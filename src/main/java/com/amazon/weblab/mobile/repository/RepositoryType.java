package com.amazon.weblab.mobile.repository;

/**
 * The kind of storage that the repository should use to store weblabs.
 * 
 */
public enum RepositoryType {
    /**
     * Local application's file storage
     */
    FILE
}
