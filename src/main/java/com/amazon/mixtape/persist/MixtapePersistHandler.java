/*
 * Wraps the client application's callback so a successful response is persisted before the
 * callback hears of it. On success the extractor pulls the nodes out of the result,
 * convertToOwnerMap groups them by owner, and the store saves them. Only then is the wrapped
 * handler's onSuccess called. A save failure becomes onError, and an interruption becomes
 * onCanceled. Errors and cancellations from the request itself pass straight through. A null
 * wrapped handler still gets persistence, but no callbacks are made.
 */
package com.amazon.mixtape.persist;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.mixtape.account.MetadataStore;
import com.amazon.mixtape.sync.MetadataSyncException;
import com.amazon.mixtape.utils.Lazy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * A common {@link AsyncHandler} that handles both persisting the nodes and calling the
 * handler of the client application.
 */
public class MixtapePersistHandler<REQUEST extends CloudDriveRequest, RESULT>
        implements AsyncHandler<REQUEST, RESULT> {
    /**
     * The handler passed into the {@link MixtapePersistClient}; may be null.
     */
    public final AsyncHandler<REQUEST, RESULT> mAsyncHandler;

    /**
     * The `? super RESULT` bound lets one extractor serve every response type that is a subtype of
     * its input type.
     */
    public final NodeExtractors.NodeExtractor<? super RESULT> mNodeExtractor;

    /**
     * The (lazy) metadata store to persist the results of the API calls to
     */
    public final Lazy<MetadataStore> mLazyCloudMetadataStore;

    /**
     * True if saving the returned nodes should also update the media parents
     */
    public final boolean mUpdateMediaParents;

    /**
     * Defaults to updating media parents, which is the path taken by both async methods of
     * MixtapePersistClient.
     */
    public MixtapePersistHandler(AsyncHandler<REQUEST, RESULT> handler,
            NodeExtractors.NodeExtractor<? super RESULT> nodeExtractor, Lazy<MetadataStore> lazyCloudMetadataStore) {
        this(handler, nodeExtractor, lazyCloudMetadataStore, true);
    }

    public MixtapePersistHandler(AsyncHandler<REQUEST, RESULT> handler,
            NodeExtractors.NodeExtractor<? super RESULT> nodeExtractor, Lazy<MetadataStore> lazyCloudMetadataStore,
            boolean updateMediaParents) {
        mAsyncHandler = handler;
        mNodeExtractor = nodeExtractor;
        mLazyCloudMetadataStore = lazyCloudMetadataStore;
        mUpdateMediaParents = updateMediaParents;
    }

    @Override
    public void onSuccess(REQUEST request, RESULT result) {
        try {
            // The save runs before the wrapped onSuccess, so the caller's callback only fires
            // after the store has accepted the nodes; runtime exceptions from the extractor or
            // store are not caught here.
            List<NodeExtended> nodes = mNodeExtractor.getNodes(result);
            Map<String, List<NodeExtended>> familyNodes = MixtapePersistClient.convertToOwnerMap(nodes);
            mLazyCloudMetadataStore.get().saveFamilyNodes(familyNodes, mUpdateMediaParents);
            if (mAsyncHandler != null) {
                mAsyncHandler.onSuccess(request, result);
            }
        } catch (MetadataSyncException e) {
            if (mAsyncHandler != null) {
                mAsyncHandler.onError(request, new ExecutionException(e));
            }
        } catch (InterruptedException e) {
            // Catching the exception clears nothing in the caller's view, because the interrupt
            // flag is set again for code further up this thread before the cancellation is
            // reported.
            Thread.currentThread().interrupt();
            if (mAsyncHandler != null) {
                mAsyncHandler.onCanceled(request);
            }
        }
    }

    @Override
    public void onError(REQUEST request, Exception e) {
        if (mAsyncHandler != null) {
            mAsyncHandler.onError(request, e);
        }
    }

    @Override
    public void onCanceled(REQUEST request) {
        if (mAsyncHandler != null) {
            mAsyncHandler.onCanceled(request);
        }
    }
}
