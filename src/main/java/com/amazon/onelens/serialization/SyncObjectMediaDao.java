/*
 * Reads and writes media items in MediaDatabase by id string, picking update, add or delete from
 * which states are non-null.
 */
package com.amazon.onelens.serialization;

import java.util.UUID;

public final class SyncObjectMediaDao implements SyncObjectDao<SyncMedia> {
    @Override
    public SyncMedia getObject(MediaDatabase db, UUID objectId) {
        return db.getMedia(objectId.toString());
    }

    @Override
    public void updateObject(MediaDatabase db, UUID objectId, SyncMedia objOld, SyncMedia objNew) {
        if (objNew != null && objOld != null) {
            // Unlike the folder accessor, the update receives only the new state.
            db.updateMedia(objNew);
        } else if (objNew != null && objOld == null) {
            db.addMedia(objNew);
        } else {
            db.deleteMedia(objectId.toString());
        }
    }
}
