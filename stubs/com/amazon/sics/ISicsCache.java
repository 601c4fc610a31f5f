// Stand-in for the SICS image cache: the cache of images keyed by file identifier.
package com.amazon.sics;

public interface ISicsCache {
    boolean isReady();

    ISicsConfig getConfig();

    ISicsImage get(IFileIdentifier id) throws SicsNotReadyException;

    void startTransaction() throws SicsNotReadyException;

    void startTransaction(String name) throws SicsNotReadyException;

    /** Applies the requests made since the outermost startTransaction; true when they were applied. */
    boolean commitTransaction() throws SicsNotReadyException, SicsTransactionException;

    /** The identifiers whose state at the given progress is the given state. */
    Iterable<IFileIdentifier> query(SicsOperationProgress progress, SicsImageState state) throws SicsNotReadyException;

    void registerObserver(ISicsObserver observer);

    void deregisterObserver(ISicsObserver observer);

    /** Forgets idle images that are not loaded. */
    void trimMemory() throws SicsNotReadyException;

    void shutdown() throws SicsNotReadyException;
}
