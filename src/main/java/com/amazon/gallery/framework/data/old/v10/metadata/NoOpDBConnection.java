/*
 * Single shared DBConnection whose query never runs the operation and returns null, so
 * MetadataDBImpl falls back to its zero-size lists; deleteDatabase does nothing.
 */
package com.amazon.gallery.framework.data.old.v10.metadata;

/**
 * DBConnection implementation that does no database interaction
 */
public final class NoOpDBConnection implements DBConnection {
    private static final  NoOpDBConnection instance = new NoOpDBConnection();

    public static NoOpDBConnection getInstance() {
        return instance;
    }
    private NoOpDBConnection() {
    }

    @Override
    public <V> V query(final SQLiteQueryOperation<V> op) {
        return null;
    }

    @Override
    public void deleteDatabase() {}
}
