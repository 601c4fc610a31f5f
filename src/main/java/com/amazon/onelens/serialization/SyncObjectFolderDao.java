/*
 * Applies a folder sync result to MediaDatabase, picking update, add or delete from which of the
 * old and new states are non-null.
 */
package com.amazon.onelens.serialization;

import java.util.UUID;

public final class SyncObjectFolderDao implements SyncObjectDao<SyncFolder> {
    @Override
    public SyncFolder getObject(MediaDatabase db, UUID objectId) {
        return db.getFolder(objectId.toString());
    }

    @Override
    public void updateObject(MediaDatabase db, UUID objectId, SyncFolder objOld, SyncFolder objNew) {
        if (objNew != null && objOld != null) {
            db.updateFolder(objOld, objNew);
        } else if (objNew != null && objOld == null) {
            db.addFolder(objNew);
        } else {
            // Reached whenever objNew is null, whatever objOld holds.
            db.deleteFolder(objectId.toString());
        }
    }
}
