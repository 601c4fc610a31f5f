package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;

import java.util.Collection;
import java.util.UUID;

// define an object in the tree that can be synched
public interface SyncObject<T extends SyncObject<T>> extends Cloneable {
    /**
     * Fill this object in from the set of key data passed in
     * @param keys  keys data to re-disolve
     * @param objectId  object id from the set to get all of the fields from
     */
    void toObject(ProtocolVersion protoVersion, Iterable<SyncKey> keys, UUID objectId);

    /**
     * Create a set of keys that represent this object data
     * @return set of keys to push back up
     */
    Collection<SyncKey> fromObject(ProtocolVersion protoVersion);

    /**
     * getDao
     * @return  SyncObjectDao to call to read data out of the database
     */
    SyncObjectDao<T> getDao();

    /**
     * @return  the bitmask of fields this object supports
     */
    long getFieldMask();
}
