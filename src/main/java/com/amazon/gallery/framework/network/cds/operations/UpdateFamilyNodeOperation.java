/*
 * Adds the given nodes to a family archive or removes them from it through one call on the
 * foreground cloud drive client, wrapped in a lazy Observable. Nothing is sent until the
 * Observable is subscribed, and each subscription sends the request again. The emitted list starts
 * as every requested id and drops each id the response reports an error for. An exception from the
 * service call goes to the subscriber's onError instead.
 */
package com.amazon.gallery.framework.network.cds.operations;

import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveError;
import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveRequest;
import com.amazon.clouddrive.extended.model.UpdateFamilyArchiveResponse;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Adds the nodes to the family archive or removes them from it, and emits the ids of the nodes
 * the service changed.
 */
public class UpdateFamilyNodeOperation {

    private final CloudDriveServiceClientManager clientManager;
    private final List<String> nodeIds;
    private final boolean add;
    private final String familyId;

    public UpdateFamilyNodeOperation(CloudDriveServiceClientManager clientManager, List<String> nodeIds,
                                     boolean add, String familyId) {
        this.clientManager = clientManager;
        this.nodeIds = nodeIds;
        this.add = add;
        this.familyId = familyId;
    }

    public Observable<List<String>> get() {
        return Observable.fromCallable(() -> {
            UpdateFamilyArchiveResponse response = clientManager.getForegroundCdsClient().updateFamilyArchive(
                    new UpdateFamilyArchiveRequest(familyId,
                            add ? UpdateFamilyArchiveRequest.OP_ADD : UpdateFamilyArchiveRequest.OP_REMOVE, nodeIds));
            // The result is a copy, so removing failed ids never changes the nodeIds list held by
            // this operation.
            List<String> updated = new ArrayList<>(nodeIds);
            // A null response or a null error list counts as full success, so every requested id
            // is emitted.
            if (response != null && response.getErrors() != null) {
                for (UpdateFamilyArchiveError error : response.getErrors()) {
                    // List.remove(Object) drops only the first match, so with nodeIds [a, b, a]
                    // and one error for a the result is [b, a].
                    updated.remove(error.getNodeId());
                }
            }
            return updated;
        });
    }
}
