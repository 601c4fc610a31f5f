package com.amazon.gallery.framework.model;

/**
 * A model object that has a row in the gallery database.
 */
public interface Persistable {

    /**
     * @return the database row id, or 0 (negative for in-memory items) when not stored
     */
    long getId();

    ObjectID getObjectId();

    String getNodeId();

    boolean isPersisted();
}
