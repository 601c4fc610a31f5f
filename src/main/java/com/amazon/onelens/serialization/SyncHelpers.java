package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Consolidated rules engine for use in resolving a difference between two sets of keys
 *
 */
public final class SyncHelpers {
    /**
     * Apply a difference originating from an {@link IBF} decode operation.
     * <p>
     * Identify collections based on client- and service-key inclusion then pass
     * each of the identified triples collected to the callback.
     *
     * @param tripleEncoding Encode-decoder for triples
     * @param store          callback for storage
     * @param clientKeys     List of {@link SyncKey}s containing client differences
     * @param serviceKeys    List of {@link SyncKey}s containing service differences
     */
    public static void applyDifference(final TripleEncoding tripleEncoding,
                                       final ObjectStore store,
                                       final Collection<SyncKey> clientKeys,
                                       final Collection<SyncKey> serviceKeys) {

        // Both sides are grouped by object id, so every triple of one object is handled together
        // in a single callback.
        final Map<UUID, Collection<SyncKey>> clientByObjectId = separateKeysById(tripleEncoding, clientKeys);
        final Map<UUID, Collection<SyncKey>> serviceByObjectId = separateKeysById(tripleEncoding, serviceKeys);

        // Naive solution generates a set of all objects in push and pull IBFs,
        // and for each one finds the triples in either collection

        final Set<UUID> objectIds = new HashSet<>();
        objectIds.addAll(clientByObjectId.keySet());
        objectIds.addAll(serviceByObjectId.keySet());

        for (final UUID objId : objectIds) {
            Collection<SyncKey> clientKey = clientByObjectId.get(objId);
            if (null == clientKey) {
                clientKey = Collections.emptyList();
            }

            Collection<SyncKey> serviceKey = serviceByObjectId.get(objId);
            if (null == serviceKey) {
                serviceKey = Collections.emptyList();
            }

            // Client keys are passed first and service keys second; implementations rely on that
            // order.
            store.updateObject(objId, clientKey, serviceKey);
        }
    }

    /**
     * Generate a mapping of object identifier to corresponding rows from the given
     * triplets. Rows are organized by object identifier so that they can be stored
     * as complete units once all values have been loaded.
     *
     * @param tripleEncoding Encode-decoder for triples
     * @param triplets       Collection of individual triplets from which object
     *                       identifiers will be derived
     * @return Mapping of object identifiers to their corresponding triplets
     */
    private static Map<UUID, Collection<SyncKey>> separateKeysById(final TripleEncoding tripleEncoding, final Iterable<SyncKey> triplets) {
        final Map<UUID, Collection<SyncKey>> results = new HashMap<>();
        Collection<SyncKey> rows;
        UUID objId;

        for (final SyncKey triplet : triplets) {
            // One undecodable key aborts the whole difference before any object is updated,
            // because grouping finishes before the callbacks run.
            objId = tripleEncoding.getObjectId(triplet);
            if (null == objId) {
                throw new DataIntegrityException("Non-decodable object ID");
            }

            rows = results.get(objId);
            if (null == rows) {
                // Triples keep their input order within each object.
                rows = new LinkedList<>();
                results.put(objId, rows);
            }

            rows.add(triplet);
        }

        return results;
    }

    /**
     * Save handler for objects during reconciliation
     */
    public interface ObjectStore {
        /**
         * Update an object in the app database
         *
         * @param obj         The object id
         * @param pullValues  Values from pull set
         * @param storeValues Values from the store only
         */
        public void updateObject(UUID obj,
                                 Iterable<SyncKey> pullValues,
                                 Iterable<SyncKey> storeValues);
    }
}
