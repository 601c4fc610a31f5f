/*
 * Reconciles local media items or tags with the server through invertible Bloom filter (IBF) set
 * reconciliation, and falls back to a full sync when that cannot work. A subclass fills a
 * SyncContextBuilder with local records. The loop then trades serialized estimators for server
 * IBFs until the difference decodes. The decoded keys are applied to the DAOs through an
 * IBFApplier, and the changed records are returned. DAO session counts are taken at construction
 * and compared after the network phase. If either count has changed, the network result is
 * discarded rather than applied.
 */
package com.amazon.gallery.framework.network.http.senna.sync.ibf;

import android.os.SystemClock;

import com.amazon.adrive.setrec.SyncKey;
import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.StrataEstimator;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.ibf.IBFApplier;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.InvalidSessionCounterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.http.senna.sync.SyncOperation;
import com.amazon.onelens.serialization.ClientSyncContext;
import com.amazon.onelens.serialization.DifferenceTooLargeException;
import com.amazon.onelens.serialization.ProtocolVersion;
import com.amazon.onelens.serialization.SyncContextBuilder;
import com.amazon.onelens.serialization.SyncHelpers;
import com.amazon.onelens.serialization.SyncRequest;
import com.amazon.onelens.serialization.SyncResponse;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Template for one sync run: get() runs the whole protocol, and subclasses supply only the local
 * data, the REST operation and the fallback sync.
 */
public abstract class AbstractIBFSyncOperation<V> implements SyncOperation<V> {

    private static final String TAG = AbstractIBFSyncOperation.class.getName();

    protected MediaItemDao mediaItemDao;

    protected TagDao tagDao;

    protected RestClient restClient;

    protected NetworkExecutor networkExecutor;

    protected CoverIdWarehouse coverIdWarehouse;

    protected final ObjectID albumId;

    /**
     * Snapshot of the media DAO session count, taken at construction and refreshed whenever a
     * mismatch invalidates a run.
     */
    private long mediaRefCount;

    private long tagRefCount;

    private int delay = 0;

    /**
     * Fixed to V6 in the constructor; its version number travels with each request to the server.
     */
    private ProtocolVersion syncVersion;

    public AbstractIBFSyncOperation(ObjectID albumId, NetworkExecutor networkExecutor, RestClient restClient,
            MediaItemDao mediaItemDao, TagDao tagDao,
            CoverIdWarehouse coverIdWarehouse) {
        this.albumId = albumId;
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.restClient = restClient;
        this.networkExecutor = networkExecutor;
        this.mediaRefCount = mediaItemDao.getSessionCount();
        this.tagRefCount = tagDao.getSessionCount();
        this.coverIdWarehouse = coverIdWarehouse;
        this.syncVersion = ProtocolVersion.V6;
    }

    @Override
    public final V get() throws TerminalException, TransientException {
        // The result is a collection of changed Persistables, cast to the declared type V.
        return (V) runIBFSync();
    }

    /**
     * Any DifferenceTooLargeException raised in the try block, including the no-local-content
     * cases thrown by populateBuilder, switches to doNormalSync. A session-count mismatch or an
     * interrupt returns an empty list instead.
     */
    private Collection<Persistable> runIBFSync() throws TerminalException {
        if (delay > 0) {
            SystemClock.sleep(delay);
        }

        List<Persistable> resultList;

        NetworkExecutor.getInstance();
        long startTime = SystemClock.uptimeMillis();

        try {
            SyncContextBuilder builder = new SyncContextBuilder(syncVersion);
            // Subclasses may throw here before any request is sent, which goes straight to the
            // fallback or the cancel path.
            populateBuilder(builder);

            GLogger.t(TAG, startTime, "IBF is constructed");

            ClientSyncContext clientSyncContext = builder.buildClientContext();
            // Each pass sends one request and processes one server IBF, until the context reaches
            // a done state (SUCCEEDED).
            while (!clientSyncContext.state.isDone) {
                if (clientSyncContext.state.isDone) {
                    throw new IllegalStateException("No more requests to send");
                }
                // Retries ask the server for an IBF of an explicit size, otherwise the estimator decides
                SyncRequest request;
                if (clientSyncContext.state == ClientSyncContext.State.RETRYING) {
                    request = new SyncRequest(new SyncRequest.ExplicitSize(clientSyncContext.minSize));
                } else {
                    StrataEstimator localEstimator = clientSyncContext.localEstimator;
                    if (localEstimator == null) {
                        throw new NullPointerException();
                    }
                    request = new SyncRequest(new SyncRequest.EstimatedSize(localEstimator));
                }
                // The payload is serialized with the context's protocol version, while
                // getSennaOperation receives syncVersion's number.
                byte[] requestData = request.estimator.serialize(clientSyncContext.version).array();
                byte[] responseData = NetworkExecutor.execute(getSennaOperation(syncVersion.getVersionNumber(), requestData));
                ProtocolVersion responseVersion = clientSyncContext.version;
                IBF responseIBF = responseVersion.IBF_SERIALIZER.deserializeIBF(responseVersion.IBF_CONFIG,
                        ByteBuffer.wrap(responseData));
                SyncResponse response = new SyncResponse(responseIBF);
                if (clientSyncContext.state.isDone) {
                    throw new IllegalStateException("No more responses expected");
                }
                IBF serverIBF = response.serverIBF;
                int size = serverIBF.size();
                clientSyncContext.validateIBFSize(size);
                // The local IBF is folded down to the server's cell count so the two can be
                // subtracted cell by cell. The result holds only the keys present on one side and
                // not the other.
                IBF differenceIBF = serverIBF.difference(clientSyncContext.localIBF.foldToSize(size));
                IBF.Difference difference = differenceIBF.unravelToKeys();
                // An empty difference IBF after unravelling means every differing key was
                // recovered, so the decoded keys become the diff and the loop ends.
                if (differenceIBF.isEmpty()) {
                    clientSyncContext.state = ClientSyncContext.State.SUCCEEDED;
                    clientSyncContext.diff = difference;
                    continue;
                }
                // The difference could not be fully decoded, retry with a larger IBF
                clientSyncContext.state = ClientSyncContext.State.RETRYING;
                // Doubling the size gives the next request room to decode. For example, an
                // undecodable 64-cell response makes the next request ask explicitly for 128
                // cells, and that size is validated before it is sent.
                clientSyncContext.minSize = size * 2;
                clientSyncContext.validateIBFSize(clientSyncContext.minSize);
            }

            GLogger.t(TAG, "IBF network sync is completed");

            // Invalid media/tag reference count
            long currentMediaSessionCount = mediaItemDao.getSessionCount();
            long currentTagSessionCount = tagDao.getSessionCount();
            // The counts are compared only after the network phase, so any DAO session change
            // during the exchange invalidates the result. The snapshots are refreshed first so
            // that a later run on this instance compares against the new counts. For example, a
            // count of 5 at construction and 6 now stores 6, and the run returns an empty list.
            if (currentMediaSessionCount != mediaRefCount || currentTagSessionCount != tagRefCount) {
                // Update reference count
                mediaRefCount = currentMediaSessionCount;
                tagRefCount = currentTagSessionCount;
                throw new InvalidSessionCounterException();
            }

            resultList = applyIBFSync(clientSyncContext, albumId);
            GLogger.t(TAG, "IBF result of %d is applied", resultList.size());
        } catch (DifferenceTooLargeException e) {
            GLogger.i(TAG, "Caught a DifferenceTooLargeException falling back to cold boot");
            resultList = doNormalSync();
            // Orphan cleanup runs after the fallback as well, matching the end of applyIBFSync.
            mediaItemDao.cleanUpOrphanedMediaItems();
        } catch (InvalidSessionCounterException e) {
            GLogger.i(TAG, "Invalid Session Count!: mediaDao: %d  tagDao %d", mediaRefCount, tagRefCount);
            // The sync is invalidated, exit early
            resultList = Collections.emptyList();
        } catch (InterruptedException e) {
            GLogger.i(TAG, "Thread interrupted, cancel this IBF sync");
            // Re-sets the interrupt flag, which Thread.interrupted() in populateBuilder clears, so
            // callers can still see the cancellation.
            Thread.currentThread().interrupt();
            // The sync is cancelled, exit early
            resultList = Collections.emptyList();
        }

        return resultList;
    }

    /**
     * Requires a SUCCEEDED context. Converts each decoded key into local DB changes, advances the
     * local IBF state, then persists and returns every changed media item and tag.
     */
    public List<Persistable> applyIBFSync(final ClientSyncContext clientSyncContext, final ObjectID albumId) {
        final IBFApplier applier = new IBFApplier(albumId, mediaItemDao, tagDao);

        if (clientSyncContext.state != ClientSyncContext.State.SUCCEEDED) {
            throw new IllegalStateException("Complete delta hasn't been received");
        }

        // Holds the keys the applier rejected; any entry here stops the local IBF from being
        // updated.
        final Set<SyncKey> failedKeys = new HashSet<>();

        // The applier only records changes here; they are written by the applyChangeList calls
        // further down.
        SyncHelpers.applyDifference(clientSyncContext.version.TRIPLE_ENCODING, new ClientSyncContext.DiffListener() {
            @Override
            public void addKey(SyncKey key) {
                if (!applier.addTriple(key)) {
                    failedKeys.add(key);
                }
            }

            @Override
            public void removeKey(SyncKey key) {
                if (!applier.removeTriple(key)) {
                    failedKeys.add(key);
                }
            }
        }, clientSyncContext.diff.keysAdded, clientSyncContext.diff.keysRemoved);
        // FAILED is the default outcome. It is replaced by INIT only when every key applied, so a
        // partly applied diff never reaches the local IBF or estimator.
        clientSyncContext.state = ClientSyncContext.State.FAILED;

        if (failedKeys.isEmpty()) {
            // Adds the added keys to, and subtracts the removed keys from, both the IBF and the
            // estimator. After this they match the server set and the context can begin another
            // round from INIT.
            for (SyncKey key : clientSyncContext.diff.keysAdded) {
                key.addTo(clientSyncContext.localIBF);
                key.addTo(clientSyncContext.localEstimator);
            }
            for (SyncKey key : clientSyncContext.diff.keysRemoved) {
                key.subtractFrom(clientSyncContext.localIBF);
                key.subtractFrom(clientSyncContext.localEstimator);
            }
            clientSyncContext.state = ClientSyncContext.State.INIT;
        }

        // Change lists are written even when some keys failed, so the DB keeps whatever the
        // applier did manage.
        ChangeList<MediaItem> mediaItemChangeList = applier.getModifiedMediaItemList();
        mediaItemDao.applyChangeList(mediaItemChangeList);

        ChangeList<Tag> tagChangeList = applier.getModifiedTagList();
        tagDao.applyChangeList(tagChangeList);

        // Save the list of NEW_CONTENT tags
        final Set<Tag> newContentTagList = applier.getTagsWithNewContent();
        for (final Tag newContentTag : newContentTagList) {
            // Marks each tag that received new content, then saves the whole set in one call.
            newContentTag.setProperty(TagProperty.NEW_CONTENT);
        }
        tagDao.save(newContentTagList, true);

        Set<Tag> tagChanges = tagChangeList.getAllChangeLists();
        Set<MediaItem> mediaItemChanges = mediaItemChangeList.getAllChangeLists();

        // Media item changes come first, then tag changes.
        final List<Persistable> results = new ArrayList<Persistable>();
        results.addAll(mediaItemChanges);
        results.addAll(tagChanges);

        mediaItemDao.cleanUpOrphanedMediaItems();
        return results;
    }

    /**
     * Adds every local record that takes part in reconciliation to the builder. Throwing
     * DifferenceTooLargeException forces doNormalSync instead.
     */
    protected abstract void populateBuilder(SyncContextBuilder builder) throws DifferenceTooLargeException, InterruptedException;

    /**
     * Full sync used when IBF reconciliation is not possible; its result is returned in place of
     * the IBF result.
     */
    protected abstract List<Persistable> doNormalSync() throws TerminalException;

    /**
     * Builds the REST call that sends the serialized estimator payload and returns the server's
     * serialized IBF bytes.
     */
    protected abstract RestClient.Operation<byte[]> getSennaOperation(int version, byte[] payload) throws InvalidParameterException;
}
