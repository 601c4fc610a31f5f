/*
 * Wraps two cloud-drive face lookups as lazy RxJava Singles: one asks for a person's faces across
 * a set of media items, the other asks for every face in a single item. Each builds its request
 * only when subscribed. Each returned NodeFace becomes a GalleryNodeFace carrying the owner id,
 * width and height of the MediaItem it belongs to. Success or failure is logged to the metrics
 * helper before the list or the error is emitted. No state is kept between calls.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.GetFacesForNodeRequest;
import com.amazon.clouddrive.extended.model.GetFacesForPersonRequest;
import com.amazon.clouddrive.extended.model.NodeFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains some Face-related Calls to other services.
 */
public class FaceUtil {

    /**
     * Given a person/face_cluster ID, find and return all the faces associated with it
     * for the specified MediaItems.
     */
    public static Single<List<GalleryNodeFace>> findFacesInMediaItems(
            String personId,
            List<MediaItem> mediaItems,
            AmazonCloudDriveExtendedClient client,
            EditTagsMetricsHelper metricsHelper) {
        // Single.create defers the work until subscription, and each new subscription repeats the
        // network call.
        return Single.create(new SingleOnSubscribe<List<GalleryNodeFace>>() {
            @Override
            public void subscribe(SingleEmitter<List<GalleryNodeFace>> emitter) throws Exception {
                // The response identifies faces only by node id, so this lookup recovers the item
                // for each face. If two items share a node id, the later one wins.
                Map<String, MediaItem> nodeItemMap = new HashMap<>();
                for (MediaItem mi : mediaItems) {
                    nodeItemMap.put(mi.getNodeId(), mi);
                }

                GetFacesForPersonRequest request = new GetFacesForPersonRequest();
                request.setPersonId(personId);

                // The request covers every item's node id in list order, including any repeats.
                List<String> nodeIds = new ArrayList<>();
                for (MediaItem mi : mediaItems) {
                    nodeIds.add(mi.getNodeId());
                }
                request.setNodeIds(nodeIds);
                try {
                    List<NodeFace> faces = client.getFacesForPerson(request).getFaces();
                    List<GalleryNodeFace> galleryNodeFaces = new ArrayList<>();
                    for (NodeFace face : faces) {
                        MediaItem mi = nodeItemMap.get(face.getNodeId());
                        // Owner id and dimensions come from the matched MediaItem, not from the
                        // face returned by the service.
                        galleryNodeFaces.add(GalleryNodeFace.fromNodeFace(face, mi.getOwnerId(), mi.getWidth(), mi.getHeight()));
                    }
                    // The metric is recorded before the result is emitted, so it is logged however
                    // the downstream consumer behaves.
                    metricsHelper.logBulkGetFacesForPersonCall(true);
                    emitter.onSuccess(galleryNodeFaces);
                } catch (CloudDriveException | InterruptedException e) {
                    metricsHelper.logBulkGetFacesForPersonCall(false);
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Given a MediaItem, find and return all the GalleryNodeFaces associated with it
     */
    public static Single<List<GalleryNodeFace>> findFacesInMediaItem(
            MediaItem mediaItem,
            AmazonCloudDriveExtendedClient client,
            EditTagsMetricsHelper metricsHelper) {
        return Single.create(new SingleOnSubscribe<List<GalleryNodeFace>>() {
            @Override
            public void subscribe(SingleEmitter<List<GalleryNodeFace>> emitter) throws Exception {
                // Only one node is queried, so every returned face belongs to mediaItem and no
                // node-to-item lookup is needed.
                GetFacesForNodeRequest request = new GetFacesForNodeRequest();
                request.setNodeId(mediaItem.getNodeId());

                try {
                    List<NodeFace> faces = client.getFacesForNode(request).getFaces();
                    List<GalleryNodeFace> galleryNodeFaces = new ArrayList<>();
                    for (NodeFace face : faces) {
                        galleryNodeFaces.add(GalleryNodeFace.fromNodeFace(face, mediaItem.getOwnerId(), mediaItem.getWidth(), mediaItem.getHeight()));
                    }
                    metricsHelper.logGetFacesForNodeCall(true);
                    emitter.onSuccess(galleryNodeFaces);
                } catch (CloudDriveException | InterruptedException e) {
                    metricsHelper.logGetFacesForNodeCall(false);
                    emitter.onError(e);
                }
            }
        });
    }
}
