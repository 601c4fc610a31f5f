package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;
import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.IBFConfig;
import com.amazon.adrive.setrec.ibf.StrataEstimator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The client's side of one set reconciliation with the service: the local IBF and strata
 * estimator, where the exchange stands, and (once it succeeded) the difference found. Keys the
 * service has and the client lacks are "added"; keys only the client has are "removed".
 */
public final class ClientSyncContext {

    /** Where the exchange stands. */
    public enum State {
        INIT(false),
        RETRYING(false),
        SUCCEEDED(true),
        FAILED(true);

        /** No more requests are sent once the state is done. */
        public final boolean isDone;

        State(boolean isDone) {
            this.isDone = isDone;
        }
    }

    /**
     * The kinds of synced objects, each known by the fields only it has. The first kind whose fields
     * appear wins, so videos (which also have media fields) come before photos.
     */
    public enum SyncObjectType {
        VIDEO(SyncField.VIDEO_FIELD_MASK),
        PHOTO(SyncField.MEDIA_FIELD_MASK),
        FOLDER(SyncField.FOLDER_FIELD_MASK);

        public final long uniqueFieldMask;

        SyncObjectType(long uniqueFieldMask) {
            this.uniqueFieldMask = uniqueFieldMask;
        }
    }

    /**
     * Receives the keys of a difference one by one: added keys, then removed keys, per object.
     */
    public abstract static class DiffListener implements SyncHelpers.ObjectStore {
        public abstract void addKey(SyncKey key);

        public abstract void removeKey(SyncKey key);

        @Override
        public void updateObject(UUID obj, Iterable<SyncKey> pullValues, Iterable<SyncKey> storeValues) {
            for (SyncKey key : pullValues) {
                addKey(key);
            }
            for (SyncKey key : storeValues) {
                removeKey(key);
            }
        }
    }

    public final ProtocolVersion version;
    public final IBF localIBF;
    public final StrataEstimator localEstimator;
    public State state = State.INIT;
    /** The IBF size to ask for when retrying. */
    public int minSize;
    /** The difference, once the state is SUCCEEDED. */
    public IBF.Difference diff;

    public ClientSyncContext(ProtocolVersion version, IBF localIBF, StrataEstimator localEstimator) {
        this.version = version;
        this.localIBF = localIBF;
        this.localEstimator = localEstimator;
    }

    /**
     * Checks that the local IBF can be folded to the given size to be compared with the service's.
     *
     * @throws DifferenceTooLargeException when it cannot: the difference is too large to find this way
     */
    public void validateIBFSize(int size) throws DifferenceTooLargeException {
        if (size < IBFConfig.NUM_HASHES + 1) {
            throw new DifferenceTooLargeException("IBF size " + size + " is too small");
        }
        if (size > localIBF.size()) {
            throw new DifferenceTooLargeException("IBF size " + size + " exceeds local size " + localIBF.size());
        }
    }

    /** Whether any of the keys is a field in the mask. */
    public boolean keysMatch(long fieldMask, Iterable<SyncKey> keys) {
        for (SyncKey key : keys) {
            if (SyncField.testFieldMask(fieldMask, version.TRIPLE_ENCODING.getFieldId(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the difference to a media database: each object's fields become the ones it had,
     * without those only the client had, with those the service has.
     *
     * @return the ids of objects left alone because the database no longer held the fields the
     * difference expected (they changed meanwhile)
     */
    public Set<UUID> applyDifference(MediaDatabase db) {
        if (state != State.SUCCEEDED) {
            throw new IllegalStateException("No difference to apply in state " + state);
        }
        final HashSet<UUID> conflicts = new HashSet<>();
        SyncHelpers.applyDifference(version.TRIPLE_ENCODING, new MediaDatabaseObjectStore(this, db, conflicts),
                diff.keysAdded, diff.keysRemoved);
        return conflicts;
    }

    /**
     * Updates one object of a known kind: its current keys, less the removed ones, plus the added
     * ones. An object left with no keys is deleted.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateTypedObject(SyncObject typed, UUID id, MediaDatabase db, Iterable<SyncKey> added,
                                  Iterable<SyncKey> removed, HashSet conflicts) {
        final SyncObjectDao dao = typed.getDao();
        final SyncObject current = dao.getObject(db, id);
        final List<SyncKey> keys = new ArrayList<>();
        if (current != null) {
            keys.addAll(current.fromObject(version));
        }
        for (SyncKey key : removed) {
            if (!keys.remove(key)) {
                conflicts.add(id);
                return;
            }
        }
        for (SyncKey key : added) {
            keys.add(key);
        }
        if (keys.isEmpty()) {
            dao.updateObject(db, id, current, null);
            return;
        }
        typed.toObject(version, keys, id);
        dao.updateObject(db, id, current, typed);
    }
}
