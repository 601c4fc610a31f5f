/*
 * Runs a paged network fetch and then reports which persisted items changed. get asks the subclass
 * for a paged operation and passes it to the network executor, with this object as the result
 * handler. Afterwards it either rethrows the failure saved by onFailure or returns the subclass's
 * getUpdatedIds list. The exception field is the state shared between the handler callbacks and
 * get.
 */
package com.amazon.gallery.framework.network.http.senna.sync.coldboot;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.http.senna.sync.SyncOperation;

import java.util.List;

/**
 * Special operation that ties together network -> db operations
 */
public abstract class AbstractColdSyncOperation<V> implements NetworkExecutor.PagedResultHandler<V>, SyncOperation {

    protected final ObjectID albumId;
    protected NetworkExecutor networkExecutor;

    /**
     * Set only by onFailure here; get does not reset it, so one failure resurfaces on every later
     * get on the same instance.
     */
    protected TerminalException exception;
    protected CoverIdWarehouse coverIdWarehouse;

    public AbstractColdSyncOperation(final ObjectID albumId, final NetworkExecutor networkExecutor,
            final CoverIdWarehouse coverIdWarehouse) {

        this.albumId = albumId;
        this.exception = null;
        this.networkExecutor = networkExecutor;
        this.coverIdWarehouse = coverIdWarehouse;
    }

    public List<Persistable> get() throws TerminalException {
        final RestClient.PagedOperation<V> operation = getPagedOperation();

        // exception is read right after execute returns, so it reflects only failures reported by
        // then.
        networkExecutor.execute(operation, this);
        if (exception != null) {
            throw exception;
        } else {
            return getUpdatedIds();
        }
    }

    protected abstract RestClient.PagedOperation<V> getPagedOperation() throws InvalidParameterException;

    protected abstract List<Persistable> getUpdatedIds();

    @Override
    public final void onFailure(final TerminalException exception) {
        // just keep the last one, a better implementation could merge all exceptions into single report
        this.exception = exception;
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void before() {
    }

    public void after() {
    }
}
