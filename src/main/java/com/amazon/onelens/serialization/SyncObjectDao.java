package com.amazon.onelens.serialization;

import java.util.UUID;

// define how to access the database for a particular sync object type
public interface SyncObjectDao<T extends SyncObject<?>> {
    /**
     * Loads the current state of an object from the database.
     *
     * @param objectId Object ID to load
     * @return SyncObject
     */
    T getObject(MediaDatabase db, UUID objectId);

    /**
     * Applies the result of a sync to the database.
     *
     * If an add or modify is being done, objNew will not be null.
     * If a delete is being done, objNew will be null, and the object with the matching id is
     * deleted from the database.
     *
     * @param objectId object id updated
     * @param objOld SyncObject that represents the current state
     * @param objNew SyncObject that represents the new state to use
     */
    void updateObject(MediaDatabase db, UUID objectId, T objOld, T objNew);
}
