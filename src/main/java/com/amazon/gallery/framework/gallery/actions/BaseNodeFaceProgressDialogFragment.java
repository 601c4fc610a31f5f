/*
 * Base progress dialog for face operations whose asynchronous result is a String. The subclass
 * supplies the cluster name, action source and success message. getAsyncOperationResultHandler
 * resolves these and the failure message first, then returns a handler that puts the cluster name
 * in the result extras and clears the search store on a non-null result before the base handling.
 * The operation info must be set through the setter before use. The injected fields are filled in
 * onAttach.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.NodeFacePair;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Runs one node-face operation against the cloud service while showing its progress. On success
 * the cached search results, which still hold the old face clusters, are dropped.
 */
public abstract class BaseNodeFaceProgressDialogFragment extends PersistentProgressDialogFragment<String> {
    /**
     * Shared search cache, emptied after a successful operation so later searches fetch fresh face
     * clusters.
     */
    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchStore;
    @Inject
    public CloudDriveServiceClientManager cdsClientManager;
    @Inject
    public EditTagsMetricsHelper metricsHelper;

    /**
     * Stays null until setNodeFaceOperationInfo runs.
     */
    public NodeFaceOperationInfo nodeFaceOperationInfo;

    /** The cluster the faces end up in or leave, named in the messages. */
    public abstract String getClusterName();

    public abstract ActionStatusEvent.ActionSource getActionSource();

    public abstract String getSuccessMessage();

    public void setNodeFaceOperationInfo(final NodeFaceOperationInfo nodeFaceOperationInfo) {
        this.nodeFaceOperationInfo = nodeFaceOperationInfo;
    }

    public NodeFaceOperationInfo getNodeFaceOperationInfo() {
        return nodeFaceOperationInfo;
    }

    /**
     * @throws IllegalStateException when no operation info was set before the dialog is used
     */
    public final void validateNodeFaceOperationInfo() {
        if (nodeFaceOperationInfo == null) {
            throw new IllegalStateException("The node face operation info must be set before the dialog is shown");
        }
    }

    public final List<NodeFacePair> getNodeFacePairs(final List<GalleryNodeFace> faces) {
        // Sized to the input and kept in the same order. An empty list gives an empty list.
        final List<NodeFacePair> nodeFacePairs = new ArrayList<>(faces.size());
        for (final GalleryNodeFace face : faces) {
            nodeFacePairs.add(GalleryNodeFace.toNodeFacePair(face));
        }
        return nodeFacePairs;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // searchStore must be set by this call before the result handler can clear it.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public ResultHandler<String> getAsyncOperationResultHandler() {
        // Messages are resolved now, while the activity is present.
        final String successMessage = getSuccessMessage();
        // The failure text is the same for every face operation, unlike the subclass-supplied
        // success text.
        final String failureMessage = getString(R.string.adrive_gallery_faces_operation_failure);
        final String clusterName = getClusterName();
        final ActionStatusEvent.ActionSource actionSource = getActionSource();
        // The handler captures the resolved strings and source instead of calling back into the
        // fragment later.
        return new AbstractActionResultHandler<String>(this, successMessage, failureMessage) {
            @Override
            public ActionStatusEvent.ActionSource getActionSource() {
                return actionSource;
            }

            @Override
            public Bundle getResultExtras(final String returnObject) {
                final Bundle extras = new Bundle();
                // The cluster name goes under the key "name"; it is null whenever getClusterName
                // returns null.
                extras.putString("name", clusterName);
                return extras;
            }

            @Override
            public void handleTerminalState(final String message, final String returnObject) {
                // Only a non-null return object clears the cache; a null one leaves the cached
                // search results as they are.
                if (returnObject != null) {
                    searchStore.clear();
                }
                // The cache is cleared before the base handling, so anything that handling
                // triggers sees the emptied store.
                super.handleTerminalState(message, returnObject);
            }
        };
    }
}
