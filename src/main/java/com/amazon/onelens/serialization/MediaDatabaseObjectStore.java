/*
 * Applies one object's reconciliation difference to a MediaDatabase. updateObject decides whether
 * the id is a photo, video or folder, then passes a new object of that type, both key sets, the
 * database and the shared conflicts set to the outer ClientSyncContext.updateTypedObject.
 */
package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;

import java.util.HashSet;
import java.util.UUID;

public final class MediaDatabaseObjectStore implements SyncHelpers.ObjectStore {
    final ClientSyncContext outer;
    final MediaDatabase db;
    /**
     * The caller supplies this set, and it is handed on to each updateTypedObject call.
     */
    final HashSet conflicts;

    public MediaDatabaseObjectStore(ClientSyncContext outer, MediaDatabase db, HashSet conflicts) {
        this.outer = outer;
        this.db = db;
        this.conflicts = conflicts;
    }

    @Override
    public final void updateObject(UUID id, Iterable<SyncKey> keys, Iterable<SyncKey> otherKeys) {
        String uuidStr = id.toString();
        SyncMedia media = db.getMedia(uuidStr);
        // Checks local records first: a media record maps the mediaType "PHOTO" or "VIDEO", with
        // any other string giving null. If the media record is missing or has no type, a stored
        // folder gives FOLDER.
        ClientSyncContext.SyncObjectType objectType = media != null && media.mediaType != null ? ("PHOTO".equals(media.mediaType) ? ClientSyncContext.SyncObjectType.PHOTO : ("VIDEO".equals(media.mediaType) ? ClientSyncContext.SyncObjectType.VIDEO : null)) : (db.getFolder(uuidStr) != null ? ClientSyncContext.SyncObjectType.FOLDER : null);
        // Unknown locally: infer the type from the fields present in the keys
        if (objectType == null) {
            ClientSyncContext.SyncObjectType[] types = ClientSyncContext.SyncObjectType.values();
            int length = types.length;

            // Types are tried in declaration order, and the first whose uniqueFieldMask keysMatch
            // accepts for either key set is chosen.
            for (int i = 0; i < length; ++i) {
                ClientSyncContext.SyncObjectType type = types[i];
                long fieldMask = type.uniqueFieldMask;
                if (outer.keysMatch(fieldMask, keys) || outer.keysMatch(fieldMask, otherKeys)) {
                    objectType = type;
                    break;
                }
            }
        }

        // If no type was found, nothing is updated.
        if (ClientSyncContext.SyncObjectType.VIDEO == objectType) {
            SyncVideo video = new SyncVideo();
            outer.updateTypedObject(video, id, db, keys, otherKeys, conflicts);
        } else if (ClientSyncContext.SyncObjectType.PHOTO == objectType) {
            SyncPhoto photo = new SyncPhoto();
            outer.updateTypedObject(photo, id, db, keys, otherKeys, conflicts);
        } else if (ClientSyncContext.SyncObjectType.FOLDER == objectType) {
            SyncFolder folder = new SyncFolder();
            outer.updateTypedObject(folder, id, db, keys, otherKeys, conflicts);
        }
    }
}
